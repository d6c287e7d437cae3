/*
 * Draws one or more series of points as smoothed curves over a shared time or text x-axis, with a
 * tap-selectable column and a floating box that lists each series' value there. Sizes come from
 * XML attributes and are converted to pixels in init, and onSizeChanged stores the view size that
 * all layout uses. Callers add series with addItemType, optionally pick the label format with
 * setType, then call upadte to redraw. onDraw rebuilds the tap columns on every pass, and the
 * gesture listener maps a tap to a column index that drives the marker and box on the next draw.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.zhwy_chart.R;
import com.bridarex.zhwy_chart.utils.TimeUtils;

import java.util.ArrayList;

/**
 * 线状图
 */

public class LineChart extends View {
    private int type;//type=0 时分 1为月日 2为字符串
    private int height;
    private int width;
    private ArrayList<ItemType> itemTypeList = new ArrayList<>();
    private Paint axisPaint;
    private Paint linePaint;
    private int axisColor;//坐标轴颜色
    private int selectedLineColor = 0xFF509FFC;//选中线颜色

    private int xWidth;//x轴坐标距离底部的高度
    private int yWidth;//y轴坐标距离左边的高度
    private float axisWidth = 0.5f;//坐标线的宽度
    private int axisTextSize;//坐标轴上文字大小
    private int selectedLineWidth;//选中线的宽度
    private int topMargin;//上方间距

    private int pointRadius;//点的半径
    /**
     * Fraction of a column width used as the horizontal offset of each Bézier control point.
     */
    private final float SMOOTHNESS = 0.3f;//贝塞尔曲线圆滑度
    /**
     * Index of the selected column; every series needs more points than this index, since onDraw
     * and the floating box read it from each one.
     */
    private int selectedPosition=0;
    /**
     * Tap columns rebuilt in onDraw; entry m spans point m's column from the top of the view down
     * to the x-axis band.
     */
    private ArrayList<Rect> rects=new ArrayList<>();

