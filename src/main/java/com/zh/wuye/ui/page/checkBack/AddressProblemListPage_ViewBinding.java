/*
 * Assigns AddressProblemListPage's list and refresh view fields straight from the inflated layout,
 * failing if either id is missing, and nulls them on unbind. The fields must stay non-private for
 * this direct access.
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

public class AddressProblemListPage_ViewBinding implements Unbinder {
  private AddressProblemListPage target;

  @UiThread
  public AddressProblemListPage_ViewBinding(AddressProblemListPage target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressProblemListPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the exception above.
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
