package com.zh.wuye.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar that the evaluation rows put in their layouts.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
