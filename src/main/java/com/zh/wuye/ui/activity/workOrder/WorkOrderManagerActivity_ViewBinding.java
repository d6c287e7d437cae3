/*
 * Binds WorkOrderManagerActivity's list and refresh view through required ButterKnife lookups and
 * nulls both in unbind. It has no click bindings, so these two fields are all it sets and resets.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class WorkOrderManagerActivity_ViewBinding implements Unbinder {
  private WorkOrderManagerActivity target;

  @UiThread
  public WorkOrderManagerActivity_ViewBinding(WorkOrderManagerActivity target) {
    // The window's decor view is the root searched for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderManagerActivity_ViewBinding(WorkOrderManagerActivity target, View source) {
    this.target = target;

    target.mWorkOrderListView = Utils.findRequiredViewAsType(source, R.id.lv_work_order_manager_personal, "field 'mWorkOrderListView'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderManagerActivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkOrderListView = null;
    target.mSwipeRefresh = null;
  }
}
