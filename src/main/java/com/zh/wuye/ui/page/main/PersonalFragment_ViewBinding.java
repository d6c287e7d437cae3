/*
 * Connects PersonalFragment to its layout: the constructor looks up each bound id in the source
 * view, assigns typed views to the fragment's fields, and gives the nine clickable views a
 * debouncing listener that forwards to PersonalFragment.onClick. unbind reverses this by clearing
 * the fragment's fields and detaching every listener, and it can succeed only once per binding.
 */
package com.zh.wuye.ui.page.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.CircleImageView;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are nulled; rows without a fragment field are reachable only through these.
   */
  private View avatorView;
  private View tvVersionView;
  private View rlPersonalAvatarView;
  private View rlFeedbackView;
  private View rlAboutUsView;
  private View rlChangePwdView;
  private View connectUsView;
  private View rlClearCacheView;
  private View changeIdView;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView checks the view's
    // type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ic_personal_avator, "field 'personalAvatorView' and method 'onClick'");
    target.personalAvatorView = Utils.castView(view, R.id.ic_personal_avator, "field 'personalAvatorView'", CircleImageView.class);
    avatorView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step has run on the main
    // thread, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are looked up and cast in a single step, with no listener attached.
    target.personalMobileView = Utils.findRequiredViewAsType(source, R.id.tv_personal_mobile, "field 'personalMobileView'", TextView.class);
    target.personalNameView = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'personalNameView'", TextView.class);
    target.mVersionCodeView = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mVersionCodeView'", TextView.class);
    target.us_phone = Utils.findRequiredViewAsType(source, R.id.us_phone, "field 'us_phone'", TextView.class);
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cacheSize, "field 'cacheSize'", TextView.class);
    target.if_have_new = Utils.findRequiredViewAsType(source, R.id.if_have_new, "field 'if_have_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'onClick'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", RelativeLayout.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows have no field on the fragment; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.rl_personal_avatar, "method 'onClick'");
    rlPersonalAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    rlAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onClick'");
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectUs, "method 'onClick'");
    connectUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_id, "method 'onClick'");
    changeIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the binding no longer holds the fragment.
    this.target = null;

    target.personalAvatorView = null;
    target.personalMobileView = null;
    target.personalNameView = null;
    target.mVersionCodeView = null;
    target.us_phone = null;
    target.cacheSize = null;
    target.if_have_new = null;
    target.tv_version = null;

    // Listeners are removed so the views no longer point at callbacks that reference the fragment.
    avatorView.setOnClickListener(null);
    avatorView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    rlPersonalAvatarView.setOnClickListener(null);
    rlPersonalAvatarView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlAboutUsView.setOnClickListener(null);
    rlAboutUsView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    connectUsView.setOnClickListener(null);
    connectUsView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    changeIdView.setOnClickListener(null);
    changeIdView = null;
  }
}
