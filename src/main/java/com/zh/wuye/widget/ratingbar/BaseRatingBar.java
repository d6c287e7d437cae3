/*
 * The constructor adds five ImageView children, each with a click listener that holds its own
 * 1-based value. A click sets the rating and then reports it. setRating clamps the value and
 * repaints through updateStars, which gives every child a freshly built star drawable, filled or
 * empty by its position.
 */
package com.zh.wuye.widget.ratingbar;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars. Tapping star n (1-based) sets the rating to n and tells the
 * OnRatingChangeListener; setRating only shows a value.
 */
public class BaseRatingBar extends LinearLayout {
    private static final int NUM_STARS = 5;
    private static final int COLOR_FILLED = 0xFFFFB300;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    /**
     * From 0 to 5 once set, and 0 until then, so the bar starts empty.
     */
    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The stars are 24dp with a 4dp right margin, and the last star gets the margin too.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < NUM_STARS; i++) {
            ImageView star = new ImageView(context);
            final int starRating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is on the bar's enabled state, not the star's.
                    if (!isEnabled()) {
                        return;
                    }
                    setRating(starRating);
                    if (mOnRatingChangeListener != null) {
                        // Reports the clamped value, which is 1 to 5.
                        mOnRatingChangeListener.onRatingChange(BaseRatingBar.this, mRating);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            addView(star, params);
        }
        updateStars();
    }

    public void setRating(float rating) {
        // 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    private void updateStars() {
        // Stars below the rounded rating are filled: 3.5 fills 4, 3.4 fills 3.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starDrawable(i < Math.round(mRating) ? COLOR_FILLED : COLOR_EMPTY));
        }
    }

    private static ShapeDrawable starDrawable(int color) {
        Path path = new Path();
        // Ten corners, 36 degrees apart starting from the top, alternate between an outer radius
        // of 50 and an inner radius of 20 around (50, 50).
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            double r = k % 2 == 0 ? 50 : 20;
            float x = (float) (50 + r * Math.cos(angle));
            // Minus because y grows downward; k = 0 gives the top tip at (50, 0).
            float y = (float) (50 - r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // The path lies in a 100 by 100 box, which PathShape scales to the drawable's bounds.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
