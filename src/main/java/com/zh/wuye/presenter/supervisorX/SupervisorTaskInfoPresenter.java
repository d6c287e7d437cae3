/*
 * Fetches data for the supervisor task-info pager: a task's check results by task id, and the
 * address list for a project. A response reaches the pager only if the pager is still attached and
 * checkCookie accepts it. That check uses the pager's activity because the view is a page, not an
 * Activity. The two requests share no state and may be issued in either order.
 */
package com.zh.wuye.presenter.supervisorX;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.response.supervisorX.GetAddressByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.GetMobileCheckFruitResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisorX.SupervisorTaskInfoPager;

import rx.Subscriber;

public class SupervisorTaskInfoPresenter extends BasePresenter<SupervisorTaskInfoPager> {
    public SupervisorTaskInfoPresenter(SupervisorTaskInfoPager mview) {
        super(mview);
    }

    public void getMobileCheckFruit(String taskId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getMobileCheckFruit(taskId),
                new Subscriber<GetMobileCheckFruitResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Because onError is empty, a failed request calls nothing on the pager, and
                    // whatever the pager already shows stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetMobileCheckFruitResponse getMobileCheckFruitResponse) {
                        if (mView != null) {
                            // The page itself is not passed to checkCookie; its host activity is
                            // obtained through getActivity().
                            if (getMobileCheckFruitResponse.checkCookie(mView.getActivity())) {
                                mView.getDataListResponseReturn(getMobileCheckFruitResponse);
                            }
                        }
                    }
                });
    }

    /**
     * The project id is sent unchanged, and the result goes to getAddressReturn. Errors are
     * ignored here as well.
     */
    public void getAddressByProjectId(String projectId) {
        addSubscription(ApiRetrofit.getInstance().getDudaoService().getAddressByProjectId(projectId),
                new Subscriber<GetAddressByProjectIdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GetAddressByProjectIdResponse getAddressByProjectIdResponse) {
                        if (mView != null) {
                            if (getAddressByProjectIdResponse.checkCookie(mView.getActivity())) {
                                mView.getAddressReturn(getAddressByProjectIdResponse);
                            }
                        }
                    }
                });
    }
}
