/*
 * Sets TestActivity.vp to the view with id vp and clears it again on unbind.
 */
package com.zh.wuye;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.widget.CstViewPager;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a CstViewPager.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CstViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
  }
}
