/*
 * Wires ProblemApplyActivity's views. The constructor finds the toolbar, the reason field and the
 * image grid in the given root view, and gives the R.id.sure view a debounced click listener that
 * calls sure(). unbind() undoes all of this and works only once; a second call throws
 * IllegalStateException because target is cleared on the first.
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
import com.zh.wuye.widget.NoScrollGridView;

public class ProblemApplyActivity_ViewBinding implements Unbinder {
  private ProblemApplyActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the submit view.
   */
  private View view7f0903c7;

  @UiThread
  public ProblemApplyActivity_ViewBinding(ProblemApplyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemApplyActivity_ViewBinding(final ProblemApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is absent or the view has another type, so the layout
    // must contain all of these views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view7f0903c7 = view;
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
    ProblemApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_reason = null;
    target.mAddPicGridView = null;

    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
  }
}
