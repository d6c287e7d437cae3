/*
 * Binds the detail fragment's view fields and click handlers to its root view, and undoes that in
 * unbind. The constructor looks up each required view by id, casts it to the declared type and
 * assigns it to the fragment's field. Each clickable view gets a debouncing listener that forwards
 * to the matching fragment method. Every clickable view is also kept in a private field so that
 * unbind can detach its listener. unbind works once; a second call throws.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class SupervisorProblemDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  private SupervisorProblemDetailFragment target;

  /**
   * Each of these fields holds one view that has a click listener, kept only so unbind can remove
   * that listener.
   */
  private View view2131296321;
  private View view2131296323;
  private View view2131296299;
  private View view2131297035;
  private View view2131296326;
  private View view2131296325;
  private View view2131297069;
  private View view2131296933;

  @UiThread
  public SupervisorProblemDetailFragment_ViewBinding(final SupervisorProblemDetailFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, and the message includes the quoted description.
    target.problem_code = Utils.findRequiredViewAsType(source, R.id.problem_code, "field 'problem_code'", TextView.class);
    target.dutyEntity = Utils.findRequiredViewAsType(source, R.id.dutyEntity, "field 'dutyEntity'", TextView.class);
    target.problem_type = Utils.findRequiredViewAsType(source, R.id.problem_type, "field 'problem_type'", TextView.class);
    target.problem_score = Utils.findRequiredViewAsType(source, R.id.problem_score, "field 'problem_score'", TextView.class);
    target.problem_property = Utils.findRequiredViewAsType(source, R.id.problem_property, "field 'problem_property'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.advance_idea = Utils.findRequiredViewAsType(source, R.id.advance_idea, "field 'advance_idea'", TextView.class);
    target.problemStatus = Utils.findRequiredViewAsType(source, R.id.tv_problem_status, "field 'problemStatus'", TextView.class);
    target.nsgv_check_detail = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'nsgv_check_detail'", NoScrollGridView.class);
    target.standard_container = Utils.findRequiredViewAsType(source, R.id.standard_container, "field 'standard_container'", LinearLayout.class);
    target.standard_view = Utils.findRequiredViewAsType(source, R.id.standard_view, "field 'standard_view'", LinearLayout.class);
    target.modify_sheet_bottom = Utils.findRequiredViewAsType(source, R.id.modify_sheet_bottom, "field 'modify_sheet_bottom'", LinearLayout.class);
    target.supervisor_bottom = Utils.findRequiredViewAsType(source, R.id.supervisor_bottom, "field 'supervisor_bottom'", LinearLayout.class);
    target.apply_bottom = Utils.findRequiredViewAsType(source, R.id.apply_bottom, "field 'apply_bottom'", LinearLayout.class);
    target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
    // apply is both a field and a click target, so the view is fetched once untyped, then cast for
    // the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'apply'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", Button.class);
    view2131296321 = view;
    // The debouncing listener drops a repeated click that arrives before clicks are re-enabled on
    // the main thread. This keeps a double tap from starting two screens or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_cancel, "field 'apply_cancel' and method 'apply_cancel'");
    target.apply_cancel = Utils.castView(view, R.id.apply_cancel, "field 'apply_cancel'", Button.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply_cancel(p0);
      }
    });
    // progress_bar is only a click target and has no field, so no cast is made.
    view = Utils.findRequiredView(source, R.id.progress_bar, "method 'progress_bar'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progress_bar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addModifySheetResult, "method 'addModifySheetResult'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addModifySheetResult(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_reject, "method 'apply_reject'");
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // apply_reject takes no parameter, so the clicked view is not forwarded.
        target.apply_reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_pass, "method 'apply_pass'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply_pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "method 'reject'");
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reject(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass, "method 'pass'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorProblemDetailFragment target = this.target;
    // A second unbind fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer refers to the
    // fragment.
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is gone, and any
    // later use of them fails fast.
    target.problem_code = null;
    target.dutyEntity = null;
    target.problem_type = null;
    target.problem_score = null;
    target.problem_property = null;
    target.address = null;
    target.content = null;
    target.advance_idea = null;
    target.problemStatus = null;
    target.nsgv_check_detail = null;
    target.standard_container = null;
    target.standard_view = null;
    target.modify_sheet_bottom = null;
    target.supervisor_bottom = null;
    target.apply_bottom = null;
    target.fl_bottom = null;
    target.apply = null;
    target.apply_cancel = null;

    // Each listener is removed before its view reference is dropped. These views are never null
    // here, because the constructor throws when any required view is missing.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
