/*
 * Prepares data for AddProblemActivity: it groups object and person standards under their check
 * objects, reads a task's companies from the local greenDAO database, and posts the problem report
 * and its images to the server. Neither network method calls showLoading. Both dismiss the
 * indicator on error, while their success paths pass the response to the view without dismissing
 * it, so success leaves the indicator as it is.
 */
package com.zh.wuye.presenter.weekcheck;

import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.CompanyDao;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheck.SubmitTaskResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.weekcheck.AddProblemActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class AddProblemPresenter extends BasePresenter<AddProblemActivity> {
    public AddProblemPresenter(AddProblemActivity view) {
        super(view);
    }

    /**
     * Builds one WeekCheckObject per distinct object and hangs every standard row under it;
     * contains and indexOf rely on WeekCheckObject's equals to decide that two rows describe the
     * same object. For rows O1/s1, O1/s2, O2/s3 and a person row O1/p1, the result is O1 with
     * objStandards [s1, s2] and personStandards [p1], then O2 with [s3], in order of first
     * appearance. A null input list is skipped, so two nulls give an empty list.
     */
    public ArrayList<WeekCheckObject> reConstrutStandard(ArrayList<ObjStandard> objStandards, ArrayList<PersonStandard> personStandards) {
        ArrayList<WeekCheckObject> liveData = new ArrayList<>();
        if (objStandards != null) {
            for (ObjStandard objStandard : objStandards) {
                WeekCheckObject object = new WeekCheckObject();
                object.objectId = objStandard.objectId;
                object.objectLevel = objStandard.objectLevel;
                object.objectName = objStandard.objectName;
                object.objectPath = objStandard.objectPath;
                object.positionFreq = objStandard.positionFreq;
                // A fresh list is made for every row but is kept only when the object is new. On a
                // match, the standard is added to the earlier object and this instance is dropped.
                object.objStandards = new ArrayList<>();
                if (liveData.contains(object)) {
                    liveData.get(liveData.indexOf(object)).objStandards.add(objStandard);
                } else {
                    object.objStandards.add(objStandard);
                    liveData.add(object);
                }
            }
        }
        if (personStandards != null) {
            for (PersonStandard personStandard : personStandards) {
                WeekCheckObject object = new WeekCheckObject();
                object.objectId = personStandard.objectId;
                object.objectLevel = personStandard.objectLevel;
                object.objectName = personStandard.objectName;
                object.objectPath = personStandard.objectPath;
                object.personStandards = new ArrayList<>();
                if (liveData.contains(object)) {
                    WeekCheckObject existing = liveData.get(liveData.indexOf(object));
                    // Objects created in the first loop are not given a personStandards list
                    // there, so the field may still be null and one is created on first use.
                    if (existing.personStandards == null) {
                        existing.personStandards = new ArrayList<>();
                    }
                    existing.personStandards.add(personStandard);
                } else {
                    object.personStandards.add(personStandard);
                    liveData.add(object);
                }
            }
        }
        return liveData;
    }


    public ArrayList<Company> getCompany(WeekCheckTask task) {
        ArrayList<Company> companies = new ArrayList<>();
        // Selects every Company row whose TaskId equals the task's id and copies them into a new
        // list; with no matches the returned list is simply empty.
        Query<Company> query = GreenDaoManager.getInstance().getSession().getCompanyDao().queryBuilder().where(CompanyDao.Properties.TaskId.eq(task.taskId)).build();
        if (query != null && query.list() != null) {
            companies.addAll(query.list());
        }
        return companies;
    }

    /**
     * Posts the map through the getNewService endpoint. The null checks cover the view being gone
     * when the reply arrives.
     */
    public void submitTask(HashMap params) {
        addSubscription(ApiRetrofit.getInstance().getNewService().submitTask(params), new Subscriber<SubmitTaskResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddProblemPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable cause) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(SubmitTaskResponse response) {
                if (mView != null) {
                    mView.sendQuestionListener(response);
                }

            }
        });
    }

    /**
     * Builds the same single multipart request as AddDiscussPresenter.sendFile, with one image/jpg
     * part named "file" per path, and hands the reply to sendImageListener.
     */
    public void sendFile(List<String> images) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (String image : images) {
            File file = new File(image);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            partList.add(part);
        }
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("072", partList), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable cause) {
                if (mView != null) {
                    mView.dismissLoading();
                    Toast.makeText(mView, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView != null) {
                    mView.sendImageListener(response);
                }
            }
        });
    }

}
