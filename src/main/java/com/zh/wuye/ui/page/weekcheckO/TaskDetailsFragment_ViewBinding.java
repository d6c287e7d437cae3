/*
 * Fills the view fields of a TaskDetailsFragment from its inflated layout and routes clicks on
 * three views to fragment methods; unbind undoes all of it. The constructor looks up each view by
 * id, and each view must be present with the named type. The send, back_task and task_apply views
 * also get a click listener that calls send(), backTask() or taskApply(). Those three views are
 * kept in fields so unbind can remove their listeners after nulling every bound field. unbind may
 * run only once.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TaskDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TaskDetailsFragment target;

  /**
   * Holds the send view so unbind can detach its click listener.
   */
  private View view2131297162;

  /**
   * Holds the back_task view so unbind can detach its click listener.
   */
  private View view2131296337;

  /**
   * Holds the task_apply view so unbind can detach its click listener.
   */
  private View view2131297241;

  @UiThread
  public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns it untyped, castView gives the
    // typed field, and the same object then gets the listener.
    View view;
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
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", LinearLayout.class);
    view2131297162 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run send()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the listener, not the field, so it
        // stays set after unbind; unbind removes the listener for that reason.
        target.send();
      }
    });
    target.send_task_text = Utils.findRequiredViewAsType(source, R.id.send_task_text, "field 'send_task_text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.send_task_progressbar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back_task, "field 'back_task' and method 'backTask'");
    target.back_task = Utils.castView(view, R.id.back_task, "field 'back_task'", Button.class);
    view2131296337 = view;
    // Same pattern as send: a debounced click on back_task calls the fragment's backTask().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_apply, "field 'task_apply' and method 'taskApply'");
    target.task_apply = Utils.castView(view, R.id.task_apply, "field 'task_apply'", Button.class);
    view2131297241 = view;
    // Same pattern again: a debounced click on task_apply calls the fragment's taskApply().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskApply();
      }
    });
    target.if_apply = Utils.findRequiredViewAsType(source, R.id.if_apply, "field 'if_apply'", ImageView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
    target.iv_business_type = Utils.findRequiredViewAsType(source, R.id.iv_business_type, "field 'iv_business_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a call that throws here has changed nothing.
    this.target = null;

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
    target.mServiceName = null;
    target.iv_business_type = null;

    // Removing the listeners drops the anonymous classes, which hold the fragment, from the views.
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
  }
}
