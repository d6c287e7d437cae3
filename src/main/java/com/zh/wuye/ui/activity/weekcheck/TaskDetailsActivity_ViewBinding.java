/*
 * Butter Knife view binding for TaskDetailsActivity. It finds the pager, the tab strip, the scan
 * layout and the toolbar in the given root and writes them into the activity's fields. It also
 * routes clicks on the scan layout to codescan. unbind clears those fields and the listener, and a
 * second unbind throws.
 */
package com.zh.wuye.ui.activity.weekcheck;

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
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View codeScanView;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_task_detail, "field 'mViewPagerContainer'", ViewPager.class);
    target.mWeekCheckTab = Utils.findRequiredViewAsType(source, R.id.stl_task_detail, "field 'mWeekCheckTab'", CommonTabLayout.class);
    // The scan layout is both a field and a click target, so it is looked up once, cast for the
    // field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.rl_codescan, "field 'mCodeScanView' and method 'codescan'");
    target.mCodeScanView = Utils.castView(view, R.id.rl_codescan, "field 'mCodeScanView'", RelativeLayout.class);
    codeScanView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap runs codescan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codescan(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerContainer = null;
    target.mWeekCheckTab = null;
    target.mCodeScanView = null;
    target.mToolbar = null;

    // The listener captures the activity, so removing it stops the view from keeping the activity
    // reachable.
    codeScanView.setOnClickListener(null);
    codeScanView = null;
  }
}
