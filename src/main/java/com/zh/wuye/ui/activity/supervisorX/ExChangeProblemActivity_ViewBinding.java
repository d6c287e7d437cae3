/*
 * Binds the views of the problem-exchange screen onto the activity's fields and routes clicks on
 * eight views to its handler methods. The constructor looks up each view by id under a root view,
 * stores it on the activity, and attaches debounced click listeners that call the matching
 * activity method. The clickable views are also kept in this object, so unbind() can later detach
 * their listeners and null every field it set. unbind() may run only once per binding, since it
 * clears the activity reference first and throws if that reference is already gone.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class ExChangeProblemActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and cleared; null once unbind() has run, which is how a
   * second unbind() is detected.
   */
  private ExChangeProblemActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove the listeners attached to them.
   */
  private View llStandardViewClick;
  private View llAddressClick;
  private View llStandardClick;
  private View llProblemPropertyClick;
  private View llServiceClick;
  private View llScoreClick;
  private View tvMoreClick;
  private View sureClick;

  @UiThread
  public ExChangeProblemActivity_ViewBinding(ExChangeProblemActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeProblemActivity_ViewBinding(final ExChangeProblemActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.img_container = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'img_container'", NoScrollGridView.class);
    target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_service_standard = Utils.findRequiredViewAsType(source, R.id.tv_service_standard, "field 'tv_service_standard'", TextView.class);
    target.tv_problem_property = Utils.findRequiredViewAsType(source, R.id.tv_problem_property, "field 'tv_problem_property'", TextView.class);
    target.problem_detail = Utils.findRequiredViewAsType(source, R.id.problem_detail, "field 'problem_detail'", TextView.class);
    target.problem_advice = Utils.findRequiredViewAsType(source, R.id.problem_advice, "field 'problem_advice'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_standard_view, "field 'll_standard_view' and method 'll_standard'");
    target.ll_standard_view = Utils.castView(view, R.id.ll_standard_view, "field 'll_standard_view'", LinearLayout.class);
    llStandardViewClick = view;
    // Debouncing listeners filter rapid repeated clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_standard();
      }
    });
    target.tv_zhibiao = Utils.findRequiredViewAsType(source, R.id.tv_zhibiao, "field 'tv_zhibiao'", TextView.class);
    target.tv_obj = Utils.findRequiredViewAsType(source, R.id.tv_obj, "field 'tv_obj'", TextView.class);
    target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // This view and the ones after it only trigger a method; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'll_address'");
    llAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address();
      }
    });
    // Both ll_standard and ll_standard_view call target.ll_standard(), so either row starts the
    // same action.
    view = Utils.findRequiredView(source, R.id.ll_standard, "method 'll_standard'");
    llStandardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_standard();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_problem_property, "method 'll_problem_property'");
    llProblemPropertyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_problem_property();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'll_service'");
    llServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'll_score'");
    llScoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_score();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'tv_more'");
    tvMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeProblemActivity target = this.target;
    // A second unbind() fails here instead of touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the object is marked unbound even
    // if a later step throws.
    this.target = null;

    target.mToolbar = null;
    target.img_container = null;
    target.service_type = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_service_standard = null;
    target.tv_problem_property = null;
    target.problem_detail = null;
    target.problem_advice = null;
    target.ll_standard_view = null;
    target.tv_zhibiao = null;
    target.tv_obj = null;
    target.tv_standard = null;
    target.tv_score = null;

    // Removing each listener breaks the link from the view back to the activity; the stored view
    // is then dropped too.
    llStandardViewClick.setOnClickListener(null);
    llStandardViewClick = null;
    llAddressClick.setOnClickListener(null);
    llAddressClick = null;
    llStandardClick.setOnClickListener(null);
    llStandardClick = null;
    llProblemPropertyClick.setOnClickListener(null);
    llProblemPropertyClick = null;
    llServiceClick.setOnClickListener(null);
    llServiceClick = null;
    llScoreClick.setOnClickListener(null);
    llScoreClick = null;
    tvMoreClick.setOnClickListener(null);
    tvMoreClick = null;
    sureClick.setOnClickListener(null);
    sureClick = null;
  }
}