    public LineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        type=0;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineChart);
        axisColor = array.getColor(R.styleable.LineChart_axis_color, getResources().getColor(R.color.black_four));
        float density = context.getResources().getDisplayMetrics().density;
        // Same round trip as in the bar chart: read in pixels, divided by density and rounded to
        // whole dp here, then scaled back by dp2px in init.
        xWidth = Math.round(array.getDimension(R.styleable.LineChart_axis_x_width, 40 * density) / density);
        yWidth = Math.round(array.getDimension(R.styleable.LineChart_axis_y_width, 40 * density) / density);
        axisTextSize = Math.round(array.getDimension(R.styleable.LineChart_axis_text_size, 12 * density) / density);
        topMargin = Math.round(array.getDimension(R.styleable.LineChart_top_margin, 3 * density) / density);
        pointRadius = Math.round(array.getDimension(R.styleable.LineChart_point_radius, 3 * density) / density);
        init();
    }


    private void init() {
        axisPaint = new Paint();
        linePaint = new Paint();
        floatTextPaint=new Paint();
        xWidth = dp2px(getContext(), xWidth);
        yWidth = dp2px(getContext(), yWidth);
        axisWidth = dp2px(getContext(), axisWidth);
        axisTextSize = dp2px(getContext(), axisTextSize);
        topMargin = dp2px(getContext(), topMargin);
        selectedLineWidth=dp2px(getContext(),1);
        cornerRadius=dp2px(getContext(),5);
        pointRadius=dp2px(getContext(),pointRadius);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without series; the first series also supplies the x-axis labels below.
        if (itemTypeList.size() == 0) {
            return;
        }
        // The largest y over every point of every series sets the vertical scale.
        int maxY = getMaxY(itemTypeList);

        ItemType item = itemTypeList.get(0);

        // The plot height is split into five bands. The column width is the space right of the
        // y-axis split into five, or into one column per point once the first series has more than
        // five points, with a label on every size/5-th column. Example: 12 points give a label on
        // every 2nd column.
        int yGap = (height - topMargin - xWidth) / 5;
        int xAxixunit=(width - yWidth )/5;
        int showAxisNum=1;
        if (item.chartPoints.size()>5){
            showAxisNum=item.chartPoints.size()/5;//间隔
            xAxixunit=(width-yWidth)/item.chartPoints.size();
        }
        String str="";
        // Above 5 the axis gets five labels at integer multiples of maxY/5, so maxY 23 gives 4, 8,
        // 12, 16 and 20. From 1 to 5 each whole value gets its own label. With maxY of 0 or below
        // nothing further is drawn.
        if (maxY > 5) {
            yGap = (height - topMargin - xWidth) / 5;
            for (int i = 0; i < 5; i++) {
                str = "" + maxY / 5 * (i + 1);
                drawYNum(canvas, str, yWidth / 2, height + topMargin - xWidth - yGap * i - yGap + topMargin, axisColor);
            }
        } else if (maxY > 0) {
            yGap = (height - topMargin - xWidth) / maxY;
            for (int i = 0; i < maxY; i++) {
                str = (i + 1) + "";
                drawYNum(canvas, str, yWidth / 2, height + topMargin - xWidth - yGap * i - yGap + topMargin, axisColor);
            }
        } else {
            return;
        }
        // Highest y among all series at the selected column, so the marker and floating box start
        // from the topmost point there.
        int selectedMaxY=0;
        for (ItemType i:itemTypeList){
            if (selectedMaxY>i.chartPoints.get(selectedPosition).y){
                continue;
            }else {
                selectedMaxY=i.chartPoints.get(selectedPosition).y;
            }
        }
        // Cleared before the loop so that the tap columns follow the current data.
        rects.clear();
//        绘制横轴坐标
        drawXLine(canvas);
        for (ItemType i : itemTypeList) {
            Path path = new Path();
            int x2 = 0, y2 = 0;
            for (int m = 0; m < i.chartPoints.size(); m++) {
                int y;
                if (maxY == 0) {
                    y = height + topMargin - xWidth;
                } else {
                    // Scales y into the plot area with integer arithmetic, measured up from the
                    // x-axis line. Example: height 400, topMargin 6, xWidth 80, maxY 100 and y 50
                    // give 326 - 50*314/100 = 169.
                    y = height + topMargin - xWidth - i.chartPoints.get(m).y * (height - topMargin - xWidth) / maxY;
                }
                int xZuoBiao=yWidth + xAxixunit * m + xAxixunit / 2;
                // Columns are added until the list is as long as the current series, so a longer
                // later series adds more columns.
                if (rects.size()<i.chartPoints.size()){
                    rects.add(new Rect(yWidth+xAxixunit*m,0,yWidth+xAxixunit*(m+1),height-xWidth));
                }
                // Axis labels and dots appear only on every showAxisNum-th point; the labels come
                // from the first series and are drawn again at the same spot for each series.
                if (m%showAxisNum==0){
                    // 横轴文字取自第一条线的数据
                    String axisStr;
                    if (type==2){
                        axisStr=item.chartPoints.get(m).xStr;
                    }else {
                        if (type==0){
                            axisStr=TimeUtils.geth_m_String(Long.valueOf(item.chartPoints.get(m).x));
                        }else {
                            axisStr=TimeUtils.getM_D_String(Long.valueOf(item.chartPoints.get(m).x));
                        }
                    }
                    drawXNum(canvas, axisStr, xAxixunit * m + xAxixunit / 2 + yWidth, height - xWidth / 2, axisColor);
                    drawPoint(canvas, xZuoBiao, y, i.color);

                }
                // Each segment is a cubic whose control points sit SMOOTHNESS × column width right
                // of the previous point and left of the current one, each at its own point's
                // height, which gives a horizontal tangent at every point. A series with a single
                // point only moves the path, so no line appears.
                int x = xZuoBiao;
                if (m == 0) {
                    path.moveTo(x, y);
                    x2 = (int) (x + xAxixunit * SMOOTHNESS);
                    y2 = y;
                } else if (m == i.chartPoints.size() - 1) {
                    // x - (x - x1) × SMOOTHNESS comes to x minus 0.3 of a column, the same left
                    // control point as in the middle case.
                    int x1 = yWidth + xAxixunit * (m - 1) + xAxixunit / 2;
                    int y1 = y;
                    x1 = (int) (x - (x - x1) * SMOOTHNESS);
                    path.cubicTo(x2, y2, x1, y1, x, y);
                } else {
                    path.cubicTo(x2, y2, x - xAxixunit * SMOOTHNESS, y, x, y);
                    x2=(int) (x + xAxixunit * SMOOTHNESS);
                    y2=y;
                }
            }
            drawLine(canvas, path, i.color);
        }
        int selectedY;
        if (maxY==0){
            selectedY = height + topMargin - xWidth;
        }else {
            // Marker height for the highest value at the selected column, using the same scaling
            // as the points.
            selectedY=height + topMargin - xWidth - (selectedMaxY )*(height - topMargin - xWidth) / maxY;
        }
        drawSelectedView(canvas,yWidth + xAxixunit*selectedPosition+xAxixunit/2,selectedY);
    }
    private int cornerRadius;//拐角弧度
    /**
     * Draws the vertical marker from (x, y) down to the x-axis, then a rounded box beside it
     * holding the first series' formatted x value and one row per series.
     */
    private void drawSelectedView(Canvas canvas,int x,int y){
        axisPaint.setColor(selectedLineColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(selectedLineWidth);
        canvas.drawLine(x, y, x, height - xWidth+topMargin, axisPaint);

        String str="";
        for (ItemType i:itemTypeList){
            // The box width is sized from the longest "label:value单" string by character count,
            // measured with axisPaint at the axis text size.
            String ss=i.getText()+":"+i.chartPoints.get(selectedPosition).y+"单";
            if (ss.length()>str.length()){
                str=ss;
            }
        }
        int width=(int)getTextWidth(str,axisTextSize,axisPaint);
        int rectMargin=dp2px(getContext(),10);
        int textMargin=dp2px(getContext(),10);
        int imgMargin=dp2px(getContext(),5);
        width=width+rectMargin*2+pointRadius+imgMargin;

        // One title row plus one row per series, each axisTextSize tall, with textMargin between
        // rows and rectMargin above and below. The locals width and height shadow the view-size
        // fields, so the view size is read through this.
        int height=axisTextSize*(itemTypeList.size()+1)+textMargin*itemTypeList.size()+rectMargin*2;
        int margin=dp2px(getContext(),5);
        int rectLeft=x;
        int rectRight=rectLeft+width;
        int rectTop=y;
        int rectBottom=rectTop+height;
        // The box sits margin pixels right of the marker unless it would pass the right edge; in
        // that case it flips to end margin pixels left of the marker. It is then moved up if it
        // would reach into the x-axis band.
        if (rectRight+margin>this.width){
            rectRight=rectLeft-margin;
            rectLeft=rectRight-width;
        }else {
            rectLeft=rectLeft+margin;
            rectRight=rectLeft+width;
        }
        if (rectBottom>this.height-xWidth){
            rectBottom=this.height-xWidth;
            rectTop=this.height-xWidth-height;
        }
        axisPaint.setColor(0x9F8C8C8C);
        Path path = new Path();
        // Rounded rectangle built from straight edges and quadratic corners of cornerRadius,
        // filled with semi-transparent grey.
        path.moveTo(rectLeft, rectTop + cornerRadius);
        path.quadTo(rectLeft, rectTop, rectLeft + cornerRadius, rectTop);
        path.lineTo(rectRight - cornerRadius, rectTop);
        path.quadTo(rectRight, rectTop, rectRight, rectTop + cornerRadius);
        path.lineTo(rectRight, rectBottom - cornerRadius);
        path.quadTo(rectRight, rectBottom, rectRight - cornerRadius, rectBottom);
        path.lineTo(rectLeft + cornerRadius, rectBottom);
        path.quadTo(rectLeft, rectBottom, rectLeft, rectBottom - cornerRadius);
        path.close();
        canvas.drawPath(path, axisPaint);
        String title;
        if (type==2){
            title=itemTypeList.get(0).chartPoints.get(selectedPosition).xStr;
        }else {
            if (type==0){
                title=TimeUtils.geth_m_String(Long.valueOf(itemTypeList.get(0).chartPoints.get(selectedPosition).x));
            }else {
                title=TimeUtils.getM_D_String(Long.valueOf(itemTypeList.get(0).chartPoints.get(selectedPosition).x));
            }
        }
        // The icon is decoded from resources on every draw and scaled into an axisTextSize square
        // left of the title.
        Bitmap bitmap=BitmapFactory.decodeResource(getResources(),R.drawable.shijian);
        canvas.drawBitmap(bitmap,null,new Rect(rectLeft+rectMargin-axisTextSize/2,rectTop+rectMargin+axisTextSize/5,rectLeft+rectMargin+axisTextSize-axisTextSize/2,rectTop+rectMargin+axisTextSize+axisTextSize/5),null);
        drawFloatText(canvas,title,rectLeft+rectMargin+axisTextSize,rectTop+rectMargin+axisTextSize);
        for (int i=0;i<itemTypeList.size();i++){
            String s=itemTypeList.get(i).getText()+"："+itemTypeList.get(i).chartPoints.get(selectedPosition).y;
            // Row i+1's baseline sits (textMargin + axisTextSize) × (i+1) below the title
            // baseline, with the series' coloured dot at rectLeft + rectMargin beside it.
            drawFloatText(canvas,s,rectLeft+rectMargin+pointRadius+imgMargin,rectTop+rectMargin+axisTextSize+(textMargin+axisTextSize)*(i+1));
            drawPoint(canvas,rectLeft+rectMargin,rectTop+rectMargin+axisTextSize+(textMargin+axisTextSize)*(i+1)-axisTextSize/2+pointRadius/2,itemTypeList.get(i).color);

        }
    }
    private Paint floatTextPaint;
    private void drawFloatText(Canvas canvas,String str,int left,int top){
        floatTextPaint.setColor(0xffffffff);
        floatTextPaint.setAntiAlias(true);
        floatTextPaint.setTextSize(axisTextSize);
        floatTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(str,left,top,floatTextPaint);
    }
    private void drawXNum(Canvas canvas, String str, int x, int y, int color) {
        // reset clears any stroke width set earlier; drawXLine and drawSelectedView set their own
        // stroke width after this runs.
        axisPaint.reset();
        axisPaint.setColor(axisColor);
        axisPaint.setTextSize(axisTextSize);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(str, x, y, axisPaint);
    }

    private void drawYNum(Canvas canvas, String str, int x, int y, int color) {
        axisPaint.reset();
        axisPaint.setColor(axisColor);
        axisPaint.setTextSize(axisTextSize);
        axisPaint.setAntiAlias(true);
        axisPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(str, x, y, axisPaint);
    }

    private void drawLine(Canvas canvas, Path path, int color) {
        linePaint.reset();
        linePaint.setColor(color);
        linePaint.setAntiAlias(true);
        // Stroke width is 5 raw pixels, not scaled by density.
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
    }

    private void drawPoint(Canvas canvas, int x, int y, int color) {
        linePaint.reset();
        linePaint.setColor(color);
        linePaint.setAntiAlias(true);
        canvas.drawCircle(x, y, pointRadius, linePaint);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Built in the field initialiser, which runs after the View constructor has set the context,
     * so getContext is available.
     */
    GestureDetector gestureDetector=new GestureDetector(getContext(),new GestureDetector.SimpleOnGestureListener(){

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The first column that contains the tap becomes selected and the view redraws; a tap
            // outside every column keeps the current selection.
            for (int i=0;i<rects.size();i++){
                Rect rect=rects.get(i);
                if (rect.contains((int)e.getX(),(int) e.getY())){
                    selectedPosition=i;
                    invalidate();
                    break;
                }
            }
            return true;
        }
    });

    private float getTextWidth(String text, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        return paint.measureText(text);
    }

    /**
     * Height above the baseline of the first character only; the text must be non-empty.
     */
    private float getTextHeight(String text, float textSize, Paint paint) {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, 1, rect);
        return Math.abs(rect.top);
    }

    //    获取纵轴最大值
    private int getMaxY(ArrayList<ItemType> itemTypeList) {
        int maxY = 0;
        for (ItemType i : itemTypeList) {
            for (int m = 0; m < i.chartPoints.size(); m++) {
                if (i.chartPoints.get(m).y > maxY) {
                    maxY = i.chartPoints.get(m).y;
                }
            }
        }
        return maxY;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    /**
     * Horizontal axis line from the y-axis edge to the right edge, at the same height that points
     * with y = 0 fall to.
     */
    private void drawXLine(Canvas canvas) {
        axisPaint.setColor(axisColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(axisWidth);
        canvas.drawLine(yWidth, height - xWidth + topMargin, width, height - xWidth + topMargin, axisPaint);
    }

    public void addItemType(ItemType itemType) {
        itemTypeList.add(itemType);
    }

    public void clearData() {
        // Resets the selection to 0 so that it stays inside the new data.
        selectedPosition=0;
        itemTypeList.clear();
    }

    /**
     * Only requests a redraw; data changes and setType need this call before they show.
     */
    public void upadte() {
        invalidate();
    }

    /**
     * Converts dp to pixels, rounding to nearest, in the same way as the bar chart.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 设置时间格式 Type=0--时分  1--月日 2--String
     */
    public void setType(int type) {
        // Does not redraw; the format applies to the axis labels and the floating box title.
        this.type=type;
    }
}
