/*
 * Loads drill-plan data for the PlanDrill page by project id and type, and passes only the
 * response's data field to getPlanDrillFromServerBack. On failure it shows a toast and stops the
 * page's swipe-refresh spinners.
 */
package com.zh.wuye.presenter.safety;

import android.widget.Toast;

import com.zh.wuye.R;
import com.zh.wuye.model.response.safety.SafetyCommonResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.Safety.PlanDrill;
import com.zh.wuye.widget.ListSwipeRefreshView;

import rx.Subscriber;

public class PlanDrillPresenter extends BasePresenter<PlanDrill>{

    public PlanDrillPresenter(PlanDrill mView) {
        super(mView);
    }

    //从服务端获取预案演练信息
    public void getPlanDrillFromServer(String projectId,Integer type){
        addSubscription(mApiService.getPlanDrill(projectId,type), new Subscriber<SafetyCommonResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(mView.getContext(),"获取预案演练信息失败",Toast.LENGTH_SHORT).show();
                // Skipped when the view hierarchy is gone. Otherwise both the refreshing and
                // loading flags are reset so that neither indicator stays on.
                if(mView.getView()!=null){
                    ListSwipeRefreshView refresh=(ListSwipeRefreshView)mView.getView().findViewById(R.id.swipeRefresh);
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                }
            }

            @Override
            public void onNext(SafetyCommonResponse body) {
                mView.getPlanDrillFromServerBack(body.data);

            }

        });
    }
}
