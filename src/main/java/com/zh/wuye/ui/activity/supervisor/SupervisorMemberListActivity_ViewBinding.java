/*
 * Attaches four views of the member list layout to the activity's fields; ButterKnife fails when
 * an id is missing or has the wrong type. unbind nulls the fields again. Either constructor must
 * run after the content view exists, and unbind may be called only once.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class SupervisorMemberListActivity_ViewBinding implements Unbinder {
  private SupervisorMemberListActivity target;

  @UiThread
  public SupervisorMemberListActivity_ViewBinding(SupervisorMemberListActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorMemberListActivity_ViewBinding(SupervisorMemberListActivity target, View source) {
    this.target = target;

    target.member_container = Utils.findRequiredViewAsType(source, R.id.member_container, "field 'member_container'", ListView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar'", EditText.class);
    target.search_member_list = Utils.findRequiredViewAsType(source, R.id.search_member_list, "field 'search_member_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorMemberListActivity target = this.target;
    // Rejects a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the guard above.
    this.target = null;

    target.member_container = null;
    target.mToolbar = null;
    target.search_bar = null;
    target.search_member_list = null;
  }
}
