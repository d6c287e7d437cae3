/*
 * Wires AddressDetailFragment's views with ButterKnife: the constructor puts the expandable list
 * into the fragment's list field and sends clicks on the add_problem view to the fragment's
 * add_problem method, and unbind undoes both.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class AddressDetailFragment_ViewBinding implements Unbinder {
  private AddressDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0a0001;

  @UiThread
  public AddressDetailFragment_ViewBinding(final AddressDetailFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.add_problem, "method 'add_problem'");
    view7f0a0001 = view;
    // The debouncing listener ignores clicks that follow an accepted one too closely, so a fast
    // double tap runs add_problem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_problem(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    view7f0a0001.setOnClickListener(null);
    view7f0a0001 = null;
  }
}
