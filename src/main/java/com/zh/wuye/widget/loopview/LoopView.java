/*
 * Keeps the wheel position as a pixel offset, mScrollY: row r sits in the middle when mScrollY
 * equals r times the row height. onDraw turns that offset into the nearest row and draws the rows
 * around it. Touch events move the offset directly, and on release or cancel settle snaps it to a
 * whole row, maps that row to an item through itemIndex and tells the listener. selectIndex, which
 * setItems and setInitPosition use, jumps to an item without telling the listener. itemIndex wraps
 * rows round the list when looping and returns -1 past either end otherwise.
 */
package com.zh.wuye.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, five rows high, with the selected item in the middle row between two
 * lines. Dragging turns the wheel, a tap on a row brings that row to the middle; when the wheel
 * settles the listener is told the selected index. It wraps around unless setNotLoop was called.
 * setItems starts again at the initial position.
 */
public class LoopView extends View {
    /**
     * The measured height is this many rows, but onDraw draws three rows on each side of the
     * middle, one more than fits, so rows sliding in at the edges are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFFAFAFAF;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    /**
     * Kept so that setItems can apply it again to a new list.
     */
    private int mInitPosition;
    private int mSelectedItem;
    /**
     * While looping this is unbounded, so a drag can take it below zero or past the last row;
     * settle brings it back into range.
     */
    private float mScrollY;
    /**
     * Where the finger went down, used only to tell a tap from a drag; mLastY holds the previous
     * move's position for the per-move delta.
     */
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    /**
     * One row in pixels, 40dp, and the unit of mScrollY: at density 2 it is 80, so an offset of
     * 160 centres row 2.
     */
    private final float mItemHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private OnItemSelectedListener mListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mItemHeight = 40 * density;
        // scaledDensity makes the text follow the user's font size setting.
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(COLOR_LINE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // A stored position past the new list's end is clamped, so a short list starts at its last
        // item.
        selectIndex(mInitPosition);
    }

    public void setInitPosition(int initPosition) {
        mInitPosition = initPosition;
        // Before any items are set this selects 0; the stored value is applied again when setItems
        // runs.
        selectIndex(initPosition);
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    private void selectIndex(int index) {
        // With 10 items, 12 becomes 9 and -1 becomes 0; an empty list gives 0.
        mSelectedItem = mItems.isEmpty() ? 0 : Math.max(0, Math.min(mItems.size() - 1, index));
        mScrollY = mSelectedItem * mItemHeight;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (VISIBLE_ITEMS * mItemHeight), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        // itemIndex must not run on an empty list, because row % 0 would throw.
        if (mItems.isEmpty()) {
            return;
        }
        // Nearest row: with 80px rows, an offset of 130 gives round(1.625) = 2.
        int center = Math.round(mScrollY / mItemHeight);
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = center - half; i <= center + half; i++) {
            int index = itemIndex(i);
            if (index < 0) {
                continue;
            }
            // Row centre: with a 400px view (centre 200), 80px rows, offset 130 and i = 2, y = 200
            // + 160 - 130 = 230.
            float y = centerY + i * mItemHeight - mScrollY;
            mTextPaint.setColor(i == center ? COLOR_CENTER : COLOR_OUTER);
            // ascent is negative, so subtracting the mean of ascent and descent puts the middle of
            // the text on y rather than its baseline.
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    /** The item shown at wheel row {@code row}, or -1 for an empty row past either end. */
    private int itemIndex(int row) {
        int size = mItems.size();
        if (mLoop) {
            // The second modulo corrects Java's negative remainder: with 5 items, row -1 gives -1,
            // then 4, and row 7 gives 2.
            return ((row % size) + size) % size;
        }
        return row >= 0 && row < size ? row : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Returning true on down is what brings the later move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down 20px lowers the offset by 20, so rows follow the finger
                // and earlier items come to the middle.
                mScrollY -= event.getY() - mLastY;
                mLastY = event.getY();
                if (!mLoop) {
                    mScrollY = Math.max(0, Math.min((mItems.size() - 1) * mItemHeight, mScrollY));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float target = mScrollY;
                // Only the total distance from down counts, so a drag that ends near its start is
                // handled as a tap.
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // a tap: bring the tapped row to the middle
                    target += event.getY() - getHeight() / 2f;
                }
                // A tap at y = 300 in a 400px view with 80px rows and offset 160 gives (160 + 100)
                // / 80 = 3.25, which rounds to row 3, the row drawn at that spot.
                settle(Math.round(target / mItemHeight));
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel snaps to the nearest row and still reports it.
                settle(Math.round(mScrollY / mItemHeight));
                return true;
            default:
                return true;
        }
    }

    private void settle(int row) {
        if (!mLoop) {
            // A tap target or a rounded offset can lie past either end.
            row = Math.max(0, Math.min(mItems.size() - 1, row));
        }
        mSelectedItem = itemIndex(row);
        // While looping, the offset is reset to the item's own row so it stays within one turn:
        // with 5 items, row 7 becomes item 2 at an offset of 2 rows, which is drawn the same.
        mScrollY = mLoop ? mSelectedItem * mItemHeight : row * mItemHeight;
        invalidate();
        // Called on every settle, even when the item is unchanged.
        if (mListener != null) {
            mListener.onItemSelected(mSelectedItem);
        }
    }
}
