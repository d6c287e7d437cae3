/*
 * Binds EventInvolvedFragment's list view and refresh view to its fields through ButterKnife. The
 * constructor looks up each view by id in the given root view and checks its type, and unbind sets
 * both fields back to null.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class EventInvolvedFragment_ViewBinding implements Unbinder {
  private EventInvolvedFragment target;

  @UiThread
  public EventInvolvedFragment_ViewBinding(EventInvolvedFragment target, View source) {
    this.target = target;

    target.mInVolvedList = Utils.findRequiredViewAsType(source, R.id.key_event_involved_list, "field 'mInVolvedList'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInvolvedFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInVolvedList = null;
    target.mSwipeRefresh = null;
  }
}
