/*
 * Binds the toolbar, tab strip and view pager of SelfCheckRecordActivity to its fields, and clears
 * them again through ButterKnife's Unbinder contract. The one-argument constructor looks the views
 * up in the window's decor view. unbind nulls all three fields and may be called only once.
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

public class SelfCheckRecordActivity_ViewBinding implements Unbinder {
    private SelfCheckRecordActivity target;

    @UiThread
    public SelfCheckRecordActivity_ViewBinding(SelfCheckRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfCheckRecordActivity_ViewBinding(SelfCheckRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source lacks the id or the view is of another type, so
        // a layout without these views fails when binding rather than later.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfCheckRecordActivity target = this.target;
        // target is cleared before the fields, so a second call to unbind finds null and throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tab = null;
        target.container = null;
    }
}
