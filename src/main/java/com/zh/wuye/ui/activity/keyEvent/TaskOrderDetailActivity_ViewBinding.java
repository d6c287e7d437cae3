/*
 * ButterKnife binding that assigns the activity's orderListView from the view with id
 * ll_order_list and clears it again on unbind.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class TaskOrderDetailActivity_ViewBinding implements Unbinder {
  private TaskOrderDetailActivity target;

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOrderDetailActivity_ViewBinding(TaskOrderDetailActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a LinearLayout.
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.ll_order_list, "field 'orderListView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOrderDetailActivity target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListView = null;
  }
}
