/*
 * Connects HistoryProblemFragment's two view fields to views in its layout and releases them
 * again. The constructor finds list_content and swipeRefresh by id with the required type and
 * fails if either is missing. unbind sets both fields to null, and a second unbind throws because
 * target is already null.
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

public class HistoryProblemFragment_ViewBinding implements Unbinder {
  private HistoryProblemFragment target;

  @UiThread
  public HistoryProblemFragment_ViewBinding(HistoryProblemFragment target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
