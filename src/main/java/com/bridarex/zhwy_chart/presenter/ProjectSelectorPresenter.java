/*
 * getProjectData sends its parameters to mApiService.getProjectByUser through addSubscription, so
 * the call runs on an IO thread and the GetProjectResponse reaches
 * ProjectSelectorActivity.getProjectDataReturn on the main thread; here the view is an activity,
 * not a page.
 */
package com.bridarex.zhwy_chart.presenter;

import com.bridarex.zhwy_chart.model.response.GetProjectResponse;
import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.ui.activity.ProjectSelectorActivity;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 项目选择
 */

public class ProjectSelectorPresenter extends BasePresenter<ProjectSelectorActivity> {

    public ProjectSelectorPresenter(ProjectSelectorActivity view) {
        super(view);
    }

    public void getProjectData(HashMap params) {
        addSubscription(mApiService.getProjectByUser(params), new Subscriber<GetProjectResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failure only closes the loading dialog; results that arrive after detachView
                // are dropped.
                if (mView != null)
                    mView.dismissLoadingDialog();
            }

            @Override
            public void onNext(GetProjectResponse response) {
                if (mView != null)
                    mView.getProjectDataReturn(response);
            }
        });
    }
}
