/*
 * Binds TaskDetailFragment's ten view fields and routes clicks on the send view to the fragment's
 * send method; unbind undoes both.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  private TaskDetailFragment target;

  /**
   * The send view has no field on the fragment, so it is kept here for unbind to detach its click
   * listener.
   */
  private View sendView;

  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.address_container = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'address_container'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.checked_address = Utils.findRequiredViewAsType(source, R.id.checked_address, "field 'checked_address'", TextView.class);
    target.total_address = Utils.findRequiredViewAsType(source, R.id.total_address, "field 'total_address'", TextView.class);
    target.checked_problem = Utils.findRequiredViewAsType(source, R.id.checked_problem, "field 'checked_problem'", TextView.class);
    target.total_problem = Utils.findRequiredViewAsType(source, R.id.total_problem, "field 'total_problem'", TextView.class);
    target.task_tag = Utils.findRequiredViewAsType(source, R.id.task_tag, "field 'task_tag'", ImageView.class);
    // A missing send view throws with the message "method 'send'", pointing at the click handler
    // rather than a field.
    View view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap does not call send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_container = null;
    target.title = null;
    target.address = null;
    target.service_type = null;
    target.time = null;
    target.checked_address = null;
    target.total_address = null;
    target.checked_problem = null;
    target.total_problem = null;
    target.task_tag = null;

    // Removing the listener drops the anonymous listener, which captures target, so the view no
    // longer keeps the fragment reachable.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
