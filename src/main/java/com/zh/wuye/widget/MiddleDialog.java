/*
 * Overlay dialog that inflates a full-screen layout and attaches it straight to the activity's
 * decor view, with the content centred inside. show attaches it and fades the content in, and hint
 * fades it out and then detaches it. Tapping the outer container calls hint. Callers supply the
 * body through addContentView. The Context must be an Activity, because initView casts it.
 */
package com.zh.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zh.wuye.R;

public class MiddleDialog implements View.OnClickListener {

    private Context mContext;
    private ViewGroup rootView; //匹配整个屏幕的rootView
    private ViewGroup decorView; // activity最顶级的view（显示状态栏，标题栏，内容布局的那个view）
    private ViewGroup contentContainer; // 放置内容的容器
    private TextView tv_cancel;
    private View outmost_container; //外层容器（点击可以隐藏Dialog的那个容器）
    private boolean isShown = false; // 是否已经显示
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER); // 放置内容的布局参数（MATCH_PARENT, WRAP_CONTENT）

    public MiddleDialog(Context context) {
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // 获取activity最顶级的view
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        // Inflated without attaching; show does the attaching, so building the dialog puts nothing
        // on screen.
        rootView = (ViewGroup) mInflater.inflate(R.layout.layout_alertview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        outmost_container = rootView.findViewById(R.id.outmost_container);
        outmost_container.setOnClickListener(this);
        // Taps on the content hit the default branch of onClick and do nothing, but they are
        // consumed, so they never reach the outer container and never close the dialog.
        contentContainer.setOnClickListener(this);
        contentContainer.setLayoutParams(params);
    }


    /**
     * rootView must not still be attached when this is called, including during the fade-out; a
     * view can have only one parent, so addView would throw.
     */
    public void show() {
        decorView.addView(rootView);
        inAnimation(contentContainer);
        isShown = true;
    }

    /**
     * isShown is cleared at once, so a second call during the 300 ms fade does nothing and the
     * removal is scheduled only once.
     */
    public void hint() {
        if (isShown) {
            isShown = false;
            outAnimation(contentContainer);
        }
    }

    private void inAnimation(View content) {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAni = new AlphaAnimation(0, 1);//透明度：0-->1
        set.addAnimation(alphaAni);
        set.setDuration(300);
        content.startAnimation(set);
    }

    private void outAnimation(View content) {
        AnimationSet set = new AnimationSet(true);
        //透明度：1-->0
        Animation alphaAni = new AlphaAnimation(1, 0);
        set.addAnimation(alphaAni);
        set.setDuration(300);
        //监听动画事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            /**
             * 动画结束时执行
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后将rootView从decorView中移除
                new  Handler().post(new Runnable() {

                    @Override
                    public void run() {

                        // Posted to the current thread's looper, so the removal runs after the
                        // animation-end callback has returned rather than inside it.
                        decorView.removeView(rootView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(set);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.outmost_container:
                hint();
                break;
            default:
                break;
        }

    }


    public boolean isShown() {
        return isShown;
    }

    /**
     * Each call adds one more child; the view passed in must not already have a parent.
     */
    public void addContentView(View view){
        contentContainer.addView(view);
    }
}
