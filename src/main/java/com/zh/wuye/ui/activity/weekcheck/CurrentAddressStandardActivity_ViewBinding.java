/*
 * Connects CurrentAddressStandardActivity's list, toolbar, title and two buttons to views found
 * under one root view, and routes the buttons' clicks to add_question and complete. The two
 * clicked views are also kept in fields so unbind can detach their listeners. unbind clears the
 * activity's bound fields and may run only once.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class CurrentAddressStandardActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null to mark the binding as released, so a second unbind throws.
     */
    private CurrentAddressStandardActivity target;

    private View view7f09002d;

    private View view7f0900c4;

    @UiThread
    public CurrentAddressStandardActivity_ViewBinding(CurrentAddressStandardActivity target) {
        // Searches the whole window, so these ids must be in the activity's content layout; the
        // header views the activity looks up itself are not bound here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentAddressStandardActivity_ViewBinding(final CurrentAddressStandardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at bind time if the id is missing or the view has another type.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ExpandableListView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_question, "field 'add_question' and method 'add_question'");
        target.add_question = Utils.castView(view, R.id.add_question, "field 'add_question'", Button.class);
        view7f09002d = view;
        // Debouncing drops repeated clicks in the same frame, so a double tap opens the
        // service-type dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because add_question and complete both take a View
                // parameter.
                target.add_question(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'complete'");
        target.complete = Utils.castView(view, R.id.complete, "field 'complete'", Button.class);
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.complete(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentAddressStandardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.mToolbar = null;
        target.toolbar_title = null;
        target.add_question = null;
        target.complete = null;

        // Listeners are cleared so the buttons no longer hold the anonymous listeners that
        // reference the activity.
        view7f09002d.setOnClickListener(null);
        view7f09002d = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
    }
}
