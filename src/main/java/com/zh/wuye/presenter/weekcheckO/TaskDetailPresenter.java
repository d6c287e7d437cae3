/*
 * Drives the detail screen of an inspection task: it reads the task, its locations and their
 * unsent questions from the local GreenDao store into the activity, and runs the multi-step submit
 * that uploads photos and posts the task to the server. The submit is one chain of callbacks. send
 * and checkImages gather local question images, sendImage uploads them and records the returned
 * urls in intImageMap, and reCombineData swaps those urls in, builds the body and posts it through
 * submitTask. On success, sendImageWall, sendFile and sendImageWallData upload up to two location
 * photos and post them to the photo wall. The steps read task_id, task and locationList from the
 * activity held in mView and report back through its listener methods and loading view.
 */
package com.zh.wuye.presenter.weekcheckO;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.QuestionDao;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheckO.LoadImageResponse;
import com.zh.wuye.model.response.weekcheckO.SendQuestionResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheckO.TaskDetailActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.Query;

import rx.Observable;
import rx.Subscriber;

/**
 * Callbacks cast mView to TaskDetailActivity; only some of them check mView for null before using
 * it.
 */
public class TaskDetailPresenter extends BasePresenter<TaskDetailActivity> {

    ArrayList<Question> questionImageList = new ArrayList<>();
    /**
     * Maps a local image file name, the last path segment, to the remote url the upload returned;
     * sendImage adds to it and reCombineData reads it. It is never cleared, so names from earlier
     * sends stay, and a repeated name takes the newest url because putAll overwrites.
     */
    Map<String, String> intImageMap = new HashMap<>();

    public TaskDetailPresenter(TaskDetailActivity aty) {
        super(aty);
    }

