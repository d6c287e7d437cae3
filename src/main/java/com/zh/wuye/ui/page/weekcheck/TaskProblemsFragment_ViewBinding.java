/*
 * Binds TaskProblemsFragment's list view and its swipe-refresh view by id. There are no click
 * bindings. unbind nulls both fields and may be called only once.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

/**
 * There are no click listeners here, so unbind only has fields to clear.
 */
public class TaskProblemsFragment_ViewBinding implements Unbinder {
  private TaskProblemsFragment target;

  @UiThread
  public TaskProblemsFragment_ViewBinding(TaskProblemsFragment target, View source) {
    // unbind clears this reference; a later unbind sees null and throws.
    this.target = target;

    target.mTaskProblemListView = Utils.findRequiredViewAsType(source, R.id.list_task_problem, "field 'mTaskProblemListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskProblemsFragment target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskProblemListView = null;
    target.swipeRefresh = null;
  }
}
