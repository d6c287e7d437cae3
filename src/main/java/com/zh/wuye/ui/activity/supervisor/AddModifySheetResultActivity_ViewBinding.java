/*
 * Binds AddModifySheetResultActivity's toolbar, photo grid, two text fields and sure click handler
 * to layout views through ButterKnife, and clears them again in unbind. The one-argument
 * constructor uses the window's decor view as the search root. Each lookup is required, so a
 * layout lacking one of these ids fails at bind time with the field or method name in the message.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddModifySheetResultActivity_ViewBinding implements Unbinder {
  private AddModifySheetResultActivity target;

  private View sureView;

  @UiThread
  public AddModifySheetResultActivity_ViewBinding(AddModifySheetResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddModifySheetResultActivity_ViewBinding(final AddModifySheetResultActivity target,
      View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.reasonAnalysis = Utils.findRequiredViewAsType(source, R.id.reasonAnalysis, "field 'reasonAnalysis'", EditText.class);
    target.handlResult = Utils.findRequiredViewAsType(source, R.id.handlResult, "field 'handlResult'", EditText.class);
    sureView = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    // Debounced so a fast double tap calls sure once, which keeps a single tap from starting two
    // uploads or two submissions.
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddModifySheetResultActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddPicGridView = null;
    target.reasonAnalysis = null;
    target.handlResult = null;

    // Removing the listener drops its reference to target along with the view.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
