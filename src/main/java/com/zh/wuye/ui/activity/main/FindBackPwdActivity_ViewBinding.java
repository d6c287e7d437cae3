/*
 * Connects FindBackPwdActivity to its layout. Each required view is looked up by id and assigned
 * to the activity's field, and debouncing click listeners are attached that forward to sure,
 * code_btn, refresh_img, back, next and btn_finish. unbind reverses this exactly once: it clears
 * the fields and detaches every listener.
 */
package com.zh.wuye.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class FindBackPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which lets a second unbind call be detected.
   */
  private FindBackPwdActivity target;

  /**
   * These six fields keep each clicked view so unbind can remove its listener. They are kept under
   * these names.
   */
  private View view2131296441;

  private View view2131297223;

  private View view2131297065;

  private View view2131296336;

  private View view2131296901;

  private View view2131296372;

  @UiThread
  public FindBackPwdActivity_ViewBinding(FindBackPwdActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindBackPwdActivity_ViewBinding(final FindBackPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is the wrong type. The quoted
    // description names the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.identify_code = Utils.findRequiredViewAsType(source, R.id.identify_code, "field 'identify_code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // code_btn is both a field and a click target. It is fetched once, cast for the field, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'code_btn'");
    target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", TextView.class);
    view2131296441 = view;
    // butterknife's DebouncingOnClickListener drops clicks that arrive before it is re-enabled on
    // the main thread, so one fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code_btn(p0);
      }
    });
    target.img_code = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'img_code'", ImageView.class);
    target.et_img_code = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'et_img_code'", EditText.class);
    target.tab_01 = Utils.findRequiredViewAsType(source, R.id.tab_01, "field 'tab_01'", LinearLayout.class);
    target.tab_two = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tab_two'", LinearLayout.class);
    target.tab_three = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tab_three'", LinearLayout.class);
    target.password_two = Utils.findRequiredViewAsType(source, R.id.password_two, "field 'password_two'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // These views are click targets only, so they are stored in the listener fields but not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_img, "method 'refresh_img'");
    view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // refresh_img takes no argument, so the clicked view is dropped.
        target.refresh_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'next'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'btn_finish'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBackPwdActivity target = this.target;
    // Guards against clearing twice, since every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the views after unbinding.
    target.phone = null;
    target.identify_code = null;
    target.password = null;
    target.code_btn = null;
    target.img_code = null;
    target.et_img_code = null;
    target.tab_01 = null;
    target.tab_two = null;
    target.tab_three = null;
    target.password_two = null;
    target.tv_title = null;

    // Removing each listener drops its reference to the target activity.
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297065.setOnClickListener(null);
    view2131297065 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
  }
}
