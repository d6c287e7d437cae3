/*
 * Links AddProblemActivity's annotated view fields and click handlers to views in a layout, and
 * later removes those links. The constructor finds each id in the source view and fails when a
 * view is missing or has the wrong type. It then attaches click listeners to the problem level,
 * responsibility and submit views, and keeps those three views so unbind can detach them. unbind
 * sets every field to null and throws if it is called a second time.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddProblemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. That null is how a second unbind call is detected.
   */
  private AddProblemActivity target;

  /**
   * This view and the next two are kept only so unbind can remove their click listeners.
   */
  private View view2131297109;

  private View view2131297110;

  private View view2131297223;

  @UiThread
  public AddProblemActivity_ViewBinding(AddProblemActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProblemActivity_ViewBinding(final AddProblemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names the field it fills, so a missing or mistyped view fails with that name in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.et_problem_type = Utils.findRequiredViewAsType(source, R.id.et_problem_type, "field 'et_problem_type'", TextView.class);
    target.et_problem_attribute = Utils.findRequiredViewAsType(source, R.id.et_problem_attribute, "field 'et_problem_attribute'", TextView.class);
    target.tv_problem_level = Utils.findRequiredViewAsType(source, R.id.tv_problem_level, "field 'tv_problem_level'", TextView.class);
    target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", EditText.class);
    target.object_container = Utils.findRequiredViewAsType(source, R.id.object_container, "field 'object_container'", LinearLayout.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.ll_standard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'll_standard'", LinearLayout.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_level, "method 'rl_problem_level'");
    view2131297109 = view;
    // The debouncing listener skips clicks that come too close together, which guards against
    // double submits and stacked dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_problem_level();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_responsibility, "method 'rl_responsibility'");
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_responsibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because sure takes a View parameter.
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProblemActivity target = this.target;
    // Calling unbind twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_problem_type = null;
    target.et_problem_attribute = null;
    target.tv_problem_level = null;
    target.tv_responsibility = null;
    target.question_content = null;
    target.object_container = null;
    target.service_type = null;
    target.ll_standard = null;
    target.mAddPicGridView = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity.
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
