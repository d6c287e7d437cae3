/*
 * Finds the recycler view and the refresh widget in the inflated layout and stores them on the
 * fragment. unbind clears both fields and its own reference, so calling it twice throws
 * IllegalStateException.
 */
package com.zh.wuye.ui.page.supervisor.projectmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SupervisorModifySheetFragment_ViewBinding implements Unbinder {
  private SupervisorModifySheetFragment target;

  @UiThread
  public SupervisorModifySheetFragment_ViewBinding(SupervisorModifySheetFragment target,
      View source) {
    this.target = target;

    target.rv_list_content = Utils.findRequiredViewAsType(source, R.id.rv_list_content, "field 'rv_list_content'", RecyclerView.class);
    // Either lookup fails with an exception if the id is missing or the view has a different type.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorModifySheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call is caught by the null check above.
    this.target = null;

    target.rv_list_content = null;
    target.mSwipeRefresh = null;
  }
}
