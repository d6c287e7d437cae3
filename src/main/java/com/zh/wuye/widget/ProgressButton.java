package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that fills from the left as progress grows. While a run is under way (0 < progress <
 * max) it is disabled; when progress reaches the maximum the fill is cleared and the
 * OnFinishListener is told.
 */
public class ProgressButton extends Button {
    private static final int FILL_COLOR = 0x552D8CF0;

    public interface OnFinishListener {
        void onFinish();
    }

    private int mMaxProgress = 100;
    private int mProgress;
    private OnFinishListener mOnFinishListener;
    private final Paint mFillPaint = new Paint();

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFillPaint.setColor(FILL_COLOR);
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        if (mMaxProgress > 0 && progress >= mMaxProgress) {
            mProgress = 0;
            setEnabled(true);
            invalidate();
            if (mOnFinishListener != null) {
                mOnFinishListener.onFinish();
            }
            return;
        }
        mProgress = progress;
        setEnabled(progress <= 0);
        invalidate();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mProgress > 0 && mMaxProgress > 0) {
            float right = getWidth() * (float) mProgress / mMaxProgress;
            canvas.drawRect(0, 0, right, getHeight(), mFillPaint);
        }
        super.onDraw(canvas);
    }
}
