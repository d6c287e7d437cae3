/*
 * Binds LoginActivity's annotated fields to views found under a root view and wires click handlers
 * for the login button, version label, register link and forgot-password link. Each handler is a
 * DebouncingOnClickListener that forwards to the matching activity method, and each clicked view
 * is kept so unbind can detach its listener. unbind nulls every bound field and listener and may
 * run only once per binding.
 */
package com.zh.wuye.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View loginView;

  private View versionView;

  private View registView;

  private View loginErrorView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is absent from the layout or
    // the view is of another type.
    target.userName = Utils.findRequiredViewAsType(source, R.id.username, "field 'userName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // ll_login is both a field and a click target, so it is found once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLoginLayout' and method 'login'");
    target.mLoginLayout = Utils.castView(view, R.id.ll_login, "field 'mLoginLayout'", LinearLayout.class);
    loginView = view;
    // Butterknife's debouncing listener drops further clicks arriving before the current click has
    // been handled, which limits repeated login taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.login_progressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'login_progressbar'", ProgressBar.class);
    target.save_psd = Utils.findRequiredViewAsType(source, R.id.save_psd, "field 'save_psd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'version'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.version();
      }
    });
    target.yzm_layout = Utils.findRequiredViewAsType(source, R.id.yzm_layout, "field 'yzm_layout'", FrameLayout.class);
    target.yzm_image = Utils.findRequiredViewAsType(source, R.id.yzm_image, "field 'yzm_image'", ImageView.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", EditText.class);
    // regist and login_error have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.regist, "method 'regist'");
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_error, "method 'findBackPwd'");
    loginErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findBackPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.mLoginLayout = null;
    target.tv_login = null;
    target.login_progressbar = null;
    target.save_psd = null;
    target.tv_version = null;
    target.yzm_layout = null;
    target.yzm_image = null;
    target.yzm = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // handlers.
    loginView.setOnClickListener(null);
    loginView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    registView.setOnClickListener(null);
    registView = null;
    loginErrorView.setOnClickListener(null);
    loginErrorView = null;
  }
}
