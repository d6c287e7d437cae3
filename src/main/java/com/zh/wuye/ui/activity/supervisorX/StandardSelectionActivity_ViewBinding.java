/*
 * Connects StandardSelectionActivity to its layout. It looks up the toolbar, list and search box
 * by id and stores them in the activity's fields. It also routes clicks on the confirm button to
 * sure(). unbind() reverses all of this and may be called only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class StandardSelectionActivity_ViewBinding implements Unbinder {
  private StandardSelectionActivity target;

  private View viewSure;

  @UiThread
  public StandardSelectionActivity_ViewBinding(StandardSelectionActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardSelectionActivity_ViewBinding(final StandardSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    viewSure = view;
    // The debouncing listener drops a repeat click that arrives before the previous one's frame
    // ends, so a double tap calls sure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardSelectionActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.et_search = null;

    // Detaching the listener drops the reference to the activity that it captured through target.
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
