/*
 * Looks up the list view of a RiskProblemFragment by id at bind time and fails with a message
 * naming the field if the view is missing or has another type. unbind clears that field again and
 * throws if the binding was already cleared.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class RiskProblemFragment_ViewBinding implements Unbinder {
  private RiskProblemFragment target;

  @UiThread
  public RiskProblemFragment_ViewBinding(RiskProblemFragment target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
  }
}
