/*
 * Ties SafetyActivity to BasePresenter and adds no requests of its own.
 */
package com.zh.wuye.presenter.safety;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.safety.SafetyActivity;

public class SafetyPresenter extends BasePresenter<SafetyActivity>{
    public SafetyPresenter(SafetyActivity mView) {
        super(mView);
    }

}
