/*
 * Submits one week-check task from the local GreenDao database to the server, with the
 * TaskDetailsFragment view supplying the task ids and receiving callbacks. sendQuestions starts
 * the chain by loading the questions that have no questionId yet. If those questions reference
 * local images, sendFile(List) uploads them and rewrites their imageUrl; then submitTask posts the
 * questions and addresses and stores the returned ids. After that, sendImageWall,
 * sendWallImageFile and sendImageWallData upload up to two address photos and post them to the
 * photo wall, and every branch past a successful submit ends in submitTaskListener. The fields
 * questionList and addressList are shared across these asynchronous steps, so submitTask depends
 * on sendQuestions having filled questionList first.
 */
package com.zh.wuye.presenter.weekcheck;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.db.gen.WeekCheckQuestionDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheck.SubmitTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.weekcheck.TaskDetailsFragment;
import com.zh.wuye.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class TaskDetailsFragmentPresenter extends BasePresenter<TaskDetailsFragment> {

    /**
     * Holds the task's unsent questions, refilled by sendQuestions; submitTask serializes it and
     * then writes server ids back into these same objects before saving them.
     */
    ArrayList<WeekCheckQuestion> questionList;
    /**
     * Holds all addresses of the task, reloaded on each submitTask call and written back to the
     * database once the submit succeeds.
     */
    ArrayList<Address> addressList;

    public TaskDetailsFragmentPresenter(TaskDetailsFragment view) {
        super(view);
    }

    /**
     * Posts the map to the back-task endpoint and hands the raw response to the view; no loading
     * indicator is shown here, though an error still dismisses one.
     */
    public void backTask(HashMap map){
        addSubscription(ApiRetrofit.getInstance().getNewService().backTask(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                // The response can arrive after the view is detached, so it is dropped when mView
                // is null.
                if (mView==null)
                    return;
                mView.backTaskListener(baseResponse);

            }
        });
    }

    /**
     * Shows loading, posts the audit request and passes the response to the view before dismissing
     * loading; an error only dismisses loading.
     */
    public void applyAudit(HashMap map){
        mView.showLoading();
        addSubscription(ApiRetrofit.getInstance().getNewService().applyAudit(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                if (mView==null)
                    return;
                mView.applyAuditListener(baseResponse);
                mView.dismissLoading();

            }
        });
    }

    /**
     * 上传图片
     */
    public void sendFile(String path) {
        // Sends the file as a single multipart part named "file" with an image/jpg type and passes
        // the response untouched to sendPhotoImgReturn; this presenter dismisses loading only on
        // error.
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        File  file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody ));
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;
                mView.dismissLoading();
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView == null) {
                    return;
                }
                mView.sendPhotoImgReturn(response);
            }
        });
    }

    /**
     * Uploads all given local paths in one multipart request. On code 200 it rewrites the imageUrl
     * of each question and continues with submitTask; any other code stops the chain here.
     */
    public void sendFile(List<String> list) {
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : list) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }

        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;
                mView.dismissLoading();
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (response.code == 200) {
                    if (questionList != null) {
                        for (WeekCheckQuestion weekCheckQuestion : questionList) {
                            // Questions without an image keep their empty url; the others get only
                            // the server paths whose returned file names occur in the old string.
                            if (!TextUtils.isEmpty(weekCheckQuestion.imageUrl)) {
                                weekCheckQuestion.imageUrl = replacePath(weekCheckQuestion.imageUrl, response.data);
                            }
                        }
                    }
                    submitTask();
                }
            }
        });
    }

    /**
     * Loads every address of the task, finished or not, and posts them together with questionList
     * and the view's task ids. On code "200" it stores the server ids, flags finished addresses as
     * sent and moves on to the photo wall.
     */
    public void submitTask(){
        if (addressList == null) {
            addressList = new ArrayList<>();
        }
        addressList.clear();
        Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                where(AddressDao.Properties.TaskId.eq(mView.task.taskId)).build();
        if (addressQuery!=null && addressQuery.list()!=null){
            addressList.addAll(addressQuery.list());
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("planId",mView.task.planId);
        map.put("taskId",mView.task.taskId);
        map.put("businessType",mView.task.businessType);
        map.put("discernImgUrl",mView.task.discernImgUrl);
        // These are the objects filled by sendQuestions, already carrying server image paths when
        // sendFile ran first.
        map.put("questions",questionList);
        map.put("userId", PreferenceManager.getUserId());
        map.put("addresses",addressList);
        addSubscription(ApiRetrofit.getInstance().getNewService().submitTask(map), new Subscriber<SubmitTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddProblemPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;
                mView.dismissLoading();
            }

            @Override
            public void onNext(SubmitTaskResponse response) {
                if (mView == null)
                    return;
                // The submit response code is compared as a string, unlike the numeric code of the
                // file uploads.
                if (response.code.equals("200")) {
                    // Each returned item is matched to a question by appId, and the first match
                    // wins. Its questionId is stored as text, which removes that question from the
                    // questionId-is-null queries in sendQuestions and needSend.
                    for (SubmitTaskResponse.dataBean dataBean : response.data) {
                        for (WeekCheckQuestion weekCheckQuestion : questionList) {
                            if (weekCheckQuestion.appId != null) {
                                if (weekCheckQuestion.appId.equals(dataBean.appId)) {
                                    weekCheckQuestion.questionId = dataBean.questionId + "";
                                    break;
                                }
                            }
                        }
                    }
                    GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().updateInTx(questionList);
                    // Only addresses with status "2" get ifSend set, which removes them from
                    // needSend's address query; the rest remain pending for a later submit.
                    for (Address address : addressList) {
                        if (address.status.equals("2")) {
                            address.ifSend = true;
                        }
                    }
                    GreenDaoManager.getInstance().getSession().getAddressDao().updateInTx(addressList);
                    sendImageWall();
                }else {
                    // On any other code the server message is shown and the chain stops without
                    // dismissing loading.
                    Toast.makeText(mView.getActivity(),response.message,Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Joins, in fileList order, the server path of each returned file whose name occurs in
     * imageUrl. For example, "native,/s/x.jpg,/s/y.jpg" with files x.jpg→p1 and y.jpg→p2 gives
     * "p1,p2", so the "native" entry is dropped. A url that matches no file gives "".
     */
    private String replacePath(String imageUrl, ArrayList<MyFile> fileList) {
        String urlString = "";
        for (MyFile myFile : fileList) {
            if (imageUrl.contains(myFile.fileName)) {
                if (urlString.length() == 0) {
                    urlString = myFile.filePath;
                }else {
                    urlString = urlString + "," + myFile.filePath;
                }
            }

        }
        return urlString;
    }

    /**
     * Entry point of the submit chain, which runs: collect unsent questions, then upload their
     * local images, then submit the task.
     */
    public void sendQuestions() {
        if (questionList == null) {
            questionList = new ArrayList<>();
        }
        questionList.clear();

        Query<WeekCheckQuestion> questionQuery = GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().queryBuilder().
                where(WeekCheckQuestionDao.Properties.TaskId.eq(mView.task.taskId),
                        WeekCheckQuestionDao.Properties.QuestionId.isNull())
                .build();

        if (questionQuery != null && questionQuery.list() != null) {
            questionList.addAll(questionQuery.list());
        }
        for (WeekCheckQuestion weekCheckQuestion:questionList) {
            // Copies getStandards() into the standards field so it is present when the list is
            // serialized by submitTask.
            weekCheckQuestion.standards = weekCheckQuestion.getStandards();
        }
        //上传文件集合
        List<String> relativeUrlList = new ArrayList<>();
        for (WeekCheckQuestion weekCheckQuestion : questionList) {
            // imageUrl is a comma-separated list; when it contains "native", every entry other
            // than "native" itself is collected for upload. For example,
            // "native,/s/a.jpg,/s/b.jpg" adds two paths.
            if (weekCheckQuestion.imageUrl != null && weekCheckQuestion.imageUrl.contains("native")) {
                String[] test = weekCheckQuestion.imageUrl.split(",");
                for (int i = 0; i < test.length; i++) {
                    if (!test[i].equals("native")) {
                        relativeUrlList.add(test[i]);
                    }
                }
            }
        }
        //执行上发任务 》上传文件 》上传任务
        if (relativeUrlList.size() > 0) {
            // With files to send, submitTask runs only from the upload callback, so the questions
            // go out with server paths instead of local ones.
            sendFile(relativeUrlList);
        }else {
            submitTask();
        }
    }

    /**
     * Takes at most two addresses of the task whose codePicPath contains "storage" and uploads
     * those files; with none found, the chain ends directly at submitTaskListener.
     */
    private void sendImageWall() {
        Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                where(AddressDao.Properties.TaskId.eq(mView.task.taskId))
                .build();
        List<String> imagePaths = new ArrayList<>();
        int count = 0;
        if (addressQuery.list() != null && addressQuery.list().size() > 0) {
            for (Address address : addressQuery.list()) {
                if (address.codePicPath != null && address.codePicPath.contains("storage")) {
                    imagePaths.add(address.codePicPath);
                    count++;
                    if (count>=2) {
                        break;
                    }
                }
            }
        }

        if (imagePaths.size()>0){
            sendWallImageFile(imagePaths);
        }else {
            if (mView!=null){
                mView.submitTaskListener();
            }
        }
    }

    /**
     * 上传图片
     */
    public void sendWallImageFile(List<String> list) {

        // Uploads the photos the same way as sendFile(List). An error still calls
        // submitTaskListener, because the task itself was already submitted before this step.
        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : list) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }

        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                mView.dismissLoading();
                mView.submitTaskListener();
            }

            @Override
            public void onNext(SendFileResponse sendFileResponse) {
                if (sendFileResponse.code == 200) {
                    List<Address> addressList;
                    // Re-reads the task's addresses and writes all of them back, changed or not;
                    // only those matched to a returned file name are passed on to
                    // sendImageWallData.
                    Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                            where(AddressDao.Properties.TaskId.eq(mView.task.taskId))
                            .build();

                    if (addressQuery.list() != null && addressQuery.list().size() > 0) {
                        addressList = addressQuery.list();
                        List<Address> uploaded = new ArrayList<>();
                        for (Address address : addressList) {
                            for (MyFile myFile : sendFileResponse.data) {
                                // The server path replaces the local one when the returned file
                                // name occurs in it; only then is the local file deleted.
                                if (address.codePicPath!=null && address.codePicPath.contains(myFile.fileName)) {
                                    ImageUtil.deleteFile(address.codePicPath);
                                    address.codePicPath = myFile.filePath;
                                    uploaded.add(address);
                                }
                            }
                        }
                        GreenDaoManager.getInstance().getSession().getAddressDao().updateInTx(addressList);
                        sendImageWallData(uploaded);
                    }
                }else {
                    // A non-200 upload shows a short failure toast and still ends the chain
                    // through submitTaskListener.
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(),"上传失败",Toast.LENGTH_SHORT).show();
                    mView.submitTaskListener();
                }
            }
        });
    }

    /**
     * Sends the first two given addresses with any non-null codePicPath: those whose photos were
     * just uploaded, so photos sent with an earlier submit don't take their places. By now these
     * are server paths, so the filter differs from the "storage" check in sendImageWall.
     */
    public void sendImageWallData(List<Address> addressList){
        // jsonData carries up to two entries, each with task, user and address ids, the photo time
        // and the server photo path.
        HashMap map = new HashMap<>();
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        int count = 0;
        if (addressList!=null && addressList.size()>0){
            for (Address address : addressList) {
                if (address.codePicPath != null) {
                    HashMap<String, Object> temp = new HashMap<>();
                    temp.put("taskId", address.taskId);
                    temp.put("userId", PreferenceManager.getUserId());
                    temp.put("userName", PreferenceManager.getUserName());
                    temp.put("addressId", address.addressId);
                    temp.put("photoTime", address.codeTime);
                    temp.put("attUrl", address.codePicPath);
                    list.add(temp);
                    count++;
                    if (count>=2) {
                        break;
                    }
                }
            }
        }
        map.put("jsonData", list);
        // Success and error both dismiss loading and call submitTaskListener, so the submit chain
        // always finishes at this point.
        addSubscription(ApiRetrofit.getInstance().getNewService().savePhotoWall(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.submitTaskListener();
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> baseResponse) {
                if (mView==null)
                    return;
                mView.dismissLoading();
                mView.submitTaskListener();
            }
        });
    }


    /**
     * Filters by plan id as well as task id, unlike the address queries used during submit, and
     * hands the result to the view.
     */
    public void getAddress(){
        Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                where(AddressDao.Properties.TaskId.eq(mView.task.taskId),AddressDao.Properties.PlanId.eq(mView.task.planId))
                .build();
        if (mView!=null){
            mView.getAddressReturn((ArrayList<Address>) addressQuery.list());
        }
    }


    /**
     * Returns true when every address of the task and plan has status "2", by comparing the size
     * of the full list with the size of the filtered list. With no addresses both sizes are 0, so
     * it returns true.
     */
    public boolean isComplete(){
        Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                where(AddressDao.Properties.TaskId.eq(mView.task.taskId),AddressDao.Properties.PlanId.eq(mView.task.planId))
                .build();
        ArrayList<Address> allList = new ArrayList<>();
        ArrayList<Address> finishedList = new ArrayList<>();
        if (addressQuery!=null && addressQuery.list()!=null){
            allList.addAll(addressQuery.list());
        }
        for (Address address : allList) {
            if (address.status.equals("2"))
                finishedList.add(address);
        }
        if (allList.size()==finishedList.size())
            return true;
        else
            return false;
    }

    /**
     * Returns true while there are questions without a server questionId, or addresses with status
     * "2" whose ifSend is still false; these are the two states that a successful submitTask
     * clears.
     */
    public boolean needSend(){
        Query<WeekCheckQuestion> questionQuery = GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().queryBuilder().
                where(WeekCheckQuestionDao.Properties.TaskId.eq(mView.task.taskId),WeekCheckQuestionDao.Properties.QuestionId.isNull())
                .build();
        Query<Address> addressQuery = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().
                where(AddressDao.Properties.TaskId.eq(mView.task.taskId),AddressDao.Properties.Status.eq("2"),AddressDao.Properties.IfSend.eq(false))
                .build();
        if (questionQuery!=null && questionQuery.list()!=null && questionQuery.list().size()>0)
            return true;
        else if (addressQuery!=null && addressQuery.list()!=null && addressQuery.list().size()>0)
            return true;
        else
            return false;
    }


}
