/*
 * Items are gathered with addItemType, and update() rebuilds the title row and asks the inner
 * PieView to redraw; PieView reads the same item list, inner radius and total straight from the
 * outer view. The centre number is whatever setTotalNum gave, not the sum of the items. clearData
 * resets list and total but leaves old titles and arcs on screen until update() runs.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: one arc per item, sized by its share of the items' sum, with the total number in
 * the hole, and under it one title row per item in the item's colour. Tapping a title row calls
 * that item's listener with the title. Changes show after update().
 */
public class PieChartView extends LinearLayout {

    public interface OnTitleClickListener {
        void onClick(String title);
    }

    public static class ItemType {
        final String title;
        final int num;
        final int color;
        final OnTitleClickListener listener;

        public ItemType(String title, int num, int color, OnTitleClickListener listener) {
            this.title = title;
            this.num = num;
            this.color = color;
            this.listener = listener;
        }
    }

    private final List<ItemType> mItems = new ArrayList<>();
    /**
     * 0 by default, which draws a full pie with no hole.
     */
    private float mInnerRadius;
    private int mTotalNum;
    private final PieView mPieView;
    private final LinearLayout mTitleContainer;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPieView = new PieView(context);
        // The ring is a fixed 160 dp square, e.g. 320 px at density 2.
        int size = (int) (160 * getResources().getDisplayMetrics().density);
        LayoutParams pieParams = new LayoutParams(size, size);
        pieParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mPieView, pieParams);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(HORIZONTAL);
        mTitleContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Nothing is shown until update(); duplicates are kept as separate arcs and titles.
     */
    public void addItemType(ItemType item) {
        mItems.add(item);
    }

    public void clearData() {
        mItems.clear();
        mTotalNum = 0;
    }

    /** The hole's radius as a fraction (0 to 1) of the chart's radius. */
    public void setInnerRadius(float innerRadius) {
        mInnerRadius = innerRadius;
    }

    public void setTotalNum(int totalNum) {
        mTotalNum = totalNum;
    }

    public void update() {
        // Each call starts from an empty title row, so calling it again does not duplicate titles.
        mTitleContainer.removeAllViews();
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final ItemType item : mItems) {
            TextView title = new TextView(getContext());
            title.setText("● " + item.title + " " + item.num);
            title.setTextColor(item.color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setPadding(padding, padding, padding, padding);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items built with a null listener get a tap that does nothing.
                    if (item.listener != null) {
                        item.listener.onClick(item.title);
                    }
                }
            });
            mTitleContainer.addView(title);
        }
        // Only the ring needs invalidating; the titles are freshly added views.
        mPieView.invalidate();
    }

    private class PieView extends View {
        private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mOval = new RectF();

        PieView(Context context) {
            super(context);
            mHolePaint.setColor(0xFFFFFFFF);
            mTextPaint.setColor(0xFF333333);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The sum is recomputed on each draw from the current list.
            int sum = 0;
            for (ItemType item : mItems) {
                sum += item.num;
            }
            // -90° is 12 o'clock; arcs then go clockwise in list order.
            float start = -90;
            for (ItemType item : mItems) {
                // With no items or a non-positive sum no arc is drawn, which also avoids dividing
                // by zero.
                if (sum <= 0) {
                    break;
                }
                // Items of 30 and 10 give a sum of 40, so sweeps of 270° and 90°, the second
                // starting at 180°.
                float sweep = 360f * item.num / sum;
                mArcPaint.setColor(item.color);
                // useCenter true fills wedges to the centre; the hole is painted over them
                // afterwards.
                canvas.drawArc(mOval, start, sweep, true, mArcPaint);
                start += sweep;
            }
            if (mInnerRadius > 0) {
                // A white disc of radius × inner fraction, so 0.6 on an 80 px radius leaves a ring
                // 32 px wide.
                canvas.drawCircle(cx, cy, radius * mInnerRadius, mHolePaint);
            }
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on cy.
            canvas.drawText(String.valueOf(mTotalNum), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }
}
