/*
 * Looks up SelfCheckRecordProblemPage's list_content ListView and swipeRefresh
 * ListSwipeRefreshView by ID in the source view. Either lookup throws if the view is absent or of
 * the wrong type. unbind nulls both fields and the stored target, so it may run only once.
 */
package com.zh.wuye.ui.page.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SelfCheckRecordProblemPage_ViewBinding implements Unbinder {
  private SelfCheckRecordProblemPage target;

  @UiThread
  public SelfCheckRecordProblemPage_ViewBinding(SelfCheckRecordProblemPage target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckRecordProblemPage target = this.target;
    // A second unbind reaches this throw, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
