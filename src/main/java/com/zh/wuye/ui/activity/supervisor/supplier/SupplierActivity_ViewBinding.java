/*
 * Fills SupplierActivity's toolbar, tab strip and view pager fields from views found by ID, then
 * nulls them on unbind. Each lookup is required and type-checked, so a missing ID or a view of
 * another type throws while binding. unbind may be called once, since it clears the target first
 * and a second call throws.
 */
package com.zh.wuye.ui.activity.supervisor.supplier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class SupplierActivity_ViewBinding implements Unbinder {
  private SupplierActivity target;

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target) {
    // The decor view spans the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierActivity_ViewBinding(SupplierActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", CommonTabLayout.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.slidingTab = null;
    target.vp_container = null;
  }
}
