/*
 * Binds AddressSelectionActivity's toolbar, list and search field by ID and sends taps on the
 * confirm button to sure, undoing both on unbind. Lookups are required, so a layout that lacks one
 * of these IDs, or holds a different view type, throws while binding. unbind is single-use: it
 * nulls the target first, so a second call throws.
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

public class AddressSelectionActivity_ViewBinding implements Unbinder {
  private AddressSelectionActivity target;

  private View sureView;

  @UiThread
  public AddressSelectionActivity_ViewBinding(AddressSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectionActivity_ViewBinding(final AddressSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a
    // double tap sets the result and finishes only once.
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
    AddressSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.et_search = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
