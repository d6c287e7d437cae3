/*
 * Connects ToReadMemberListActivity's annotated fields to views in its layout and routes clicks on
 * the confirm view to sure(). unbind() reverses both steps. Required lookups throw if a view id is
 * missing or has the wrong type.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ToReadMemberListActivity_ViewBinding implements Unbinder {
  private ToReadMemberListActivity target;

  /**
   * Keeps the confirm view so that unbind() can detach its click listener.
   */
  private View view2131297223;

  @UiThread
  public ToReadMemberListActivity_ViewBinding(ToReadMemberListActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToReadMemberListActivity_ViewBinding(final ToReadMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ExpandableListView.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    // The debouncing listener drops a rapid repeat tap, so sure() is not entered twice from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sure(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToReadMemberListActivity target = this.target;
    // A second unbind() throws. target is cleared before the fields, so the check catches any
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.search_list = null;
    target.et_search_bar = null;
    target.mToolbar = null;
    target.title = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
