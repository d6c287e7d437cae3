/*
 * Connects CurrentAddressProblemFragment's list_content and mSwipeRefresh fields to views in the
 * given source view, and unbind clears them again.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class CurrentAddressProblemFragment_ViewBinding implements Unbinder {
  private CurrentAddressProblemFragment target;

  @UiThread
  public CurrentAddressProblemFragment_ViewBinding(CurrentAddressProblemFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes each lookup throw, with a message naming the
    // field.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentAddressProblemFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
