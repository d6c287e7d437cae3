/*
 * Finds the recycler view and the SwipyRefreshLayout in the inflated layout and stores them on the
 * page. unbind clears both fields and its own reference, so a second call throws
 * IllegalStateException.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayout;

public class CommonMaterialPage_ViewBinding implements Unbinder {
  private CommonMaterialPage target;

  @UiThread
  public CommonMaterialPage_ViewBinding(CommonMaterialPage target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", RecyclerView.class);
    // Either lookup fails with an exception if the id is missing or the view has a different type.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMaterialPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat unbind fails at the null check.
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
