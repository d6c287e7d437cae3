/*
 * Binds the single list view of SupervisorXProblemActivity by id through ButterKnife and clears it
 * again in unbind.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class SupervisorXProblemActivity_ViewBinding implements Unbinder {
  private SupervisorXProblemActivity target;

  @UiThread
  public SupervisorXProblemActivity_ViewBinding(SupervisorXProblemActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorXProblemActivity_ViewBinding(SupervisorXProblemActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view that is not a ListView throws.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorXProblemActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
  }
}
