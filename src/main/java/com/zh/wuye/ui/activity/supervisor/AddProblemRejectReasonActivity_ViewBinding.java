/*
 * Connects the activity's toolbar, photo grid and reason field to views found under a root view,
 * and routes clicks on the confirm button to sure. The one-argument constructor uses the window's
 * decor view as that root. unbind clears the fields and the button listener, and fails if called a
 * second time.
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

public class AddProblemRejectReasonActivity_ViewBinding implements Unbinder {
  private AddProblemRejectReasonActivity target;

  /**
   * Kept only so unbind can detach the click listener from the confirm button.
   */
  private View view2131297223;

  @UiThread
  public AddProblemRejectReasonActivity_ViewBinding(AddProblemRejectReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProblemRejectReasonActivity_ViewBinding(final AddProblemRejectReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is absent or of the wrong
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one is
    // handled, so sure does not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProblemRejectReasonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the exception above.
    this.target = null;

    target.mToolbar = null;
    target.mAddPicGridView = null;
    target.reason = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
