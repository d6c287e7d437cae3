/*
 * Adds pull-up loading to a SwipeRefreshLayout that wraps a ListView, alongside the inherited
 * pull-down refresh. The first layout finds the ListView child. On every move, dispatchTouchEvent
 * asks canLoadMore whether three things hold: the finger has gone up by at least the touch slop
 * since the down event, the list shows its last row, and no load is running. When they do and no
 * refresh is showing, loadData marks the view as loading, adds the footer view and calls the
 * listener. The caller ends each load with setLoading(false), which removes the footer and clears
 * the stored Y values.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.bridarex.zhwy_chart.R;

/**
 * @title list实现上拉加载: 上拉到最后一项时在ListView底部显示加载视图并加载数据
 */
public class ListSwipeRefreshView extends SwipeRefreshLayout {

    private static final String TAG = "DSAAS";
    // 最小的滑动距离：向上或向下
    private final int mScaledTouchSlop;
    // 底部加载View
    private final View mFooterView;
    // 是否是在加载
    private boolean isLoading;
    // listView
    private ListView mListView;

    //按下和抬起时的Y坐标，用来判断是否是上拉
    private float mDownY, mUpY;
    //数据的总量
    private int mItemCount;
    // 加载数据接口
    private OnLoadMoreListener mListener;

    public ListSwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置下拉刷新进度圈颜色
        setColorSchemeResources(R.color.titlebar);
        // 底部加载视图初始化
        mFooterView = View.inflate(context, R.layout.view_footer, null);
        // 系统认定的最小滑动距离
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 初始化ListView对象
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is looked up on the first layout because children are attached only after
        // construction. SwipeRefreshLayout adds its own progress circle as child 0, so every
        // child is checked.
        if (mListView == null) {
            // 判断容器有多少个孩子
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    // 初始化listview
                    mListView = (ListView) getChildAt(i);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event's Y is recorded here and the event is then passed on to the parent class in
        // every case, so pull-down refresh and list scrolling keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // mUpY is updated on every move, so the pull test uses the current finger position.
                mUpY = ev.getY();
                if (canLoadMore()) { // 是否在上拉中
                    // 加载数据
                    loadData();
                }
                break;
            case MotionEvent.ACTION_UP: {
                mUpY = ev.getY();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否是上拉加载状态
     */
    private boolean canLoadMore() {
        //判断是否是上拉
        boolean isPull = mDownY - mUpY >= mScaledTouchSlop;
        if (isPull) {
            Log.d(TAG, "------->  是上拉状态");
        }
        //判断是否是最后一项数据
        boolean isLastItem = false;
        if (mListView != null && mListView.getAdapter() != null) {
            // With a total set through setItemCount, the last row only counts once the adapter
            // holds at least that many rows: total 30 with 20 rows gives false, while 30 rows with
            // row 29 visible gives true. With no total, showing the last adapter row is enough,
            // and with no list or adapter it is false.
            if (mItemCount > 0) {
                if (mListView.getAdapter().getCount() >= mItemCount && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1) {
                    isLastItem = true;
                }
            } else {
                isLastItem = mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
            }
        }
        if (isLastItem) {
            Log.d(TAG, "------->  是最后一个条目");
        }
        //判断是否正在加载数据
        boolean isLoadMore = !isLoading;
        if (isLoadMore) {
            Log.d(TAG, "------->  不是正在加载状态");
        }
        //判断是否是同时满足以上三个条件
        if (isPull && isLastItem && isLoadMore) {
            return true;
        }
        return false;
    }

    /**
     * 设置总的条目个数
     */
    public void setItemCount(int length) {
        this.mItemCount = length;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        System.out.println("加载数据...");
        // A running pull-down refresh blocks loading, and setLoading(true) runs before the
        // listener so later move events of the same gesture see isLoading and start no second
        // load.
        if (mListener != null && !isRefreshing()) {
            // 设置加载状态
            setLoading(true);
            mListener.onLoadMore();
        }
    }

    /**
     * 设置加载更多
     */
    public void setLoading(boolean loading) {
        // Adding or removing the footer needs the ListView found in onLayout; before the first
        // layout only the flag changes.
        isLoading = loading;
        if (isLoading) {
            if (mListView != null) {
                mListView.addFooterView(mFooterView);
            }
        } else {
            if (mListView != null) {
                mListView.removeFooterView(mFooterView);
            }
            // Zeroing both Y values makes their difference 0, below the slop, so another load
            // needs a new down event followed by an upward move.
            mDownY = mUpY = 0;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * 加载数据接口
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
