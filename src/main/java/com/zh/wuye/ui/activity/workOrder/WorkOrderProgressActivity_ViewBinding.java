/*
 * Binds the progress screen's ListView through a required ButterKnife lookup and nulls it in
 * unbind, which throws if called a second time.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class WorkOrderProgressActivity_ViewBinding implements Unbinder {
  private WorkOrderProgressActivity target;

  @UiThread
  public WorkOrderProgressActivity_ViewBinding(WorkOrderProgressActivity target) {
    // The window's decor view is the root searched for the list id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderProgressActivity_ViewBinding(WorkOrderProgressActivity target, View source) {
    this.target = target;

    target.mWorkOrderListView = Utils.findRequiredViewAsType(source, R.id.lv_work_order_progress, "field 'mWorkOrderListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkOrderListView = null;
  }
}
