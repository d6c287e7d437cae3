/*
 * Binds AllTask's ListView and SwipeRefreshLayout fields from the layout and nulls both in unbind,
 * so AllTask must not use them afterwards.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class AllTask_ViewBinding implements Unbinder {
  private AllTask target;

  @UiThread
  public AllTask_ViewBinding(AllTask target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTask target = this.target;
    // Target is cleared on the first call, so a second unbind throws and each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
