/*
 * Binds SelectedMaterialActivity's views and click handlers by looking each one up under a root
 * view and writing it into the activity's fields. The one-argument constructor uses the window's
 * decor view as the root. The cancel, select and sure text views are bound both as fields and as
 * debouncing click targets that call the activity methods of the same name. The toolbar, grid,
 * refresh layout and tab bar are bound only as fields. Each clickable view is also kept here so
 * that unbind can remove its listener. unbind clears all of this and may run only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayout;

public class SelectedMaterialActivity_ViewBinding implements Unbinder {
  private SelectedMaterialActivity target;

  /**
   * The cancel view, kept so unbind can remove its click listener.
   */
  private View view2131296400;

  /**
   * The select view, kept so unbind can remove its click listener.
   */
  private View view2131297157;

  /**
   * The sure view, kept so unbind can remove its click listener.
   */
  private View view2131297223;

  @UiThread
  public SelectedMaterialActivity_ViewBinding(SelectedMaterialActivity target) {
    // Binds against the activity's whole window, so each id must appear in its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedMaterialActivity_ViewBinding(final SelectedMaterialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.material_container = Utils.findRequiredViewAsType(source, R.id.material_container, "field 'material_container'", GridView.class);
    // Looked up as a plain view first because it is used both as a field (after castView) and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296400 = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap on cancel runs it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'select'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", TextView.class);
    view2131297157 = view;
    // select switches the activity into selection mode; a debounced double tap cannot fire it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297223 = view;
    // A debounced tap on sure avoids setting the result and calling finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    // The refresh layout and tab bar are bound only as fields; the activity registers their
    // listeners itself.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipyRefreshLayout.class);
    target.tab_bar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tab_bar'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedMaterialActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.material_container = null;
    target.cancel = null;
    target.select = null;
    target.sure = null;
    target.swipeRefresh = null;
    target.tab_bar = null;

    // Removing the listeners releases the anonymous classes that still reference the activity.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
