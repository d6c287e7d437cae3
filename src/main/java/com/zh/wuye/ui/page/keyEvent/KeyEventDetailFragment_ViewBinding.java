/*
 * Binds the views of the key event detail layout onto KeyEventDetailFragment's fields and routes
 * seven clickable views to the fragment's handler methods; unbind undoes both. The constructor
 * looks up every view by id under source and fails at once if a required view is missing or has
 * the wrong type. Each clickable view is also kept in a field of this class so unbind can detach
 * its listener later. The binding is meant to be built once against an inflated layout and unbound
 * once; a second unbind throws.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class KeyEventDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private KeyEventDetailFragment target;

  /**
   * Holds the R.id.btn_waste view only so unbind can remove its click listener; the fragment
   * itself gets no field for it.
   */
  private View view2131296392;

  /**
   * Holds the R.id.btn_rebut view for listener removal in unbind.
   */
  private View view2131296384;

  /**
   * Holds the R.id.btn_pass view for listener removal in unbind.
   */
  private View view2131296380;

  /**
   * Holds the R.id.level_one view for listener removal in unbind.
   */
  private View view2131296768;

  /**
   * Holds the R.id.level_two view for listener removal in unbind.
   */
  private View view2131296769;

  /**
   * Holds the R.id.isTimely_one view for listener removal in unbind.
   */
  private View view2131296668;

  /**
   * Holds the R.id.isTimely_two view for listener removal in unbind.
   */
  private View view2131296669;

  /**
   * Must run on the UI thread, after source has been inflated, because it touches views and
   * attaches listeners.
   */
  @UiThread
  public KeyEventDetailFragment_ViewBinding(final KeyEventDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view lookup below.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view cannot be cast;
    // the quoted text names the field in that error.
    target.tv_item_value = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'tv_item_value'", TextView.class);
    target.tv_value_item_department = Utils.findRequiredViewAsType(source, R.id.tv_value_item_department, "field 'tv_value_item_department'", TextView.class);
    target.tv_value_item_applicant = Utils.findRequiredViewAsType(source, R.id.tv_value_item_applicant, "field 'tv_value_item_applicant'", TextView.class);
    target.tv_value_item_place = Utils.findRequiredViewAsType(source, R.id.tv_value_item_place, "field 'tv_value_item_place'", TextView.class);
    target.tv_value_item_happen_time = Utils.findRequiredViewAsType(source, R.id.tv_value_item_happen_time, "field 'tv_value_item_happen_time'", TextView.class);
    target.tv_value_item_happen_unit = Utils.findRequiredViewAsType(source, R.id.tv_value_item_happen_unit, "field 'tv_value_item_happen_unit'", TextView.class);
    target.tv_value_item_casualties = Utils.findRequiredViewAsType(source, R.id.tv_value_item_casualties, "field 'tv_value_item_casualties'", TextView.class);
    target.tv_value_item_loss_estimate = Utils.findRequiredViewAsType(source, R.id.tv_value_item_loss_estimate, "field 'tv_value_item_loss_estimate'", TextView.class);
    target.tv_value_item_stakeholders_loss = Utils.findRequiredViewAsType(source, R.id.tv_value_item_stakeholders_loss, "field 'tv_value_item_stakeholders_loss'", TextView.class);
    target.tv_value_item_envir_impact = Utils.findRequiredViewAsType(source, R.id.tv_value_item_envir_impact, "field 'tv_value_item_envir_impact'", TextView.class);
    target.tv_value_item_negative_impact = Utils.findRequiredViewAsType(source, R.id.tv_value_item_negative_impact, "field 'tv_value_item_negative_impact'", TextView.class);
    target.tv_value_item_other_loss = Utils.findRequiredViewAsType(source, R.id.tv_value_item_other_loss, "field 'tv_value_item_other_loss'", TextView.class);
    target.tv_value_item_event_type = Utils.findRequiredViewAsType(source, R.id.tv_value_item_event_type, "field 'tv_value_item_event_type'", TextView.class);
    target.tv_value_item_event_brief = Utils.findRequiredViewAsType(source, R.id.tv_value_item_event_brief, "field 'tv_value_item_event_brief'", TextView.class);
    target.tv_value_item_event_analysis = Utils.findRequiredViewAsType(source, R.id.tv_value_item_event_analysis, "field 'tv_value_item_event_analysis'", TextView.class);
    target.tv_value_item_process_plan = Utils.findRequiredViewAsType(source, R.id.tv_value_item_process_plan, "field 'tv_value_item_process_plan'", TextView.class);
    target.tv_value_item_applicant_time = Utils.findRequiredViewAsType(source, R.id.tv_value_item_applicant_time, "field 'tv_value_item_applicant_time'", TextView.class);
    // The bottom containers are bound as LinearLayout, so the layout must use that exact type or
    // its subclasses at these ids.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.reject_reason = Utils.findRequiredViewAsType(source, R.id.reject_reason, "field 'reject_reason'", TextView.class);
    target.error_lay = Utils.findRequiredViewAsType(source, R.id.error_lay, "field 'error_lay'", LinearLayout.class);
    // The level and timeliness checkboxes are bound as fields, while the click targets further
    // down use different ids (level_one, isTimely_one and so on), so clicks and checked state come
    // from separate views.
    target.checkBox_level_one = Utils.findRequiredViewAsType(source, R.id.checkBox_level_one, "field 'checkBox_level_one'", CheckBox.class);
    target.checkBox_level_two = Utils.findRequiredViewAsType(source, R.id.checkBox_level_two, "field 'checkBox_level_two'", CheckBox.class);
    target.checkBox_isTimely_one = Utils.findRequiredViewAsType(source, R.id.checkBox_isTimely_one, "field 'checkBox_isTimely_one'", CheckBox.class);
    target.checkBox_isTimely_two = Utils.findRequiredViewAsType(source, R.id.checkBox_isTimely_two, "field 'checkBox_isTimely_two'", CheckBox.class);
    target.bottom_two = Utils.findRequiredViewAsType(source, R.id.bottom_two, "field 'bottom_two'", LinearLayout.class);
    // Views that only need a click handler are looked up without a type cast; the message names
    // the handler method for the error.
    view = Utils.findRequiredView(source, R.id.btn_waste, "method 'btn_waste'");
    // Stored before the listener is set so unbind can reach this exact view.
    view2131296392 = view;
    // DebouncingOnClickListener holds back rapid repeated clicks, so a double tap is less likely
    // to call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind clears the listener.
        target.btn_waste(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rebut, "method 'btn_rebut'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_rebut(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'btn_pass'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_pass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_one, "method 'level_one'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level_one(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.level_two, "method 'level_two'");
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.level_two(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isTimely_one, "method 'isTimely_one'");
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isTimely_one(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isTimely_two, "method 'isTimely_two'");
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isTimely_two(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so every field and listener still gets cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeyEventDetailFragment target = this.target;
    // Guards against double unbinding; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the guard above.
    this.target = null;

    // Drops the fragment's references to views from the layout so they are not held after
    // unbinding.
    target.tv_item_value = null;
    target.tv_value_item_department = null;
    target.tv_value_item_applicant = null;
    target.tv_value_item_place = null;
    target.tv_value_item_happen_time = null;
    target.tv_value_item_happen_unit = null;
    target.tv_value_item_casualties = null;
    target.tv_value_item_loss_estimate = null;
    target.tv_value_item_stakeholders_loss = null;
    target.tv_value_item_envir_impact = null;
    target.tv_value_item_negative_impact = null;
    target.tv_value_item_other_loss = null;
    target.tv_value_item_event_type = null;
    target.tv_value_item_event_brief = null;
    target.tv_value_item_event_analysis = null;
    target.tv_value_item_process_plan = null;
    target.tv_value_item_applicant_time = null;
    target.ll_bottom = null;
    target.reject_reason = null;
    target.error_lay = null;
    target.checkBox_level_one = null;
    target.checkBox_level_two = null;
    target.checkBox_isTimely_one = null;
    target.checkBox_isTimely_two = null;
    target.bottom_two = null;

    // Removing each listener breaks the view-to-fragment link held by the captured target; nulling
    // the field alone would leave it in place.
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
  }
}
