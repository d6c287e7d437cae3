/*
 * Wires TaskDetailActivity's fields and click handlers to views found under a root view, and
 * undoes that wiring in unbind. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each view by id, stores it in the activity, and
 * attaches debouncing click listeners that call send, backTask, taskApply and codescan. Views that
 * get listeners are also kept in this object's own fields, so unbind can detach them after it has
 * cleared the activity's references.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private TaskDetailActivity target;

  /**
   * Kept apart from target.send so unbind can still remove the listener after it has cleared the
   * activity's field.
   */
  private View sendView;

  private View backTaskView;

  private View taskApplyView;

  /**
   * The only reference to the scan area, because that view is bound to a click method but to no
   * activity field.
   */
  private View rlCodescan;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The activity's layout must already be set, because the ids are looked up under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or, for the typed form, the view is of another class. A layout missing any of these
    // ids therefore fails at bind time instead of leaving a null field.
    target.mTastStatusListView = Utils.findRequiredViewAsType(source, R.id.kill_task_status_no_scroll_list, "field 'mTastStatusListView'", ListView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.task_detail_scrollview, "field 'mScrollView'", ScrollView.class);
    target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
    target.task_address = Utils.findRequiredViewAsType(source, R.id.task_address, "field 'task_address'", TextView.class);
    target.address_data = Utils.findRequiredViewAsType(source, R.id.address_data, "field 'address_data'", TextView.class);
    target.question_count = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'question_count'", TextView.class);
    target.finish_ratio = Utils.findRequiredViewAsType(source, R.id.finish_ratio, "field 'finish_ratio'", TextView.class);
    target.is_static_line = Utils.findRequiredViewAsType(source, R.id.is_static_line, "field 'is_static_line'", TextView.class);
    target.task_start_time = Utils.findRequiredViewAsType(source, R.id.task_start_time, "field 'task_start_time'", TextView.class);
    target.task_end_time = Utils.findRequiredViewAsType(source, R.id.task_end_time, "field 'task_end_time'", TextView.class);
    target.task_tag = Utils.findRequiredViewAsType(source, R.id.task_tag, "field 'task_tag'", ImageView.class);
    // A view that is both a field and a click target is fetched once untyped and then cast, so the
    // field and the listener use the same instance.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", LinearLayout.class);
    sendView = view;
    // ButterKnife's debouncing listeners share one gate that reopens on the next frame, so a
    // second tap in that window is dropped and send does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.send_task_text = Utils.findRequiredViewAsType(source, R.id.send_task_text, "field 'send_task_text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.send_task_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_task, "field 'back_task' and method 'backTask'");
    target.back_task = Utils.castView(view, R.id.back_task, "field 'back_task'", Button.class);
    backTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_apply, "field 'task_apply' and method 'taskApply'");
    target.task_apply = Utils.castView(view, R.id.task_apply, "field 'task_apply'", Button.class);
    taskApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskApply();
      }
    });
    target.if_apply = Utils.findRequiredViewAsType(source, R.id.if_apply, "field 'if_apply'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
    // The scan area gets only a click handler. codescan receives the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_codescan, "method 'codescan'");
    rlCodescan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codescan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer points at its views after unbinding.
    target.mTastStatusListView = null;
    target.mScrollView = null;
    target.task_name = null;
    target.task_address = null;
    target.address_data = null;
    target.question_count = null;
    target.finish_ratio = null;
    target.is_static_line = null;
    target.task_start_time = null;
    target.task_end_time = null;
    target.task_tag = null;
    target.send = null;
    target.send_task_text = null;
    target.progressBar = null;
    target.back_task = null;
    target.task_apply = null;
    target.if_apply = null;
    target.mToolbar = null;
    target.mServiceName = null;

    // Removing each listener breaks the link from the view back to target, which the anonymous
    // listener captured.
    sendView.setOnClickListener(null);
    sendView = null;
    backTaskView.setOnClickListener(null);
    backTaskView = null;
    taskApplyView.setOnClickListener(null);
    taskApplyView = null;
    rlCodescan.setOnClickListener(null);
    rlCodescan = null;
  }
}
