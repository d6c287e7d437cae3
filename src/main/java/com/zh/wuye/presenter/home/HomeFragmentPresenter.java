/*
 * Loads data for the home fragment. qureyWaitProcessFuture posts a caller-built map through
 * mApiService, and getRole asks the service from getDudaoService for the user's role. Each passes
 * its response back to HomeFragment.
 */
package com.zh.wuye.presenter.home;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.workOrder.QureyWaitProcessFutureResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.main.HomeFragment;

import android.widget.Toast;

import java.util.HashMap;

import rx.Subscriber;

public class HomeFragmentPresenter  extends BasePresenter<HomeFragment> {

    public HomeFragmentPresenter(HomeFragment rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }

    public void qureyWaitProcessFuture(HashMap map) {
        addSubscription(mApiService.qureyWaitProcessFuture(map),new Subscriber<QureyWaitProcessFutureResponse> () {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast needs the host activity as its context, so it is skipped when
                // getActivity returns null.
                if (mView != null && mView.getActivity() != null) {
                    Toast.makeText(mView.getActivity(), "数据加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onNext(QureyWaitProcessFutureResponse response) {
                // The response is forwarded without a null check.
                if (mView != null) {
                    mView.qureyWaitProcessFutureResponse(response);
                }
            }
        });
    }

    public void getRole() {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getRole(), new Subscriber<GetUserRoleResponse>() {
            @Override
            public void onCompleted() {

            }

            // Role lookup failures are dropped silently, so getRoleReturn is not called in that
            // case.
            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNext(GetUserRoleResponse response) {
                if (mView != null) {
                    mView.getRoleReturn(response);
                }
            }
        });
    }
}
