/*
 * Binds the safety screen's pager and tab indicator views to the activity's fields and nulls them
 * in unbind. Both ids are required, so a missing one throws during construction, and calling
 * unbind twice throws IllegalStateException.
 */
package com.zh.wuye.ui.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ViewPagerIndicator;

public class SafetyActivity_ViewBinding implements Unbinder {
  private SafetyActivity target;

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target) {
    // The decor view is the search root, so the activity's layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyActivity_ViewBinding(SafetyActivity target, View source) {
    this.target = target;

    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.week_check_indicator, "field 'mViewPagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerContainer = null;
    target.mViewPagerIndicator = null;
  }
}
