/*
 * Base screen for the app's activities. It locks portrait orientation, places each subclass layout
 * inside a shared frame that also holds error, no-data and no-network placeholders, and creates
 * the subclass's presenter before any view setup. onCreate calls provideContentViewId and
 * createPresenter, binds ButterKnife, then runs initView, initData and initListener in that order,
 * so views are bound before subclasses use them. A static list shared by every live instance lets
 * exitApp finish them all, and a static field tracks which instance is in the foreground.
 * Subclasses drive a loading dialog and the placeholder views through the public show and hide
 * methods.
 */
package com.zh.wuye.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.widget.LoadingDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Activity 基类
 */

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity{

    /**
     * Every created activity joins this list in onCreate and leaves it in onDestroy, and both
     * changes lock the list itself.
     */
    public static List<Activity> mActivities = new LinkedList<Activity>();

    protected T mPresenter;

    private Dialog dialog;//进度条提示框

    /**
     * Set in onResume and cleared in onPause, so it is null while no instance is in the
     * foreground, including the gap between one activity pausing and the next resuming.
     */
    private static Activity mCurrentActivity;

    /**
     * Keeps the bundle given to onCreate so the init methods, which take no arguments, can read
     * restored state.
     */
    protected Bundle savedInstanceState;

    /**
     * v_error is a plain view found directly, while the other two are stubs that inflate their
     * layout the first time they are made visible.
     */
    private View v_error;
    private ViewStub v_no_data;
    private ViewStub v_no_net;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.savedInstanceState = savedInstanceState;
        synchronized (mActivities) {
            mActivities.add(this);
        }

        // Created before any init method runs, so initView, initData and initListener can rely on
        // mPresenter.
        mPresenter = createPresenter();

        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View view = mLayoutInflater.inflate(R.layout.activity_base, null);
        FrameLayout f_content = (FrameLayout) view.findViewById(R.id.f_content);

        v_error = view.findViewById(R.id.v_error);
        v_no_data = (ViewStub) view.findViewById(R.id.v_no_data);
        v_no_net = (ViewStub) view.findViewById(R.id.v_no_net);

        // Tapping the error view calls onReLoadData, which does nothing unless a subclass
        // overrides it.
        v_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReLoadData();
            }
        });

        // The subclass layout goes into f_content of the shared frame, so the placeholders sit
        // alongside the screen's own views.
        f_content.addView(mLayoutInflater.inflate(provideContentViewId(), null, false));
        setContentView(view);

        // Binding after setContentView lets ButterKnife find the subclass's views in the full
        // hierarchy, and the three init methods below depend on those bindings.
        ButterKnife.bind(this);

        initView();
        initData();
        initListener();
    }

    protected abstract int provideContentViewId();

    protected abstract T createPresenter();

    /**
     * The first call only builds the dialog through LoadingDialog. Later calls reuse it and call
     * show, because dismissLoading keeps the reference.
     */
    public void showLoading(){
        if(dialog == null){
            dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        }
        else {
            dialog.show();
        }
    }

    public void dismissLoading(){
        if(dialog != null){
            LoadingDialog.closeDialog(dialog);
        }

    }

    /**
     * Reads the dialog directly, so showLoading must have created it first. A null text leaves the
     * label as it was.
     */
    public void setDialogText(String text){
        TextView textView=(TextView)dialog.findViewById(R.id.textTag);
        if (text!=null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Returns false when no dialog has been built yet.
     */
    public boolean isLoading(){
        if(dialog != null){
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this instance keeps exitApp from finishing a destroyed screen, and detaching
        // lets the presenter drop its view.
        synchronized (mActivities) {
            mActivities.remove(this);
        }

        if(mPresenter!=null)
            mPresenter.detachView();

    }

    /**
     * Calls finish on each listed activity. Each one leaves the list later, in its own onDestroy,
     * rather than during this loop.
     */
    public static void exitApp() {
        // finish 所有已开启的 activity
        ListIterator<Activity> iterator = mActivities.listIterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            activity.finish();
        }
    }


    public abstract void initView();
    public abstract void initData();
    public abstract void initListener();

    protected void setupHomeUp() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // show the back image button instead of application icon on action bar
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The Up arrow that setupHomeUp shows closes the screen, as OnCommonBackListener does where a
     * screen sets it on its toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tints the navigation icon of toolbar_main white. It does nothing when the layout has no such
     * toolbar or the toolbar has no icon.
     */
    protected void renderNavigationIcon() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        if (toolbar != null) {
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Making a stub visible inflates it on first use, and hideState hides it again.
     */
    public void showNoData(){
        v_no_data.setVisibility(View.VISIBLE);
    }

    public void showError(){

        v_error.setVisibility(View.VISIBLE);
    }
    public void showNoNet(){
        v_no_net.setVisibility(View.VISIBLE);
    }

    /**
     * Setting GONE on a stub that was never shown does not inflate it, so this can be called
     * before any state has been shown.
     */
    public void hideState(){
        v_error.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);
        v_no_net.setVisibility(View.GONE);
    }

    public void onReLoadData(){}

    /**
     * As an inner class, each listener holds its activity and finishes that activity on click.
     */
    public class OnCommonBackListener implements View.OnClickListener{
        @Override
        public void onClick(View view) {
            finish();
        }
    }

}
