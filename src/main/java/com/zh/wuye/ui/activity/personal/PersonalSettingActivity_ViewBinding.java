/*
 * Butter Knife binding for PersonalSettingActivity. The constructor looks up the three text views
 * and the avatar image by id, assigns them to the activity's fields, and routes clicks on the
 * change-avatar row to changeAvatar. unbind nulls those fields, removes the click listener, and
 * may run only once.
 */
package com.zh.wuye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.CircleImageView;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  private PersonalSettingActivity target;
  
  /**
   * Kept so that unbind can detach the click listener from the change-avatar row.
   */
  private View view2131296861;
  
  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;
    
    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting_user_name, "field 'userNameView'", TextView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting_mobile, "field 'mobileView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.tv_personal_setting_company, "field 'companyView'", TextView.class);
    target.ic_avator = Utils.findRequiredViewAsType(source, R.id.ic_avator, "field 'ic_avator'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lr_change_avatar, "method 'changeAvatar'");
    view2131296861 = view;
    // The debouncing listener ignores repeat clicks that arrive before the next frame, so a double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAvatar();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // target is cleared below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    this.target = null;
    
    target.userNameView = null;
    target.mobileView = null;
    target.companyView = null;
    target.ic_avator = null;
    
    // The listener is removed so that the row no longer calls into the activity after unbinding.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
