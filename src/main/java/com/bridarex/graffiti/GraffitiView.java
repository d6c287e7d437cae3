package com.bridarex.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦视图: shows the image fitted to the view and draws finger strokes on it, kept in image
 * coordinates so that they can be drawn again on the full image when it is saved.
 */
public class GraffitiView extends View {

    /** 一笔: one undoable stroke */
    private static class Stroke implements Undoable {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    private Bitmap mImage;
    private float mPaintSize = 10;
    private final List<Stroke> mStrokes = new ArrayList<>();
    private Stroke mCurrent;
    private final Matrix mToView = new Matrix();
    private final Matrix mToImage = new Matrix();
    private final float[] mPoint = new float[2];

    public GraffitiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap image, float paintSize) {
        mImage = image;
        mPaintSize = paintSize;
        mStrokes.clear();
        fit();
        invalidate();
    }

    /** 撤销最后一笔 */
    public void undo() {
        if (!mStrokes.isEmpty()) {
            mStrokes.remove(mStrokes.size() - 1);
            invalidate();
        }
    }

    /** The image with the strokes drawn on it, at the image's own size. */
    public Bitmap getResult() {
        Bitmap result = mImage.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        mToView.reset();
        if (mImage == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / mImage.getWidth(), (float) getHeight() / mImage.getHeight());
        mToView.setScale(scale, scale);
        mToView.postTranslate((getWidth() - mImage.getWidth() * scale) / 2, (getHeight() - mImage.getHeight() * scale) / 2);
        mToView.invert(mToImage);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mImage == null) {
            return;
        }
        canvas.save();
        canvas.concat(mToView);
        canvas.drawBitmap(mImage, 0, 0, null);
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImage == null) {
            return false;
        }
        mPoint[0] = event.getX();
        mPoint[1] = event.getY();
        mToImage.mapPoints(mPoint);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke();
                mCurrent.paint.setColor(Color.RED);
                mCurrent.paint.setStyle(Paint.Style.STROKE);
                mCurrent.paint.setStrokeCap(Paint.Cap.ROUND);
                mCurrent.paint.setStrokeJoin(Paint.Join.ROUND);
                // The paint size is what the finger shows on screen, so in image pixels it is
                // divided by the fitting scale.
                mCurrent.paint.setStrokeWidth(mPaintSize * mToImage.mapRadius(1));
                mCurrent.path.moveTo(mPoint[0], mPoint[1]);
                // A tap leaves a dot.
                mCurrent.path.lineTo(mPoint[0] + 0.1f, mPoint[1]);
                mStrokes.add(mCurrent);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.path.lineTo(mPoint[0], mPoint[1]);
                }
                break;
            default:
                mCurrent = null;
                break;
        }
        invalidate();
        return true;
    }
}
