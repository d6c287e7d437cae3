/*
 * Binds ObjectStandardSelectionFragment's expandable list field to the layout's list view and
 * clears it in unbind.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ObjectStandardSelectionFragment_ViewBinding implements Unbinder {
  private ObjectStandardSelectionFragment target;

  @UiThread
  public ObjectStandardSelectionFragment_ViewBinding(ObjectStandardSelectionFragment target,
      View source) {
    this.target = target;

    // The layout must hold an ExpandableListView under this id, otherwise binding fails.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectStandardSelectionFragment target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
