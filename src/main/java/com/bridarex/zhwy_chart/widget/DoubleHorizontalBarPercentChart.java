/*
 * Draws a two-colour horizontal bar with its percentages above it. setType and setPercent only
 * store values, and upadte invalidates. onDraw puts the text in the top part of the view and the
 * bar below it.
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
 * 双色百分比横条：左段为进场占比，右段为出场占比，两端写出百分比。
 * type 1 为无数据样式，整条画成灰色。
 */
public class DoubleHorizontalBarPercentChart extends View {

    private Paint paint = new Paint();
    private int type;
    private float percent;//左段占比 0..1
    private int leftColor = 0xFF509FFC;
    private int rightColor = 0xFFF7B952;
    private int emptyColor = 0xFFE0E0E0;
    private int textColor = 0xFF666666;

    public DoubleHorizontalBarPercentChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
    }

    /**
     * 按当前数据重画
     */
    public void upadte() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        // The text is a third of the height, and the bar starts 1.5 text heights down. For h = 90
        // that gives 30 px text, a bar from 45 to 90 and a 22.5 px radius, which is half the bar's
        // height, so its ends are fully round.
        float textSize = h / 3f;
        float barTop = textSize * 1.5f;
        float radius = (h - barTop) / 2;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (type == 1) {
            paint.setColor(emptyColor);
            canvas.drawRoundRect(new RectF(0, barTop, w, h), radius, radius, paint);
        } else {
            float split = w * percent;
            paint.setColor(rightColor);
            // The whole bar is painted in the right colour first, and the left segment is painted
            // over it from x 0, so the right colour shows only past split.
            canvas.drawRoundRect(new RectF(0, barTop, w, h), radius, radius, paint);
            paint.setColor(leftColor);
            canvas.drawRoundRect(new RectF(0, barTop, split, h), radius, radius, paint);
        }
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(Math.round(percent * 100) + "%", 0, textSize, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        // In type 1 the right label is always 0%. Otherwise the two labels add up to 100, because
        // both come from the same rounded value.
        canvas.drawText((type == 1 ? 0 : 100 - Math.round(percent * 100)) + "%", w, textSize, paint);
    }
}
