/*
 * Ties TrainingResultActivity to BasePresenter and defines no requests.
 */
package com.zh.wuye.presenter.safety;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.safety.TrainingResultActivity;

public class TrainingResultPresenter extends BasePresenter<TrainingResultActivity> {

    public TrainingResultPresenter(TrainingResultActivity mView) {
        super(mView);
    }
}
