/*
 * Collects a content view, a dim flag and an animation style in a builder; create() wraps them in
 * a focusable popup that showAsDropDown places under an anchor. Dimming lowers the host activity
 * window's alpha just before the popup appears, and the dismiss listener puts it back to full
 * opacity.
 */
package com.zh.wuye.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built with {@link PopupWindowBuilder}. With background dark on, the activity's
 * window is dimmed while the popup shows and restored when it closes.
 */
public class CustomPopWindow {
    /**
     * Window alpha while the popup shows: the activity is drawn at 70% opacity.
     */
    private static final float DARK_ALPHA = 0.7f;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mBackgroundDark;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mBackgroundDark = builder.mBackgroundDark;
        // The last argument makes the popup focusable, so it takes key events such as back.
        mPopupWindow = new PopupWindow(builder.mContentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background keeps any popup frame invisible around the content view.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        // -1 is the builder's "not set" value, which leaves the platform's default animation.
        if (builder.mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, dimmed or not, resetting alpha to 1.
                setWindowAlpha(1f);
            }
        });
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        if (mBackgroundDark) {
            setWindowAlpha(DARK_ALPHA);
        }
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        // Dimming needs an Activity's window; with any other context the popup still shows,
        // undimmed.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private boolean mBackgroundDark;
        private int mAnimationStyle = -1;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
