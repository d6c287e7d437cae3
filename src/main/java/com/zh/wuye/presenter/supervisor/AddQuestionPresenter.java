/*
 * Backs AddQuestionActivity, the screen where a supervision problem is reported and handled. It
 * posts new or handled problems, uploads photos, and loads the people who can inspect and the
 * people responsible for fixing. That people list is also cached in the local GreenDao DuityEntity
 * table. saveData merges each successful server reply into the cache. getDataFromNative reads back
 * the rows for the view's projectId, so the screen can fill its pickers from the cache. Every
 * network method shows the view's loading indicator, and either onError or a non-null onNext hides
 * it.
 */
package com.zh.wuye.presenter.supervisor;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.DuityEntityDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.GetDuityEntityResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class AddQuestionPresenter extends BasePresenter<AddQuestionActivity> {

    public AddQuestionPresenter(AddQuestionActivity mView) {
        super(mView);
    }

    public void addProblem(HashMap map) {
        // The indicator is hidden on failure or on a non-null reply; the reply then goes to
        // addProblemListener.
        mView.showLoading();
        addSubscription(mApiService.addSupervisorProblem(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.addProblemListener(response);
                }
            }
        });
    }

    public void sendFile(List<String> paths) {
        mView.showLoading();

        List<MultipartBody.Part> parts = new ArrayList<>();

        // Unlike AddModifySheetResultPresenter, no path is filtered out here. Each entry becomes a
        // part, named by the file's name and labelled image/jpg.
        for (String path : paths) {
            File imageFile = new File(path);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
            parts.add(part);
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                    Log.i("AddDiscussPresenter","onCompleted");
	            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    // The failure toast tells the user to choose a different photo. The loading
                    // indicator is hidden before the toast appears.
                    Toast.makeText(mView, "图片上传失败，请换张照片！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                // The loading indicator stays up after a successful upload, and sendFileListener
                // is responsible for hiding it.
                if (mView != null) {
                    mView.sendFileListener(response);
                }
            }
        });
    }

    /**
     * This is the same handling request as AddModifySheetResultPresenter.handlerProblem, and the
     * reply goes to handlerProblemListener.
     */
    public void handlerProblem(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.handlerSupervisorProblem(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
            }


            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.handlerProblemListener(response);
                }
            }
        });
    }

    /*
    * 获取可检查人和整改责任人
    * */
    public void getDuityEntity(HashMap hashMap){
        // The loaded list is given to the view first and then written to the local cache, so the
        // cache update never delays what the screen shows.
        mView.showLoading();
        addSubscription(mApiService.getDuityEntity(hashMap), new Subscriber<GetDuityEntityResponse>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetDuityEntityResponse response) {
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.getDuityEntityListener(response);
                    saveData(response);
                }
            }
        });
    }

    /**
     * Merges the server's companyList into every DuityEntity row already stored, not just this
     * project's rows, and then rewrites the table. Example: with A and B stored and a reply of B
     * and C, the list becomes A, B, C, the table is cleared, and three rows are inserted. Nothing
     * is written unless msgCode equals "00".
     */
    public void saveData(GetDuityEntityResponse response) {
        if(response.msgCode.equals("00")){

            List<DuityEntity> list  = GreenDaoManager.getInstance().getSession().getDuityEntityDao().loadAll();

            for(DuityEntity duityEntity:response.companyList){
                // contains uses DuityEntity's equals, so what counts as a duplicate depends on how
                // that class defines equality. A duplicate that is not detected is inserted a
                // second time.
                if(!list.contains(duityEntity)){
                    list.add(duityEntity);
                }
            }

            // The table is emptied and the merged list is inserted in one transaction. Rows are
            // therefore never updated in place, and the stored set is exactly the merged list.
            GreenDaoManager.getInstance().getSession().getDuityEntityDao().deleteAll();
            GreenDaoManager.getInstance().getSession().getDuityEntityDao().insertInTx(list);
        }
    }

    /**
     * Reads only the cached rows whose ProjectId equals mView.projectId. When no rows match, the
     * view's listener is not called.
     */
    public void getDataFromNative(){
        Query<DuityEntity> query = (Query<DuityEntity>) GreenDaoManager.getInstance().getSession().getDuityEntityDao().queryBuilder().where(DuityEntityDao.Properties.ProjectId.eq(mView.projectId)).build();
                if(query.list()!=null&&query.list().size()>0){
                    mView.getDataFormNativeListener((ArrayList<DuityEntity>) query.list());
                }
    }
}
