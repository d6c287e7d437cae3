/*
 * Connects WorkOrderHandlePersonActivity's title, search box and two lists to its layout and sends
 * taps on the confirm button to OnSelectedOk. Each lookup throws if the view is missing or is of
 * another type. unbind clears the four fields and the button's listener, and throws if it is
 * called a second time.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class WorkOrderHandlePersonActivity_ViewBinding implements Unbinder {
  private WorkOrderHandlePersonActivity target;

  private View view2131296385;

  @UiThread
  public WorkOrderHandlePersonActivity_ViewBinding(WorkOrderHandlePersonActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderHandlePersonActivity_ViewBinding(final WorkOrderHandlePersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_work_order_handle_person_title, "field 'mTitleView'", TextView.class);
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
    target.handlePersonListView = Utils.findRequiredViewAsType(source, R.id.list_handle_content, "field 'handlePersonListView'", ExpandableListView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.search_handle_list, "field 'searchListView'", ListView.class);
    // The confirm button has no activity field; it is kept only in the view field below so unbind
    // can remove its listener, and its debounced listener calls OnSelectedOk without passing the
    // view.
    view = Utils.findRequiredView(source, R.id.btn_selected_ok_handle_person, "method 'OnSelectedOk'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectedOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderHandlePersonActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.et_search_bar = null;
    target.handlePersonListView = null;
    target.searchListView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
  }
}
