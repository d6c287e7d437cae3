/*
 * Finds the fragment's list and swipe views by id and assigns them to its fields, then clears
 * those fields again on unbind.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SupervisorTaskInfoPager_ViewBinding implements Unbinder {

    private SupervisorTaskInfoPager target;
    @UiThread
    public SupervisorTaskInfoPager_ViewBinding(SupervisorTaskInfoPager target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when the view is missing or has the wrong type, and the
        // quoted text names the field in that error.
        target.list_content = Utils.findRequiredViewAsType(source,R.id.list_content,"field 'list_content'", ListView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source,R.id.swipeRefresh,"field 'swipeRefresh'", ListSwipeRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupervisorTaskInfoPager target = this.target;
        // target is nulled on the first unbind, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.list_content = null;
        target.swipeRefresh = null;
    }
}
