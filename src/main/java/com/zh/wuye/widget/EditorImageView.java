/*
 * Lets the user draw red strokes over an image and save the result. setImagePath loads the picture
 * as a mutable copy. On the first draw, initBitmapAre scales that copy to the view's measured
 * size, storing it in bitmapISO with a Canvas on it. Finished strokes are kept in paths and
 * painted onto bitmapISO during onDraw, while the stroke in progress is drawn only on the view's
 * canvas. revert drops the last stroke and clears bitmapISO, so the next draw rebuilds it from the
 * untouched source and replays the rest. getImage writes bitmapISO to external storage.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zh.wuye.utils.ImageUtil;

import java.util.ArrayList;

/**
 * 图片编辑(涂鸦)
 */

public class EditorImageView extends View {
    private Paint bmpPaint;
    private Paint linePaint;
    private Canvas mBitmapCanvas;
    private Bitmap mBitmap;
    private int width;
    private int height;
    private int scaledWidth;
    private int scaledHeight;
    private Path mCurrPath;
    private Bitmap bitmapISO;
    private Rect bitmapRect;

    private boolean canEdit = false;
    private ArrayList<Path> paths = new ArrayList<Path>();

    public EditorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bmpPaint = new Paint();
        bmpPaint.setAntiAlias(true);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(10);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setImagePath(String path) {
        this.mBitmap = ImageUtil.createBitmapFromPath(path, getContext());
        // The copy gives a mutable RGB_565 bitmap. setImagePath must run before the first onDraw,
        // which reads mBitmap.
        this.mBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // bitmapISO is null before the first draw and after revert. Rebuilding it from mBitmap
        // drops every stroke painted so far, and the loop below paints the remaining paths again.
        if (bitmapISO == null) {
            initBitmapAre();
        }
        for (int i = 0; i < paths.size(); i++) {
            mBitmapCanvas.drawPath(paths.get(i), linePaint);
        }
        // The bitmap sits at the view's top-left corner, so touch coordinates serve directly as
        // pixel positions on bitmapISO.
        canvas.drawBitmap(bitmapISO, 0, 0, bmpPaint);
        if (mCurrPath != null) {
            canvas.drawPath(mCurrPath, linePaint);
        }
    }

    private void initBitmapAre() {
        if (this.bitmapISO != null) {
            this.bitmapISO.recycle();
        }
        // fit by height when the image is narrower than the view, otherwise fit by width
        if ((float) this.mBitmap.getWidth() / this.mBitmap.getHeight() < (float) this.width / this.height) {
            // In this branch the height fills the view and the width keeps the aspect ratio, so
            // the scaled bitmap is narrower than the view.
            this.scaledWidth = this.height * this.mBitmap.getWidth() / this.mBitmap.getHeight();
            this.scaledHeight = this.height;
            Matrix matrix = new Matrix();
            matrix.postScale(this.height / (float) this.mBitmap.getHeight(), this.height / (float) this.mBitmap.getHeight());
            this.bitmapISO = Bitmap.createBitmap(this.mBitmap, 0, 0, this.mBitmap.getWidth(), this.mBitmap.getHeight(), matrix, false);
        } else {
            // Example: a 1080x1920 view and a 3000x4000 image compare 0.75 with 0.5625, so this
            // branch runs and scales by 1080/3000, giving 1080x1440.
            this.scaledWidth = this.width;
            this.scaledHeight = this.width * this.mBitmap.getHeight() / this.mBitmap.getWidth();
            this.bitmapRect = new Rect(0, (this.height - this.scaledHeight) / 2, this.width, this.height - (this.height - this.scaledHeight) / 2);
            Matrix matrix = new Matrix();
            matrix.postScale(this.width / (float) this.mBitmap.getWidth(), this.width / (float) this.mBitmap.getWidth());
            this.bitmapISO = Bitmap.createBitmap(this.mBitmap, 0, 0, this.mBitmap.getWidth(), this.mBitmap.getHeight(), matrix, false);
        }
        mBitmapCanvas = new Canvas(this.bitmapISO);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches become strokes only while canEdit is true. The method returns true either way,
        // so the view keeps receiving the whole gesture.
        if (canEdit) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mCurrPath = new Path();
                    mCurrPath.moveTo(event.getX(), event.getY());
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurrPath.lineTo(event.getX(), event.getY());
                    invalidate();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On lift or cancel the stroke moves into paths. mCurrPath stays set and is
                    // still drawn on top until the next ACTION_DOWN replaces it.
                    paths.add(mCurrPath);
                    invalidate();
                    break;
            }
        }
        return true;
    }

    public void canEdit(boolean b) {
        canEdit = b;
    }

    /**
     * 撤销
     */
    public void revert() {
        if (paths.size() > 0) {
            paths.remove(paths.size() - 1);
            mCurrPath = null;
            bitmapISO = null;
            invalidate();
        }
    }

    public String getImage() {
        // The current time in milliseconds names the file; the returned path comes from ImageUtil.
        String imagePath = ImageUtil.savePhotoToSDCard(bitmapISO, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
        return imagePath;
    }
}
