/*
 * Sets TestFragment.list_content to the ListView with id list_content under the given root. unbind
 * clears the field, and a second call throws IllegalStateException because target is already null.
 */
package com.zh.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_content = null;
  }
}
