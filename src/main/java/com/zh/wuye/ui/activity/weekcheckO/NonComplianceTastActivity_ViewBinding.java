/*
 * Connects NonComplianceTastActivity to its layout. It looks up the tab indicator and the
 * ViewPager by id and stores them in the activity's fields. It also routes clicks on the
 * add-problem button to addProblemOnClick. unbind reverses all of this and may run only once.
 */
package com.zh.wuye.ui.activity.weekcheckO;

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
    private View btnAddProblemView;

    @UiThread
    public NonComplianceTastActivity_ViewBinding(NonComplianceTastActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NonComplianceTastActivity_ViewBinding(final NonComplianceTastActivity target, View source) {
        this.target = target;
        target.mTaskQuestionView = Utils.findRequiredViewAsType(source, R.id.vpi_task_question, "field 'mTaskQuestionView'", ViewPagerIndicator.class);
        target.vp_contaner = Utils.findRequiredViewAsType(source, R.id.vp_contaner, "field 'vp_contaner'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add_problem, "method 'addProblemOnClick'");
        btnAddProblemView = view;
        // DebouncingOnClickListener filters rapid repeat taps, which keeps a double tap from
        // starting AddProblemActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addProblemOnClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NonComplianceTastActivity target = this.target;
        // A second unbind fails at once instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTaskQuestionView = null;
        target.vp_contaner = null;
        // Removing the click listener lets the button stop holding a reference to the activity
        // through the anonymous listener.
        btnAddProblemView.setOnClickListener(null);
        btnAddProblemView = null;
    }
}
