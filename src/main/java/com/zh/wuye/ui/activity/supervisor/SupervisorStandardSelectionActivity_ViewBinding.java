/*
 * Connects SupervisorStandardSelectionActivity's toolbar, indicator and pager fields to views in
 * its layout, and routes clicks on the Next button to btn_next through a debouncing listener.
 * unbind undoes all of this and may run only once.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ViewPagerIndicator;

public class SupervisorStandardSelectionActivity_ViewBinding implements Unbinder {
  private SupervisorStandardSelectionActivity target;

  private View view2131296379;

  @UiThread
  public SupervisorStandardSelectionActivity_ViewBinding(
      SupervisorStandardSelectionActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupervisorStandardSelectionActivity_ViewBinding(final SupervisorStandardSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type,
    // naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.vp_contaner = Utils.findRequiredViewAsType(source, R.id.vp_contaner, "field 'vp_contaner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'btn_next'");
    // The button is kept so that unbind can remove its click listener.
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_next(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupervisorStandardSelectionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.indicator = null;
    target.vp_contaner = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
