/*
 * Binds WorkOrderMainActivity's four annotated fields through ButterKnife's Utils lookups and
 * routes both action rows to OnAddWorkOrder through debouncing listeners. It keeps those two rows
 * so that unbind can detach their listeners, and unbind then nulls every field it set; a second
 * unbind throws.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class WorkOrderMainActivity_ViewBinding implements Unbinder {
  private WorkOrderMainActivity target;

  private View rlWorkOrderManagerPersonalView;
  private View rlAddWorkOrderView;

  @UiThread
  public WorkOrderMainActivity_ViewBinding(WorkOrderMainActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderMainActivity_ViewBinding(final WorkOrderMainActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: an id absent from the layout, or a view of another type, fails here rather
    // than leaving a null field.
    target.mWorkOrderManagerView = Utils.findRequiredViewAsType(source, R.id.ll_work_order_manager, "field 'mWorkOrderManagerView'", LinearLayout.class);
    target.mWorkOrderListView = Utils.findRequiredViewAsType(source, R.id.lv_work_order, "field 'mWorkOrderListView'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    target.float_text = Utils.findRequiredViewAsType(source, R.id.float_text, "field 'float_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_order_manager_personal, "method 'OnAddWorkOrder'");
    rlWorkOrderManagerPersonalView = view;
    // Debouncing filters rapid repeat clicks, so a double tap does not start the target screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddWorkOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_work_order, "method 'OnAddWorkOrder'");
    rlAddWorkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddWorkOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderMainActivity target = this.target;
    // target is cleared first, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWorkOrderManagerView = null;
    target.mWorkOrderListView = null;
    target.mSwipeRefresh = null;
    target.float_text = null;

    // Removing the listeners stops the views from holding the activity through the captured
    // target.
    rlWorkOrderManagerPersonalView.setOnClickListener(null);
    rlWorkOrderManagerPersonalView = null;
    rlAddWorkOrderView.setOnClickListener(null);
    rlAddWorkOrderView = null;
  }
}
