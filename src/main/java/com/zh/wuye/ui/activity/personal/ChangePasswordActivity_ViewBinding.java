/*
 * Connects ChangePasswordActivity's five view fields to its layout, and routes clicks on the code
 * button to getVerificationCode and on the submit button to submitChangePassword. unbind clears
 * the fields and both listeners, and throws if it is called a second time.
 */
package com.zh.wuye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Submit button, kept only as a click source.
   */
  private View view2131296355;

  /**
   * Code button, which is also the activity's mGetVerificationCodeView.
   */
  private View view2131296357;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.pwdMobileView = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_mobile, "field 'pwdMobileView'", TextView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mVerificationCodeView'", EditText.class);
    target.mNewPwdView = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'mNewPwdView'", EditText.class);
    target.mNewPwdAgainView = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd_again, "field 'mNewPwdAgainView'", EditText.class);
    // Looked up once as a View, so the field and the listener share one object; the cast fails if
    // the layout view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_get_verification_code, "field 'mGetVerificationCodeView' and method 'getVerificationCode'");
    target.mGetVerificationCodeView = Utils.castView(view, R.id.bt_get_verification_code, "field 'mGetVerificationCodeView'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    // The submit button has no activity field, so this reference is the only way unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt_change_password_submit, "method 'submitChangePassword'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitChangePassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.pwdMobileView = null;
    target.mVerificationCodeView = null;
    target.mNewPwdView = null;
    target.mNewPwdAgainView = null;
    target.mGetVerificationCodeView = null;

    // Both listeners capture the activity through target, so they are removed before the
    // references are dropped.
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
