/*
 * Connects SupervisorProblemFragment's three view fields to the views found in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SupervisorProblemFragment_ViewBinding implements Unbinder {
  private SupervisorProblemFragment target;

  @UiThread
  public SupervisorProblemFragment_ViewBinding(SupervisorProblemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorProblemFragment target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so the binding
    // no longer refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
    target.et_search_text = null;
  }
}
