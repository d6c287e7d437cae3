/*
 * Builds a new dialog each time show() runs: a title, a DatePicker whose earliest date is 1
 * January of the start year, a 24-hour TimePicker that is hidden for type 2, and the two buttons.
 * The setters only store values, so they must run before show(); mShowType and mListener are read
 * again when a button is clicked. mCurrent gives the time the pickers open at, and it starts as
 * the moment the object was made.
 */
package com.bridarex.timeselector;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, or a date and time: show type 0 to the minute ("yyyy-MM-dd HH:mm"), 1 to the hour
 * ("yyyy-MM-dd HH"), 2 the day ("yyyy-MM-dd"). "确定" returns the choice to the
 * {@link DateListener}; "清空" (when shown) returns "".
 */
public class TimeSelectorDialog {

    private final Context mContext;
    private String mTitle = "";
    private int mShowType;
    private boolean mEmptyIsShow;
    private int mStartYear = 1970;
    private final Calendar mCurrent = Calendar.getInstance();
    private DateListener mListener;

    public TimeSelectorDialog(Context context) {
        mContext = context;
    }

    public void setTimeTitle(String title) {
        mTitle = title;
    }

    /**
     * Expects 0, 1 or 2; any other value shows the time picker, but confirming then returns only
     * the date, with minute 0.
     */
    public void setIsShowtype(int showType) {
        mShowType = showType;
    }

    public void setEmptyIsShow(boolean show) {
        mEmptyIsShow = show;
    }

    public void setStartYear(int year) {
        mStartYear = year;
    }

    /** The time the pickers open at, e.g. "2019-03-08", "2019/03/08 14:30" (its numbers in that order). */
    public void setCurrentDate(String date) {
        // Splitting on runs of non-digits accepts any separator: "2019/03/08 14:30" gives 2019,
        // 03, 08, 14, 30. Numbers after the fifth, such as seconds, are ignored, and missing parts
        // keep today's date and 00:00.
        String[] n = date.trim().split("\\D+");
        int[] parts = {mCurrent.get(Calendar.YEAR), mCurrent.get(Calendar.MONTH) + 1, mCurrent.get(Calendar.DAY_OF_MONTH), 0, 0};
        for (int i = 0; i < n.length && i < parts.length; i++) {
            // A leading non-digit makes split return an empty first element, which keeps its
            // default; a number too long for int makes parseInt throw.
            if (!n[i].isEmpty()) {
                parts[i] = Integer.parseInt(n[i]);
            }
        }
        // Month goes back to Calendar's 0-based form. In the default lenient mode, out-of-range
        // values roll over, so "2019-13-01" becomes 1 January 2020.
        mCurrent.set(parts[0], parts[1] - 1, parts[2], parts[3], parts[4], 0);
    }

    public void setDateListener(DateListener listener) {
        mListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setText(mTitle);
        root.addView(title);
        final DatePicker datePicker = new DatePicker(mContext);
        Calendar start = Calendar.getInstance();
        start.set(mStartYear, Calendar.JANUARY, 1, 0, 0, 0);
        datePicker.setMinDate(start.getTimeInMillis());
        datePicker.updateDate(mCurrent.get(Calendar.YEAR), mCurrent.get(Calendar.MONTH), mCurrent.get(Calendar.DAY_OF_MONTH));
        root.addView(datePicker);
        final TimePicker timePicker = new TimePicker(mContext);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(mCurrent.get(Calendar.HOUR_OF_DAY));
        // Only type 0 returns minutes, so the other types open at minute 0.
        timePicker.setCurrentMinute(mShowType == 0 ? mCurrent.get(Calendar.MINUTE) : 0);
        timePicker.setVisibility(mShowType == 2 ? View.GONE : View.VISIBLE);
        root.addView(timePicker);
        LinearLayout buttons = new LinearLayout(mContext);
        Button empty = new Button(mContext);
        empty.setText("清空");
        empty.setVisibility(mEmptyIsShow ? View.VISIBLE : View.GONE);
        buttons.addView(empty);
        Button sure = new Button(mContext);
        sure.setText("确定");
        buttons.addView(sure);
        root.addView(buttons);

        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onReturnDate("");
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                int year = datePicker.getYear();
                // DatePicker months are 0-based, so March comes back as 2 and is sent as 3.
                int month = datePicker.getMonth() + 1;
                int day = datePicker.getDayOfMonth();
                // For 8 March 2019 14:05, type 0 sends "2019-03-08 14:05" with hour 14 and minute
                // 5; type 1 sends "2019-03-08 14" with minute 0; type 2 sends "2019-03-08" with
                // hour 0. Seconds are always 0.
                int hour = mShowType == 2 ? 0 : timePicker.getCurrentHour();
                int minute = mShowType == 0 ? timePicker.getCurrentMinute() : 0;
                // Locale.US keeps ASCII digits whatever the device locale is, so the text matches
                // the formats listed for the class.
                String time = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
                if (mShowType == 0) {
                    time += String.format(Locale.US, " %02d:%02d", hour, minute);
                } else if (mShowType == 1) {
                    time += String.format(Locale.US, " %02d", hour);
                }
                if (mListener != null) {
                    mListener.onReturnDate(time, year, month, day, hour, minute, 0);
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
