/*
 * Connects MemberManagerActivity's annotated fields and its sure() click handler to views in the
 * inflated layout, and undoes it later. The constructor looks up each required view by id, stores
 * it in the target's field and keeps the confirm button so its listener can be removed. unbind()
 * nulls those fields and the listener, and a second call throws.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class MemberManagerActivity_ViewBinding implements Unbinder {
  private MemberManagerActivity target;

  private View sureView;

  @UiThread
  public MemberManagerActivity_ViewBinding(MemberManagerActivity target) {
    // With only an activity, the lookup root is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManagerActivity_ViewBinding(final MemberManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ExpandableListView.class);
    target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
    target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // Debouncing drops rapid repeat taps, so one double tap does not send two add requests.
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
    MemberManagerActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.search_list = null;
    target.et_search_bar = null;
    target.mToolbar = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
