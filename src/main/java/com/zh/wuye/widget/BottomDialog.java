/*
 * Builds a bottom sheet inside the activity's own window. initView inflates an overlay. show adds
 * it to the decor view and slides the content panel up. hint slides the panel down and removes the
 * overlay when that animation ends. Callers put their views in the panel with addContentView, and
 * a tap on the outer area hides it. The context must be an Activity, because its window's decor
 * view is the host.
 */
package com.zh.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zh.wuye.R;

public class BottomDialog implements View.OnClickListener{

    private boolean isShown = false;
    private ViewGroup decorView,//activity的根View
            rootView,//decorView包裹的View对象
            contentContainer;//自定义的contentView的父容器
    private Context mContext;
    private final FrameLayout.LayoutParams params;
    private View outmost_container;
    private TextView tv_cancel;



    public BottomDialog(Context context) {
        params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();

        // Inflating against decorView without attaching gives the overlay FrameLayout-compatible
        // params. These are then replaced so the overlay covers the whole window.
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_alertview, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.content_container);
        outmost_container = (View) rootView.findViewById(R.id.outmost_container);
        outmost_container.setOnClickListener(this);
        // Giving the panel a click listener makes it consume its own taps, so touches on the
        // content don't fall through to outmost_container and close the sheet.
        contentContainer.setOnClickListener(this);
        contentContainer.setLayoutParams(params);
    }
    public void show() {
        decorView.addView(rootView);
        inAnimation(contentContainer);
        isShown = true;
    }
    public void hint() {
        // isShown turns false as soon as the exit starts, while rootView stays attached for the
        // 500 ms animation. Because a view can have only one parent, show, which adds rootView
        // again, works only after that removal has happened.
        if (isShown) {
            isShown = false;
            outAnimation(contentContainer);
        }

    }
    private void inAnimation(View content) {
        AnimationSet set = new AnimationSet(true);
        Animation animation;
        // Starts one panel height below its resting place (a y delta of 1.0 relative to itself)
        // and ends at 0, over 500 ms.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        set.addAnimation(animation);
        set.setDuration(500);
        content.startAnimation(set);
    }
    private void outAnimation(View content) {
        AnimationSet set = new AnimationSet(true);
        Animation animation;
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        set.addAnimation(animation);
        set.setDuration(500);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
              decorView.removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        content.startAnimation(set);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.outmost_container:
                hint();
                break;
        }
    }
    public boolean isShown() {
        return isShown;
    }
    public void addContentView(View view){
        contentContainer.addView(view);
    }
}
