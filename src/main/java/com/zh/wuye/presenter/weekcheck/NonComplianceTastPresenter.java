/*
 * Binds a presenter to the non-compliance task screen. Its data-init hook has an empty body and
 * does nothing.
 */
package com.zh.wuye.presenter.weekcheck;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.NonComplianceTastActivity;

public class NonComplianceTastPresenter extends BasePresenter<NonComplianceTastActivity> {
    public NonComplianceTastPresenter(NonComplianceTastActivity view) {
        super(view);
    }

    public void getInitAtionData() {
    }
}
