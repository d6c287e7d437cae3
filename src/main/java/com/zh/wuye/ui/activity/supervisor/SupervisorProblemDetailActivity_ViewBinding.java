/*
 * Attaches seven views of the problem detail layout to the activity's fields. It routes clicks on
 * four of them (dataError, rebuild, delete, toRead) to the activity's methods of the same names.
 * Each clickable view is also kept in its own field, so unbind can detach its listener. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class SupervisorProblemDetailActivity_ViewBinding implements Unbinder {
  private SupervisorProblemDetailActivity target;

  /**
   * Kept here, apart from the activity's fields, so unbind can still reach the views after it
   * nulls those fields and remove their click listeners.
   */
  private View dataErrorView;
  private View rebuildView;
  private View deleteView;
  private View toReadView;

  @UiThread
  public SupervisorProblemDetailActivity_ViewBinding(SupervisorProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorProblemDetailActivity_ViewBinding(final SupervisorProblemDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.vp_container = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vp_container'", ViewPager.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'slidingTab'", CommonTabLayout.class);
    View view;
    // Finding the view and casting it are separate steps, so one View is both stored typed on the
    // activity and given a listener; the description names the field and the method for
    // ButterKnife's error messages.
    view = Utils.findRequiredView(source, R.id.dataError, "field 'dataError' and method 'dataError'");
    target.dataError = Utils.castView(view, R.id.dataError, "field 'dataError'", LinearLayout.class);
    dataErrorView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread
    // re-enables it, so a fast double tap calls dataError only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dataError(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuild, "field 'rebuild' and method 'rebuild'");
    target.rebuild = Utils.castView(view, R.id.rebuild, "field 'rebuild'", TextView.class);
    rebuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebuild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toRead, "field 'toRead' and method 'toRead'");
    target.toRead = Utils.castView(view, R.id.toRead, "field 'toRead'", TextView.class);
    toReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the toRead(View) overload, which opens the member picker, not toRead(String).
        target.toRead(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorProblemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.vp_container = null;
    target.slidingTab = null;
    target.dataError = null;
    target.rebuild = null;
    target.delete = null;
    target.toRead = null;

    // Listeners are removed before the view references are dropped, so clicks after unbind no
    // longer reach the activity.
    dataErrorView.setOnClickListener(null);
    dataErrorView = null;
    rebuildView.setOnClickListener(null);
    rebuildView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    toReadView.setOnClickListener(null);
    toReadView = null;
  }
}
