/*
 * Connects ProblemDetailActivity to its layout. It looks up the problem-detail ListView and the
 * toolbar by id and stores them in the activity's fields. unbind clears both fields and may run
 * only once.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
    private ProblemDetailActivity target;

    @UiThread
    public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target, View source) {
        this.target = target;
        target.mProblemDetailProtocalView = Utils.findRequiredViewAsType(source, R.id.lv_problem_detail_protocal, "field 'mProblemDetailProtocalView'", ListView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check runs before anything is cleared, so a second unbind throws and changes
        // nothing.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        ProblemDetailActivity target = this.target;
        this.target = null;
        target.mProblemDetailProtocalView = null;
        target.mToolbar = null;
    }
}
