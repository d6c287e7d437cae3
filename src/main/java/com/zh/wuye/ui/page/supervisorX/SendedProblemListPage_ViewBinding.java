/*
 * Fills SendedProblemListPage's five view fields from the given root and wires clicks on the
 * select-all checkbox and the pass-all button to the page's methods of the same names. unbind
 * nulls the fields and removes both click listeners, and throws if it is called a second time.
 * Each lookup throws when a view is missing or has a different type.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.ListSwipeRefreshView;

public class SendedProblemListPage_ViewBinding implements Unbinder {
    private SendedProblemListPage target;

    /**
     * The two clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131296424;
    private View view2131296934;

    @UiThread
    public SendedProblemListPage_ViewBinding(final SendedProblemListPage target, View source) {
        this.target = target;

        target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", ListSwipeRefreshView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        View view;
        // The checkbox is looked up once and used both to fill the field and to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.checkbox_selected_all, "field 'checkbox_selected_all' and method 'checkbox_selected_all'");
        target.checkbox_selected_all = Utils.castView(view, R.id.checkbox_selected_all, "field 'checkbox_selected_all'", CheckBox.class);
        view2131296424 = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one
        // tap runs checkbox_selected_all once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkbox_selected_all();
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // The pass-all button has no field on the page; only its click is bound.
        view = Utils.findRequiredView(source, R.id.pass_all, "method 'pass_all'");
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pass_all();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendedProblemListPage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.list_content = null;
        target.swipeRefresh = null;
        target.et_search = null;
        target.checkbox_selected_all = null;
        target.ll_bottom = null;

        // Removing the listeners means the views no longer hold the page through the anonymous
        // handlers.
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
    }
}
