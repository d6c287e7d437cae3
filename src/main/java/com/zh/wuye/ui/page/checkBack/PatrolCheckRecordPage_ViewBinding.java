/*
 * Connects PatrolCheckRecordPage's container list, swipeRefresh and et_search_text fields to views
 * in the inflated layout and clears them on unbind. The constructor looks up each of the three ids
 * and throws if a view is missing or of another type. unbind nulls all three fields and throws if
 * the bindings were already cleared; @CallSuper requires overrides to call it.
 */
package com.zh.wuye.ui.page.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class PatrolCheckRecordPage_ViewBinding implements Unbinder {
  private PatrolCheckRecordPage target;

  @UiThread
  public PatrolCheckRecordPage_ViewBinding(PatrolCheckRecordPage target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolCheckRecordPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.swipeRefresh = null;
    target.et_search_text = null;
  }
}
