/*
 * Draws a bar chart that grows wider than the screen as bars are added, with a value above each
 * bar and a slanted label under it. Sizes come from styled attributes in dp and are turned into
 * pixels in init. addItemTipe and clearData only change dataList. commit requests a new layout, in
 * which onMeasure sets the width from the item count. onDraw scales every bar against the largest
 * value and draws the axes, five Y ticks, bars, labels and numbers, using two shared paints.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zh.wuye.R;
import com.bridarex.zhwy_chart.widget.ItemType;

import java.util.ArrayList;

/**
 * 可横向滚动的柱状图
 */
public class HorizontalScrollBarChart extends View {
    private Paint textPaint;//文字画笔
    private Paint barPaint;//柱状图画笔
    private int height;//view高度
    private int width;//view宽度

    //尺寸属性
    private int windowWidth;//屏幕宽度
    private float bar_width;//柱状图宽度
    private float bar_padding;//柱状图间距
    private int xWidth;//X轴文字区域高度
    private int yWidth;//Y轴文字区域宽度
    private float textSize;//文字大小
    private float numSize;//数字大小

    //颜色属性
    private int bar_color;//柱状图颜色
    private int textColor;//柱状图文字颜色


    private ArrayList<ItemType> dataList = new ArrayList<ItemType>();//数据源


    public HorizontalScrollBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, R.styleable.HorizontalScroll);
        // The indices are positions in R.styleable.HorizontalScroll and have to follow the
        // attribute order declared there. Sizes are read back in dp, as the defaults are.
        float density = context.getResources().getDisplayMetrics().density;
        bar_width = styles.getDimension(4, 20 * density) / density;
        bar_padding = styles.getDimension(3, 20 * density) / density;
        bar_color = styles.getColor(2, 0xFF509FFC);
        xWidth = Math.round(styles.getDimension(0, 40 * density) / density);
        yWidth = Math.round(styles.getDimension(1, 40 * density) / density);
        textColor = styles.getColor(6, 0xFF726E7A);

        textSize = styles.getDimension(7, 14 * density) / density;
        numSize=styles.getDimension(5, 18 * density) / density;
        styles.recycle();
        // Full screen width in pixels, the least width the chart measures to.
        windowWidth = getResources().getDisplayMetrics().widthPixels;
        init();

    }

    private void init() {
        textPaint = new Paint();
        barPaint = new Paint();
        // Each dp value from the constructor becomes pixels here. init must run once, after the
        // attributes are read; a second call would scale the values again.
        bar_width = dp2px(getContext(), bar_width);
        bar_padding = dp2px(getContext(), bar_padding);
        xWidth = dp2px(getContext(), xWidth);
        yWidth = dp2px(getContext(), yWidth);
        textSize = dp2px(getContext(), textSize);
        numSize=dp2px(getContext(),numSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 20dp bar and a 20dp gap at density 3 make 120px per slot, so 10 items need
        // (10 + 1) * 120 = 1320px, wider than a 1080px screen. 5 items need 720px, so the screen
        // width is used.
        int needWidth = (int) ((bar_width + bar_padding) * (dataList.size() + 1));
        if (needWidth <= windowWidth) {
            needWidth = windowWidth;
        }
        // EXACTLY forces this width whatever the parent offers; the height spec passes through
        // unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(needWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int maxY = 0;//Y轴最大值
        for (ItemType item : dataList) {
            if (item.getNum() > maxY) {
                maxY = item.getNum();
            }
        }
        // A floor of 5 keeps the five tick labels distinct (0, 1, 2, 3, 5) and avoids dividing by
        // zero when every value is 0.
        if (maxY < 5) {
            maxY = 5;
        }
        canvas.drawLine(yWidth, height - xWidth, width, height - xWidth, textPaint);
        canvas.drawLine(yWidth, textSize, yWidth, height - xWidth, textPaint);
        drawYNum(canvas, maxY);
        for (int i = 0; i < dataList.size(); i++) {
            // Bar height is the plot height (view height minus the label strip and 1.5 textSize of
            // headroom) divided by maxY, times the value. Example: height 900, xWidth 120 and
            // textSize 42 give 717px; with maxY 10, a value of 4 draws 286px tall, the int cast
            // truncating 286.8.
            int barHeight = (int) ((height - xWidth - textSize - textSize / 2) / maxY * dataList.get(i).getNum());
            // Bar i spans its slot of bar_padding + bar_width, which starts at yWidth. It is inset
            // by half the padding on each side and rises from the X axis by barHeight.
            drawBar(canvas, bar_padding / 2 + (bar_padding + bar_width) * i + yWidth, height - xWidth - barHeight, (bar_padding + bar_width) * i + bar_padding / 2 + bar_width + yWidth, height - xWidth);
            drawText(canvas, dataList.get(i).getText(), (bar_padding + bar_width) * i + (bar_padding + bar_width) / 2 + yWidth, height - xWidth + textSize / 2);
            // The number sits a third of textSize above the bar top, centred on the slot.
            drawNum(canvas, dataList.get(i).getNum() + "", (bar_padding + bar_width) * i + (bar_padding + bar_width) / 2 + yWidth,height - xWidth - barHeight - textSize / 3);
        }
    }

    /**
     * 绘制柱状图
     *
     * @param canvas
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    private void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        barPaint.setColor(bar_color);
        canvas.drawRect(left, top, right, bottom, barPaint);
    }

    /**
     * 绘制X轴文字
     *
     * @param canvas
     * @param text   要绘制的文字
     * @param startX X轴坐标的起点
     * @param startY Y轴坐标的起点
     */
    private void drawText(Canvas canvas, String text, float startX, float startY) {
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        Path path = new Path();
        float textWidth = getTextWidth(text, textSize);
        // The path runs from just right of the slot centre down and to the left by half a slot,
        // dropping by the text width, so the label is drawn slanted beneath its bar.
        path.moveTo(startX + textSize / 2, startY);
        path.lineTo(startX - (bar_width + bar_padding) / 2, startY + textWidth);
        canvas.drawTextOnPath(text, path, -textSize / 2, textSize, textPaint);


    }

    private void drawYNum(Canvas canvas, int yNum) {
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Five labels run from 0 up to yNum, spaced a quarter of the height between the X axis and
        // a point 2 textSize below the top.
        for (int i = 0; i < 5; i++) {
            // yNum * i / 4 is integer division. With maxY 10 the ticks read 0, 2, 5, 7, 10.
            canvas.drawText(String.valueOf( (yNum * i / 4)), yWidth - textSize / 2, height - xWidth - (height - xWidth - textSize * 2) / 4 * i, textPaint);
        }

    }

    private void drawNum(Canvas canvas,String text,float x,float y){
        // Each draw helper sets every textPaint attribute it relies on, because the helpers share
        // the paint and leave it in different states.
        textPaint.setColor(0xFF333333);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(numSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text,x,y,textPaint);

    }


    public void addItemTipe(ItemType type) {
        dataList.add(type);
    }

    public void clearData() {
        dataList.clear();
    }

    public void commit() {
        // Only a new layout lets onMeasure pick up a changed item count; adding or clearing data
        // alone does not resize the view.
        requestLayout();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values. For
        // example, 14dp at density 2.75 gives 38.5 + 0.5 = 39.
        return (int) (dpValue * scale + 0.5f);
    }

    private float getTextWidth(String text, float textSize) {
        textPaint.setTextSize(textSize);
        float width = textPaint.measureText(text);
        return width;
    }

}
