/*
 * Fills ProblemDetailActivity's list and toolbar fields from its layout and clears them again on
 * unbind. There are no click handlers, so unbinding only nulls the two fields.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    // Without an explicit root, both views are searched for under the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
    this.target = target;

    target.mProblemDetailProtocalView = Utils.findRequiredViewAsType(source, R.id.lv_problem_detail_protocal, "field 'mProblemDetailProtocalView'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDetailActivity target = this.target;
    // A second unbind throws, because target was already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProblemDetailProtocalView = null;
    target.mToolbar = null;
  }
}
