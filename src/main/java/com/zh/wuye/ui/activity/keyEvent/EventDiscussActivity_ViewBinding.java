/*
 * Binds EventDiscussActivity's pager and tab strip fields and the click handlers of its two
 * toolbar icons, then clears them on unbind. Views are found under the window's decor view unless
 * another root is given, and a missing or mistyped id fails during binding.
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

public class EventDiscussActivity_ViewBinding implements Unbinder {
  private EventDiscussActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296704;

  private View view2131296685;

  @UiThread
  public EventDiscussActivity_ViewBinding(EventDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDiscussActivity_ViewBinding(final EventDiscussActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_discuss_container, "field 'mViewPager'", ViewPager.class);
    target.mKeyEventTab = Utils.findRequiredViewAsType(source, R.id.stl_discus, "field 'mKeyEventTab'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_group_manager, "method 'iv_group_manager'");
    view2131296704 = view;
    // Each click passes through a debouncing listener and reaches the activity method with the
    // clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_group_manager(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_task, "method 'iv_add_task'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add_task(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDiscussActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mKeyEventTab = null;

    // Removing both listeners stops the icons from calling into the activity once it is unbound.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
