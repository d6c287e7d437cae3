/*
 * Binds a StaffStandard's expandable list and empty view by id from the root view and fails with a
 * message naming the field if either is missing. unbind clears both fields and refuses a second
 * call with IllegalStateException.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class StaffStandard_ViewBinding implements Unbinder {
  private StaffStandard target;

  @UiThread
  public StaffStandard_ViewBinding(StaffStandard target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffStandard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty_view = null;
  }
}
