package com.zh.wuye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of titles with a bar under the current one. A tap asks the {@link ClickListener} first:
 * the highlight moves to the tapped title only when the listener returns true (or when there is
 * none). setCurrentPage only moves the highlight.
 */
public class ViewPagerIndicator extends LinearLayout {
    private static final int COLOR_SELECTED = 0xFF2D8CF0;
    private static final int COLOR_NORMAL = 0xFF666666;

    /**
     * @param position         the tapped title
     * @param isCurrent        true when the tapped title is already the current one
     * @param previousPosition the current title before the tap
     * @return false keeps the highlight where it was
     */
    public interface ClickListener {
        boolean onClick(int position, boolean isCurrent, int previousPosition);
    }

    private int mCurrentPage;
    private ClickListener mSwitchListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mIndicatorHeight;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicatorPaint.setColor(COLOR_SELECTED);
        mIndicatorHeight = 2 * getResources().getDisplayMetrics().density;
    }

    public void setItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            item.setPadding(0, padding, 0, padding);
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int previous = mCurrentPage;
                    boolean switchTo = mSwitchListener == null
                            || mSwitchListener.onClick(position, position == previous, previous);
                    if (switchTo) {
                        setCurrentPage(position);
                    }
                }
            });
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        if (mCurrentPage >= titles.size()) {
            mCurrentPage = 0;
        }
        updateItems();
    }

    public void setCurrentPage(int position) {
        mCurrentPage = position;
        updateItems();
    }

    public void setSwitchListener(ClickListener listener) {
        mSwitchListener = listener;
    }

    private void updateItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setTextColor(i == mCurrentPage ? COLOR_SELECTED : COLOR_NORMAL);
            item.setSelected(i == mCurrentPage);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCurrentPage >= 0 && mCurrentPage < getChildCount()) {
            View item = getChildAt(mCurrentPage);
            canvas.drawRect(item.getLeft(), getHeight() - mIndicatorHeight, item.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
