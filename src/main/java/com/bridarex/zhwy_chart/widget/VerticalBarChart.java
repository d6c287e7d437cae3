/*
 * Draws a vertical bar chart. It has a grey axis line axisMarg above the bottom and one column per
 * item, with a label under the line and a gradient bar scaled against the largest num. Each bar
 * has its num written above it. The constructor reads style attributes and init converts the dp
 * values to pixels. addItemType and clearData only change the list, and commit redraws it.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bridarex.zhwy_chart.R;

import java.util.ArrayList;

public class VerticalBarChart extends View {

    public boolean ifitalic = false;
    public int beginColor;
    public int endColor;
    public int barWidth;
    public int numMarg;
    public int numColor;

    public int numSize;

    private int axisMarg;
    private int axisWidth;
    private int textColor;
    private int textSize;
    private int width;
    private int height;
    private Paint linePaint;
    private Paint textPaint;
    private Paint barPaint;

    private ArrayList<ItemType> dataList = new ArrayList<>();

    public VerticalBarChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarChart);
        beginColor = typedArray.getColor(R.styleable.BarChart_begin_color, getResources().getColor(R.color.horizontal_bar_begin_color));
        endColor = typedArray.getColor(R.styleable.BarChart_end_color, getResources().getColor(R.color.horizontal_bar_end_color));
        // Reads the width in pixels and turns it back into dp so init can convert it once: at
        // density 2 the default of 16 px becomes 8, then 16 px again.
        barWidth = Math.round(typedArray.getDimension(R.styleable.BarChart_bar_width, 8 * getResources().getDisplayMetrics().density) / getResources().getDisplayMetrics().density);
        textColor = typedArray.getColor(R.styleable.BarChart_text_color, getResources().getColor(R.color.black_six));
        numColor = typedArray.getColor(R.styleable.BarChart_num_color, getResources().getColor(R.color.black));
        textSize = (int) typedArray.getDimension(R.styleable.BarChart_text_size, 10);
        numSize = (int) typedArray.getDimension(R.styleable.BarChart_num_size, 12);
        // A plain integer that init treats as dp: 45 becomes 90 px at density 2.
        axisMarg = typedArray.getInt(R.styleable.BarChart_bar_x_width, 45);
        ifitalic = typedArray.getBoolean(R.styleable.BarChart_if_italic, false);
        init();
    }

    private void init() {
        linePaint = new Paint();
        textPaint = new Paint();
        barPaint = new Paint();
        float mainaxisWidth = 0.5f;
        axisWidth = dp2px(getContext(), mainaxisWidth);
        axisMarg = dp2px(getContext(), axisMarg);
        // textSize and numSize are set to 12 dp here, replacing the values read from the
        // attributes.
        float mainTextSize = 12;
        textSize = dp2px(getContext(), mainTextSize);
        barWidth = dp2px(getContext(), barWidth);
        float mainnumMarg = 5;
        numMarg = dp2px(getContext(), mainnumMarg);
        float mainnumSize = 12;
        numSize = dp2px(getContext(), mainnumSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    private float getTextHeight(String text, float textSize) {
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, Math.min(1, text.length()), rect);
        return Math.abs(rect.top);
    }

    private float getTextWidth(String text, float textSize) {
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画线
        drawLine(canvas);
        // 文字的高度
        int textHeight = 0;
        // 获取最大数量
        int maxNum = 0;
        for (ItemType itemType : dataList) {
            if (itemType.num > maxNum) {
                maxNum = itemType.num;
            }
        }
        if (dataList.size() > 0) {
            // Fewer than five items still get a fifth of the width each and sit from the left;
            // five or more share the width, so 8 items on 800 px get 100 px each.
            int preWidth = width / 5;
            if (dataList.size() >= 5) {
                preWidth = width / dataList.size();
            }
            for (int i = 0; i < dataList.size(); i++) {
                // The label height is measured once, from the first item's label at textSize, and
                // reused for every column.
                if (textHeight == 0) {
                    textHeight = (int) getTextHeight(dataList.get(i).text, textSize);
                }
                String text = dataList.get(i).getText();
                // Column centre: column 2 with 100 px columns is at 250.
                int xPos = preWidth * i + preWidth / 2;
                // 画文字
                drawText(canvas, text, xPos, height - axisMarg, preWidth, textHeight);
                // 画柱状图
                // 柱状图的高度=(视图的高度-底部间距-主轴宽度-数量文字的高度-数量间距)/最大数量*每一条的数量
                int barHeight = (int) ((height - axisMarg - axisWidth - getTextHeight(maxNum + "", numSize) - numMarg) / maxNum * dataList.get(i).num);
                drawBar(canvas, xPos - barWidth / 2, height - axisMarg - axisWidth - barHeight, xPos + barWidth / 2, height - axisMarg - axisWidth);
                // 画数量
                drawNum(canvas, dataList.get(i).num + "", xPos, height - axisMarg - axisWidth - barHeight - numMarg);

            }
        }
    }

    private void drawBar(Canvas canvas, int left, int top, int right, int bottom) {
        // Each bar gets its own gradient because the bounds differ: beginColor at the bottom,
        // endColor at the top.
        LinearGradient barLGrad = new LinearGradient(left, bottom, left, top, beginColor, endColor, Shader.TileMode.MIRROR);
        barPaint.setShader(barLGrad);
        canvas.drawRect(left, top, right, bottom, barPaint);
    }

    private void drawText(Canvas canvas, String txt, int x, int y, int preWidth, int textHeight) {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Path path = new Path();
        // 名称中含有"维修"时只显示其前面的部分
        String txtshow;
        // "A维修B" splits into ["A", "B"] and shows "A". A label equal to the keyword splits into an
        // empty array and is shown whole.
        if(txt.contains("维修")){
            String[] txtlist=txt.split("维修");
            if(txtlist.length>0){
                txtshow=txtlist[0];
            }
            else{
                txtshow = txt;
            }
        }
        else{
            txtshow = txt;
        }
        // Despite its name this holds the label's width; it sets how far below y the slanted path
        // starts, so longer labels get a longer slant.
        float txtheight=getTextWidth(txtshow,textSize);
        getTextWidth(txtshow,textSize);
        // The path climbs from the column's left edge, one label width below the axis, to the
        // column centre on the axis line. drawTextOnPath lays an italic label along it.
        path.moveTo(x - preWidth / 2, txtheight + y);
        path.lineTo(x, y);
        if (ifitalic) {
            canvas.drawTextOnPath(txtshow, path, -textHeight / 2, textHeight, textPaint);
        } else {
            // Upright labels have their baseline two label heights below the axis line.
            canvas.drawText(txtshow, x, y + textHeight * 2, textPaint);
        }
    }

    private void drawNum(Canvas canvas, String num, int x, int y) {
        textPaint.setColor(numColor);
        textPaint.setTextSize(numSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // y is the baseline, numMarg above the top of the bar.
        canvas.drawText(num, x, y, textPaint);
    }

    private void drawLine(Canvas canvas) {
        linePaint.setStrokeWidth(axisWidth);
        linePaint.setColor(0xFFE5E5E5);
        canvas.drawLine(0, height - axisMarg, width, height - axisMarg, linePaint);
    }

    public void addItemType(ItemType itemType) {
        dataList.add(itemType);
    }

    public void clearData() {
        dataList.clear();
    }

    /**
     * Adding or clearing items does not redraw; call this after changing the data.
     */
    public void commit() {
        invalidate();
    }

    public static int dp2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        // Same rounding as in TabBar: 0.5 dp at density 3 gives 1.5 + 0.5, so 2 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
