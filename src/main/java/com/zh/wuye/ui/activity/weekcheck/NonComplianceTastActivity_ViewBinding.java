/*
 * Wires NonComplianceTastActivity to its layout: it looks up the tab indicator and the pager,
 * fills the matching fields, and routes clicks on the add-problem button to addProblemOnClick.
 * unbind reverses all of this.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ViewPagerIndicator;

public class NonComplianceTastActivity_ViewBinding implements Unbinder {
  private NonComplianceTastActivity target;

  private View view2131296369;

  @UiThread
  public NonComplianceTastActivity_ViewBinding(NonComplianceTastActivity target) {
    // With no source view given, lookups search the activity's whole window starting from its
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NonComplianceTastActivity_ViewBinding(final NonComplianceTastActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTaskQuestionView = Utils.findRequiredViewAsType(source, R.id.vpi_task_question, "field 'mTaskQuestionView'", ViewPagerIndicator.class);
    target.vp_contaner = Utils.findRequiredViewAsType(source, R.id.vp_contaner, "field 'vp_contaner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_add_problem, "method 'addProblemOnClick'");
    view2131296369 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been reset, so a rapid double tap starts AddProblemActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProblemOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NonComplianceTastActivity target = this.target;
    // target doubles as the bound flag: a second unbind call throws instead of touching fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskQuestionView = null;
    target.vp_contaner = null;

    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
