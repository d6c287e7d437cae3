/*
 * Butter Knife view binding that assigns the fragment's list_content from the inflated view and
 * nulls it on unbind; a second unbind throws.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class LocaleOperationStandard_ViewBinding implements Unbinder {
  private LocaleOperationStandard target;

  @UiThread
  public LocaleOperationStandard_ViewBinding(LocaleOperationStandard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // ListView.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaleOperationStandard target = this.target;
    // target is cleared by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
  }
}
