/*
 * Connects WorkOrderDetailActivity's view fields to the views in its layout and routes their
 * clicks back to the activity. The constructor looks up each required view by ID under a root
 * view, casts it to the field's type and stores it on the target. Eleven of the views also get a
 * debouncing click listener: ten call target.OnClick with the clicked view and one calls
 * target.delete(). Each clickable view is kept in its own field so unbind can detach its listener
 * later, and unbind may run only once, leaving every bound activity field null.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private WorkOrderDetailActivity target;

  /**
   * Each of these view fields holds one view that was given a click listener, so unbind can remove
   * exactly those listeners.
   */
  private View view2131297117;

  private View view2131296366;

  private View view2131296363;

  private View view2131296393;

  private View view2131296362;

  private View view2131296365;

  private View view2131296364;

  private View view2131296354;

  private View view2131296353;

  private View view2131296475;

  private View view2131297118;

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found by ID; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDetailActivity_ViewBinding(final WorkOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this ID exists under source, and the quoted text
    // names the field and method so the failure message says which binding broke. The view is kept
    // in a local so it can be both cast to the field type and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_work_order_menu, "field 'orderMenuView' and method 'OnClick'");
    target.orderMenuView = Utils.castView(view, R.id.rl_work_order_menu, "field 'orderMenuView'", RelativeLayout.class);
    view2131297117 = view;
    // The anonymous listener captures target, which is why the parameter is final, so the view
    // keeps the activity reachable until unbind removes the listener. Debouncing drops a repeat
    // tap that arrives before the previous click has been dispatched, so one quick double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the pressed view through, so the single OnClick handler shared by ten views can
        // tell them apart.
        target.OnClick(p0);
      }
    });
    // Plain field bindings: lookup and cast happen in one call, and a missing view or a view of
    // another class throws here at bind time.
    target.mWorkOrderStateView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_state, "field 'mWorkOrderStateView'", TextView.class);
    target.mOrderNumberView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_number, "field 'mOrderNumberView'", TextView.class);
    target.mOrderProjectView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_project, "field 'mOrderProjectView'", TextView.class);
    target.mOrderPersonView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_person, "field 'mOrderPersonView'", TextView.class);
    target.mContactsNumberView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_contacts_number, "field 'mContactsNumberView'", TextView.class);
    target.mDetailAddressView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_detailed_address, "field 'mDetailAddressView'", TextView.class);
    target.mAppointTimeView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_appoint_time, "field 'mAppointTimeView'", TextView.class);
    target.mWorkOrderContentsView = Utils.findRequiredViewAsType(source, R.id.tv_order_contents, "field 'mWorkOrderContentsView'", TextView.class);
    // The price field is bound as an EditText, so a layout that declares it as another widget type
    // fails now rather than on first use.
    target.mWorkOrderPriceView = Utils.findRequiredViewAsType(source, R.id.et_work_order_price, "field 'mWorkOrderPriceView'", EditText.class);
    target.mPriceSelectView = Utils.findRequiredViewAsType(source, R.id.ll_price_select, "field 'mPriceSelectView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_work_order_handle_feedback, "field 'mHandleFeedbackView' and method 'OnClick'");
    target.mHandleFeedbackView = Utils.castView(view, R.id.bt_work_order_handle_feedback, "field 'mHandleFeedbackView'", Button.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_work_order_apply_closed, "field 'mApplyClosedView' and method 'OnClick'");
    target.mApplyClosedView = Utils.castView(view, R.id.bt_work_order_apply_closed, "field 'mApplyClosedView'", Button.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_order_continue, "field 'mContinueView' and method 'OnClick'");
    target.mContinueView = Utils.castView(view, R.id.btn_work_order_continue, "field 'mContinueView'", Button.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_work_order_accept, "field 'mAcceptView' and method 'OnClick'");
    target.mAcceptView = Utils.castView(view, R.id.bt_work_order_accept, "field 'mAcceptView'", Button.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_work_order_door_process, "field 'mDoorProcessView' and method 'OnClick'");
    target.mDoorProcessView = Utils.castView(view, R.id.bt_work_order_door_process, "field 'mDoorProcessView'", Button.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_work_order_assign, "field 'mAssignView' and method 'OnClick'");
    target.mAssignView = Utils.castView(view, R.id.bt_work_order_assign, "field 'mAssignView'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_work_order_detail_pic, "field 'mPicGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.bt_apply_close_pass, "field 'bt_apply_close_pass' and method 'OnClick'");
    target.bt_apply_close_pass = Utils.castView(view, R.id.bt_apply_close_pass, "field 'bt_apply_close_pass'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_apply_close_feedback, "field 'bt_apply_close_feedback' and method 'OnClick'");
    target.bt_apply_close_feedback = Utils.castView(view, R.id.bt_apply_close_feedback, "field 'bt_apply_close_feedback'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Unlike the other clickable views, this one calls the no-argument delete() on the activity,
    // so its handler never receives the view.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    // Bound only for its click: no activity field receives this view, so the view field below is
    // its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_work_order_progress_state, "method 'OnClick'");
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means this binding stops referring to the activity; the field clearing
    // below goes on through the local copy.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds its views; code that
    // reads these fields afterwards gets null.
    target.orderMenuView = null;
    target.mWorkOrderStateView = null;
    target.mOrderNumberView = null;
    target.mOrderProjectView = null;
    target.mOrderPersonView = null;
    target.mContactsNumberView = null;
    target.mDetailAddressView = null;
    target.mAppointTimeView = null;
    target.mWorkOrderContentsView = null;
    target.mWorkOrderPriceView = null;
    target.mPriceSelectView = null;
    target.mHandleFeedbackView = null;
    target.mApplyClosedView = null;
    target.mContinueView = null;
    target.mAcceptView = null;
    target.mDoorProcessView = null;
    target.mAssignView = null;
    target.mPicGridView = null;
    target.bt_apply_close_pass = null;
    target.bt_apply_close_feedback = null;
    target.delete = null;
    target.service_type = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity; the field is then nulled so this binding holds no view either.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
