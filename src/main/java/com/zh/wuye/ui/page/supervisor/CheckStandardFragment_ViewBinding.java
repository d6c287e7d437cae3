/*
 * Connects CheckStandardFragment's list field and its sure click handler to views in the given
 * source view, and unbind detaches both again.
 */
package com.zh.wuye.ui.page.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class CheckStandardFragment_ViewBinding implements Unbinder {
  private CheckStandardFragment target;

  private View sureView;

  @UiThread
  public CheckStandardFragment_ViewBinding(final CheckStandardFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw, with a message naming the
    // field.
    target.standard_container = Utils.findRequiredViewAsType(source, R.id.standard_container, "field 'standard_container'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a double tap
    // opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckStandardFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standard_container = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
