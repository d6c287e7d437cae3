/*
 * Binds PlanTraining's two view fields by assigning them directly from the inflated layout, and
 * clears them again on unbind. This direct assignment needs those fields to stay non-private and
 * in this package.
 */
package com.zh.wuye.ui.page.Safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class PlanTraining_ViewBinding implements Unbinder {
  private PlanTraining target;

  @UiThread
  public PlanTraining_ViewBinding(PlanTraining target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanTraining target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
