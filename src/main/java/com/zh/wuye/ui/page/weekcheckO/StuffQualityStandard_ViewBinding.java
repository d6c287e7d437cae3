/*
 * Connects the fragment's list_content field to the list view in the inflated layout, and clears
 * it again. The constructor requires a view with that id and of type ListView to exist. unbind
 * nulls the target reference first, so a second call throws IllegalStateException instead of
 * running twice.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class StuffQualityStandard_ViewBinding implements Unbinder {
  private StuffQualityStandard target;

  @UiThread
  public StuffQualityStandard_ViewBinding(StuffQualityStandard target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuffQualityStandard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
  }
}
