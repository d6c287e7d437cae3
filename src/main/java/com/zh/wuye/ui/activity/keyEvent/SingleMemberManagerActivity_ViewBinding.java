/*
 * Binds SingleMemberManagerActivity's layout. The constructor fills five view fields of the
 * activity and wires the sure button to its sure(View) method. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class SingleMemberManagerActivity_ViewBinding implements Unbinder {
    private SingleMemberManagerActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View sureView;

    @UiThread
    public SingleMemberManagerActivity_ViewBinding(SingleMemberManagerActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleMemberManagerActivity_ViewBinding(final SingleMemberManagerActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field if the id is missing or the view is of
        // another type.
        target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ExpandableListView.class);
        target.search_list = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'search_list'", ListView.class);
        target.et_search_bar = Utils.findRequiredViewAsType(source, R.id.et_search_bar, "field 'et_search_bar'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        sureView = view;
        // Debounced: a click arriving before the previous click's re-enable runs is dropped, so a
        // double tap on sure fires once. The clicked view is passed through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleMemberManagerActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_content = null;
        target.search_list = null;
        target.et_search_bar = null;
        target.mToolbar = null;
        target.title = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
