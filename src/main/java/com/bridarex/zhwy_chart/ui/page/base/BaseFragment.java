/*
 * Base fragment that wraps a subclass's content view in one shared layout. It creates a presenter
 * in onCreate and detaches it in onDestroy, and switches among loading, error, no-data and
 * no-network overlays held in ViewStubs. The inflated root is cached and reused when the view is
 * recreated. Lazy loading is gated by three flags: setUserVisibleHint and onActivityCreated each
 * call prepareFetchData, which reports true once both visibility and view setup are in place.
 */
package com.bridarex.zhwy_chart.ui.page.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.activity.base.UIInit;
import com.bridarex.zhwy_chart.ui.activity.base.UIState;
import com.bridarex.zhwy_chart.utils.UIUtils;
import com.bridarex.zhwy_chart.widget.LoadingDialog;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements UIState, UIInit {

    /**
     * Outer container from the base layout; the status bar view is added here, above the padded
     * content.
     */
    protected FrameLayout root;

    /**
     * Cached inflated layout, kept across onDestroyView so onCreateView returns the same view tree
     * instead of inflating again.
     */
    private View rootView;

    protected FrameLayout f_content;

    /**
     * 数据懒加载相关
     * <p>
     * isViewInitiated 标志位用于标志当前的view是否已经初始化完成，
     * isVisibleToUser 标志位用于标志当前的 Fragment 对用户是否可见，可根据是否调用了 setUserVisibleHint(boolean isVisibleToUser) 方法来得到结果，
     * isDataInitiated 标志位用于标志当前 Fragment 是否已经初始化过数据，保证数据只加载一次。
     */
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    /**
     * Overlay stubs from the base layout; a ViewStub inflates its layout the first time it is made
     * visible.
     */
    private ViewStub v_error;
    private ViewStub v_no_data;
    private ViewStub v_no_net;
    private ViewStub v_loading;


    /**
     * Set once in onCreate from createPresenter and detached in onDestroy.
     */
    protected T mPresenter;
    /**
     * Created lazily by showLoadingDialog and reused afterwards.
     */
    private Dialog dialog;

    /**
     * 生命周期方法
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在onCreate中创建presenter
        mPresenter = createPresenter();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and initializes, so initView, initData and the status bar
        // setup run once per fragment instance, not once per view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.base_fragment_layout, container, false);

            f_content = (FrameLayout) rootView.findViewById(R.id.f_content);

            // 初始化错误界面
            v_error = ((ViewStub) rootView.findViewById(R.id.v_error));
            v_no_data = ((ViewStub) rootView.findViewById(R.id.v_no_data));
            v_no_net = ((ViewStub) rootView.findViewById(R.id.v_no_net));
            v_loading = ((ViewStub) rootView.findViewById(R.id.v_loading));

            root = (FrameLayout) rootView.findViewById(R.id.root);

            // 填充内容布局
            int resId = provideContentViewId();
            // The content layout is inflated without a parent and then added to f_content.
            View view = inflater.inflate(resId,null,false);
            f_content.addView(view);

            // 初始化控件
            initView(rootView);
            // 初始化数据
            initData();

            // Must come after the content is added, because addStatusBar pads f_content and adds a
            // view to root.
            if (ifAddStatusBar()) {

                addStatusBar();

            }

        } else {
            // 复用已创建的布局，先从原父布局中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // A view can have only one parent; the cached view may still be attached to the
            // container from the previous view creation, and adding it again would throw.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marking the view ready here lets a fragment that was already made visible pass the check
        // now.
        isViewInitiated = true;
        prepareFetchData();//懒加载

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Detaching is guarded because createPresenter may return null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    /**
     * 无数据界面
     *
     */
    @Override
    public void noData() {
        // These state methods use the stubs found in onCreateView, so they must run only after the
        // view exists.
        normal();
        v_no_data.setVisibility(View.VISIBLE);

    }

    /**
     * 网络异常界面
     */
    @Override
    public void noNet() {
        normal();
        v_no_net.setVisibility(View.VISIBLE);

    }

    /**
     * 错误界面
     */
    @Override
    public void error() {
        normal();
        v_error.setVisibility(View.VISIBLE);

    }

    /**
     * 内容填充正常界面
     */
    @Override
    public void normal() {
        // Hides all four overlays; each other state method calls this first, so at most one
        // overlay shows at a time.
        v_error.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);
        v_no_net.setVisibility(View.GONE);
        v_loading.setVisibility(View.GONE);

    }

    /**
     * 加载中界面
     */
    @Override
    public void loading() {
        normal();
        v_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();//懒加载
    }

    /**
     * 判断布局是否初始化和是否对用户可见：准备加载数据
     *
     * @return ture ：可以加载数据 ，false：不能加载数据，延迟加载
     */
    public boolean prepareFetchData() {
        return prepareFetchData(false);//默认不进行强制刷新
    }

    /**
     * 强制刷新数据，判断布局是否初始化和是否对用户可见：准备加载数据
     *
     * @param forceUpdate 是否强制加载数据
     */
    public boolean prepareFetchData(boolean forceUpdate) {

        // Example: setUserVisibleHint(true) arriving before onActivityCreated returns false
        // because isViewInitiated is still false. onActivityCreated then returns true and sets
        // isDataInitiated, so later visibility changes return false unless forceUpdate is passed.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    /**
     * 添加状态栏
     */

    private void addStatusBar() {
        // Only from KitKat on; on older releases nothing is added and the content gets no top
        // padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int color = setStatusBarColor();

            int statusBarHeight = UIUtils.getStatusBarHeight(getActivity());

            // Content is pushed down by the status bar height, and a view of that height is placed
            // at the top of root to fill the gap.
            f_content.setPadding(0, statusBarHeight, 0, 0);
            View statusBar = new View(getActivity());
            FrameLayout.LayoutParams statusBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            // setStatusBarColor returns a color resource id, not a color value; zero or a negative
            // value selects colorPrimaryDark.
            if (color <= 0) {
                color = R.color.colorPrimaryDark;
            }
            statusBar.setBackgroundColor(getResources().getColor(color));
            root.addView(statusBar, statusBarParams);
        }

    }

    /**
     * 显示加载  dialog
     */

    public void showLoadingDialog() {
        // The first call builds the dialog through LoadingDialog and keeps it; later calls show
        // the kept instance again.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(getContext(), "加载中...");
        } else {
            dialog.show();
        }

    }

    /**
     * 关闭dialog
     */

    public void dismissLoadingDialog() {
        // Does nothing when no dialog has been created yet.
        if (dialog != null) {
            LoadingDialog.closeDialog(dialog);
        }

    }

    /**
     * Return a color resource id for the status bar, or zero for the default.
     */
    public abstract int setStatusBarColor();

    protected abstract T createPresenter();

    /**
     * Queried only on first view creation to decide whether addStatusBar runs.
     */
    protected abstract boolean ifAddStatusBar();

    @Override
    public void initView() {
    }

    /**
     * Empty hook here; it does nothing unless overridden.
     */
    public void refreshData(String mLineSelectDate, String mLineStartDate, String mLineEndDate) {
    }

}
