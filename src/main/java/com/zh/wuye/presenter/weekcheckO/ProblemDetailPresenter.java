/*
 * Supplies data to the problem-detail screen. selectDispose sends a remote query and passes the
 * response to the view. initData loads, from the local database, the service staff and service
 * actions whose ids appear in the view's question. It runs getDataFromDb inside an Observable and
 * calls initStandard on completion, so the view's lists are filled before initStandard reads them.
 * mView.question must be set before initData is called.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.text.TextUtils;
import android.util.Log;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.response.weekcheckO.SelectDisposeResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.ProblemDetailActivity;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ProblemDetailPresenter extends BasePresenter<ProblemDetailActivity> {

    public ProblemDetailPresenter(ProblemDetailActivity view) {
        super(view);
    }


    public void selectDispose(HashMap params) {
        // Loading is shown before the call and dismissed on error or on any response. The response
        // is forwarded whatever its content.
        mView.showLoading();
        addSubscription(mApiService.selectDispose_(params), new Subscriber<SelectDisposeResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(SelectDisposeResponse dailyResponse) {
                mView.dismissLoading();
                Log.i("AddDiscussPresenter", "---------" + dailyResponse.toString());
                mView.selectDisposeListener(dailyResponse);
            }
        });
    }


    public void initData() {
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                getDataFromDb();
                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onCompleted() {

                // Runs only after getDataFromDb has appended its rows. Errors are not reported to
                // the view.
                mView.initStandard();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    public void getDataFromDb() {
        // serviceStaffIDs holds one id or several separated by ";". Each part is parsed as a
        // double and truncated to int for loadByRowId, so "12.0;7" loads rows 12 and 7. Missing
        // rows are skipped, and a non-numeric part throws NumberFormatException.
        if (!TextUtils.isEmpty(mView.question.serviceStaffIDs)) {
            if (mView.question.serviceStaffIDs.contains(";")) {
                String[] staffs = mView.question.serviceStaffIDs.split(";");
                for (int i = 0; i < staffs.length; i++) {
                    ServiceStaff serviceStaff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().loadByRowId((int) Double.parseDouble(staffs[i]));
                    if (serviceStaff != null) {
                        mView.serviceStaffList.add(serviceStaff);
                    }
                }
            } else {
                int userId = (int) Double.parseDouble(mView.question.serviceStaffIDs);
                ServiceStaff serviceStaff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().loadByRowId(userId);
                if (serviceStaff != null) {
                    mView.serviceStaffList.add(serviceStaff);
                }
            }
        }

        // Same parsing for serviceActionIDs; a lone "3" takes the single-id branch and loads row
        // 3. Rows are appended to the view's lists, so they are added after anything those lists
        // already hold.
        if (!TextUtils.isEmpty(mView.question.serviceActionIDs)) {
            if (mView.question.serviceActionIDs.contains(";")) {
                String[] staffs = mView.question.serviceActionIDs.split(";");
                for (int i = 0; i < staffs.length; i++) {
                    ServiceAction serviceAction = GreenDaoManager.getInstance().getSession().getServiceActionDao().loadByRowId((int) Double.parseDouble(staffs[i]));
                    if (serviceAction != null) {
                        mView.serviceActionList.add(serviceAction);
                    }
                }
            } else {
                int userId = (int) Double.parseDouble(mView.question.serviceActionIDs);

                ServiceAction serviceAction = GreenDaoManager.getInstance().getSession().getServiceActionDao().loadByRowId(userId);
                if (serviceAction != null) {
                    mView.serviceActionList.add(serviceAction);
                }
            }
        }
    }
}
