package com.zh.wuye.ui.activity.keyEvent.TimePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel that OnWheelChangedListener and OnWheelScrollListener report on. No screen shows one
 * (the event form picks its time with com.bridarex.timeselector.TimeSelectorDialog).
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
