/*
 * ExpandableListView whose measured height can be capped at listViewHeight pixels, content
 * permitting; a negative cap falls back to the parent's height spec.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 动态计算的高度
 */
public class MaxExpandableListView extends ExpandableListView {

    /**
     * Defaults to 0, which passes the > -1 test, so until set the view is measured with a zero
     * height cap.
     */
    private int listViewHeight;

    public int getListViewHeight() {
        return listViewHeight;
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
    }


    public MaxExpandableListView(Context context) {
        super(context);
    }

    public MaxExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {


        int expandSpec = heightMeasureSpec;
        // Example: listViewHeight 600 gives AT_MOST 600, so the list takes its content height up
        // to 600 pixels.
        if (listViewHeight > -1) {
            expandSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
