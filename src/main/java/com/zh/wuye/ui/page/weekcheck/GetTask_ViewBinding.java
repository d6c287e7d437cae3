/*
 * Wires GetTask's views and click handlers from its layout. Five fields are looked up and
 * assigned, and the sure, clear and tv_search views get debounced click listeners that call the
 * fragment's methods of the same names. unbind nulls the fields and detaches the listeners; the
 * three private view references are kept so that those listeners can be removed later.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class GetTask_ViewBinding implements Unbinder {
  private GetTask target;

  private View sureView;

  private View clearView;

  private View searchView;

  @UiThread
  public GetTask_ViewBinding(final GetTask target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    // tv_search has no field on the fragment, so only the click target is bound.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'tv_search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTask target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.sure = null;
    target.mSwipeRefresh = null;
    target.et_search = null;
    target.clear = null;

    // Removing the listeners drops from the views the fragment reference that each anonymous
    // listener captured.
    sureView.setOnClickListener(null);
    sureView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
