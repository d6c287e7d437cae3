package com.bridarex.swipyrefresh_x;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh from both ends around one scrolling child: a pull down while the child is at its
 * top refreshes (TOP), a pull up while it is at its bottom loads more (BOTTOM). A spinner shows at
 * that end until setRefreshing(false).
 */
public class SwipyRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private OnRefreshListener mListener;
    private final ProgressBar mProgress;
    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 64 * getResources().getDisplayMetrics().density;
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mProgress.setVisibility(refreshing ? VISIBLE : GONE);
    }

    private boolean canPull(float dy) {
        View target = getChildAt(0);
        if (target == null || target == mProgress) {
            return false;
        }
        return dy > 0 ? !target.canScrollVertically(-1) : !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && canPull(dy)) {
                    mDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                mDragging = false;
                if (Math.abs(dy) >= mTriggerDistance && canPull(dy)) {
                    SwipyRefreshLayoutDirection direction = dy > 0 ? SwipyRefreshLayoutDirection.TOP : SwipyRefreshLayoutDirection.BOTTOM;
                    ((LayoutParams) mProgress.getLayoutParams()).gravity = (direction == SwipyRefreshLayoutDirection.TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
                    mProgress.requestLayout();
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh(direction);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return true;
    }
}
