/*
 * Draws a ring progress chart. setProgress clamps and stores the fraction, and update only
 * invalidates. onDraw then redraws the grey ring, the coloured arc and the rounded percentage from
 * the stored value, so callers set the progress and then call update.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度图：灰色圆环上按比例画出彩色圆弧，中间显示百分比
 */
public class CircleProgressChart extends View {

    private Paint paint = new Paint();
    private float progress;//0..1
    private int ringColor = 0xFFE8EEF5;
    private int progressColor = 0xFF509FFC;
    private int textColor = 0xFF333333;

    public CircleProgressChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置进度 0..1，超出部分按边界处理
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
    }

    /**
     * 按当前进度重画
     */
    public void update() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring fits the smaller side and is centred. For example, a 200×100 view gets a 100 px
        // ring with a 10 px stroke, and its left edge is 55.
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        float stroke = size / 10f;
        // The oval is inset by half the stroke because strokes are drawn centred on the oval's
        // edge; without the inset the ring would be clipped at the view's bounds.
        float left = (getWidth() - size) / 2f + stroke / 2;
        float top = (getHeight() - size) / 2f + stroke / 2;
        RectF oval = new RectF(left, top, left + size - stroke, top + size - stroke);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc starts at -90°, the top, and sweeps clockwise; a progress of 0.25 gives a 90°
        // arc.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(size / 5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting the baseline by minus half of ascent plus descent centres the text vertically
        // on the view's middle.
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
