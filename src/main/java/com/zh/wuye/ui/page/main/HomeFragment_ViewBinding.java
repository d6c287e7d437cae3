/*
 * Connects HomeFragment's three @BindView fields to views in its inflated layout and later clears
 * them. The constructor looks up each id in source and casts it to the field's type, naming the
 * field in the error if the view is missing or of another type. unbind nulls the fields and may
 * run only once.
 */
package com.zh.wuye.ui.page.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mHomeMeunView = Utils.findRequiredViewAsType(source, R.id.home_meun, "field 'mHomeMeunView'", GridView.class);
    target.avatorView = Utils.findRequiredViewAsType(source, R.id.ic_avator, "field 'avatorView'", CircleImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeMeunView = null;
    target.avatorView = null;
    target.userNameView = null;
  }
}
