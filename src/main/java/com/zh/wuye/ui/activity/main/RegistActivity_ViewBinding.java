/*
 * Binds the registration screen's views to fields of a RegistActivity, routes clicks on three
 * views to its methods, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root it is given. Every listed id
 * must be found under that root with the right type, or the lookup fails. The three View fields
 * keep the clicked views so unbind can detach their listeners after it clears the activity's
 * fields.
 */
package com.zh.wuye.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private RegistActivity target;

  private View view2131296373;

  private View view2131296379;

  private View view2131296857;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.sure_pwd = Utils.findRequiredViewAsType(source, R.id.sure_pwd, "field 'sure_pwd'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.identify_code = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identify_code'", EditText.class);
    // btn_get_code is looked up once as a plain View, so the same object is both the activity's
    // field (cast to TextView) and the click source.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'getCode'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    view2131296373 = view;
    // The debouncing listener filters rapid repeat clicks before it calls getCode, which takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'next'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // next and login receive the clicked view, unlike getCode.
        target.next(p0);
      }
    });
    // The login view is only a click source and has no field on the activity, so unbind can reach
    // it only through view2131296857.
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131296857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a second unbind fails at the check above instead
    // of touching stale views.
    this.target = null;

    target.user_name = null;
    target.pwd = null;
    target.sure_pwd = null;
    target.phone = null;
    target.identify_code = null;
    target.btn_get_code = null;
    target.cb_protocol = null;
    target.tv_protocol = null;
    target.btn_next = null;

    // Each anonymous listener captures the activity, so the listeners are removed before the view
    // references are dropped.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296857.setOnClickListener(null);
    view2131296857 = null;
  }
}