    /**
     * Asks the server about a location id and passes the raw JSON reply to the activity; the
     * loading view shown here is dismissed on both result and error.
     */
    public void queryAddressCode(String location_id) {
        mView.showLoading();
        addSubscription(mApiService.queryAddressCode(location_id), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();

            }

            @Override
            public void onNext(JsonObject jsonObject) {

                // Only this callback checks that the activity is still attached before calling it.
                if (mView != null) {
                    ((TaskDetailActivity) mView).queryAddressCodeListener(jsonObject);
                    ((TaskDetailActivity) mView).dismissLoading();

                }


            }
        });
    }

    /**
     * Posts the caller-built map to return the task and hands the response to backTaskListener
     * whatever its code; no code check is made here.
     */
    public void backTask(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.backTask(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();

            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                Log.i("TaskDetailPresenter", baseResponse.toString());

                ((TaskDetailActivity) mView).backTaskListener(baseResponse);
                ((TaskDetailActivity) mView).dismissLoading();

            }
        });
    }

    /**
     * Same request pattern as backTask, for an audit request; the response goes to
     * applyAuditListener without a code check.
     */
    public void applyAudit(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.applyAudit(map), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();

            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                Log.i("TaskDetailPresenter", baseResponse.toString());

                ((TaskDetailActivity) mView).applyAuditListener(baseResponse);
                ((TaskDetailActivity) mView).dismissLoading();

            }
        });

    }

    /**
     * Posts the body built by reCombineData. Both result and error dismiss the loading view and
     * call sendTaskAfter before anything else, so the activity learns the request ended whatever
     * the outcome.
     */
    public void submitTask(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.submitTask_(map), new Subscriber<SendQuestionResponse>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();
                ((TaskDetailActivity) mView).sendTaskAfter();

            }

            @Override
            public void onNext(SendQuestionResponse baseResponse) {
                Log.i("TaskDetailPresenter", baseResponse.toString());
                ((TaskDetailActivity) mView).dismissLoading();
                ((TaskDetailActivity) mView).sendTaskAfter();

                // The code is compared as a string here. Only "200" goes on to the photo-wall
                // steps, which later end in submitTaskListener; any other code stops the chain
                // after a toast.
                if (baseResponse.code.equals("200")) {

                    sendImageWall();


                } else if (baseResponse.code.equals("501") && baseResponse.message.contains("address")) {
                    // A 501 whose message mentions address gets a fixed notice that there is no
                    // data to upload yet; reCombineData leaves the address key out when the task
                    // has no location with status 2 or 3.
                    Toast.makeText((TaskDetailActivity) mView, "还没有可以上传的数据", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText((TaskDetailActivity) mView, baseResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uploads every collected local question image in one multipart request, each as a part named
     * file under the file's own name. The reply data is merged into intImageMap, where
     * reCombineData looks it up by file name.
     */
    public void sendImage(List<String> filePathList) {

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (String filePath : filePathList
        ) {
            File file = new File(filePath);

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), file);
            // Every part is sent with the image/jpg type, whatever the file's real format.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }
        addSubscription(mApiService.filesUpload(parts), new Subscriber<LoadImageResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddProblemPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();
                Toast.makeText((TaskDetailActivity) mView, "上传失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(LoadImageResponse baseResponse) {

                // The loading view is not dismissed here; sendQuestion shows it again and the
                // submitTask callbacks dismiss it. For example, a reply mapping a.jpg to a remote
                // url lets reCombineData turn /storage/emulated/0/a.jpg into that url.
                intImageMap.putAll(baseResponse.data);
                sendQuestion();


            }
        });
    }

    /**
     * Runs reCombineData inside an Observable so that it goes through addSubscription like the
     * network calls. The Observable emits nothing and only completes, so the real outcome arrives
     * through submitTask, which reCombineData calls. An exception thrown while the body is built
     * reaches onError, which only dismisses the loading view.
     */
    public void sendQuestion() {
        mView.showLoading();
        addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {

                reCombineData();

                subscriber.onCompleted();
            }
        }), new Subscriber<String>() {
            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(String kpi_entityVo) {

            }
        });
    }

    /**
     * Fills the activity from the local store: the task row for task_id and the current user, then
     * its location rows. It then sets executeType to "2" once the task's end time has passed,
     * unless it is "3", and writes the task back. task_id must be set on the activity first, and
     * task must be non-null by the time of the end-time check, either from this query or already
     * set.
     */
    public void initData() {

        Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Id.eq(((TaskDetailActivity) mView).task_id), TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // Each call to list() runs the query again; the first matching row wins.
        if (query.list() != null && query.list().size() > 0) {
            ((TaskDetailActivity) mView).task = query.list().get(0);
        }

        //表格数据查询
        Query<LocationInfo> mquery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // locationList is replaced only when rows exist, so an empty result leaves whatever list
        // the activity already holds.
        if (mquery.list() != null && mquery.list().size() > 0) {
            ((TaskDetailActivity) mView).locationList.clear();
            ((TaskDetailActivity) mView).locationList.addAll(mquery.list());

        }

        //检测状态
        if (((TaskDetailActivity) mView).task.endTime < System.currentTimeMillis() && !((TaskDetailActivity) mView).task.executeType.equals("3")) {
            ((TaskDetailActivity) mView).task.executeType = "2";
        }

        // The scan stops at the first location that still has a question with IfSend "0".
        boolean hasunsubmit = false;
        for (LocationInfo locationInfo : ((TaskDetailActivity) mView).locationList
        ) {
            Query<Question> pquery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder()
                    .where(QuestionDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id),
                            QuestionDao.Properties.Location_info_id.eq(locationInfo.id)
                            , QuestionDao.Properties.IfSend.eq("0")).build();
            if (pquery.list() != null && pquery.list().size() > 0) {
                hasunsubmit = true;
                break;

            }
        }
        if (hasunsubmit && ((TaskDetailActivity) mView).task.executeType.equals("1")) {
            ((TaskDetailActivity) mView).task.executeType = "1";
        }
        // The adjusted executeType is saved, and reCombineData later sends it.
        GreenDaoManager.getInstance().getSession().getTaskDao().update(((TaskDetailActivity) mView).task);

    }

    /**
     * Public entry point of the submit chain; it only delegates to checkImages.
     */
    public void send() {
        checkImages();
    }

    /**
     * This starts the send chain: upload local question images, then build and submit the task,
     * then upload up to two location photos and save them to the photo wall. Locations with
     * status 2 or 3 are scanned here, matching the locations reCombineData reports.
     */
    public void checkImages() {

        // Collects paths of images that exist only on the device. A path counts as local when it
        // contains storage; anything else is taken as already uploaded. Only unsent questions of
        // this user's status 2 or 3 locations are scanned.
        ArrayList<String> urllist = new ArrayList<>();
        Query<LocationInfo> query = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().or(LocationInfoDao.Properties.Status.eq(2), LocationInfoDao.Properties.Status.eq(3))
                        , LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id)
                        , LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (query.list() != null && query.list().size() > 0) {

            for (LocationInfo locationInfo : query.list()) {
                Query<Question> mquery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder()
                        .where(QuestionDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id)
                                , QuestionDao.Properties.Location_info_id.eq(locationInfo.id)
                                , QuestionDao.Properties.IfSend.eq("0")).build();
                if (mquery.list() != null && mquery.list().size() > 0) {

                    for (Question question : mquery.list()) {
                        if (!TextUtils.isEmpty(question.imageUrl)) {
                            // imageUrl holds one path or several joined by semicolons; for
                            // example, "/storage/x/a.jpg;uploaded/b.jpg" adds only the first.
                            if (question.imageUrl.contains(";")) {
                                String[] urls = question.imageUrl.split(";");
                                for (int it = 0; it < urls.length; it++) {
                                    if (urls[it].contains("storage")) {
                                        urllist.add(urls[it]);
                                    }
                                }
                            } else if (question.imageUrl.contains("storage")) {
                                urllist.add(question.imageUrl);
                            }
                        }
                    }
                }
            }
        }
        // With nothing local to upload, the chain skips straight to building and posting the task.
        if (urllist.size() > 0) {
            sendImage(urllist);
        } else {
            sendQuestion();
        }


    }

    /**
     * Builds the submit body from the local store and posts it through submitTask. The top-level
     * keys carry the task id, executeType, start time, plan and user, and the current time as end
     * time. Under address goes one entry per status 2 or 3 location of this task and user, each
     * with its questions whose IfSend is "0".
     */
    public void reCombineData() {

        HashMap map = new HashMap();
        map.put("taskId", ((TaskDetailActivity) mView).task_id);
        map.put("executeType", ((TaskDetailActivity) mView).task.executeType);
        map.put("beginTime", (((TaskDetailActivity) mView).task.startTime));
        // endTime is taken when the body is built, not from the task row; each address and
        // question entry also stamps the current time.
        map.put("endTime", (System.currentTimeMillis()));
        map.put("planId", (((TaskDetailActivity) mView).task.planId));
        map.put("userId", (PreferenceManager.getUserId()));

        Query<LocationInfo> query = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().or(LocationInfoDao.Properties.Status.eq(2), LocationInfoDao.Properties.Status.eq(3))
                        , LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id)
                        , LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // With no such location, the body has no address key at all.
        if (query.list() != null && query.list().size() > 0) {
            ArrayList<HashMap> addressMapList = new ArrayList<>();


            for (LocationInfo info : query.list()) {
                Query<Question> mquery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder()
                        .where(QuestionDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id)
                                , QuestionDao.Properties.Location_info_id.eq(info.id)
                                , QuestionDao.Properties.IfSend.eq("0")).build();
                if (mquery.list() != null && mquery.list().size() > 0) {

                    //存在问题信息
                    ArrayList<Question> arrayList = (ArrayList<Question>) mquery.list();
                    // Each address entry records the location's own begin time and status, with
                    // the current time as its end.
                    HashMap addrs = new HashMap();
                    addrs.put("addressId", info.id);
                    addrs.put("beginTimes", info.beginTimes);
                    addrs.put("endTimes", (System.currentTimeMillis()));
                    addrs.put("status", info.status);
                    ArrayList questionlist = new ArrayList();


                    // Each question entry has an empty disposeDes. imageUrl appears only when the
                    // question has images, and standards is always present, possibly empty.
                    for (Question question : arrayList) {
                        Map questionmap = new HashMap();
                        questionmap.put("questionId", question.keyID);
                        questionmap.put("questionDes", question.questionDes);
                        questionmap.put("insertTimes", (System.currentTimeMillis()));
                        questionmap.put("status", question.status);  //问题的状态
                        questionmap.put("disposeDes", "");

                        if (!TextUtils.isEmpty(question.imageUrl)) {
                            ArrayList list = new ArrayList();
                            if (question.imageUrl.contains(";")) {
                                String[] imgUrls = question.imageUrl.split(";");

                                for (int it = 0; it < imgUrls.length; it++) {
                                    if (imgUrls[it].contains("storage")) {
                                        // A local path is replaced by its upload url, found by
                                        // file name: "/storage/emulated/0/a.jpg" splits to the
                                        // last segment "a.jpg", which is looked up in intImageMap.
                                        // Remote urls pass through unchanged, and the joined
                                        // result is saved back to the question.
                                        String amm[] = imgUrls[it].split("/");
                                        list.add(intImageMap.get(amm[amm.length - 1]));
                                    } else {
                                        list.add(imgUrls[it]);
                                    }
                                }
                                // local paths replaced by their uploaded urls, remote ones kept
                                question.imageUrl = TextUtils.join(";", list);
                                GreenDaoManager.getInstance().getSession().getQuestionDao().update(question);

                            } else {
                                // The single-path case does the same lookup and saves the url to
                                // the question, so the stored row no longer holds the local path.
                                if (question.imageUrl.contains("storage")) {
                                    String amm[] = question.imageUrl.split("/");
                                    list.add(intImageMap.get(amm[amm.length - 1]));
                                    question.imageUrl = intImageMap.get(amm[amm.length - 1]);
                                    GreenDaoManager.getInstance().getSession().getQuestionDao().update(question);

                                } else {
                                    list.add(question.imageUrl);
                                }
                            }
                            questionmap.put("imageUrl", list);
                        }

                        //标准信息类型
                        ArrayList standards = new ArrayList();
                        // serviceStaffIDs holds store keys, either one or several joined by
                        // semicolons. Each is parsed as a double and truncated to a long, so
                        // "12;15.0" loads staff 12 and 15. Each staff becomes a standard of type
                        // "1".
                        if (question.serviceStaffIDs.length() > 0) {
                            if (question.serviceStaffIDs.contains(";")) {


                                String staffs[] = question.serviceStaffIDs.split(";");
                                for (int is = 0; is < staffs.length; is++) {
                                    double staffdouble = Double.parseDouble(staffs[is]);
                                    ServiceStaff staff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().load((long) staffdouble);
                                    Map staffmap = new HashMap();
                                    staffmap.put("standardId", staff.staffId);
                                    staffmap.put("serviceClassCode", staff.serviceCode);
                                    staffmap.put("score", staff.score);
                                    staffmap.put("type", "1");
                                    staffmap.put("id", staff.id);
                                    staffmap.put("objectId", staff.object_entity_id);
                                    standards.add(staffmap);
                                }

                            } else {
                                double staffdouble = Double.parseDouble(question.serviceStaffIDs);
                                ServiceStaff staff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().load((long) staffdouble);
                                Map staffmap = new HashMap();
                                staffmap.put("standardId", staff.staffId);
                                staffmap.put("serviceClassCode", staff.serviceCode);
                                staffmap.put("score", staff.score);
                                staffmap.put("type", "1");
                                staffmap.put("id", staff.id);
                                staffmap.put("objectId", staff.object_entity_id);
                                standards.add(staffmap);
                            }

                        }

                        // Service actions are handled the same way and tagged type "2", so one
                        // standards list holds both kinds, with staff entries first.
                        if (question.serviceActionIDs.length() > 0) {
                            if (question.serviceActionIDs.contains(";")) {

                                String actions[] = question.serviceActionIDs.split(";");
                                for (int ia = 0; ia < actions.length; ia++) {
                                    double actiondouble = Double.parseDouble(actions[ia]);
                                    ServiceAction action = GreenDaoManager.getInstance().getSession().getServiceActionDao().load((long) actiondouble);
                                    Map actionmap = new HashMap();
                                    actionmap.put("standardId", action.standardId);
                                    actionmap.put("serviceClassCode", action.serviceCode);
                                    actionmap.put("score", action.score);
                                    actionmap.put("id", action.id);
                                    actionmap.put("type", "2");
                                    actionmap.put("objectId", action.object_entity_id);
                                    standards.add(actionmap);
                                }
                            } else {
                                double actiondouble = Double.parseDouble(question.serviceActionIDs);
                                ServiceAction action = GreenDaoManager.getInstance().getSession().getServiceActionDao().load((long) actiondouble);
                                Map actionmap = new HashMap();
                                actionmap.put("standardId", action.standardId);
                                actionmap.put("serviceClassCode", action.serviceCode);
                                actionmap.put("score", action.score);
                                actionmap.put("id", action.id);
                                actionmap.put("type", "2");
                                actionmap.put("objectId", action.object_entity_id);
                                standards.add(actionmap);
                            }
                        }

                        questionmap.put("standards", standards);

                        questionmap.put("serviceClassCode", question.serviceClassCode);

                        questionlist.add(questionmap);
                    }
                    addrs.put("questions", questionlist);
                    addressMapList.add(addrs);
                    // The same list object is put under address each time, so the key always
                    // refers to the growing list.
                    map.put("address", addressMapList);

                } else {
                    // The query already limits locations to status 2 or 3, so each location
                    // without unsent questions is still reported, with an empty question list.
                    if (info.status == 2 || info.status == 3) {
                        HashMap addrs = new HashMap();
                        addrs.put("addressId", info.id);
                        addrs.put("beginTimes", info.beginTimes);
                        addrs.put("endTimes", (System.currentTimeMillis()));
                        addrs.put("status", info.status);
                        ArrayList questionlist = new ArrayList();
                        addrs.put("questions", questionlist);
                        addressMapList.add(addrs);
                        map.put("address", addressMapList);
                    }
                }

            }
        }
        Log.i("TaskDetailPresenter", map.toString());


        // submitTask is called even when no address was added; the server's reply decides what
        // follows.
        submitTask(map);

    }

    /**
     * 前两张图片
     */
    private void sendImageWall() {
        // Runs after a successful submit. It scans all locations of the task for this user, not
        // only those with status 2 or 3, in stored order.
        Query<LocationInfo> query = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) this.mView).task_id)
                        , LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        ArrayList<String> imagePath = new ArrayList<>();
        if (query.list() != null && query.list().size() > 0) {
            int i = 0;
            for (LocationInfo locationInfo : query.list()
                    ) {
                // Only paths containing storage count as local photos still to upload; the scan
                // stops after two.
                if (locationInfo.imagePath != null && locationInfo.imagePath.contains("storage")) {
                    imagePath.add(locationInfo.imagePath);
                    i++;
                    if (i >= 2
                            ) {
                        break;
                    }
                }
            }
        }
        // With no local photo, the chain ends at once with submitTaskListener; otherwise the
        // upload steps reach it later.
        if (imagePath.size() > 0) {
            sendFile(imagePath);
        } else {
            if (this.mView != null) {
                ((TaskDetailActivity) this.mView).submitTaskListener();
            }
        }

    }

    /**
     * Uploads location photos through the separate file service. On code 200, it swaps each
     * matching location's local path for the returned remote path before posting to the photo
     * wall.
     */
    public void sendFile(List<String> filePathList) {

        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String filePath : filePathList
        ) {
            File file = new File(filePath);

            // create RequestBody instance from file
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            parts.add(part);
        }


        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", parts),
                new Subscriber<SendFileResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.i("AddDiscussPresenter", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            ((TaskDetailActivity) mView).dismissLoading();
                            Toast.makeText((TaskDetailActivity) mView, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onNext(SendFileResponse baseResponse) {

                        // A non-200 code dismisses the loading view, like onError.
                        if (baseResponse.code == 200) {
                            Query<LocationInfo> mquery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                                    .where(LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) mView).task_id),
                                            LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
                            if (mquery.list() != null && mquery.list().size() > 0) {
                                // All locations of the task are reloaded, not only the ones just
                                // uploaded, and matched against the returned files by name.
                                List<LocationInfo> filelist = mquery.list();
                                List<String> uploaded = new ArrayList<>();
                                for (LocationInfo info : filelist
                                        ) {
                                    // The local file is deleted only for a location whose path
                                    // matches one of the returned names.
                                    for (MyFile file : baseResponse.data
                                            ) {
                                        // Matching is by substring. A location whose path contains
                                        // a returned fileName, as "/storage/x/a.jpg" contains
                                        // "a.jpg", gets that local file deleted and its path set
                                        // to the remote filePath. uploaded collects those remote
                                        // paths for the next step.
                                        if (info.imagePath!=null&&info.imagePath.contains(file.fileName)){
                                           ImageUtil.deleteFile(info.imagePath);
                                           info.imagePath=file.filePath;
                                           uploaded.add(file.filePath);
                                        }
                                    }
                                }
                                // All location rows are written in one transaction, so
                                // sendImageWallData reads the remote paths of this upload.
                                GreenDaoManager.getInstance().getSession().getLocationInfoDao().updateInTx(filelist);
                                sendImageWallData(uploaded);
                            }
                        } else {
                            ((TaskDetailActivity) mView).dismissLoading();
                            ((TaskDetailActivity) mView).submitTaskListener();
                            Toast.makeText((TaskDetailActivity) mView, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }


    /**
     * Sends at most the first two locations whose photo path is one that sendFile has just
     * uploaded; photos sent with an earlier submit don't take their places.
     */
    public void sendImageWallData(List<String> uploaded) {
        // The body has one key, jsonData, holding at most two entries. Each entry carries the task
        // and plan ids, the task's start and end times from the activity, the user's id and name,
        // and the location's address id, photo time and remote photo url.
        HashMap map = new HashMap();
        Query<LocationInfo> query = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(LocationInfoDao.Properties.Task_id.eq(((TaskDetailActivity) this.mView).task_id)
                        , LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        ArrayList<HashMap> imagePath = new ArrayList<>();
        if (query.list() != null && query.list().size() > 0) {
            int i = 0;
            for (LocationInfo locationInfo : query.list()
                    ) {
                // A location qualifies only if its current path is one of the remote paths from
                // this upload, taken in stored order.
                if (locationInfo.imagePath != null && uploaded.contains(locationInfo.imagePath)) {
                    HashMap maps = new HashMap();
                    maps.put("taskId", locationInfo.task_id);
                    maps.put("planId", locationInfo.planId);
                    maps.put("taskEndTime",((TaskDetailActivity) this.mView).task.endTime);
                    maps.put("userId", PreferenceManager.getUserId());
                    maps.put("userName", PreferenceManager.getUserName());
                    maps.put("addressId", locationInfo.addressId);
                    maps.put("photoTime", locationInfo.photoTime);
                    maps.put("attUrl", locationInfo.imagePath);
                    maps.put("taskStartTime",((TaskDetailActivity) this.mView).task.startTime);
                    imagePath.add(maps);
                    i++;
                    if (i >= 2) {
                        break;
                    }
                }
            }
        }
        // If no location qualified, an empty jsonData list is still posted.
        map.put("jsonData", imagePath);
        mView.showLoading();
        map.toString();
        GJsonUtils.objectToJson(map);
        // Both outcomes dismiss the loading view and call sendTaskAfter; only a result also calls
        // submitTaskListener, which ends the send chain.
        addSubscription(mApiService.savePhotoWall(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                ((TaskDetailActivity) mView).dismissLoading();
                ((TaskDetailActivity) mView).sendTaskAfter();

            }

            @Override
            public void onNext(BaseResponse<BaseFragment> baseResponse) {

                if (mView != null) {
                    ((TaskDetailActivity) mView).dismissLoading();
                    ((TaskDetailActivity) mView).sendTaskAfter();
                    ((TaskDetailActivity) mView).submitTaskListener();

                }


            }
        });
    }
    /**
     * Sends the device's current time in milliseconds for the server to check and passes the reply
     * to checkTimeListener. The method shows no loading view itself but dismisses one on both
     * outcomes, and a failure shows a time-check-failed toast.
     */
    public void checkTime() {
        addSubscription(mApiService.checkTime(System.currentTimeMillis()), new Subscriber<BaseResponse_>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    ((TaskDetailActivity) mView).dismissLoading();
                    Toast.makeText((TaskDetailActivity) mView, "时间验证失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNext(BaseResponse_ baseResponse) {
                if (mView != null) {
                    ((TaskDetailActivity) mView).dismissLoading();
                    ((TaskDetailActivity) mView).checkTimeListener(baseResponse);
                }


            }
        });
    }

    /**
     * Reports whether every location in the activity's list has a status other than 0 or 1; an
     * empty list counts as complete. It reads only the in-memory list, so it reflects the last
     * initData.
     */
    public boolean checkComplete() {

        for (LocationInfo locationInfo : ((TaskDetailActivity) mView).locationList
                ) {
            if (locationInfo.status == 0 || locationInfo.status == 1) {
                return false;
            }
        }
        return true;
    }
}
