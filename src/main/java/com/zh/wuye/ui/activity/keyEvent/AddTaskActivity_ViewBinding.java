/*
 * Butterknife binding for AddTaskActivity. The constructor fills five view fields by id and
 * attaches debounced click listeners to three views, which call ll_task_pelple, ll_task_type and
 * sure on the activity. Those three views are kept here so unbind can detach them. unbind clears
 * everything once and throws on a second call.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddTaskActivity_ViewBinding implements Unbinder {
  private AddTaskActivity target;

  private View llTaskPelpleView;

  private View llTaskTypeView;

  private View sureView;

  @UiThread
  public AddTaskActivity_ViewBinding(AddTaskActivity target) {
    // Uses the decor view as the search root, so all ids must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_execute_name = Utils.findRequiredViewAsType(source, R.id.tv_execute_name, "field 'tv_execute_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_task_pelple, "method 'll_task_pelple'");
    llTaskPelpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_task_pelple(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_type, "method 'll_task_type'");
    llTaskTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_task_type(p0);
      }
    });
    // This lookup searches the activity's window. The view with the same id in the type dialog is
    // inflated separately and gets its own listener in showTaskTypeDialog.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes any later call throw, and only then are fields and listeners
    // released.
    AddTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPicGridView = null;
    target.title = null;
    target.tv_content = null;
    target.tv_type = null;
    target.tv_execute_name = null;

    llTaskPelpleView.setOnClickListener(null);
    llTaskPelpleView = null;
    llTaskTypeView.setOnClickListener(null);
    llTaskTypeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
