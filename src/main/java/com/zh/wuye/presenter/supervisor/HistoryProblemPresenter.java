package com.zh.wuye.presenter.supervisor;

import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.response.supervisor.GetProblemListResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.page.supervisor.HistoryProblemFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class HistoryProblemPresenter extends BasePresenter<HistoryProblemFragment> {

    public HistoryProblemPresenter(HistoryProblemFragment mView) {
        super(mView);
    }

    public void getSupervisorHistoryProblemList(HashMap hashMap){
        addSubscription(mApiService.getSupervisorHistoryProblemList(hashMap), new Subscriber<GetProblemListResponse>() {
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
                    // The view is updated first, and the same response is then cached.
                    saveData(response);
                }
            }
        });
    }
    /**
     * Writes only when msgCode is "00". On refresh, the current project's rows with id 0 are kept and
     * its other rows are replaced by the server list. A null or empty list leaves the table untouched. When not
     * refreshing, the returned rows are inserted without clearing anything. Example: 2 rows with
     * id 0 plus 5 other rows, refreshed with 3 problems, leaves 5 rows.
     */
    private void saveData(GetProblemListResponse response){
        if(response.msgCode.equals("00")) {
            if (mView.isRefresh) {
                if (response.problem != null && response.problem.size() > 0) {
                    /*保留本地id为0的数据，其余数据替换为返回的数据*/
                    Query<Problem> query = GreenDaoManager.getInstance().getSession().getProblemDao().queryBuilder()
                            .where(ProblemDao.Properties.Id.eq(0), ProblemDao.Properties.ProjectId.eq(mView.projectId)).build();
                    ArrayList<Problem> problemList = new ArrayList<>();
                    if (query != null && query.list() != null) {
                        problemList.addAll(query.list());
                    }
                    // The id-0 rows must be read before the delete, or they would be lost with the
                    // rest.
                    GreenDaoManager.getInstance().getSession().getProblemDao().queryBuilder()
                            .where(ProblemDao.Properties.ProjectId.eq(mView.projectId))
                            .buildDelete().executeDeleteWithoutDetachingEntities();
                    if (response.problem != null) {
                        problemList.addAll(response.problem);
                    }
                    GreenDaoManager.getInstance().getSession().getProblemDao().insertInTx(problemList);
                }
            }else {
                if (response.problem != null && response.problem.size() > 0) {
                    GreenDaoManager.getInstance().getSession().getProblemDao().insertInTx(response.problem);
                }
            }
        }
    }

    /**
     * Filters the cache by the fragment's projectId. isRefresh is set to true regardless, and the
     * listener is called only for a non-empty result.
     */
    public void getDataFromNative(){
        Query<Problem> query = GreenDaoManager.getInstance().getSession().getProblemDao().queryBuilder()
                .where(ProblemDao.Properties.ProjectId.eq(mView.projectId)).build();
        mView.isRefresh = true;
        if(query.list()!=null && query.list().size()>0) {
            mView.getDataFormNativeListener(new ArrayList<Problem>(query.list()));
        }
    }

}
