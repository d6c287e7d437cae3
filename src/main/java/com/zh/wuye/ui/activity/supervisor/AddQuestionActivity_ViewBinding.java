/*
 * Binds the views of AddQuestionActivity's layout to the activity's fields and routes clicks on
 * five views to the activity's handler methods, using ButterKnife's Utils lookups. The
 * one-argument constructor takes the window's decor view as the root and passes it to the
 * two-argument constructor. That constructor first fills the ten view fields, then attaches a
 * DebouncingOnClickListener to each clickable view and keeps that view in a field here. unbind may
 * run only once after construction: it nulls the activity's fields and detaches the listeners, and
 * a second call throws.
 */
package com.zh.wuye.ui.activity.supervisor;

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

public class AddQuestionActivity_ViewBinding implements Unbinder {
  private AddQuestionActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the activity has no field for
   * them.
   */
  private View llGradeView;
  private View llTypeView;
  private View llQuestionPropertyView;
  private View llDutyEntityView;
  private View sureView;

  @UiThread
  public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
    // The decor view is the root of the whole window, so this constructor works only after the
    // activity's content view is set, and every id below must exist in that content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.question_property = Utils.findRequiredViewAsType(source, R.id.question_property, "field 'question_property'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.problem_context = Utils.findRequiredViewAsType(source, R.id.problem_context, "field 'problem_context'", EditText.class);
    target.advance_idea = Utils.findRequiredViewAsType(source, R.id.advance_idea, "field 'advance_idea'", EditText.class);
    target.dutyEntity = Utils.findRequiredViewAsType(source, R.id.dutyEntity, "field 'dutyEntity'", TextView.class);
    target.standard_container = Utils.findRequiredViewAsType(source, R.id.standard_container, "field 'standard_container'", LinearLayout.class);
    target.standard_view = Utils.findRequiredViewAsType(source, R.id.standard_view, "field 'standard_view'", LinearLayout.class);
    // The single local variable is reused for each clickable view, so each one is copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'll_grade'");
    llGradeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes right after another, so a
    // quick double tap calls ll_grade only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so that this anonymous listener can capture
        // it; the handler receives the clicked view.
        target.ll_grade(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'll_type'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_type(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question_property, "method 'll_question_property'");
    llQuestionPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_question_property(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dutyEntity, "method 'll_dutyEntity'");
    llDutyEntityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dutyEntity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionActivity target = this.target;
    // target was set to null by the first unbind, so this check makes a second call fail instead
    // of nulling fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAddPicGridView = null;
    target.mToolbar = null;
    target.question_property = null;
    target.type = null;
    target.grade = null;
    target.problem_context = null;
    target.advance_idea = null;
    target.dutyEntity = null;
    target.standard_container = null;
    target.standard_view = null;

    // Removing the listeners drops the anonymous classes' references to the old activity along
    // with the view references.
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llQuestionPropertyView.setOnClickListener(null);
    llQuestionPropertyView = null;
    llDutyEntityView.setOnClickListener(null);
    llDutyEntityView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
