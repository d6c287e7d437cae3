/*
 * Binds TaskDetailsActivity's pager, tab strip, toolbar and scan area to views under a root,
 * routes taps on the scan area to codescan through a debouncing listener, and reverses all of it
 * in unbind. The one-argument form uses the window's decor view, so it must run after the layout
 * has been set.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  private TaskDetailsActivity target;

  /**
   * Held here so unbind can detach the listener after target.mCodeScanView is cleared.
   */
  private View rlCodescan;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_task_detail, "field 'mViewPagerContainer'", ViewPager.class);
    target.mWeekCheckTab = Utils.findRequiredViewAsType(source, R.id.stl_task_detail, "field 'mWeekCheckTab'", CommonTabLayout.class);
    // Fetched once and then cast, so the same view serves as the field and as the click source. A
    // missing id throws IllegalStateException at bind time.
    view = Utils.findRequiredView(source, R.id.rl_codescan, "field 'mCodeScanView' and method 'codescan'");
    target.mCodeScanView = Utils.castView(view, R.id.rl_codescan, "field 'mCodeScanView'", RelativeLayout.class);
    rlCodescan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codescan(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerContainer = null;
    target.mWeekCheckTab = null;
    target.mCodeScanView = null;
    target.mToolbar = null;

    // Removing the listener drops the reference it captured to the activity.
    rlCodescan.setOnClickListener(null);
    rlCodescan = null;
  }
}
