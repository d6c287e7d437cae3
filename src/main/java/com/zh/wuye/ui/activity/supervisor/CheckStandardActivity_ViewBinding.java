/*
 * Finds the toolbar, the tab strip and the pager of CheckStandardActivity under a root view and
 * stores them in the activity's fields; unbind nulls them again. The one-argument constructor uses
 * the window's decor view as that root, so the layout must already be set. This binding has no
 * click handlers, and a second unbind throws because target is cleared on the first call.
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

public class CheckStandardActivity_ViewBinding implements Unbinder {
  private CheckStandardActivity target;

  @UiThread
  public CheckStandardActivity_ViewBinding(CheckStandardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckStandardActivity_ViewBinding(CheckStandardActivity target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.stl_key_event = Utils.findRequiredViewAsType(source, R.id.stl_key_event, "field 'stl_key_event'", CommonTabLayout.class);
    target.vp_task_container = Utils.findRequiredViewAsType(source, R.id.vp_task_container, "field 'vp_task_container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStandardActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.stl_key_event = null;
    target.vp_task_container = null;
  }
}
