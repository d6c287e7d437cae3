/*
 * Finds the fragment's list view in the inflated layout and stores it on the fragment, then clears
 * that field on unbind. A second unbind throws IllegalStateException.
 */
package com.zh.wuye.ui.page.supervisor.projectmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class RiskModifySheetFragment_ViewBinding implements Unbinder {
  private RiskModifySheetFragment target;

  @UiThread
  public RiskModifySheetFragment_ViewBinding(RiskModifySheetFragment target, View source) {
    this.target = target;

    // Fails with an exception if R.id.list_content is missing or is not a ListView.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskModifySheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeat call fails at the check above.
    this.target = null;

    target.list_content = null;
  }
}
