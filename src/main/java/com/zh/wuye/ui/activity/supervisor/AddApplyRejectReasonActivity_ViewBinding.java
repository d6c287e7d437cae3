/*
 * Connects AddApplyRejectReasonActivity's annotated fields and its sure click handler to views in
 * the layout through ButterKnife, and undoes that in unbind. The one-argument constructor searches
 * the window's decor view, while the two-argument one can search any root view. Each lookup is
 * required, so a layout missing one of these ids fails at bind time with the field or method name
 * in the message.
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

public class AddApplyRejectReasonActivity_ViewBinding implements Unbinder {
  private AddApplyRejectReasonActivity target;

  private View sureView;

  @UiThread
  public AddApplyRejectReasonActivity_ViewBinding(AddApplyRejectReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddApplyRejectReasonActivity_ViewBinding(final AddApplyRejectReasonActivity target,
      View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    sureView = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls sure only once.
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
    AddApplyRejectReasonActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddPicGridView = null;
    target.reason = null;

    // Removing the listener drops its reference to target along with the view.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
