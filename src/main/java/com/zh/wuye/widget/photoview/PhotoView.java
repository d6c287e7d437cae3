/*
 * Scales the whole view through its scale and pivot properties rather than the image matrix, with
 * mScale holding the value last applied. Until enable() builds the two detectors, touches go to
 * ImageView unchanged. After that, each touch goes to both detectors and is consumed.
 */
package com.zh.wuye.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, once enable() is called, zooms between 1x and 3x: pinch to scale, double tap
 * to switch between 1x and 2x.
 */
public class PhotoView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private boolean mEnabled;
    /**
     * zoomTo always clamps this to the range 1 to 3.
     */
    private float mScale = MIN_SCALE;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        mEnabled = true;
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last scale event, so factors multiply: 1.5 times
                // 1.2 gives 1.8, and anything over 3 stops at 3.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1, even 1.1 left by a pinch, goes back to 1.
                zoomTo(mScale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }
        });
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // Putting the pivot at the focus keeps the point under the fingers in place.
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(mScale);
        setScaleY(mScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            // The detectors are null until enable(), so this check has to come first.
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // While zoomed in the pager must not take the gesture as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE || event.getPointerCount() > 1);
        // super isn't called, so ImageView's own click handling doesn't run while zoom is on.
        return true;
    }
}
