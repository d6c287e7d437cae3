/*
 * Uploads a feedback entry with optional pictures. addAdvice turns each picture path into a
 * multipart file part, adds the signed-in user's id, phone and name read from PreferenceManager,
 * and sends them with the text through mApiService. The host activity's loading indicator is shown
 * before the request and dismissed on a response or an error. A non-null response is passed on to
 * addAdviceListener.
 */
package com.zh.wuye.presenter.home;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.personal.FeedBackActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;

public class FeedBackPresenter extends BasePresenter<FeedBackActivity> {

    public FeedBackPresenter(FeedBackActivity rxAppCompatActivity) {
        super(rxAppCompatActivity);
    }


    public void addAdvice(String content, List<String> listpicPath) {
        mView.showLoading();
        RequestBody requestbody;
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Each path yields one part named "file" with type image/jpg, so two paths give two parts
        // and no "contents" part. listpicPath must not be null because its iterator is taken
        // directly.
        for (Iterator<String> item = listpicPath.iterator(); item.hasNext(); ) {
            String s = item.next();
            File file = new File(s);
            requestbody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestbody);
            parts.add(part);
        }
        if (parts.isEmpty()) { // a multipart body needs at least one part
            parts.add(MultipartBody.Part.createFormData("contents", content));
        }
        String createBy = PreferenceManager.getUserId();
        String createByPhone = PreferenceManager.getPhone();
        String createByName = PreferenceManager.getUserName();
        addSubscription(mApiService.addAdvice(content, createBy, createByPhone, createByName, parts), new Subscriber<BaseResponse<BaseFragment>>() {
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
                // A null response leaves the loading indicator showing and reports nothing to the
                // activity.
                if (response != null && mView != null) {
                    mView.dismissLoading();
                    mView.addAdviceListener(response);
                }
            }
        });
    }
}
