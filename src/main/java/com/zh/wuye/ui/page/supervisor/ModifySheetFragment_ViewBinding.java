/*
 * Connects ModifySheetFragment's four view fields to views found under a root view and sends
 * clicks on the submit button to its bt_submit method. unbind undoes this by clearing the fields
 * and detaching the click listener.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class ModifySheetFragment_ViewBinding implements Unbinder {
  private ModifySheetFragment target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296361;

  @UiThread
  public ModifySheetFragment_ViewBinding(final ModifySheetFragment target, View source) {
    this.target = target;

    View view;
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'bt_submit'");
    target.bt_submit = Utils.castView(view, R.id.bt_submit, "field 'bt_submit'", Button.class);
    view2131296361 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_submit(p0);
      }
    });
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySheetFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
    target.bt_submit = null;
    target.mSwipeRefresh = null;
    target.empty_view = null;

    // Detaching the listener stops the button from calling into the fragment after unbind.
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
