/*
 * Connects TaskDetailActivity's toolbar, tab strip, pager and add-question layout fields to views
 * in its layout. Clicks on the add-question layout, the member tag and the scan view go to the
 * matching activity methods through debouncing listeners. The three clicked views are kept in
 * fields so that unbind can remove their listeners. unbind also clears the four activity fields
 * and may run only once.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  private View view2131296301;

  private View view2131296879;

  private View view2131296443;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.stl_key_event = Utils.findRequiredViewAsType(source, R.id.stl_key_event, "field 'stl_key_event'", CommonTabLayout.class);
    target.vp_task_container = Utils.findRequiredViewAsType(source, R.id.vp_task_container, "field 'vp_task_container'", ViewPager.class);
    // add_question is both a bound field and a click target, so the view is looked up once, cast
    // for the field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.add_question, "field 'add_question' and method 'add_question'");
    target.add_question = Utils.castView(view, R.id.add_question, "field 'add_question'", RelativeLayout.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_question(p0);
      }
    });
    // member_tag and code_scan are only click targets, so the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.member_tag, "method 'member_tag'");
    view2131296879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.member_tag(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_scan, "method 'code_scan'");
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code_scan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.stl_key_event = null;
    target.vp_task_container = null;
    target.add_question = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296879.setOnClickListener(null);
    view2131296879 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
  }
}
