/*
 * Connects the add-work-order screen's views to the fields and click handlers of its
 * AddWorkOrderActivity, and later removes those links on unbind. The constructor looks up ten
 * views by id and stores them in the activity's fields. It also looks up seven clickable views and
 * keeps them here so their listeners can be removed later. Six of those clicks go to the
 * activity's OnClick with the clicked view, so OnClick must tell them apart by id. The
 * service-type row calls ll_service_type instead. unbind clears every field and listener, and it
 * can succeed only once per binding.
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

public class AddWorkOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddWorkOrderActivity target;

  /**
   * The clickable views are held here rather than on the activity, so unbind can still reach them
   * to detach their listeners.
   */
  private View llWorkOrderProjectNameView;
  private View ivWorkOrderAddressScanView;
  private View llAppointStartTimeView;
  private View llAppointEndTimeView;
  private View llWorkOrderHandleView;
  private View btnAddWorkOrderView;
  private View llServiceTypeView;

  @UiThread
  public AddWorkOrderActivity_ViewBinding(AddWorkOrderActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkOrderActivity_ViewBinding(final AddWorkOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing or the view
    // has another type, so a layout mismatch fails at bind time rather than as a later null.
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_work_order_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.mStartTimeView = Utils.findRequiredViewAsType(source, R.id.tv_appoint_start_time_value, "field 'mStartTimeView'", TextView.class);
    target.mEndTimeView = Utils.findRequiredViewAsType(source, R.id.tv_appoint_end_time_value, "field 'mEndTimeView'", TextView.class);
    target.orderHandlePersonView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_handle, "field 'orderHandlePersonView'", TextView.class);
    target.projectNameView = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'projectNameView'", TextView.class);
    target.mMobileView = Utils.findRequiredViewAsType(source, R.id.et_work_order_mobile, "field 'mMobileView'", EditText.class);
    target.mContectsPersonView = Utils.findRequiredViewAsType(source, R.id.et_work_order_contacts, "field 'mContectsPersonView'", EditText.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.et_work_order_address, "field 'mAddressView'", EditText.class);
    target.mWorkOrderContentView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_content, "field 'mWorkOrderContentView'", EditText.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    llWorkOrderProjectNameView = Utils.findRequiredView(source, R.id.ll_work_order_project_name, "method 'OnClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been released on the main thread, so a quick double tap reaches OnClick once.
    llWorkOrderProjectNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    ivWorkOrderAddressScanView = Utils.findRequiredView(source, R.id.iv_work_order_address_scan, "method 'OnClick'");
    ivWorkOrderAddressScanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    llAppointStartTimeView = Utils.findRequiredView(source, R.id.ll_appoint_start_time, "method 'OnClick'");
    llAppointStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    llAppointEndTimeView = Utils.findRequiredView(source, R.id.ll_appoint_end_time, "method 'OnClick'");
    llAppointEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    llWorkOrderHandleView = Utils.findRequiredView(source, R.id.ll_work_order_handle, "method 'OnClick'");
    llWorkOrderHandleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    btnAddWorkOrderView = Utils.findRequiredView(source, R.id.btn_add_work_order, "method 'OnClick'");
    btnAddWorkOrderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The only row bound to ll_service_type, which takes no view argument, unlike the six OnClick
    // rows above.
    llServiceTypeView = Utils.findRequiredView(source, R.id.ll_service_type, "method 'll_service_type'");
    llServiceTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service_type();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkOrderActivity target = this.target;
    // The first call nulled target, so any repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPicGridView = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;
    target.orderHandlePersonView = null;
    target.projectNameView = null;
    target.mMobileView = null;
    target.mContectsPersonView = null;
    target.mAddressView = null;
    target.mWorkOrderContentView = null;
    target.tv_service_type = null;

    // Each listener is removed before its view reference is dropped, so views that outlive this
    // binding no longer call into the activity.
    llWorkOrderProjectNameView.setOnClickListener(null);
    llWorkOrderProjectNameView = null;
    ivWorkOrderAddressScanView.setOnClickListener(null);
    ivWorkOrderAddressScanView = null;
    llAppointStartTimeView.setOnClickListener(null);
    llAppointStartTimeView = null;
    llAppointEndTimeView.setOnClickListener(null);
    llAppointEndTimeView = null;
    llWorkOrderHandleView.setOnClickListener(null);
    llWorkOrderHandleView = null;
    btnAddWorkOrderView.setOnClickListener(null);
    btnAddWorkOrderView = null;
    llServiceTypeView.setOnClickListener(null);
    llServiceTypeView = null;
  }
}
