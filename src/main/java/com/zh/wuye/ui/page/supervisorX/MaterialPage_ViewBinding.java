/*
 * Fills MaterialPage's list_content and swipeRefresh fields with the views of those ids found
 * under the given root, and sets them back to null in unbind. Each lookup throws if the view is
 * missing or has a different type, so the layout must contain both ids.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayout;

public class MaterialPage_ViewBinding implements Unbinder {
    private MaterialPage target;

    @UiThread
    public MaterialPage_ViewBinding(MaterialPage target, View source) {
        this.target = target;

        target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipyRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialPage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of running twice.
        this.target = null;

        target.list_content = null;
        target.swipeRefresh = null;

    }
}
