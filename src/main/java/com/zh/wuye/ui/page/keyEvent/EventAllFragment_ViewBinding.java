/*
 * Binds EventAllFragment's event list and its refresh container from the inflated layout, failing
 * at bind time if either id is missing or has the wrong type. unbind clears both fields once and
 * throws if called a second time.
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

public class EventAllFragment_ViewBinding implements Unbinder {
  private EventAllFragment target;

  @UiThread
  public EventAllFragment_ViewBinding(EventAllFragment target, View source) {
    this.target = target;

    target.mAllKeyEventList = Utils.findRequiredViewAsType(source, R.id.key_event_all_list, "field 'mAllKeyEventList'", ListView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.mAllKeyEventList = null;
    target.mSwipeRefresh = null;
  }
}
