/*
 * Base activity with a toolbar that wraps the subclass layout in a shared layout holding a
 * toolbar, a title TextView, a right-side container and the same four overlay stubs as
 * NormalBaseActivity. onCreate sets the toolbar as the action bar, shows the text from setTitle
 * and styles the bar and status bar from setTitleBarColor. It then adds the layout from
 * provideContentViewId, wires the navigation button to finish, and calls initView and then
 * initData. UIState methods hide every overlay through normal before showing one.
 */
package com.bridarex.zhwy_chart.ui.activity.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.utils.UIUtils;

public abstract class TitleBaseActivity<T extends BasePresenter> extends BaseActivity<T>
        implements TitleSetter, UIInit, UIState {

    private TextView toolbar_title;
    private Toolbar mToolbar;
    private FrameLayout f_content;

    private ViewStub v_no_net;
    //系统故障
    private ViewStub v_error;
    //数据为空
    private ViewStub v_no_data;
    //加载中...
    private ViewStub v_loading;
    /**
     * Public so subclasses can add their own views to the right side of the title bar.
     */
    public LinearLayout title_bar_right;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_title_layout);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        f_content = (FrameLayout) findViewById(R.id.f_content);
        v_error = (ViewStub) findViewById(R.id.v_error);
        v_no_data = (ViewStub) findViewById(R.id.v_no_data);
        v_no_net = (ViewStub) findViewById(R.id.v_no_net);
        v_loading = (ViewStub) findViewById(R.id.v_loading);
        title_bar_right = (LinearLayout) findViewById(R.id.title_bar_right);

        // The visible title is toolbar_title, filled from setTitle below; the toolbar's built-in
        // title is set empty.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        toolbar_title.setText(setTitle());

        setTitleStyle();

        View mContentView = LayoutInflater.from(this).inflate(provideContentViewId(), null);
        f_content.addView(mContentView);
        setBackAction();
        initView();
        initData();
    }

    public void setTitleStyle() {
        // titleBarColor is a color resource id, not a color value; a value above zero means the
        // subclass chose one, and otherwise colorPrimary is used.
        int titleBarColor = setTitleBarColor();
        if (titleBarColor > 0) {
            mToolbar.setBackgroundColor(getResources().getColor(titleBarColor));
            // A white bar gets black title text; on API 23 and up the status bar icons are
            // switched to dark through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            if(titleBarColor == R.color.white){
                toolbar_title.setTextColor(getResources().getColor(R.color.black));
                if (Build.VERSION.SDK_INT < 23) {
                    // Below API 23 a white bar returns here, so it skips both the translucent
                    // status bar step and the status bar view below.
                    return;
                }
                // setSystemUiVisibility replaces the decor view's flags with this single flag.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            // Reassigned so the status bar view below gets the same color as the toolbar.
            titleBarColor = R.color.colorPrimary;
            mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        // Uses the same translucent-status logic as NormalBaseActivity.setTranslucentStatus: the
        // flag from API 19, plus a transparent status bar color from API 21.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }

        // With the status bar translucent, content would start under it, so the top padding on
        // android.R.id.content pushes it down by the status bar height. A plain view of that
        // height in the title bar color is added to the decor view to fill the strip. For example,
        // a 24-pixel status bar gives 24 pixels of padding and a colored view 24 pixels tall.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = UIUtils.getStatusBarHeight(this);
            ViewGroup mContentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            mContentView.setPadding(0, statusBarHeight, 0, 0);

            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View fakeStatusBarView = new View(this);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            fakeStatusBarView.setBackgroundColor(getResources().getColor(titleBarColor));
            decorView.addView(fakeStatusBarView, lp);
        }
    }

    public void setBackAction() {
        // The toolbar's navigation button closes this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Changes only the toolbar_title text, not the action bar title.
     */
    public void reSetTitle(String newTitle) {
        toolbar_title.setText(newTitle);
    }

    @Override
    public void initView(View contentView) {

    }

    @Override
    public void noData() {
        normal();
        v_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void noNet() {
        normal();
        v_no_net.setVisibility(View.VISIBLE);
    }

    @Override
    public void error() {
        normal();
        v_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void normal() {
        v_error.setVisibility(View.GONE);
        v_no_data.setVisibility(View.GONE);
        v_no_net.setVisibility(View.GONE);
        v_loading.setVisibility(View.GONE);
    }

    @Override
    public void loading() {
        normal();
        v_loading.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook that subclasses can override.
     */
    public void onReLoadData() {

    }
}
