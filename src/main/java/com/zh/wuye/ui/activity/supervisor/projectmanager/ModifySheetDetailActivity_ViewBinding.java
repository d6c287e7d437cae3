/*
 * Assigns ModifySheetDetailActivity's toolbar, list and swipe-refresh fields from its layout,
 * throwing if any required view is missing or has the wrong type. There are no click bindings.
 * unbind() nulls the fields and rejects a second call.
 */
package com.zh.wuye.ui.activity.supervisor.projectmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class ModifySheetDetailActivity_ViewBinding implements Unbinder {
  private ModifySheetDetailActivity target;

  @UiThread
  public ModifySheetDetailActivity_ViewBinding(ModifySheetDetailActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySheetDetailActivity_ViewBinding(ModifySheetDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySheetDetailActivity target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
