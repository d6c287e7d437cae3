/*
 * Connects DoingRecordProblemPage's list_content and swipeRefresh fields to views in the inflated
 * layout and clears them again on unbind. The constructor looks each view up by id and throws if
 * it is absent or of another type; unbind nulls both fields and throws if it is called a second
 * time.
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

public class DoingRecordProblemPage_ViewBinding implements Unbinder {
  private DoingRecordProblemPage target;

  @UiThread
  public DoingRecordProblemPage_ViewBinding(DoingRecordProblemPage target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoingRecordProblemPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
