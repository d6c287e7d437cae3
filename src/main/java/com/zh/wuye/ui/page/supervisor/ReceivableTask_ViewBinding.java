/*
 * Binds the views of a ReceivableTask from its inflated root view and releases them again. The
 * constructor finds the list, the button and the swipe-refresh view by id, casting each one to its
 * field's type. It also routes a debounced click on the button to the target's btn_get_task
 * method. unbind clears every field it set and detaches the click listener, and it can succeed
 * only once for each binding.
 */
package com.zh.wuye.ui.page.supervisor;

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

public class ReceivableTask_ViewBinding implements Unbinder {
  private ReceivableTask target;

  /**
   * Held apart from target.btn_get_task so that unbind can still remove the click listener after
   * the target's fields have been nulled.
   */
  private View btnGetTaskView;

  @UiThread
  public ReceivableTask_ViewBinding(final ReceivableTask target, View source) {
    this.target = target;

    View view;
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_get_task, "field 'btn_get_task' and method 'btn_get_task'");
    target.btn_get_task = Utils.castView(view, R.id.btn_get_task, "field 'btn_get_task'", Button.class);
    btnGetTaskView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a quick double tap calls btn_get_task once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_get_task(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivableTask target = this.target;
    // The first unbind nulls target, so any later call lands here and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.btn_get_task = null;
    target.mSwipeRefresh = null;

    btnGetTaskView.setOnClickListener(null);
    btnGetTaskView = null;
  }
}
