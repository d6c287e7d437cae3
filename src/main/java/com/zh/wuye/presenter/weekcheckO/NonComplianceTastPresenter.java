/*
 * Ties a BasePresenter to NonComplianceTastActivity, giving that screen the shared API and
 * subscription handling; getInitAtionData does nothing.
 */
package com.zh.wuye.presenter.weekcheckO;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.NonComplianceTastActivity;

public class NonComplianceTastPresenter extends BasePresenter<NonComplianceTastActivity> {

    public NonComplianceTastPresenter(NonComplianceTastActivity view) {
        super(view);
    }

    public void getInitAtionData(){
    }

}
