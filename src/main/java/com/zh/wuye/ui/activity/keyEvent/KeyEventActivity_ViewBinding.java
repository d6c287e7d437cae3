/*
 * Assigns KeyEventActivity's ViewPager and tab-layout fields from the layout, and attaches a
 * debounced click listener to the add-event view that calls OnAddEvent. unbind nulls those fields,
 * detaches the listener, and throws if it is called twice.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class KeyEventActivity_ViewBinding implements Unbinder {
  private KeyEventActivity target;

  private View addKeyEventView;

  @UiThread
  public KeyEventActivity_ViewBinding(KeyEventActivity target) {
    // Searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyEventActivity_ViewBinding(final KeyEventActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_keyevent_container, "field 'mViewPager'", ViewPager.class);
    target.mKeyEventTab = Utils.findRequiredViewAsType(source, R.id.stl_key_event, "field 'mKeyEventTab'", CommonTabLayout.class);
    // The add view has no field; it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_add_key_event, "method 'OnAddEvent'");
    addKeyEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddEvent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mKeyEventTab = null;

    addKeyEventView.setOnClickListener(null);
    addKeyEventView = null;
  }
}
