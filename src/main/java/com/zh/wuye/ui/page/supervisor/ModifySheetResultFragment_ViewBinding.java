/*
 * Connects ModifySheetResultFragment's annotated view fields and click methods to views in its
 * inflated layout, and undoes this in unbind. The constructor looks up each id, requiring the view
 * to exist and to have the declared type. Each clickable view gets a DebouncingOnClickListener
 * that forwards to the matching fragment method. Views that receive a listener are also kept in
 * fields, so unbind can detach their listeners. unbind clears the fragment's fields, and a second
 * call throws.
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

public class ModifySheetResultFragment_ViewBinding implements Unbinder {
  private ModifySheetResultFragment target;

  /**
   * These fields keep the six clickable views so unbind can remove their listeners.
   */
  private View view2131297223;
  private View view2131297069;
  private View view2131296933;
  private View view2131296578;
  private View view2131296577;
  private View view2131297035;

  @UiThread
  public ModifySheetResultFragment_ViewBinding(final ModifySheetResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.reasonAnalysis = Utils.findRequiredViewAsType(source, R.id.reasonAnalysis, "field 'reasonAnalysis'", TextView.class);
    target.handlResult = Utils.findRequiredViewAsType(source, R.id.handlResult, "field 'handlResult'", TextView.class);
    target.nsgv_check_detail = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'nsgv_check_detail'", NoScrollGridView.class);
    target.apply_bottom = Utils.findRequiredViewAsType(source, R.id.apply_bottom, "field 'apply_bottom'", LinearLayout.class);
    // The sure view is looked up once and serves as both the field and the click target for
    // sure(View).
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    view2131297223 = view;
    // ButterKnife's debouncing listener ignores further taps that arrive before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", FrameLayout.class);
    target.problemStatus = Utils.findRequiredViewAsType(source, R.id.tv_problem_status, "field 'problemStatus'", TextView.class);
    target.first_apply_bottom = Utils.findRequiredViewAsType(source, R.id.first_apply_bottom, "field 'first_apply_bottom'", LinearLayout.class);
    // The reject, pass, first_reject, first_pass and progress_bar views are bound only as click
    // targets; the fragment keeps no field for them.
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
    view = Utils.findRequiredView(source, R.id.first_reject, "method 'first_reject'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // first_reject and first_pass take no View argument, so the clicked view is not forwarded.
        target.first_reject();
      }
    });
    view = Utils.findRequiredView(source, R.id.first_pass, "method 'first_pass'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.first_pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.progress_bar, "method 'progress_bar'");
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progress_bar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySheetResultFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from the destroyed layout.
    target.reasonAnalysis = null;
    target.handlResult = null;
    target.nsgv_check_detail = null;
    target.apply_bottom = null;
    target.sure = null;
    target.bottom = null;
    target.problemStatus = null;
    target.first_apply_bottom = null;

    // Removing each listener drops that listener's reference to the fragment.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
