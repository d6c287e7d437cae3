/*
 * Butter Knife binding for VersionActivity. The constructor assigns the toolbar, version text,
 * update marker and version row to the activity's fields, and routes clicks on the row to
 * rl_version. unbind clears those fields and the row's listener, and may run only once.
 */
package com.zh.wuye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;
  
  /**
   * Kept so that unbind can remove the listener from the version row.
   */
  private View view2131297115;
  
  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;
    
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mVersionCodeView = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mVersionCodeView'", TextView.class);
    // The row is both a bound field and a click target, so it is found once and then cast to
    // RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'rl_version'");
    target.rl_version = Utils.castView(view, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    view2131297115 = view;
    // The debouncing listener ignores repeat taps before the next frame, and the clicked view is
    // passed through to rl_version.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_version(p0);
      }
    });
    target.if_have_new = Utils.findRequiredViewAsType(source, R.id.if_have_new, "field 'if_have_new'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.target = null;
    
    target.mToolbar = null;
    target.mVersionCodeView = null;
    target.rl_version = null;
    target.if_have_new = null;
    
    // Detaches the row listener so that clicks no longer reach the activity after unbinding.
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
