/*
 * Binds SupervisorTaskPage's list and pull-to-refresh views from an inflated layout, and clears
 * those references again on unbind.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SupervisorTaskPage_ViewBinding implements Unbinder {
  private SupervisorTaskPage target;

  @UiThread
  public SupervisorTaskPage_ViewBinding(SupervisorTaskPage target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout or the view
    // found has another type.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorTaskPage target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
