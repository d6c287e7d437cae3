/*
 * Drives the detail screen of an inspection task, linking the fragment, the local GreenDao tables
 * and the remote API. Submission runs as a chain: send and checkImages gather the local photo
 * paths of unsent questions, and sendImage uploads them and fills intImageMap. sendQuestion then
 * runs reCombineData, which swaps those paths for uploaded URLs, builds the payload and calls
 * submitTask. After a successful submit, sendImageWall uploads up to two location photos through
 * sendFile, and sendImageWallData posts their records. The other request methods pass their result
 * straight to a fragment listener. The fragment's task_id, task and locationList are shared state;
 * initData fills task and locationList from the database, and reCombineData and sendImageWallData
 * read task.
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
import com.zh.wuye.model.response.weekcheckO.SendQuestionResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.weekcheckO.TaskDetailsFragment;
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

public class TaskDetailsFragmentPresenter extends BasePresenter<TaskDetailsFragment> {

    public TaskDetailsFragmentPresenter(TaskDetailsFragment mView) {
        super(mView);
    }

    ArrayList<Question> questionImageList = new ArrayList<>();


    /**
     * Sends the id to the server and hands the raw JSON reply to the fragment's
     * queryAddressCodeListener. On a network error only the loading state ends, and the listener
     * is not called.
     */
    public void queryAddressCode(String id) {
        mView.showLoading();
        addSubscription(mApiService.queryAddressCode(id), new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

            @Override
            public void onNext(JsonObject object) {
                // The view is checked here because the reply can arrive after the fragment has
                // gone.
                if (mView != null) {
                    mView.queryAddressCodeListener(object);
                    mView.dismissLoading();
                }
            }
        });
    }


    /**
     * Posts the caller's map unchanged and passes the reply to backTaskListener. A failed request
     * only hides the loading state, so the fragment gets no callback for it.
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
                mView.dismissLoading();
            }

            @Override
            public void onNext(BaseResponse_ response) {
                Log.i("TaskDetailPresenter", response.toString());
                mView.backTaskListener(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Same pattern as backTask: the map goes out as given and the reply goes to
     * applyAuditListener. Errors only end the loading state.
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
                mView.dismissLoading();
            }

            @Override
            public void onNext(BaseResponse_ response) {
                Log.i("TaskDetailPresenter", response.toString());
                mView.applyAuditListener(response);
                mView.dismissLoading();
            }
        });
    }

    /**
     * Posts the payload built by reCombineData. sendTaskAfter runs on both the error path and the
     * reply path, before the response code is read, so the fragment is told the send ended
     * whatever the outcome.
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
                mView.dismissLoading();
                mView.sendTaskAfter();
            }

            @Override
            public void onNext(SendQuestionResponse response) {
                Log.i("TaskDetailPresenter", response.toString());
                mView.dismissLoading();
                mView.sendTaskAfter();

                // The code is compared as a string. Only this branch goes on to the photo wall, so
                // submitTaskListener is reached only after a "200" reply.
                if (response.code.equals("200")) {
                    // data maps each sent question's local keyID to its server id: those questions
                    // are marked sent, so the next submit does not send them again.
                    for (Map.Entry<String, Integer> entry : response.data.entrySet()) {
                        // Each key is the question's local keyID in string form, as reCombineData
                        // put it into "questionId". It is parsed back to a long and loaded by
                        // primary key.
                        Question sent = GreenDaoManager.getInstance().getSession().getQuestionDao().load(Long.parseLong(entry.getKey()));
                        // Setting ifSend to "1" drops the question from every IfSend = "0" query
                        // in this class, which covers checkImages, reCombineData and the pending
                        // check in initData.
                        sent.ifSend = "1";
                        sent.questionId = entry.getValue();
                        GreenDaoManager.getInstance().getSession().getQuestionDao().update(sent);
                    }
                    //判断是否需要上传照片墙照片,如果有则上传完成后将拍照时间一起传回
                    sendImageWall();
                } else if (response.code.equals("501") && response.message.contains("address")) {
                    Toast.makeText(mView.getActivity(), "还没有可以上传数据，请先完成位置", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mView.getActivity(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Each path becomes a multipart part named "file", typed image/jpg and carrying the file's own
     * name. The server's reply is expected to list each stored file by that name along with its
     * new path.
     */
    public void sendImage(List<String> intentUrlList) {

        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String item : intentUrlList) {
            File file = new File(item);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));

        }

        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                // Here code is an int, unlike the string code in SendQuestionResponse.
                if (response.code == 200) {
                    for (MyFile item : response.data) {
                        // Keyed by the returned file name. reCombineData later looks up the last
                        // path segment of each local path, so "/storage/emulated/0/pics/p1.jpg"
                        // must come back with fileName "p1.jpg" to be found.
                        intImageMap.put(item.fileName, item.filePath);
                    }
                    // The loading state stays on here, because sendQuestion shows it again and the
                    // chain carries on.
                    sendQuestion();
                } else {
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(), "上传失败！", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    /**
     * Wraps reCombineData in an Observable so that any exception it throws reaches onError instead
     * of escaping. The Observable emits no items and only completes. submitTask starts its own
     * subscription from inside reCombineData.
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
            public void onCompleted() {

            }

            // Any exception thrown while reCombineData builds the payload arrives here, such as a
            // bad ID or a missing staff or action row. It ends the loading state and shows a
            // failure message, and submitTask is not called.
            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNext(String s) {

            }
        });
    }


    /**
     * Loads the task for task_id and the current user into mView.task, then loads its locations
     * into mView.locationList. If no task row is found, mView.task keeps whatever it held before.
     */
    public void initData() {
        Query<Task> taskQuery = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().where(TaskDao.Properties.Id.eq(mView.task_id), TaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (taskQuery.list() != null && taskQuery.list().size() > 0) {
            mView.task = taskQuery.list().get(0);
        }

        Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
            // The list is replaced only when rows exist. With no matching rows its old contents
            // stay.
            mView.locationList.clear();
            mView.locationList.addAll(locationInfoQuery.list());
        }

        // A task past its endTime becomes "2" unless it is "3". For example, endTime 1000, current
        // time 2000 and executeType "1" give "2". Type "3" is never overwritten here.
        if (mView.task.endTime < System.currentTimeMillis() && !mView.task.executeType.equals("3")) {
            mView.task.executeType = "2";
        }

        // Becomes true as soon as any loaded location still has a question with IfSend "0". The
        // loop stops at the first such location.
        boolean questionIfSend = false;
        for (LocationInfo item : mView.locationList) {
            Query<Question> questionListQuery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder().where(QuestionDao.Properties.Task_id.eq(mView.task_id), QuestionDao.Properties.Location_info_id.eq(item.id), QuestionDao.Properties.IfSend.eq("0")).build();
            if (questionListQuery.list() != null && questionListQuery.list().size() > 0) {
                questionIfSend = true;
                break;
            }

        }

        if (questionIfSend && mView.task.executeType.equals("1")) {
            mView.task.executeType = "1";
        }
        // Writes the task back, so a switch to "2" above is saved in the database as well as held
        // in memory.
        GreenDaoManager.getInstance().getSession().getTaskDao().update(mView.task);

    }

    /**
     * Entry point of the submission chain. Every submit starts with the image check.
     */
    public void send() {
        checkImages();
    }

    /**
     * Collects local photo paths from unsent questions. An entry counts as local when it contains
     * "storage"; any other entry is taken as already uploaded.
     */
    public void checkImages() {
        ArrayList<String> strings = new ArrayList<>();
        // Locations with status 2 or 3 are scanned, matching reCombineData.
        Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().or(LocationInfoDao.Properties.Status.eq(2), LocationInfoDao.Properties.Status.eq(3)), LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
            for (LocationInfo info : locationInfoQuery.list()) {
                Query<Question> questionListQuery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder().where(QuestionDao.Properties.Task_id.eq(mView.task_id), QuestionDao.Properties.Location_info_id.eq(info.id), QuestionDao.Properties.IfSend.eq("0")).build();
                if (questionListQuery.list() != null && questionListQuery.list().size() > 0) {
                    for (Question question : questionListQuery.list()) {
                        if (!TextUtils.isEmpty(question.imageUrl)) {
                            // imageUrl holds one or more entries joined by ";". For example,
                            // "/storage/x/a.jpg;srv/b.jpg" adds only the first entry.
                            if (question.imageUrl.contains(";")) {
                                String[] temp = question.imageUrl.split(";");
                                for (int i = 0; i < temp.length; i++) {
                                    if (temp[i].contains("storage")) {
                                        strings.add(temp[i]);
                                    }
                                }
                            } else {
                                if (question.imageUrl.contains("storage")) {
                                    strings.add(question.imageUrl);
                                }
                            }
                        }
                    }
                }
            }
        }
        //需要先上传文件
        if (strings.size() > 0) {
            // Photos must be uploaded first so that intImageMap can turn their local paths into
            // URLs inside reCombineData. With no local photos the upload step is skipped.
            sendImage(strings);
        } else {
            sendQuestion();
        }


    }

    //本地文件名到上传后地址的映射
    Map<String, String> intImageMap = new HashMap<>();

    /**
     * Builds the submit payload: task fields at the top level, an "address" list with one map per
     * location in status 2 or 3, and inside each map the unsent questions with their images and
     * standards. It ends by calling submitTask. If no location matches, the payload has no
     * "address" key but is still submitted.
     */
    public void reCombineData() {
        HashMap map = new HashMap();
        map.put("taskId", mView.task_id);
        map.put("executeType", mView.task.executeType);
        map.put("beginTime", mView.task.startTime);
        // A null overtime is sent as an empty string instead of being left out.
        map.put("endTime", mView.task.overtime == null ? "" : mView.task.overtime);
        map.put("planId", mView.task.planId);
        map.put("userId", PreferenceManager.getUserId());
        map.put("businessType", mView.task.businessType);

        Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder()
                .where(GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().or(LocationInfoDao.Properties.Status.eq(2),
                        LocationInfoDao.Properties.Status.eq(3)), LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
            ArrayList<HashMap> address = new ArrayList<>();
            for (LocationInfo item : locationInfoQuery.list()) {
                Query<Question> questionListQuery = GreenDaoManager.getInstance().getSession().getQuestionDao().queryBuilder().where(QuestionDao.Properties.Task_id.eq(mView.task_id), QuestionDao.Properties.Location_info_id.eq(item.id), QuestionDao.Properties.IfSend.eq("0")).build();
                if (questionListQuery.list() != null && questionListQuery.list().size() > 0) {
                    ArrayList<Question> questionArrayList = (ArrayList<Question>) questionListQuery.list();
                    HashMap locationMap = new HashMap();
                    locationMap.put("addressId", item.id);
                    locationMap.put("beginTimes", item.beginTimes);
                    locationMap.put("endTimes", item.endTimes);
                    locationMap.put("status", item.status);


                    ArrayList<Map> questionDesc = new ArrayList<>();

                    for (Question item1 : questionArrayList) {

                        Map questionMap = new HashMap();
                        // The local keyID goes out as "questionId". submitTask's reply maps it
                        // back to the server id.
                        questionMap.put("questionId", item1.keyID);
                        questionMap.put("questionDes", item1.questionDes);
                        // Stamped with the time of this submit, not the time the question was
                        // recorded.
                        questionMap.put("insertTimes", System.currentTimeMillis());
                        questionMap.put("status", item1.status);
                        questionMap.put("disposeDes", "");
                        questionMap.put("problemLevel", item1.problemLevel);
                        questionMap.put("companyCode", item1.duityEntityCode);

                        if (!TextUtils.isEmpty(item1.imageUrl)) {
                            ArrayList<String> imgArrayList = new ArrayList<>();
                            // Local entries are swapped for uploaded URLs through intImageMap and
                            // saved back to the question. A later submit then sees no "storage"
                            // entries and does not upload them again. For example,
                            // "/storage/e/p1.jpg;srv/old.jpg" with p1.jpg mapped to "srv/p1.jpg"
                            // becomes "srv/p1.jpg;srv/old.jpg".
                            if (item1.imageUrl.contains(";")) {
                                String[] temp = item1.imageUrl.split(";");
                                for (int i = 0; i < temp.length; i++) {
                                    if (temp[i].contains("storage")) {
                                        String[] temp1 = temp[i].split("/");
                                        imgArrayList.add(intImageMap.get(temp1[temp1.length - 1]));
                                    } else {
                                        imgArrayList.add(temp[i]);
                                    }

                                }
                                item1.imageUrl = TextUtils.join(";", imgArrayList);
                                GreenDaoManager.getInstance().getSession().getQuestionDao().update(item1);
                            } else {
                                // A single local entry is looked up the same way. A single remote
                                // entry is sent as it is and the row is not updated.
                                if (item1.imageUrl.contains("storage")) {
                                    String[] temp = item1.imageUrl.split("/");
                                    imgArrayList.add(intImageMap.get(temp[temp.length - 1]));
                                    item1.imageUrl = intImageMap.get(temp[temp.length - 1]);
                                    GreenDaoManager.getInstance().getSession().getQuestionDao().update(item1);
                                } else {
                                    imgArrayList.add(item1.imageUrl);
                                }
                            }
                            // Always sent as a list, even when there is a single image.
                            questionMap.put("imageUrl", imgArrayList);
                        }


                        //服务人员与服务动作标准

                        ArrayList<Object> standard = new ArrayList<>();
                        // serviceStaffIDs holds ";"-separated row ids. Each is parsed as a double
                        // and cast to long, so "12" or "12.0" both load row 12. A missing row or a
                        // bad number throws, and that ends up in sendQuestion's onError.
                        if (item1.serviceStaffIDs.length() > 0) {
                            if (item1.serviceStaffIDs.contains(";")) {
                                String[] serviceStaffArray = item1.serviceStaffIDs.split(";");
                                for (int i = 0; i < serviceStaffArray.length; i++) {
                                    double staffId = Double.parseDouble(serviceStaffArray[i]);
                                    ServiceStaff serviceStaff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().load((long) staffId);
                                    HashMap resultMap = new HashMap();
                                    resultMap.put("standardId", serviceStaff.staffId);
                                    resultMap.put("serviceClassCode", serviceStaff.serviceCode);
                                    resultMap.put("score", serviceStaff.score);
                                    // Staff entries are sent with type "1" and a fixed
                                    // problemProperties of 1. Action entries below use type "2"
                                    // and take problemProperties from the action's standardType.
                                    resultMap.put("type", "1");
                                    resultMap.put("id", serviceStaff.id);
                                    resultMap.put("objectId", serviceStaff.object_entity_id);
                                    resultMap.put("problemProperties", 1);
                                    standard.add(resultMap);
                                }
                            } else {
                                double staffId = Double.parseDouble(item1.serviceStaffIDs);
                                ServiceStaff serviceStaff = GreenDaoManager.getInstance().getSession().getServiceStaffDao().load((long) staffId);
                                HashMap resultMap = new HashMap();
                                resultMap.put("standardId", serviceStaff.staffId);
                                resultMap.put("serviceClassCode", serviceStaff.serviceCode);
                                resultMap.put("score", serviceStaff.score);
                                resultMap.put("type", "1");
                                resultMap.put("id", serviceStaff.id);
                                resultMap.put("objectId", serviceStaff.object_entity_id);
                                resultMap.put("problemProperties", 1);
                                standard.add(resultMap);
                            }
                        }
                        // Parsed and loaded the same way as the staff ids above. Staff and action
                        // entries end up in one "standards" list, told apart by "type".
                        if (item1.serviceActionIDs.length() > 0) {
                            if (item1.serviceActionIDs.contains(";")) {
                                String[] serviceActionArray = item1.serviceActionIDs.split(";");
                                for (int i = 0; i < serviceActionArray.length; i++) {
                                    double actionId = Double.parseDouble(serviceActionArray[i]);
                                    ServiceAction serviceAction = GreenDaoManager.getInstance().getSession().getServiceActionDao().load((long) actionId);
                                    HashMap resultMap = new HashMap();
                                    resultMap.put("standardId", serviceAction.standardId);
                                    resultMap.put("serviceClassCode", serviceAction.serviceCode);
                                    resultMap.put("score", serviceAction.score);
                                    resultMap.put("id", serviceAction.id);
                                    resultMap.put("type", "2");
                                    resultMap.put("objectId", serviceAction.object_entity_id);
                                    resultMap.put("problemProperties", serviceAction.standardType);
                                    standard.add(resultMap);
                                }
                            } else {
                                double actionId = Double.parseDouble(item1.serviceActionIDs);
                                ServiceAction serviceAction = GreenDaoManager.getInstance().getSession().getServiceActionDao().load((long) actionId);
                                HashMap resultMap = new HashMap();
                                resultMap.put("standardId", serviceAction.standardId);
                                resultMap.put("serviceClassCode", serviceAction.serviceCode);
                                resultMap.put("score", serviceAction.score);
                                resultMap.put("id", serviceAction.id);
                                resultMap.put("type", "2");
                                resultMap.put("objectId", serviceAction.object_entity_id);
                                resultMap.put("problemProperties", serviceAction.standardType);
                                standard.add(resultMap);
                            }
                        }

                        questionMap.put("standards", standard);
                        questionMap.put("serviceClassCode", item1.serviceClassCode);

                        questionDesc.add(questionMap);
                    }
                    locationMap.put("questions", questionDesc);
                    address.add(locationMap);
                    // The same address list object is put under the same key each time, so
                    // repeating the put does not change the result.
                    map.put("address", address);

                } else if (item.status == 2 || item.status == 3) {
                    HashMap locationMap = new HashMap();
                    locationMap.put("addressId", item.id);
                    locationMap.put("beginTimes", item.beginTimes);
                    locationMap.put("endTimes", item.endTimes);
                    locationMap.put("status", item.status);

                    locationMap.put("questions", new ArrayList<Map>());

                    address.add(locationMap);
                    map.put("address", address);

                }

            }

        }

        Log.i("TaskDetailPresenter", map.toString());
        // The request is started from inside sendQuestion's Observable, once the payload is
        // complete and the image paths have been saved.
        submitTask(map);
    }

    /**
     * Picks the first two loaded locations whose imagePath contains "storage", meaning photos not
     * yet uploaded; j counts the ones taken. With none, the chain ends at once with
     * submitTaskListener.
     */
    private void sendImageWall() {
        Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        int j = 0;
        ArrayList<String> strings = new ArrayList<>();
        if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
            for (LocationInfo info : locationInfoQuery.list()) {
                if (info.imagePath != null && info.imagePath.contains("storage")) {
                    strings.add(info.imagePath);
                    j++;
                    if (j >= 2) {
                        break;
                    }
                }
            }
        }

        if (strings.size() > 0) {
            // Upload first; sendFile then saves the new paths and passes them on to
            // sendImageWallData.
            sendFile(strings);
        } else {
            if (mView != null) {
                mView.submitTaskListener();
            }

        }

    }

    /**
     * Builds its parts the same way as sendImage but handles the reply itself. Every failure path
     * still calls submitTaskListener, because the question submit has already succeeded by this
     * point.
     */
    public void sendFile(List<String> intentUrlList) {

        mView.showLoading();
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String item : intentUrlList) {
            File file = new File(item);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));

        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", parts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.submitTaskListener();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (response.code == 200) {
                    Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
                    if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
                        List<LocationInfo> temp = locationInfoQuery.list();
                        List<String> uploaded = new ArrayList<>();
                        for (LocationInfo info : temp) {
                            for (MyFile item : response.data) {
                                // A location takes the uploaded path whose returned file name
                                // occurs in its local path. For example,
                                // ".../storage/.../wall1.jpg" matches "wall1.jpg".
                                // The old path goes to deleteFile before it is replaced.
                                if (info.imagePath != null && info.imagePath.contains(item.fileName)) {
                                    // The local file is removed as soon as the server reports a
                                    // stored copy.
                                    ImageUtil.deleteFile(info.imagePath);
                                    info.imagePath = item.filePath;
                                    uploaded.add(item.filePath);
                                }
                            }
                        }
                        // The new paths are saved before the photo-wall data is built, so that
                        // data carries the URLs of this upload rather than local ones.
                        GreenDaoManager.getInstance().getSession().getLocationInfoDao().updateInTx(temp);
                        sendImageWallData(uploaded);
                    }

                } else {
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(), "上传失败", Toast.LENGTH_SHORT).show();
                    mView.submitTaskListener();
                }


            }
        });
    }

    /**
     * Posts one record per location whose imagePath is among the URLs just uploaded. Each record
     * carries the task, plan, user, address and photo time together with both task times, and all
     * records are wrapped under "jsonData".
     */
    public void sendImageWallData(List<String> uploaded) {
        HashMap hashMap = new HashMap();


        Query<LocationInfo> locationInfoQuery = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Task_id.eq(mView.task_id), LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        ArrayList<HashMap> temp = new ArrayList<>();
        // Keeps the same limit of two as sendImageWall, and takes only the paths just uploaded, so
        // photos sent with an earlier submit don't take the places of the new ones.
        int j = 0;
        if (locationInfoQuery.list() != null && locationInfoQuery.list().size() > 0) {
            for (LocationInfo info : locationInfoQuery.list()) {
                if (info.imagePath != null && uploaded.contains(info.imagePath)) {
                    HashMap hashMap1 = new HashMap();
                    hashMap1.put("taskId", info.task_id);
                    hashMap1.put("planId", info.planId);
                    // The task times come from mView.task, and the rest of each record comes from
                    // the location row.
                    hashMap1.put("taskEndTime", mView.task.endTime);
                    hashMap1.put("userId", PreferenceManager.getUserId());
                    hashMap1.put("userName", PreferenceManager.getUserName());
                    hashMap1.put("addressId", info.addressId);
                    hashMap1.put("photoTime", info.photoTime);
                    hashMap1.put("attUrl", info.imagePath);
                    hashMap1.put("taskStartTime", mView.task.startTime);
                    temp.add(hashMap1);
                    j++;
                    if (j >= 2) {
                        break;
                    }
                }
            }
        }

        hashMap.put("jsonData", temp);
        mView.showLoading();
        hashMap.toString();
        GJsonUtils.objectToJson(hashMap);

        // The reply body is not examined. Any reply that arrives with the view still present
        // finishes the chain through submitTaskListener.
        addSubscription(mApiService.savePhotoWall_(hashMap), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {
                Log.i("TaskDetailPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                // A failure here ends the loading state but does not call submitTaskListener.
                mView.dismissLoading();
                mView.sendTaskAfter();
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.sendTaskAfter();
                    mView.submitTaskListener();
                }

            }
        });
    }


    /**
     * Sends the device's current time in milliseconds and passes the server's answer to
     * checkTimeListener. On a network error a fixed message is shown instead.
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
                    mView.dismissLoading();
                    Toast.makeText(mView.getActivity(), "时间验证失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNext(BaseResponse_ response) {
                if (mView != null) {
                    mView.dismissLoading();
                    mView.checkTimeListener(response);
                }
            }
        });
    }

    /**
     * True when no location in mView.locationList has status 0 or 1, so an empty list counts as
     * complete. For example, statuses [2, 3] give true and [2, 1] give false.
     */
    public boolean checkComplete() {
        for (LocationInfo info : mView.locationList) {

            if (info.status == 0 || info.status == 1) {
                return false;
            }

        }
        return true;
    }


}
