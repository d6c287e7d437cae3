/*
 * Links OrderHandleReasonActivity's title, reason field and photo grid to its fields, and sends
 * submit-button clicks to handleReasonOrClose through a debounced listener. unbind clears those
 * fields and the listener, and it throws if called a second time.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class OrderHandleReasonActivity_ViewBinding implements Unbinder {
  private OrderHandleReasonActivity target;

  private View btWorkOrderHandleReasonOrCloseView;

  @UiThread
  public OrderHandleReasonActivity_ViewBinding(OrderHandleReasonActivity target) {
    // Searches the whole window from its decor view, so the toolbar title and the content views
    // are both found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHandleReasonActivity_ViewBinding(final OrderHandleReasonActivity target,
                                               View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mHandleReasonContentView = Utils.findRequiredViewAsType(source, R.id.tv_handle_reason_content, "field 'mHandleReasonContentView'", EditText.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_work_order_handle_reason, "field 'mAddPicGridView'", NoScrollGridView.class);
    // Only this button is kept in a field, because it is the one view whose listener unbind has to
    // remove.
    btWorkOrderHandleReasonOrCloseView = Utils.findRequiredView(source, R.id.bt_work_order_handle_reason_or_close, "method 'handleReasonOrClose'");
    btWorkOrderHandleReasonOrCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleReasonOrClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHandleReasonActivity target = this.target;
    // target acts as the bound flag: it stays non-null until the first unbind clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mHandleReasonContentView = null;
    target.mAddPicGridView = null;

    btWorkOrderHandleReasonOrCloseView.setOnClickListener(null);
    btWorkOrderHandleReasonOrCloseView = null;
  }
}
