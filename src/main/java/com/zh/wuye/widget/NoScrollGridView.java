/*
 * GridView for use inside a scrolling parent. It measures tall enough to show every row and
 * swallows its own move events, so it never scrolls itself. A tap still reaches the grid only when
 * the finger lifts on the cell where it went down. setTouchAble(false) makes it refuse touches
 * entirely.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 解决ScrollView与GridView滑动时间冲突问题
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cell under the finger at ACTION_DOWN, compared with the cell under the finger when it lifts.
     */
    private int mPosition;

    private boolean touchAble = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Refusing ACTION_DOWN means no later events of that gesture reach this view.
        if(!touchAble) return false;

        int action = event.getActionMasked() & MotionEvent.ACTION_MASK;

        if (action == MotionEvent.ACTION_DOWN) {
            mPosition = this.pointToPosition((int) event.getX(),
                    (int) event.getY());
            return super.dispatchTouchEvent(event);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves are consumed without reaching super, so the grid itself never scrolls.
            return true;
        } else if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            int position = this.pointToPosition((int) event.getX(),
                    (int) event.getY());
            // Example: down on cell 2 and up on cell 5 clears the pressed state and withholds the
            // up, so no item click fires.
            if (position != mPosition) {
                setPressed(false);
                invalidate(); // refresh view.
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec. With AT_MOST, the
        // grid measures all of its rows instead of a scrollable window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * The Boolean is unboxed, so passing null throws.
     */
    public void setTouchAble(Boolean touchAble) {
        this.touchAble = touchAble;
    }
}
