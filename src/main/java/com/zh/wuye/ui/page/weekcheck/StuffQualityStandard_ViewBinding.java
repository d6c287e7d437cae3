/*
 * Assigns StuffQualityStandard's expandable list from its layout and releases it on unbind.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class StuffQualityStandard_ViewBinding implements Unbinder {
  private StuffQualityStandard target;

  @UiThread
  public StuffQualityStandard_ViewBinding(StuffQualityStandard target, View source) {
    this.target = target;

    // Fails with an exception naming field 'list' when the id is missing or the view is another
    // type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuffQualityStandard target = this.target;
    // target becomes null after the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
