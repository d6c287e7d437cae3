/*
 * Binds ProblemListFragment's list_content and swipeRefresh fields to the R.id.list_content and
 * R.id.swipeRefresh views of the inflated layout, and sets both back to null on unbind. Each
 * lookup fails if its view is missing or has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class ProblemListFragment_ViewBinding implements Unbinder {
  private ProblemListFragment target;

  @UiThread
  public ProblemListFragment_ViewBinding(ProblemListFragment target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.list_content = null;
    target.swipeRefresh = null;
  }
}
