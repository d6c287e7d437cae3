/*
 * Wires AssociateTaskDetailActivity's annotated fields and its click handler to views found under
 * a root view, and undoes that wiring on unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a layout without one of the ids
 * fails during binding instead of later in the activity.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class AssociateTaskDetailActivity_ViewBinding implements Unbinder {
  private AssociateTaskDetailActivity target;

  /**
   * Holds the progress row so that unbind can detach its click listener.
   */
  private View view2131297085;

  @UiThread
  public AssociateTaskDetailActivity_ViewBinding(AssociateTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssociateTaskDetailActivity_ViewBinding(final AssociateTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each view is found by id and cast to the field's type; the quoted text only labels the error
    // if the id is missing or the view has another type.
    target.mOrderStateView = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mOrderStateView'", TextView.class);
    target.mAssociateTaskTitleView = Utils.findRequiredViewAsType(source, R.id.tv_associate_task_title, "field 'mAssociateTaskTitleView'", TextView.class);
    target.mAssociateTaskContentsView = Utils.findRequiredViewAsType(source, R.id.tv_associate_task_contents, "field 'mAssociateTaskContentsView'", TextView.class);
    target.mImgOneView = Utils.findRequiredViewAsType(source, R.id.iv_associate_task_image_one, "field 'mImgOneView'", ImageView.class);
    target.mImgTwoView = Utils.findRequiredViewAsType(source, R.id.iv_associate_task_image_two, "field 'mImgTwoView'", ImageView.class);
    target.mImgThreeView = Utils.findRequiredViewAsType(source, R.id.iv_associate_task_image_three, "field 'mImgThreeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_associate_task_progress, "method 'OnClickProgress'");
    view2131297085 = view;
    // A debouncing listener drops rapid repeat clicks, so one tap opens the progress screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickProgress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssociateTaskDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener lets the activity and its views be released; the fields
    // must not be used after unbind.
    target.mOrderStateView = null;
    target.mAssociateTaskTitleView = null;
    target.mAssociateTaskContentsView = null;
    target.mImgOneView = null;
    target.mImgTwoView = null;
    target.mImgThreeView = null;

    view2131297085.setOnClickListener(null);
    view2131297085 = null;
  }
}
