/*
 * Finds the list and the toolbar of HandlerProgressActivity under a root view and stores them in
 * the activity's fields; unbind nulls them, and a second call throws.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class HandlerProgressActivity_ViewBinding implements Unbinder {
  private HandlerProgressActivity target;

  @UiThread
  public HandlerProgressActivity_ViewBinding(HandlerProgressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandlerProgressActivity_ViewBinding(HandlerProgressActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type throws while binding.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandlerProgressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.list_content = null;
    target.mToolbar = null;
  }
}
