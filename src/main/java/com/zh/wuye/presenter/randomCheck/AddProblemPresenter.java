/*
 * Supports the add-problem screen: it groups check standards under the objects they belong to,
 * uploads photo files and submits the problem record. reConstrutStandard is pure list work with no
 * network use, while addProblem and sendFile pass a request and a subscriber to addSubscription
 * and report back through the activity's addQuestionReturn and sendImageListener. Both network
 * calls close the loading indicator on error, but neither closes it on success here.
 */
package com.zh.wuye.presenter.randomCheck;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.randomCheck.AddProblemActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class AddProblemPresenter extends BasePresenter<AddProblemActivity> {
    public AddProblemPresenter(AddProblemActivity view) {
        super(view);
    }

    /**
     * Merges both standard lists into one list of objects, each holding the standards that point
     * at it; object standards are read first, then person standards. A null list is skipped, so
     * two nulls give an empty result.
     */
    public ArrayList<RandomCheckObject> reConstrutStandard(ArrayList<RandomCheckObjectStandard> standards, ArrayList<RandomCheckPersonStandard> standards1){
        ArrayList<RandomCheckObject> result =new ArrayList<>();
        if (standards!=null) {
            for (RandomCheckObjectStandard item :
                    standards) {
                RandomCheckObject object = new RandomCheckObject();
                object.objectId = item.objectId;
                object.objectLevel = item.objectLevel;
                object.objectName = item.objectName;
                object.objectPath = item.objectPath;
                // Only entries first made from an object standard get positionFreq; an entry first
                // made from a person standard is not given it.
                object.positionFreq = item.positionFreq;
                object.objStandardList = new ArrayList<>();
                // contains and indexOf use RandomCheckObject.equals, so entries merge whenever
                // equals treats the copies as the same, and first-seen order is kept. Example:
                // standards A on object 1, B on object 2 and C on object 1 give [object 1: A, C;
                // object 2: B].
                if (result.contains(object)) {
                    result.get(result.indexOf(object)).objStandardList.add(item);
                } else {
                    object.objStandardList.add(item);
                    result.add(object);
                }
            }
        }

        if (standards1!=null) {
            for (RandomCheckPersonStandard item :
                    standards1) {
                RandomCheckObject object = new RandomCheckObject();
                object.objectId = item.objectId;
                object.objectLevel = item.objectLevel;
                object.objectName = item.objectName;
                object.objectPath = item.objectPath;
                object.personStandardList = new ArrayList<>();
                if (result.contains(object)) {
                    RandomCheckObject existing = result.get(result.indexOf(object));
                    // An entry created in the first loop was given only objStandardList, so its
                    // personStandardList may still be null here.
                    if (existing.personStandardList == null) {
                        existing.personStandardList = new ArrayList<>();
                    }
                    existing.personStandardList.add(item);
                } else {
                    object.personStandardList.add(item);
                    result.add(object);
                }
            }
        }
        return result;
    }

    public void addProblem(HashMap data){
        addSubscription(ApiRetrofit.getInstance().getNewService().addRandomCheckException(data),new Subscriber<BaseResponse_>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null){
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse_ response) {
                if (mView!=null){
                    mView.addQuestionReturn(response);
                }
            }
        });
    }

    public void sendFile(List<String> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String file : files) {
            File file1 = new File(file);
            // Every path becomes a part named "file" with type image/jpg, whatever the real
            // format, and the file's own name as the upload name; an empty list sends a request
            // with no parts.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file1);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), body);
            parts.add(part);
        }
        String folderName = "072";
        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile(folderName, parts), new Subscriber<SendFileResponse>() {

            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                if (mView!=null) {
                    mView.dismissLoading();
                    // The cast to Context lets the activity serve as the toast's context; the
                    // toast tells the user the image upload failed.
                    Toast.makeText((Context) mView, "上传图片失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {
                if (mView !=null) {
                    mView.sendImageListener(response);
                }
            }
        });
    }
}
