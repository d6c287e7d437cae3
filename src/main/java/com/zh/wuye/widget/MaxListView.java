/*
 * Caps the list's measured height while still letting it shrink to fit its rows; -1 means no cap.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView no taller than the height set with setListViewHeight (pixels); the ListView
 * counterpart of {@link MaxExpandableListView}.
 */
public class MaxListView extends ListView {

    private int listViewHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        // Asks for a new layout so the cap applies now.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        if (listViewHeight > -1) {
            // AT_MOST lets the list be shorter than the cap: with 600 px, rows totalling 400 px
            // measure 400, and 900 px of rows measure 600 and scroll.
            heightSpec = MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
