/*
 * Draws a list of labelled integer values as horizontal bars with a colour gradient, in one of two
 * layouts chosen by the bar_type attribute. The constructor reads sizes and colours from XML
 * attributes, and init converts the sizes to pixels. onSizeChanged records the view size that
 * onDraw lays out against. Callers fill the list through addItemTipe or clearData and then call
 * commit, which only requests a redraw. Each pass through onDraw rescales every bar against the
 * current largest value.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bridarex.zhwy_chart.R;

import java.util.ArrayList;

/**
 * 横向型柱状图
 */

public class HorizontalBarChart extends View {

    /**
     * Rows in display order, top to bottom; edits show only after commit or another redraw.
     */
    private ArrayList<ItemType> dataList = new ArrayList<>();
    private Paint textPaint, barPaint;
    private int beginColor;
    private int endColor;
    private int textColor;
    private int numColor;
    private float textSize;
    private float numSize;
    private int width;
    private int height;
    private float barMargin;

    private float barWidth;
    private float textMargin;
    private int barType;

    public HorizontalBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
        float density = context.getResources().getDisplayMetrics().density;
        // Each dimension is read in pixels and divided by density to get dp, then init scales it
        // back with dp2px, so the drawing code works with whole-pixel sizes; the defaults are
        // 10dp, 14dp and so on.
        barMargin = array.getDimension(R.styleable.BarChart_bar_margin, 10 * density) / density;
        beginColor = array.getColor(R.styleable.BarChart_begin_color, getResources().getColor(R.color.horizontal_bar_begin_color));
        endColor = array.getColor(R.styleable.BarChart_end_color, getResources().getColor(R.color.horizontal_bar_end_color));
        textColor = array.getColor(R.styleable.BarChart_text_color, getResources().getColor(R.color.black_six));
        numColor = array.getColor(R.styleable.BarChart_num_color, getResources().getColor(R.color.black_five));
        textSize = array.getDimension(R.styleable.BarChart_text_size, 14 * density) / density;
        numSize = array.getDimension(R.styleable.BarChart_num_size, 18 * density) / density;
        barWidth = array.getDimension(R.styleable.BarChart_bar_width, 8 * density) / density;
        textMargin = array.getDimension(R.styleable.BarChart_text_margin, 10 * density) / density;
        // 0 selects the single-row layout of label, bar and number side by side; any other value
        // stacks each label above its bar.
        barType = array.getInteger(R.styleable.BarChart_bar_type, 0);
        init();
    }

    private void init() {
        textPaint = new Paint();
        barPaint = new Paint();
        textSize = dp2px(getContext(), textSize);
        numSize = dp2px(getContext(), numSize);
        barMargin = dp2px(getContext(), barMargin);
        barWidth = dp2px(getContext(), barWidth);
        textMargin = dp2px(getContext(), textMargin);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The largest value sets the scale; it starts at 0, so with an empty list or only zero or
        // negative values maxNum stays 0 and no bars are drawn.
        int maxNum = 0;
        for (ItemType i : dataList) {
            if (i.num > maxNum) {
                maxNum = i.num;
            }
        }
        // Row pitch for layout 0 is the largest of textSize, numSize and barWidth, plus half of
        // barMargin.
        float itemTypeHeitht = getItemTypeHeitht();
        if (barType == 0) {
            float textRight = getTextRight();
            float maxNumHeight = getTextHeight(maxNum + "", numSize);
            float maxNumWidth = getTextWidth(maxNum + "", numSize);
            // Space left for the longest bar once the label column, two text margins and the width
            // of the largest number are taken off, so the largest bar's number still ends inside
            // the view. Example: width 1000, labels 200, margin 20 and number 60 give 700, and a
            // value of half the maximum gets a 350px bar.
            float barWidthz = width - maxNumWidth - textMargin * 2 - textRight;
            for (int i = 0; i < dataList.size(); i++) {
                String text = dataList.get(i).text;
                // Labels are right-aligned at textRight so they all end where the bars start; the
                // baseline sits half a text size below the row centre.
                drawText(canvas, text, textRight, itemTypeHeitht / 2 + textSize / 2 + itemTypeHeitht * i, Paint.Align.RIGHT);
                if (maxNum > 0) {
                    drawBar(canvas, textRight + textMargin, itemTypeHeitht / 2 - barWidth / 2 + itemTypeHeitht * i, textRight + textMargin + barWidthz / maxNum * dataList.get(i).num, itemTypeHeitht / 2 + barWidth / 2 + itemTypeHeitht * i);
                }
                // The number goes one text margin past the bar end, or past the bar start when
                // maxNum is 0.
                drawNumText(canvas, dataList.get(i).num + "", textRight + textMargin + (maxNum > 0 ? barWidthz / maxNum * dataList.get(i).num : 0) + textMargin, itemTypeHeitht / 2 + maxNumHeight / 2 + itemTypeHeitht * i);
            }
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                float textHeight = getTextHeight(dataList.get(i).text, textSize);
                String text = dataList.get(i).text;
                // Stacked layout: each row is label height, textMargin, bar thickness and
                // barMargin tall, and the label baseline sits one text height below the row's top.
                drawText(canvas, text, 0, textHeight+(textHeight+textMargin+barWidth+barMargin)*i, Paint.Align.LEFT);
                int x;
                if (maxNum <= 0) {
                    x = 0;
                }else if (dataList.get(i).num * 100 / maxNum > 30) {
                    x = dataList.get(i).num * width / maxNum;
                } else {
                    x = (int) (width * 0.3);
                }
                drawText(canvas, dataList.get(i).num + "", x, textHeight+(textHeight+textMargin+barWidth+barMargin)*i, Paint.Align.RIGHT);
                if (maxNum>0){
                    // The bar is inset by half its thickness at both ends, and circles of radius
                    // barWidth/2 are drawn at those ends; num*width/maxNum is integer arithmetic,
                    // so only the maximum reaches the full width.
                    drawBar(canvas, barWidth / 2, textHeight + textMargin + (textHeight + textMargin + barWidth + barMargin) * i, dataList.get(i).num * width / maxNum - barWidth / 2, textHeight + textMargin + (textHeight + textMargin + barWidth + barMargin) * i + barWidth);
                    drawPoint(canvas, barWidth / 2, textHeight + textMargin + barWidth / 2 + (textHeight + textMargin + barWidth + barMargin) * i, beginColor);
                    drawPoint(canvas, dataList.get(i).num * width / maxNum - barWidth / 2, textHeight + textMargin + barWidth / 2 + (textHeight + textMargin + barWidth + barMargin) * i, endColor);
                }

            }
        }
    }

    private float getTextWidth(String text, float textSize) {
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    /**
     * Height above the baseline of the first character only, taken from its bounds; the text needs
     * at least one character.
     */
    private float getTextHeight(String text, float textSize) {
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, 1, rect);
        return Math.abs(rect.top);
    }

    private float getItemTypeHeitht() {
        float textOrNumSize;
        if (textSize > numSize) {
            textOrNumSize = textSize;
        } else {
            textOrNumSize = numSize;
        }
        if (textOrNumSize > barWidth) {
            return textOrNumSize + barMargin / 2;
        } else {
            return barWidth + barMargin / 2;
        }
    }

    /**
     * Width of the label with the most characters, measured at textSize; it is chosen by character
     * count, not by measured width. On equal length a later label replaces an earlier one, and an
     * empty list gives 0.
     */
    private float getTextRight() {
        String text = "";
        for (ItemType i : dataList) {
            if (text.length() > i.getText().length()) {
                continue;
            } else {
                text = i.getText();
            }
        }
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    /**
     * Shared by labels and, in the stacked layout, by numbers, so those numbers use textColor and
     * textSize rather than numColor and numSize.
     */
    private void drawText(Canvas canvas, String text, float textX, float textY, Paint.Align textAlign) {
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textPaint.setTextAlign(textAlign);
        canvas.drawText(text, textX, textY, textPaint);
    }

    private void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        // The gradient runs from x 0 to the bar's right end, so every bar ends in endColor
        // whatever its length; a new shader is built for each bar.
        LinearGradient linearGradient = new LinearGradient(0, 0, right, 0, beginColor, endColor, Shader.TileMode.MIRROR);
        barPaint.setShader(linearGradient);
        canvas.drawRect(left, top, right, bottom, barPaint);
    }

    private void drawNumText(Canvas canvas, String text, float textX, float textY) {
        textPaint.setColor(numColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(numSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(text, textX, textY, textPaint);
    }
    private void drawPoint(Canvas canvas,float x,float y,int color){
        barPaint.setColor(color);
        canvas.drawCircle(x,y,barWidth/2,barPaint);
    }

    /**
     * Appends a row without redrawing; call commit afterwards.
     */
    public void addItemTipe(ItemType item) {
        dataList.add(item);
    }

    public void clearData() {
        dataList.clear();
    }

    /**
     * Requests a redraw so that onDraw picks up list changes.
     */
    public void commit() {
        invalidate();
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; for example,
     * 14dp at density 2.75 gives 38.5 + 0.5, which becomes 39.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

}
