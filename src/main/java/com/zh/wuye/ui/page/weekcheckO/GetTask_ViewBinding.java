/*
 * Butter Knife view binding for GetTask. The constructor looks up required views in the inflated
 * layout, assigns them to the fragment's fields, and wires the claim and cancel buttons to
 * debounced click handlers. unbind reverses all of it and can run only once.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class GetTask_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private GetTask target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View btnGetTaskView;

  private View cancelView;

  @UiThread
  public GetTask_ViewBinding(final GetTask target, View source) {
    this.target = target;

    View view;
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_task, "field 'btn_get_task' and method 'btn_get_task'");
    target.btn_get_task = Utils.castView(view, R.id.btn_get_task, "field 'btn_get_task'", Button.class);
    btnGetTaskView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap starts btn_get_task once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_get_task(clicked);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    // The cancel view has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTask target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.btn_get_task = null;
    target.mSwipeRefresh = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, after the fields
    // have been nulled.
    btnGetTaskView.setOnClickListener(null);
    btnGetTaskView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
