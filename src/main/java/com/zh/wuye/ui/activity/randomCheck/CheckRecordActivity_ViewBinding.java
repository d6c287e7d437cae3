/*
 * Connects CheckRecordActivity's three view fields to views found under a root view, and detaches
 * them again on unbind.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class CheckRecordActivity_ViewBinding implements Unbinder {
  private CheckRecordActivity target;

  @UiThread
  public CheckRecordActivity_ViewBinding(CheckRecordActivity target) {
    // When no root is given, the activity window's decor view is searched, so this must run after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRecordActivity_ViewBinding(CheckRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a field is never
    // left null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    target.mWeekCheckTab = Utils.findRequiredViewAsType(source, R.id.stl_week_check, "field 'mWeekCheckTab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckRecordActivity target = this.target;
    // A second unbind is rejected, because target is cleared first and so marks this binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPagerContainer = null;
    target.mWeekCheckTab = null;
  }
}
