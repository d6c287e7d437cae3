/*
 * Draws a row of equal-width text tabs inside a stroked pill-shaped outline and fills the selected
 * tab with the border color behind white text. onSizeChanged sets the corner radius to half the
 * height, and onDraw rebuilds one hit rectangle per title on each pass. The gesture detector maps
 * a single tap to the rectangle under it, tells the listener, stores the new selection and
 * redraws. setTitles only stores the array, so titles show on the next draw, and taps before the
 * first draw match no rectangle.
 */
package com.bridarex.zhwy_chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bridarex.zhwy_chart.R;

import java.util.ArrayList;

public class TabBar extends View {

    private Paint paint;
    private OnTabBarSelectedListener mOnTabBarSelectedListener;
    private int width;
    private int height;
    private int borderColor;
    private int textSize;
    private int radius;
    private int stockWidth;
    private int textColor;
    private String[] titles;
    private Integer selectedItem = 0;
    private ArrayList<Rect> mRectList = new ArrayList<>();
    GestureDetector mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // The listener is called before the selection changes and gets true when the tapped
            // tab was already selected, so it can tell a repeat tap from a switch.
            for (int i = 0; i < mRectList.size(); i++) {
                Rect rect = mRectList.get(i);
                if (rect.contains((int)e.getX(), (int)e.getY())) {
                    if (mOnTabBarSelectedListener != null ) {
                        mOnTabBarSelectedListener.onTabBarSelected((selectedItem != null && selectedItem == i), i);
                    }
                    selectedItem = i;
                    invalidate();
                    break;
                }
            }

            return true;
        }

        // Returning true on down lets onTouchEvent consume ACTION_DOWN; otherwise the view gets no
        // further events of the gesture and onSingleTapUp never fires.
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    });

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
        borderColor = typedArray.getColor(R.styleable.TabBar_border_color, getResources().getColor(R.color.border_color));
        textColor = typedArray.getColor(R.styleable.TabBar_bar_text_color, getResources().getColor(R.color.black_seven));
        // Values read here are already in pixels. The fallbacks 13 and 1 are converted from dp.
        textSize = (int) typedArray.getDimension(R.styleable.TabBar_bar_text_size, dp2px(context, 13));
        stockWidth = (int) typedArray.getDimension(R.styleable.TabBar_border_width, dp2px(context, 1));
        init();
    }

    private void init() {
        paint = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        radius = height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        if (titles == null) {
            return;
        }
        // Integer division: width 301 with 3 titles gives tabs 100 wide, and the last pixel column
        // falls in no tab.
        int itemWidth = width / titles.length;
        mRectList.clear();
        for (int i=0; i<titles.length; i++) {
            int left = i * itemWidth;
            int right = left + itemWidth;
            mRectList.add(new Rect(left, 0, right, height));
            // A null selection, as set through setClickedItem(null), highlights no tab.
            if (selectedItem != null && selectedItem == i) {
                drawBlock(canvas, left, 0, right, height);
                // The baseline goes half the first glyph's height below the centre line, which
                // centres that glyph vertically in the tab.
                drawText(canvas, titles[i], left + itemWidth / 2, height / 2 + getTextHeight(titles[i], textSize) / 2, getResources().getColor(R.color.white));
            } else {
                drawText(canvas, titles[i], left + itemWidth / 2, height / 2 + getTextHeight(titles[i], textSize) / 2, textColor);
            }
        }
    }

    /**
     * 画文字
     * @param canvas
     * @param text
     * @param x
     * @param y
     * @param color
     */
    public void drawText(Canvas canvas, String text, float x, float y, int color) {
        paint.reset();
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * 画选中背景
     * @param canvas
     * @param x
     * @param y
     * @param w
     * @param h
     */
    public void drawBlock(Canvas canvas, int x, int y, int w, int h) {
        // The fill is a rectangle between the two arc centres plus a left half circle (90 to 270
        // degrees) and a right half circle (-90 to 90), all inset by the stroke width so it stays
        // inside the outline. x and w are the tab's left and right edges, not a width.
        Path path = new Path();
        path.moveTo(x + radius, stockWidth);
        path.lineTo(w - radius, stockWidth);
        path.lineTo(w - radius, h - stockWidth);
        path.lineTo(x + radius, h - stockWidth);
        path.close();
        path.addArc(new RectF(x + stockWidth, stockWidth, x + radius * 2 - stockWidth, h - stockWidth), 90, 180);
        path.addArc(new RectF(w - radius * 2 + stockWidth, stockWidth, w - stockWidth, h - stockWidth), -90, 180);
        paint.reset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(borderColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stockWidth);
        canvas.drawPath(path, paint);
    }

    /**
     * Strokes the outline as a top line, right half circle, bottom line and left half circle,
     * inset by the stroke width. Unlike the other helpers it does not reset the paint and only
     * sets what a stroke needs.
     */
    public void drawBorder(Canvas canvas) {
        Path path = new Path();
        path.moveTo(radius, stockWidth);
        path.lineTo(width - radius, stockWidth);
        path.addArc(new RectF(width - radius * 2 + stockWidth, stockWidth, width - stockWidth, height - stockWidth), -90, 180);
        path.lineTo(radius, height - stockWidth);
        path.addArc(new RectF(stockWidth, stockWidth, radius * 2 - stockWidth, height - stockWidth), 90, 180);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stockWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 设置选中item
     * @param selectedItem
     */
    public void setClickedItem(Integer selectedItem) {
        this.selectedItem = selectedItem;
        invalidate();
    }

    /**
     * Only the first character is measured; rect.top is negative above the baseline, so its
     * absolute value is the glyph's height above the baseline.
     */
    private float getTextHeight(String text, float textSize)
    {
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, 1, rect);
        return Math.abs(rect.top);
    }

    public interface OnTabBarSelectedListener {
        void onTabBarSelected(boolean isSelected, int index);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setOnTabBarSelectedListener(OnTabBarSelectedListener onTabBarSelectedListener) {
        this.mOnTabBarSelectedListener = onTabBarSelectedListener;
    }

    /**
     * Rounds to the nearest pixel: 13 dp at density 3 gives 39.5, cut to 39; 1 dp at density 2.75
     * gives 3.25, cut to 3.
     */
    public static int dp2px(Context context, float dpValue) {

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dpValue * scale + 0.5f);
    }
}
