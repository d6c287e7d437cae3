/*
 * Assigns the question list view and the swipe-refresh widget of TaskProblemsFragment from its
 * layout, and nulls both in unbind. Each lookup requires a view with that id and the named type;
 * the refresh widget must be a ListSwipeRefreshView. unbind clears the target reference first, so
 * a second call throws IllegalStateException instead of clearing again.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class TaskProblemsFragment_ViewBinding implements Unbinder {
  private TaskProblemsFragment target;

  @UiThread
  public TaskProblemsFragment_ViewBinding(TaskProblemsFragment target, View source) {
    this.target = target;

    target.mTaskProblemListView = Utils.findRequiredViewAsType(source, R.id.list_task_problem, "field 'mTaskProblemListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProblemsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskProblemListView = null;
    target.swipeRefresh = null;
  }
}
