/*
 * Uploads the current user's locally stored Material rows whenever a connectivity broadcast
 * arrives. On Wi-Fi the upload starts at once. On mobile data it starts only after the user
 * confirms a dialog that shows the pending count. Rows are sent one at a time: the row's media
 * files go to AliyunImageUtils first, then the returned URLs go to the presenter. The presenter
 * reports back through saveSupervisorMaterialReturn or saveSupervisorMaterialError, and those
 * calls either advance to the next row or stop the queue.
 */
package com.zh.wuye.ui.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.MaterialDao;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.presenter.supervisorX.NetworkConnectChangedPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.CommonErrorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Null means no upload is running. Every failure path resets it to null, so a later broadcast
     * or confirmation can restart the queue.
     */
    private Material toSendItem = null;
    /**
     * Snapshot of the user's queued rows, taken when a run starts. Its head is always the row
     * being sent, and rows leave it only after the server accepts them.
     */
    public ArrayList<Material> dataList = new ArrayList<>();
    private NetworkConnectChangedPresenter mPresenter;
    /**
     * Kept so that a newer mobile-data broadcast can release the previous prompt instead of
     * stacking a second one.
     */
    public CommonErrorDialog dialog;

    public NetworkConnectChangedReceiver() {
        mPresenter = new NetworkConnectChangedPresenter(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is checked first, so when both checks pass the upload runs without asking.
            if (PublicFunc.checkWiFiEnable(connectivityManager)) {
                //wifi
                checkOutMaterialData();
            } else if (PublicFunc.checkActiveEnable(connectivityManager)) {
                //数据流量
                if (dialog != null) {
                    // The old prompt is dropped before the query, so at most one confirmation
                    // dialog is held at a time.
                    dialog.release();
                    dialog = null;
                }
                Query<Material> query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().
                        where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
                // The dialog appears only when this user has at least one queued row. For example,
                // 3 rows produce the message "您有3条素材资源需要上传".
                if (query != null && query.list().size() > 0) {
                    // The dialog is attached to the last entry of BaseActivity.mActivities, so
                    // that list must not be empty when mobile data comes up.
                    dialog = new CommonErrorDialog(BaseActivity.mActivities.get(BaseActivity.mActivities.size() - 1))
                            .show("提示", "您有" + query.list().size() + "条素材资源需要上传,请确认!")
                            .addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    checkOutMaterialData();
                                    Toast.makeText(WYApplication.getContext(), "后台上传中。。。", Toast.LENGTH_SHORT).show();
                                }
                            }).addCancelClickListener(new CommonErrorDialog.OnCancelClickListener() {
                                @Override
                                public void cancelClick() {

                                }
                            });
                }
            }
        }
    }

    public void checkOutMaterialData() {
        if (toSendItem != null)
            return;
        Query<Material> query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().
                where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        if (query != null && query.list().size() > 0) {
            // The snapshot is only refreshed while idle, because the guard above returns early
            // during an upload.
            dataList.clear();
            dataList.addAll(query.list());
            // toSendItem is the row in flight, and both save methods read it. Calling this again
            // mid-upload does nothing.
            toSendItem = dataList.get(0);
            sendMaterial(toSendItem);
        }
    }

    private void sendMaterial(Material item) {
        //先发送素材
        ArrayList<String> files = new ArrayList<>();
        // Empty URL fields are skipped, so the list holds 0 to 3 paths. For example, an image plus
        // a video gives two entries.
        if (!TextUtils.isEmpty(item.imageUrl))
            files.add(item.imageUrl);
        if (!TextUtils.isEmpty(item.audioUrl))
            files.add(item.audioUrl);
        if (!TextUtils.isEmpty(item.videoUrl))
            files.add(item.videoUrl);
        AliyunImageUtils.getInstance().sendFiles(files).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
            @Override
            public void onSuccess(String image) {

            }

            @Override
            public void onFailure() {
                // On upload failure the row stays in the database and the guard is cleared, so it
                // is retried on a later broadcast.
                toSendItem = null;
            }

            @Override
            public void onSuccess(List<String> images) {
                //最后调用接口提交素材
                saveSupervisorMaterial(images);
            }
        });
    }

    public void saveSupervisorMaterial(List<String> images) {
        String audio = "";
        String video = "";
        String imagePath = "";
        // A URL containing ".mp3" becomes the audio and one containing ".mp4" becomes the video.
        // Anything else is taken as the image, and the last such URL wins if there are several.
        for (String url : images) {
            if (url.contains(".mp3"))
                audio = url;
            else if (url.contains(".mp4"))
                video = url;
            else
                imagePath = url;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("audioUrl", audio);
        map.put("coverUrl", imagePath);
        // Null fields are sent as empty strings, but planId is passed through unchanged.
        map.put("createTime", toSendItem.createTime == null ? "" : toSendItem.createTime);
        map.put("imageUrl", imagePath);
        map.put("locationCode", toSendItem.locationCode == null ? "" : toSendItem.locationCode);

        map.put("planId", toSendItem.planId);

        // The title follows the priority audio, then video, then image. For example, a row with
        // both audio and video is titled "音频".
        if (!TextUtils.isEmpty(audio))
            map.put("title", "音频");
        else if (!TextUtils.isEmpty(video))
            map.put("title", "视屏");
        else
            map.put("title", "图片");
        map.put("videoUrl", video);
        map.put("audioTime", toSendItem.audioTime == null ? "" : toSendItem.audioTime);
        map.put("videoTime", "");
        mPresenter.saveSupervisorMaterial(map);
    }

    public void saveSupervisorMaterialReturn(BaseResponse_ response) {
        // The local row is deleted only after the server answers code "200", and then the next
        // snapshot row is sent. This chains through the whole list one request at a time.
        if (response.code.equals("200")) {
            //发送下一条
            GreenDaoManager.getInstance().getSession().getMaterialDao().delete(toSendItem);
            dataList.remove(toSendItem);
            if (dataList.size() > 0) {
                toSendItem = dataList.get(0);
                sendMaterial(toSendItem);
            } else {
                toSendItem = null;
            }
        } else {
            // A non-200 reply stops the run, leaving this row and all later ones queued for the
            // next attempt.
            toSendItem = null;
        }
    }

    /**
     * Presenter-side errors also just clear the guard, so no rows are lost.
     */
    public void saveSupervisorMaterialError() {
        toSendItem = null;
    }
}
