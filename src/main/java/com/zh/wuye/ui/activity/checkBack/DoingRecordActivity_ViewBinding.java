/*
 * Assigns the record screen's toolbar, tab strip and ViewPager into DoingRecordActivity's fields,
 * and nulls them again on unbind. unbind throws if it is called a second time.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;

public class DoingRecordActivity_ViewBinding implements Unbinder {
    private DoingRecordActivity target;

    @UiThread
    public DoingRecordActivity_ViewBinding(DoingRecordActivity target) {
        // Roots the lookups at the decor view, so the activity's layout must already be attached
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoingRecordActivity_ViewBinding(DoingRecordActivity target, View source) {
        this.target = target;

        // Throws, naming the field, if an id is missing from the layout or the view there has a
        // different type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoingRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call hit the exception above.
        this.target = null;

        target.mToolbar = null;
        target.tab = null;
        target.container = null;
    }
}
