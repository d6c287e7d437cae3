/*
 * Looks up the assessment screen's views once and stores them in fields of AssessActivity, then
 * clears those fields again on unbind. The two-argument constructor does every lookup against a
 * root view, and the one-argument constructor passes the activity window's decor view as that
 * root. Repeated widgets are gathered into ordered lists, so the activity can reach the sixteen
 * text rows, twelve radio groups, sixty radio buttons, sixteen edit boxes and twelve layouts by
 * index rather than by id. unbind may be called once per instance, after which the activity's
 * bound fields are null.
 */
package com.zh.wuye.ui.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the activity's views should be released.
 */
public class AssessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. The constructor sets it and unbind sets it to null,
   * which is how a second unbind call is detected.
   */
  private AssessActivity target;

  /**
   * Uses the decor view so each id is searched in the whole window content, toolbar included. The
   * activity's content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the id under source and casts the view to the given
   * class. A missing id, or a view of another type, ends in an exception naming the field from the
   * quoted description, so the layout must contain every id listed here.
   */
  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target, View source) {
    // The target is stored before any lookup, so if a later lookup throws, the fields assigned
    // before it stay set on the activity.
    this.target = target;

    // A single button bound on its own; no listener is attached in this class.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // Sixteen TextViews in id order, so tvList.get(0) is tv_1 and tvList.get(15) is tv_16. Its
    // length and order match editList, which is also sixteen long, so index i in both lists refers
    // to tv_(i+1) and edit_(i+1).
    target.tvList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tvList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_16, "field 'tvList'", TextView.class));
    // Twelve RadioGroups, with group_1 at index 0 through group_12 at index 11. That is the same
    // count as layoutList, and each group number also appears as the first number in five ids of
    // rbList.
    target.groupList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.group_1, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_2, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_3, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_4, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_5, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_6, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_7, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_8, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_9, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_10, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_11, "field 'groupList'", RadioGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.group_12, "field 'groupList'", RadioGroup.class));
    // Sixty RadioButtons in one flat list, five for each point number from 1 to 12, ordered
    // pointG_1 to pointG_5 before moving on to G+1. The index of pointG_K is (G-1)*5 + (K-1). For
    // example, point3_2 gives 2*5 + 1 = 11, and point12_5 gives 11*5 + 4 = 59, the last index.
    // Which RadioGroup holds each button is set by the layout, not by this list.
    target.rbList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.point1_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point1_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point1_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point1_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point1_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point2_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point2_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point2_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point2_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point2_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point3_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point3_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point3_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point3_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point3_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point4_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point4_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point4_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point4_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point4_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point5_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point5_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point5_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point5_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point5_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point6_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point6_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point6_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point6_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point6_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point7_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point7_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point7_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point7_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point7_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point8_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point8_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point8_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point8_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point8_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point9_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point9_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point9_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point9_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point9_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point10_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point10_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point10_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point10_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point10_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point11_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point11_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point11_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point11_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point11_5, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point12_1, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point12_2, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point12_3, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point12_4, "field 'rbList'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.point12_5, "field 'rbList'", RadioButton.class));
    // Sixteen EditTexts, with edit_1 at index 0 through edit_16 at index 15.
    target.editList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_5, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_6, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_7, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_8, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_9, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_10, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_11, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_12, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_13, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_14, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_15, "field 'editList'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.edit_16, "field 'editList'", EditText.class));
    // Twelve LinearLayouts, with layout1 at index 0 through layout12 at index 11. Unlike the other
    // lists, these ids have no underscore before the number, and the layout must use that
    // spelling.
    target.layoutList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout8, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout9, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout10, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout11, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout12, "field 'layoutList'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local first, so the check and the clearing below work on the same
    // activity after this.target is set to null.
    AssessActivity target = this.target;
    // A second call throws instead of doing nothing, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first also drops this object's hold on the activity, even if the
    // caller keeps the binding.
    this.target = null;

    // Every field the constructor set is nulled, including the five lists, so these fields no
    // longer hold the views. Any use of them after unbind fails with a NullPointerException.
    target.submit = null;
    target.tvList = null;
    target.groupList = null;
    target.rbList = null;
    target.editList = null;
    target.layoutList = null;
  }
}
