package com.zh.wuye.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The project's ViewPager for tab screens: pages change by swipe or by setCurrentItem.
 */
public class CstViewPager extends ViewPager {

    public CstViewPager(Context context) {
        super(context);
    }

    public CstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
