/*
 * Binds WeekCheckActivity's pager and tab strip to views under a root and routes taps on the
 * synchronous button to synchronous through a debouncing listener. unbind clears both fields,
 * detaches the listener, and throws if it is called a second time.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class WeekCheckActivity_ViewBinding implements Unbinder {
  private WeekCheckActivity target;

  /**
   * The only reference to the sync button, which has a click method but no activity field, so
   * unbind needs it here to remove the listener.
   */
  private View synchronousView;

  @UiThread
  public WeekCheckActivity_ViewBinding(WeekCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekCheckActivity_ViewBinding(final WeekCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    target.mWeekCheckTab = Utils.findRequiredViewAsType(source, R.id.stl_week_check, "field 'mWeekCheckTab'", CommonTabLayout.class);
    // Throws IllegalStateException naming the method if the layout has no synchronous id.
    view = Utils.findRequiredView(source, R.id.synchronous, "method 'synchronous'");
    synchronousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.synchronous(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call fails the check above.
    this.target = null;

    target.mViewPagerContainer = null;
    target.mWeekCheckTab = null;

    // Detaching drops the listener's captured reference to the activity.
    synchronousView.setOnClickListener(null);
    synchronousView = null;
  }
}
