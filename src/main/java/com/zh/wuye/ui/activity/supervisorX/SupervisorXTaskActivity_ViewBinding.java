/*
 * Binds the task screen's toolbar, tab bar, pager, three count labels and add icon from a root
 * view into the activity's fields, and routes taps on the add icon to the activity's iv_add
 * handler. The constructor does all lookups and wiring at once; unbind reverses it and may run
 * only once per binding.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class SupervisorXTaskActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind call is detected.
   */
  private SupervisorXTaskActivity target;

  /**
   * The add icon, kept so unbind can detach its click listener.
   */
  private View view2131296684;

  @UiThread
  public SupervisorXTaskActivity_ViewBinding(SupervisorXTaskActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorXTaskActivity_ViewBinding(final SupervisorXTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so a
    // layout change fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.tab_bar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", CommonTabLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.material_num = Utils.findRequiredViewAsType(source, R.id.material_num, "field 'material_num'", TextView.class);
    target.tv_problem_num = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tv_problem_num'", TextView.class);
    target.material_num_one = Utils.findRequiredViewAsType(source, R.id.material_num_one, "field 'material_num_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'iv_add'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view2131296684 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the tapped view to the
    // activity.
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
    SupervisorXTaskActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tab_bar = null;
    target.container = null;
    target.material_num = null;
    target.tv_problem_num = null;
    target.material_num_one = null;
    target.iv_add = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
  }
}
