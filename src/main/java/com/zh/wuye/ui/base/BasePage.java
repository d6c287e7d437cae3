/*
 * Base for a view-holding page that inflates its layout from provideContentViewId in the
 * constructor and then calls initView.
 */
package com.zh.wuye.ui.base;

import android.content.Context;
import android.view.View;

public abstract class BasePage {

    private View rootView;

    protected Context mContext;

    public BasePage(Context mContext) {
        this.mContext = mContext;
        // Both abstract methods run inside this super constructor, before a subclass's own field
        // initialisers, so they must not depend on those fields.
        rootView = View.inflate(mContext, provideContentViewId(), null);
        initView();
    }

    protected abstract void initView();

    protected abstract int provideContentViewId();

    public View getRootView() {
        return rootView;
    }
}
