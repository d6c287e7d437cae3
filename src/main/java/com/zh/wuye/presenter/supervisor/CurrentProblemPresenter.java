/*
 * Loads the supervisor's current problems for CurrentProblemFragment, either from the server or
 * from the local GreenDAO Problem table filtered by the fragment's planId. A non-null server
 * response goes to getSupervisorHistoryProblemListListener, and local rows go to
 * getDataFormNativeListener. A server error only dismisses loading.
 */
package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.CurrentProblemFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class CurrentProblemPresenter extends BasePresenter<CurrentProblemFragment> {

    public CurrentProblemPresenter(CurrentProblemFragment mView) {
        super(mView);
    }

    public void getSupervisorCurrentProblemList(HashMap hashMap){
        addSubscription(mApiService.getSupervisorCurrentProblemList(hashMap), new Subscriber<GetProblemListResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetProblemListResponse response) {
                if(response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getSupervisorHistoryProblemListListener(response);
                }
            }
        });
    }

    /**
     * Sets the fragment's isRefresh flag before checking for rows, so the flag is set even when
     * nothing is cached. The built query's list() is called up to three times. An empty result
     * produces no callback. Otherwise the rows are copied into a new ArrayList before they are
     * passed on.
     */
    public void getDataFromNative(){
        Query<Problem> query = GreenDaoManager.getInstance().getSession().getProblemDao().queryBuilder()
                .where(ProblemDao.Properties.PlanId.eq(mView.planId)).build();
        mView.isRefresh = true;
        if(query.list()!=null && query.list().size()>0) {
            mView.getDataFormNativeListener(new ArrayList<Problem>(query.list()));
        }
    }

}
