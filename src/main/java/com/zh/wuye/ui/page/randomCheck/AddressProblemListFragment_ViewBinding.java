/*
 * Binds AddressProblemListFragment's ListView and ListSwipeRefreshView fields from the inflated
 * layout and nulls them again in unbind, so the fragment must not touch them after unbinding.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class AddressProblemListFragment_ViewBinding implements Unbinder {
  private AddressProblemListFragment target;

  @UiThread
  public AddressProblemListFragment_ViewBinding(AddressProblemListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or holds a different
    // view type, so common_list must provide both views.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressProblemListFragment target = this.target;
    // Unbinding twice throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
