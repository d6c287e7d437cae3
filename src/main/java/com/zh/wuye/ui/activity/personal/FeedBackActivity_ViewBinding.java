/*
 * Fills FeedBackActivity's four view fields from its layout and routes clicks on the submit button
 * to bt_add_modify_result, passing the clicked view. unbind clears those fields and the listener,
 * and a second call throws because target is already null.
 */
package com.zh.wuye.ui.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.CircleImageView;
import com.zh.wuye.widget.NoScrollGridView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Submit button, kept only here because the activity has no field for it; unbind needs it to
   * detach the listener.
   */
  private View view2131296352;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is missing or the view has the wrong type, e.g. the grid must be
    // a NoScrollGridView.
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.tv_feek_back_mobile, "field 'mobileView'", TextView.class);
    target.head_pic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'head_pic'", CircleImageView.class);
    target.ed_feed_back = Utils.findRequiredViewAsType(source, R.id.ed_feed_back, "field 'ed_feed_back'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_add_modify_result, "method 'bt_add_modify_result'");
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_add_modify_result(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat unbind fails at the check above.
    this.target = null;

    target.mAddPicGridView = null;
    target.mobileView = null;
    target.head_pic = null;
    target.ed_feed_back = null;

    // The listener captures the activity through target, so it is removed before the reference is
    // dropped.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
  }
}
