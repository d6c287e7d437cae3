/*
 * Binds ProjectProblemActivity's views and click handlers by looking each one up under a root view
 * and writing it into the activity's fields. The one-argument constructor uses the window's decor
 * view as the root. The select-all checkbox and the pass_all view get debouncing click listeners
 * that call the activity methods of the same name. Both views are kept in fields so that unbind
 * can detach their listeners later. unbind clears every bound field and may run only once per
 * binding.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class ProjectProblemActivity_ViewBinding implements Unbinder {
  private ProjectProblemActivity target;

  /**
   * The select-all checkbox, kept so unbind can remove its click listener.
   */
  private View view2131296424;

  /**
   * The pass_all view, kept only to remove its listener; the activity has no field for it.
   */
  private View view2131296934;

  @UiThread
  public ProjectProblemActivity_ViewBinding(ProjectProblemActivity target) {
    // Binds against the activity's whole window, so every id must be somewhere in its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectProblemActivity_ViewBinding(final ProjectProblemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // Looked up once as a plain view because it serves both as a field (after castView) and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.checkbox_selected_all, "field 'checkbox_selected_all' and method 'checkbox_selected_all'");
    target.checkbox_selected_all = Utils.castView(view, R.id.checkbox_selected_all, "field 'checkbox_selected_all'", CheckBox.class);
    view2131296424 = view;
    // Debouncing drops rapid repeat clicks, so one quick double tap toggles select-all only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkbox_selected_all();
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // pass_all is bound only as a click target, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.pass_all, "method 'pass_all'");
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pass_all();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectProblemActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.swipeRefresh = null;
    target.ll_bottom = null;
    target.checkbox_selected_all = null;
    target.et_search = null;

    // Detaching the listeners releases the anonymous classes that still reference the activity.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
  }
}
