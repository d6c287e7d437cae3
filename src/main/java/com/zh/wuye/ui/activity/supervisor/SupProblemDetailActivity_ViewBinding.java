/*
 * Finds ten views of SupProblemDetailActivity under a root view and stores them in the activity's
 * fields, then sends clicks on the progress bar view to progressBarOnClick. The one-argument
 * constructor uses the window's decor view as the root, so the content view must already be set.
 * unbind nulls the fields and removes the click listener; it may run only once, because a second
 * call throws.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class SupProblemDetailActivity_ViewBinding implements Unbinder {
  private SupProblemDetailActivity target;

  /**
   * This view is kept only so unbind can detach its listener.
   */
  private View progressBarView;

  @UiThread
  public SupProblemDetailActivity_ViewBinding(SupProblemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupProblemDetailActivity_ViewBinding(final SupProblemDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws, naming the field, if the id is absent or the view type
    // does not match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.problemStatusView = Utils.findRequiredViewAsType(source, R.id.tv_problem_status, "field 'problemStatusView'", TextView.class);
    target.mProblemCodeView = Utils.findRequiredViewAsType(source, R.id.problem_code, "field 'mProblemCodeView'", TextView.class);
    target.mDutyEntityView = Utils.findRequiredViewAsType(source, R.id.dutyEntity, "field 'mDutyEntityView'", TextView.class);
    target.mProblemTypeView = Utils.findRequiredViewAsType(source, R.id.problem_type, "field 'mProblemTypeView'", TextView.class);
    target.mProblemScoreView = Utils.findRequiredViewAsType(source, R.id.problem_score, "field 'mProblemScoreView'", TextView.class);
    target.problemPropertyView = Utils.findRequiredViewAsType(source, R.id.problem_property, "field 'problemPropertyView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentView'", TextView.class);
    target.advanceIdeaView = Utils.findRequiredViewAsType(source, R.id.advance_idea, "field 'advanceIdeaView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progress_bar, "method 'progressBarOnClick'");
    progressBarView = view;
    // Debounced, so a quick double tap opens only one progress screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.progressBarOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupProblemDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.problemStatusView = null;
    target.mProblemCodeView = null;
    target.mDutyEntityView = null;
    target.mProblemTypeView = null;
    target.mProblemScoreView = null;
    target.problemPropertyView = null;
    target.addressView = null;
    target.contentView = null;
    target.advanceIdeaView = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    progressBarView.setOnClickListener(null);
    progressBarView = null;
  }
}
