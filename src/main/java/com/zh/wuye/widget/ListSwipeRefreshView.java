/*
 * Pull-to-refresh container that also fires a "load more" callback when the user drags upward
 * while the last row of its inner ListView is visible. dispatchTouchEvent records where each
 * gesture started and where the finger is now, and on every move asks canLoadMore. A positive
 * answer goes through loadData, which sets the loading state, adds a footer to the list and calls
 * the listener. No further load starts until the caller ends the cycle with setLoading(false),
 * which removes the footer and zeroes the stored positions.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.zh.wuye.R;

public class ListSwipeRefreshView extends SwipeRefreshLayout {
    private static final String TAG = "DSAAS";

    /**
     * Stays null until onLayout finds a ListView child, so every use checks for null first.
     */
    private ListView mListView;
    private OnLoadMoreListener mListener;

    private final View mFooterView;

    /**
     * When positive, a load also needs the adapter to hold at least this many rows; zero, the
     * default, drops that check. For example, after setItemCount(10) an adapter with 6 rows never
     * loads, even at its last row.
     */
    private int mItemCount;

    /**
     * A positive mDownY - mUpY means the finger has moved up since ACTION_DOWN.
     */
    private float mDownY, mUpY;
    /**
     * 最小移动的距离才触发操作
     **/
    private final int mScaledTouchSlop;

    /**
     * 是否在加载中 ( 上拉加载更多 )
     **/
    private boolean isLoading;

    public ListSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.titlebar);

        mFooterView = View.inflate(context, R.layout.view_footer, null);

        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Retried on every layout until found. Child 0 is the refresh circle that
        // SwipeRefreshLayout adds itself, so the ListView is looked for among all children; with
        // none, load-more never fires.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownY = ev.getY();
                break;
            }

            // mUpY tracks the current pointer position so the upward-drag test uses this gesture.
            case MotionEvent.ACTION_MOVE: {
                mUpY = ev.getY();
                if (canLoadMore()) {
                    loadData();
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                mUpY = ev.getY();

                break;
            }

            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
        }

        // Every event still goes to super, so refresh and list scrolling work whether or not a
        // load was started.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否满足上拉加载更多的条件
     */
    private boolean canLoadMore() {
        // 是上拉状态
        boolean condition1 = (mDownY - mUpY) >= mScaledTouchSlop;
        // Example: down at y=800 and now at y=760 with a slop of 24 gives 40 ≥ 24, an upward drag.
        if (condition1) {
            Log.d(TAG, "------->  是上拉状态");
        }

        // 是最后一个条目
        boolean condition2 = false;
        // With 20 rows, the test passes only once position 19 is the last visible one.
        if (mListView != null && mListView.getAdapter() != null) {
            if (mItemCount > 0) {
                condition2 = (mListView.getAdapter().getCount() >= mItemCount
                        && mListView.getLastVisiblePosition() == mListView
                        .getAdapter().getCount() - 1);
            } else {
                condition2 = mListView.getLastVisiblePosition() == mListView
                        .getAdapter().getCount() - 1;
            }
        }

        if (condition2) {
            Log.d(TAG, "------->  是最后一个条目");
        }

        // 没有处于正在加载状态
        boolean condition3 = !isLoading;

        if (condition3) {
            Log.d(TAG, "------->  不是正在加载状态");
        }

        // All three must hold; a load that is still running blocks a new one even on a valid drag.
        return condition1 && condition2 && condition3;
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    private void loadData() {
        System.out.println("加载数据...");
        if (mListener != null) {
            // While pull-to-refresh runs, nothing is marked loading, so a later move in the same
            // drag can try again once refreshing ends.
            if (isRefreshing()) {
                return;
            }
            // The flag is set before the callback, so later move events in this drag fail
            // canLoadMore instead of starting a second load.
            setLoading(true);
            mListener.onLoadMore();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            if(mListView!=null)
                mListView.addFooterView(mFooterView);
        } else {
            if(mListView!=null)
                mListView.removeFooterView(mFooterView);
            // With both at zero, further moves in the same gesture give a difference of minus the
            // current Y, which stays under the slop while the finger is in the view. A new load
            // then waits for the next ACTION_DOWN.
            mDownY = 0f;
            mUpY = 0f;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * With no listener set, loadData does nothing and the loading state never changes.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mListener = loadMoreListener;
    }
}
