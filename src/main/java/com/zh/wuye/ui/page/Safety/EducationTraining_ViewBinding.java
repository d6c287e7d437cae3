/*
 * Connects EducationTraining's list_content and mSwipeRefresh fields to views in the given layout
 * and clears them again on unbind.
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

public class EducationTraining_ViewBinding implements Unbinder {
  private EducationTraining target;

  @UiThread
  public EducationTraining_ViewBinding(EducationTraining target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent or holds another view type, and the
    // quoted field name appears in its message.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationTraining target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.mSwipeRefresh = null;
  }
}
