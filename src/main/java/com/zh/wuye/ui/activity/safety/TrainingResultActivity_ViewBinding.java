/*
 * Binds TrainingResultActivity's toolbar, photo grid and summary field from its layout onto its
 * fields, and routes clicks on the confirm button to sure. unbind clears all of them and may run
 * only once. Binding must happen after the layout is set, because every lookup is required and
 * fails when its id is missing.
 */
package com.zh.wuye.ui.activity.safety;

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

public class TrainingResultActivity_ViewBinding implements Unbinder {
  private TrainingResultActivity target;

  private View sureView;

  @UiThread
  public TrainingResultActivity_ViewBinding(TrainingResultActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingResultActivity_ViewBinding(final TrainingResultActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run sure twice.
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
    TrainingResultActivity target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddPicGridView = null;
    target.describe = null;

    // Removes the click listener so the button no longer refers back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
