/*
 * Binds SupervisorXActivity's fields to their views by id through ButterKnife and sends clicks on
 * iv_add to the activity's iv_add method. unbind undoes both.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.CstViewPager;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class SupervisorXActivity_ViewBinding implements Unbinder {
  private SupervisorXActivity target;

  private View ivAddView;

  @UiThread
  public SupervisorXActivity_ViewBinding(SupervisorXActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorXActivity_ViewBinding(final SupervisorXActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws an error that names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.tab_bar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", CommonTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CstViewPager.class);
    target.material_num = Utils.findRequiredViewAsType(source, R.id.material_num, "field 'material_num'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.material_num_one = Utils.findRequiredViewAsType(source, R.id.material_num_one, "field 'material_num_one'", TextView.class);
    // iv_add is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'iv_add'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivAddView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // iv_add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorXActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tab_bar = null;
    target.container = null;
    target.material_num = null;
    target.tv_empty = null;
    target.material_num_one = null;
    target.iv_add = null;

    // Removing the listener stops the view from holding on to the activity through the click
    // handler.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
