/*
 * Finds ProblemHandleProgressActivity's toolbar and list view in a root view, and clears both on
 * unbind; it installs no listeners. A second unbind throws IllegalStateException because the first
 * call nulls target.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ProblemHandleProgressActivity_ViewBinding implements Unbinder {
  private ProblemHandleProgressActivity target;

  @UiThread
  public ProblemHandleProgressActivity_ViewBinding(ProblemHandleProgressActivity target) {
    // The default root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemHandleProgressActivity_ViewBinding(ProblemHandleProgressActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemHandleProgressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.container = null;
  }
}
