/*
 * Connects AssociateTaskFragment's two view fields to the views with the matching ids under a
 * given root view, and clears those fields again on unbind.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class AssociateTaskFragment_ViewBinding implements Unbinder {
    private AssociateTaskFragment target;

    @UiThread
    public AssociateTaskFragment_ViewBinding(AssociateTaskFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the view is absent or has another
        // type.
        target.mAssocaiteTaskList = Utils.findRequiredViewAsType(source, R.id.associate_task_list, "field 'mAssocaiteTaskList'", ListView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'mSwipeRefresh'", ListSwipeRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociateTaskFragment target = this.target;
        // A second unbind throws, since the first one nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAssocaiteTaskList = null;
        target.mSwipeRefresh = null;
    }
}
