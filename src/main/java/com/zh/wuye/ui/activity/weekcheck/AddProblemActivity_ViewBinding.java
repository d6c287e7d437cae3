/*
 * Connects AddProblemActivity's view fields and click handlers to views found under one root view,
 * and undoes that link on unbind. The constructor looks up each required view by resource id and
 * casts it to the field's type. Three views also get click listeners that call back into the
 * activity, and those views are kept in the view7f fields so unbind can detach the listeners
 * later. unbind may run only once after construction, because it clears target and throws on a
 * second call.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddProblemActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the activity's fields; unbind sets it to null, which is how a
     * repeated call is detected.
     */
    private AddProblemActivity target;

    /**
     * Each view7f field keeps a view that received a click listener, only so unbind can remove
     * that listener.
     */
    private View view7f090356;

    private View view7f090355;

    private View view7f0903c7;

    @UiThread
    public AddProblemActivity_ViewBinding(AddProblemActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProblemActivity_ViewBinding(final AddProblemActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes findRequiredViewAsType throw at bind time,
        // naming the field in its message, instead of leaving a null field.
        target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
        target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", EditText.class);
        target.object_container = Utils.findRequiredViewAsType(source, R.id.object_container, "field 'object_container'", LinearLayout.class);
        target.et_problem_type = Utils.findRequiredViewAsType(source, R.id.et_problem_type, "field 'et_problem_type'", TextView.class);
        target.tv_problem_level = Utils.findRequiredViewAsType(source, R.id.tv_problem_level, "field 'tv_problem_level'", TextView.class);
        target.et_problem_attribute = Utils.findRequiredViewAsType(source, R.id.et_problem_attribute, "field 'et_problem_attribute'", TextView.class);
        target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
        target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
        target.ll_standard = Utils.findRequiredViewAsType(source, R.id.ll_standard, "field 'll_standard'", LinearLayout.class);
        // One lookup serves both the field and the click handler, which is why the description
        // names both the field and the method.
        view = Utils.findRequiredView(source, R.id.rl_responsibility, "field 'rl_responsibility' and method 'rl_responsibility'");
        target.rl_responsibility = Utils.castView(view, R.id.rl_responsibility, "field 'rl_responsibility'", RelativeLayout.class);
        view7f090356 = view;
        // The debouncing listener drops further clicks in the same frame, so a fast double tap
        // calls rl_responsibility once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_responsibility();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_problem_level, "field 'rl_problem_level' and method 'rl_problem_level'");
        target.rl_problem_level = Utils.castView(view, R.id.rl_problem_level, "field 'rl_problem_level'", RelativeLayout.class);
        view7f090355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_problem_level();
            }
        });
        // Bound as a field only; no click listener is attached to this view here.
        target.rl_problem_attribute = Utils.findRequiredViewAsType(source, R.id.rl_problem_attribute, "field 'rl_problem_attribute'", RelativeLayout.class);
        // The activity has no field for this view; it is looked up only to route its clicks to
        // sure().
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        view7f0903c7 = view;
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
        AddProblemActivity target = this.target;
        // A second unbind is rejected here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddPicGridView = null;
        target.question_content = null;
        target.object_container = null;
        target.et_problem_type = null;
        target.tv_problem_level = null;
        target.et_problem_attribute = null;
        target.tv_responsibility = null;
        target.service_type = null;
        target.ll_standard = null;
        target.rl_responsibility = null;
        target.rl_problem_level = null;
        target.rl_problem_attribute = null;

        // Listeners are removed so these views no longer hold the anonymous listeners that
        // reference the activity.
        view7f090356.setOnClickListener(null);
        view7f090356 = null;
        view7f090355.setOnClickListener(null);
        view7f090355 = null;
        view7f0903c7.setOnClickListener(null);
        view7f0903c7 = null;
    }
}
