/*
 * Connects RecordDetailPage's container field to the ExpandableListView with ID container inside
 * the given view, and clears it again on unbind. findRequiredViewAsType throws if that view is
 * absent or of another type.
 */
package com.zh.wuye.ui.page.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class RecordDetailPage_ViewBinding implements Unbinder {
  private RecordDetailPage target;

  @UiThread
  public RecordDetailPage_ViewBinding(RecordDetailPage target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailPage target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
