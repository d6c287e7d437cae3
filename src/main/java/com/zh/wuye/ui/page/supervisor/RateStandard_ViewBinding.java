/*
 * Attaches RateStandard's list and empty-view fields to views found by id in its layout, and
 * clears them in unbind; a second unbind throws.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class RateStandard_ViewBinding implements Unbinder {
  private RateStandard target;

  @UiThread
  public RateStandard_ViewBinding(RateStandard target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
    // empty_view is found as a plain View, so its widget type is not checked.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RateStandard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty_view = null;
  }
}
