/*
 * Base fragment that places each subclass layout in a shared frame with error, no-data and
 * no-network stubs and loads data lazily. The view tree is built once per instance and reused when
 * the fragment's view is recreated, so initView and initListener run once. initData runs only when
 * the view is ready and the fragment is visible to the user. Three flags track this, and
 * onActivityCreated and setUserVisibleHint update them before each call to prepareFetchData. It
 * also keeps a loading dialog, adds child fragments by tag, and detaches the presenter when
 * destroyed.
 */
package com.zh.wuye.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.widget.LoadingDialog;

/**
 * Fragment 基类
 */

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected boolean isViewInitiated;// 标志 fragment 是否已初始化控件
    protected boolean isVisibleToUser;// 标志 fragment 是否是可见的
    protected boolean isDataInitiated;// 标志 fragment 是否已经初始化了数据
    protected T mPresenter;

    protected FrameLayout f_content;

    protected Activity mActivity;
    private Dialog dialog;//进度条提示框
    private View rootView;

    private ViewStub v_error;
    private ViewStub v_no_data;
    private ViewStub v_no_net;


    private Context mContext;

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate comes before onCreateView, so initView can already use mPresenter.
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The built view is cached. When the view is recreated, it is taken off its old parent and
        // reused, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, container, false);

            f_content = (FrameLayout) rootView.findViewById(R.id.f_content);

            v_error = (ViewStub) rootView.findViewById(R.id.v_error);
            v_no_data = (ViewStub) rootView.findViewById(R.id.v_no_data);
            v_no_net = (ViewStub) rootView.findViewById(R.id.v_no_net);


            // Binding, initView and initListener run only on this first pass, against the
            // fragment's own rootView.
            f_content.addView(inflater.inflate(provideContentViewId(), null, false));
            ButterKnife.bind(this, rootView);
            initView(rootView);
            initListener();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * @return the main view only, rather than the complete layout
     */
    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    protected abstract void initView( View rootView);
    protected abstract void initListener();
    protected abstract void initData();
    protected abstract void loadData();

    /**
     * Reads the dialog directly, so showLoading must be called first. A null text changes nothing.
     */
    public void setDialogText(String text){
        TextView textView=(TextView)dialog.findViewById(R.id.textTag);
        if (text!=null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is set here, once the host activity has been created, rather than in
        // onCreateView.
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Hint changes can arrive before or after onActivityCreated, and whichever of the two
        // comes last finds both flags true and lets initData run.
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * Runs initData at most once unless forceUpdate is true, and only while the fragment is
     * visible with its view ready. Example: a call while visible but before onActivityCreated
     * returns false. After onActivityCreated the same check returns true and sets isDataInitiated,
     * and later calls without force return false.
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            initData();
            isDataInitiated = true;
            return true;
        }

        return false;
    }

    public void showLoading(){
        if(dialog == null){
            // Unlike the activity, dismissLoading here discards the dialog, so the next showing
            // after a dismiss builds a new one.
            dialog = LoadingDialog.createLoadingDialog(getActivity(), "加载中...");
        }
        dialog.setTitle("正在加载...");
        dialog.show();
    }

    public void dismissLoading(){
        if(dialog != null){
            LoadingDialog.closeDialog(dialog);
            dialog = null;
        }

    }

    /**
     * Subclasses can override this to place child fragments in another container.
     */
    public int getContainerViewID() {
        return R.id.layout_container;
    }

    /**
     * If a child already has this tag, it is re-attached and the given fragment is ignored.
     * Otherwise the given fragment is added under that tag.
     */
    public void addFragmentToContainer(BaseFragment fragment, String tag, boolean isBackStack) {

        FragmentManager fm = getChildFragmentManager();
        Fragment mFragment = fm.findFragmentByTag(tag);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (isBackStack) {
            // Uses a null back-stack name, so pressing back pops this transaction.
            ft.addToBackStack(null);
        }

        if (mFragment != null) {
            ft.attach(mFragment);
        } else {
            ft.add(getContainerViewID(), fragment, tag);
        }


        ft.commit();

        // Runs the committed transaction now, so the child is in place when this method returns.
        fm.executePendingTransactions();

    }

    /**
     * Only delegates to loadData.
     */
    protected  void onFragmentFirstVisible(){
        loadData();
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog before the presenter lets go of its view.
        dismissLoading();
        if(mPresenter!=null)
            mPresenter.detachView();
    }

    public void showNoData(){
        // Here all three placeholders are stubs, so showing any of them inflates it on first use.
        v_no_data.setVisibility(View.VISIBLE);
    }

    public void showError(){
        v_error.setVisibility(View.VISIBLE);
    }
    public void showNoNet(){
        v_no_net.setVisibility(View.VISIBLE);
    }

    public void hideState(){
        v_error.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);
        v_no_net.setVisibility(View.GONE);
    }


}
