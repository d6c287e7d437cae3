/*
 * Binds KeyEventDetailActivity's group image view to its iv_group field and sends that view's
 * clicks, through a debounced listener, to the iv_group method. unbind clears the field and the
 * listener, and throws on a second call.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class KeyEventDetailActivity_ViewBinding implements Unbinder {
  private KeyEventDetailActivity target;

  private View ivGroupView;

  @UiThread
  public KeyEventDetailActivity_ViewBinding(KeyEventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyEventDetailActivity_ViewBinding(final KeyEventDetailActivity target, View source) {
    this.target = target;

    View view;
    // One view is both the field and the click source, so it is looked up once and cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_group, "field 'iv_group' and method 'iv_group'");
    target.iv_group = Utils.castView(view, R.id.iv_group, "field 'iv_group'", ImageView.class);
    ivGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_group(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_group = null;

    ivGroupView.setOnClickListener(null);
    ivGroupView = null;
  }
}
