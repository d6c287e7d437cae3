/*
 * Binds StandardSelectionActivity's toolbar, pager and indicator fields and routes clicks on the
 * next button to next(). unbind undoes both.
 */
package com.zh.wuye.ui.activity.randomCheck;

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

public class StandardSelectionActivity_ViewBinding implements Unbinder {
  private StandardSelectionActivity target;

  /**
   * Kept so that unbind can remove the click listener installed below.
   */
  private View nextView;

  @UiThread
  public StandardSelectionActivity_ViewBinding(StandardSelectionActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardSelectionActivity_ViewBinding(final StandardSelectionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    target.viewpager_indicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewpager_indicator'", ViewPagerIndicator.class);
    View view;
    // The next button is required, so a missing view throws here with the method name in the
    // message.
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    nextView = view;
    // The debouncing listener drops further clicks until it re-enables. A fast double tap
    // therefore does not call next() twice and start AddProblemActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardSelectionActivity target = this.target;
    // A second unbind throws before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.container = null;
    target.viewpager_indicator = null;

    // Removing the listener stops a later click from calling next() on an activity whose fields
    // are now null.
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
