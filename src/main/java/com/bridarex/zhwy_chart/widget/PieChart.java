/*
 * Draws a ring chart. onDraw sums num over all added items and draws one filled slice per item,
 * whose angle is that item's share of the total times 360. After each slice it paints a white
 * circle of three quarters of the radius, which leaves a ring. onSizeChanged sets the size and
 * radius that both drawing helpers use. addItem only stores the item, so it appears at the next
 * redraw.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class PieChart extends View {

    private ArrayList<ItemType> itemTypeList = new ArrayList<>();
    private Paint circlePaint;
    private int width;
    private int height;
    private int radius;

    public PieChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        circlePaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (ItemType itemType : itemTypeList) {
            total += itemType.num;
        }
        // -90 degrees starts the first slice at the top, and slices follow clockwise: nums 1 and 3
        // give a 90 degree slice from -90 to 0, then a 270 degree slice from 0.
        float startAngle = -90;
        for (ItemType itemType : itemTypeList) {
            drawPie(canvas, itemType.color, startAngle, itemType.num / total);
            // radius / 4 * 3 uses integer math: radius 100 gives 75, radius 10 gives 6.
            drawCircle(canvas, radius / 4 * 3, Color.WHITE);
            startAngle += (itemType.num / total) * 360;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The largest circle that fits: a 300 by 200 view gets radius 100.
        radius = Math.min(width, height) / 2;
    }

    /**
     * 画圆
     * @param canvas
     * @param circleRadius
     */
    private void drawCircle(Canvas canvas, int circleRadius, int color) {
        circlePaint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, circleRadius, circlePaint);
    }

    /**
     * 画扇形
     *
     * @param canvas
     * @param startAngle
     * @param num
     */
    private void drawPie(Canvas canvas, int color, float startAngle, float num) {
        circlePaint.setColor(color);
        circlePaint.setAntiAlias(true);
        canvas.drawArc(new RectF(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius), startAngle, num * 360, true, circlePaint);
    }

    /**
     * 添加item
     * @param itemType
     */
    public void addItem(ItemType itemType) {
        itemTypeList.add(itemType);
    }
}
