/*
 * Binds the fragment's list field to the R.id.list view of the inflated layout and sets it back to
 * null on unbind.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class PersonalStandardSelectionFragment_ViewBinding implements Unbinder {
  private PersonalStandardSelectionFragment target;

  @UiThread
  public PersonalStandardSelectionFragment_ViewBinding(PersonalStandardSelectionFragment target,
      View source) {
    this.target = target;

    // Fails if the layout has no R.id.list view or if that view is not an ExpandableListView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalStandardSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws.
    this.target = null;

    target.list = null;
  }
}
