/*
 * Binds the ListView with id problem_list into CheckProblemActivity.mProblemList. It searches
 * under the window's decor view unless another root is given, and it throws if the view is
 * missing. unbind nulls that field and can be called only once.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class CheckProblemActivity_ViewBinding implements Unbinder {
    private CheckProblemActivity target;

    @UiThread
    public CheckProblemActivity_ViewBinding(CheckProblemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckProblemActivity_ViewBinding(CheckProblemActivity target, View source) {
        this.target = target;

        // Throws if problem_list is absent or is not a ListView.
        target.mProblemList = Utils.findRequiredViewAsType(source, R.id.problem_list, "field 'mProblemList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckProblemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running again.
        this.target = null;

        target.mProblemList = null;
    }
}
