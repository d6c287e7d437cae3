/*
 * Binds the reason screen's toolbar and text field from a root view into the activity, and routes
 * taps on the confirm button to the activity's sure method. Binding happens entirely in the
 * constructor; unbind clears the fields and the listener and may be called only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class WriteReasonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private WriteReasonActivity target;

  /**
   * The confirm button, kept only so unbind can detach its listener; the activity has no field for
   * it.
   */
  private View view2131297223;

  @UiThread
  public WriteReasonActivity_ViewBinding(WriteReasonActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteReasonActivity_ViewBinding(final WriteReasonActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the requested type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    // Debounced, so a quick double tap does not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_reason = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
