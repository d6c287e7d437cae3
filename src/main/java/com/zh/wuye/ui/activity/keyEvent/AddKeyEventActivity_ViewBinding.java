/*
 * Wires the key-event form of AddKeyEventActivity to its layout through Butterknife. The
 * constructor looks up 22 views by id and stores them in the activity's fields. It then attaches a
 * debounced click listener to nine more views, and each listener forwards to the activity's single
 * OnClick method. Those nine clickable views are kept in this object's own fields because unbind
 * needs them to detach the listeners. unbind clears every activity field the constructor set,
 * drops the listeners and forgets the target; a second call throws.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class AddKeyEventActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value is how unbind recognises that the bindings
   * were already cleared.
   */
  private AddKeyEventActivity target;

  /**
   * The clickable views are remembered only here, never in the activity, so that unbind can remove
   * their listeners later.
   */
  private View rlIsHandleView;

  private View rlTimelyDeclareView;

  private View rlEventTypeView;

  private View rlHappenView;

  private View rlHappenTimeView;

  private View rlLossEstimateView;

  private View btnTemporaryEventView;

  private View btnSubmitKeyEventView;

  private View rlAttachmentView;

  /**
   * Binds against the activity's decor view, so every id below must be found somewhere in the
   * window's view hierarchy.
   */
  @UiThread
  public AddKeyEventActivity_ViewBinding(AddKeyEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddKeyEventActivity_ViewBinding(final AddKeyEventActivity target, View source) {
    // Each required lookup fails with an error quoting its description string when the id is
    // absent, or when the view has another class for the typed lookups. Fields bound before the
    // failing lookup stay set.
    this.target = target;

    // Reused for each clickable view in turn: it is looked up, saved in its own field, then given
    // a listener.
    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.eventTitleView = Utils.findRequiredViewAsType(source, R.id.tv_key_event_title, "field 'eventTitleView'", EditText.class);
    target.departmentView = Utils.findRequiredViewAsType(source, R.id.tv_value_item_department, "field 'departmentView'", EditText.class);
    target.applicantView = Utils.findRequiredViewAsType(source, R.id.et_value_applicant, "field 'applicantView'", EditText.class);
    target.isHandleOkView = Utils.findRequiredViewAsType(source, R.id.tv_is_handle, "field 'isHandleOkView'", TextView.class);
    target.timelyDeclareView = Utils.findRequiredViewAsType(source, R.id.tv_timely_declare, "field 'timelyDeclareView'", TextView.class);
    target.eventTypeView = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'eventTypeView'", TextView.class);
    target.mHappenUnitView = Utils.findRequiredViewAsType(source, R.id.tv_value_item_happen_unit, "field 'mHappenUnitView'", TextView.class);
    target.mEventHappendPlaceView = Utils.findRequiredViewAsType(source, R.id.et_value_happend_place, "field 'mEventHappendPlaceView'", EditText.class);
    target.mHappenTimeView = Utils.findRequiredViewAsType(source, R.id.tv_value_happen_time, "field 'mHappenTimeView'", TextView.class);
    target.mLossEstimateView = Utils.findRequiredViewAsType(source, R.id.tv_value_loss_estimate, "field 'mLossEstimateView'", TextView.class);
    target.mCompanyLossMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_value_company_loss_money, "field 'mCompanyLossMoneyView'", EditText.class);
    target.mCasualtiesView = Utils.findRequiredViewAsType(source, R.id.tv_value_casualties, "field 'mCasualtiesView'", EditText.class);
    target.mStakeHoldersLossView = Utils.findRequiredViewAsType(source, R.id.tv_value_stakeholders_loss, "field 'mStakeHoldersLossView'", EditText.class);
    target.mEnvirImpactView = Utils.findRequiredViewAsType(source, R.id.tv_value_envir_impact, "field 'mEnvirImpactView'", EditText.class);
    target.mNegativeImpactView = Utils.findRequiredViewAsType(source, R.id.et_value_negative_impact, "field 'mNegativeImpactView'", EditText.class);
    target.mOtherLossView = Utils.findRequiredViewAsType(source, R.id.tv_value_other_loss, "field 'mOtherLossView'", EditText.class);
    target.mEventBriefView = Utils.findRequiredViewAsType(source, R.id.tv_value_event_brief, "field 'mEventBriefView'", EditText.class);
    target.mEventAnalysisView = Utils.findRequiredViewAsType(source, R.id.tv_value_event_analysis, "field 'mEventAnalysisView'", EditText.class);
    target.mProcessPlanView = Utils.findRequiredViewAsType(source, R.id.tv_value_process_plan, "field 'mProcessPlanView'", EditText.class);
    target.reject_reason = Utils.findRequiredViewAsType(source, R.id.reject_reason, "field 'reject_reason'", TextView.class);
    target.error_lay = Utils.findRequiredViewAsType(source, R.id.error_lay, "field 'error_lay'", LinearLayout.class);
    // This is the first of nine click targets. All nine call target.OnClick with the clicked view
    // as the only argument, so that argument is all the activity gets to tell them apart.
    view = Utils.findRequiredView(source, R.id.rl_is_handle, "method 'OnClick'");
    rlIsHandleView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timely_declare, "method 'OnClick'");
    rlTimelyDeclareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_event_type, "method 'OnClick'");
    rlEventTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_happen, "method 'OnClick'");
    rlHappenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_happen_time, "method 'OnClick'");
    rlHappenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_loss_estimate, "method 'OnClick'");
    rlLossEstimateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two buttons go through the same OnClick as the row layouts above, with the same
    // debouncing.
    view = Utils.findRequiredView(source, R.id.btn_temporary_event, "method 'OnClick'");
    btnTemporaryEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_key_event, "method 'OnClick'");
    btnSubmitKeyEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attachment, "method 'OnClick'");
    rlAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets this.target be cleared before anything else. Even if a later
    // step throws, a repeated unbind then reports that the bindings were already cleared.
    AddKeyEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the 22 fields set in the constructor, so the activity keeps no references to
    // the old views.
    target.toolbar_title = null;
    target.eventTitleView = null;
    target.departmentView = null;
    target.applicantView = null;
    target.isHandleOkView = null;
    target.timelyDeclareView = null;
    target.eventTypeView = null;
    target.mHappenUnitView = null;
    target.mEventHappendPlaceView = null;
    target.mHappenTimeView = null;
    target.mLossEstimateView = null;
    target.mCompanyLossMoneyView = null;
    target.mCasualtiesView = null;
    target.mStakeHoldersLossView = null;
    target.mEnvirImpactView = null;
    target.mNegativeImpactView = null;
    target.mOtherLossView = null;
    target.mEventBriefView = null;
    target.mEventAnalysisView = null;
    target.mProcessPlanView = null;
    target.reject_reason = null;
    target.error_lay = null;

    // Removing each listener matters because the anonymous listeners capture the activity; the
    // views would otherwise keep it reachable.
    rlIsHandleView.setOnClickListener(null);
    rlIsHandleView = null;
    rlTimelyDeclareView.setOnClickListener(null);
    rlTimelyDeclareView = null;
    rlEventTypeView.setOnClickListener(null);
    rlEventTypeView = null;
    rlHappenView.setOnClickListener(null);
    rlHappenView = null;
    rlHappenTimeView.setOnClickListener(null);
    rlHappenTimeView = null;
    rlLossEstimateView.setOnClickListener(null);
    rlLossEstimateView = null;
    btnTemporaryEventView.setOnClickListener(null);
    btnTemporaryEventView = null;
    btnSubmitKeyEventView.setOnClickListener(null);
    btnSubmitKeyEventView = null;
    rlAttachmentView.setOnClickListener(null);
    rlAttachmentView = null;
  }
}
