/*
 * Binds DutyEntityActivity's toolbar, list, search box and swipe-refresh view into its fields and
 * sends clicks on the sure view to sure(). unbind clears those fields and the listener, and it
 * throws if called a second time.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class DutyEntityActivity_ViewBinding implements Unbinder {
  private DutyEntityActivity target;

  private View view2131297223;

  @UiThread
  public DutyEntityActivity_ViewBinding(DutyEntityActivity target) {
    // The window's decor view is the lookup root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyEntityActivity_ViewBinding(final DutyEntityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    // The debouncing listener ignores a repeat click while one is still being handled, so sure
    // runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyEntityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.et_search = null;
    target.swipeRefresh = null;

    // The sure view is kept only so that its listener can be removed here.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
