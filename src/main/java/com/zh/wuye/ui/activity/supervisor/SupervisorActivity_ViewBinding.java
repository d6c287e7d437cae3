/*
 * Attaches three views from the supervisor screen's layout to the activity's fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after the activity's content view is set. unbind may be called only once.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class SupervisorActivity_ViewBinding implements Unbinder {
  private SupervisorActivity target;

  @UiThread
  public SupervisorActivity_ViewBinding(SupervisorActivity target) {
    // Uses the whole window as the search root, so an id anywhere in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorActivity_ViewBinding(SupervisorActivity target, View source) {
    this.target = target;

    target.stl_key_event = Utils.findRequiredViewAsType(source, R.id.stl_key_event, "field 'stl_key_event'", CommonTabLayout.class);
    target.vp_task_container = Utils.findRequiredViewAsType(source, R.id.vp_task_container, "field 'vp_task_container'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stl_key_event = null;
    target.vp_task_container = null;
    target.mToolbar = null;
  }
}
