/*
 * Runs a camera screen that takes a photo or records a video for a plan location. A photo is saved
 * to a file and handed to MaterialEditorActivity, together with the plan, address, path and
 * project values that initData reads from the launching intent. For a video, the first frame is
 * saved as a cover. When PublicFunc.checkWirelessEnable returns false, the video and cover paths
 * are stored as a local Material row. Otherwise both files go through AliyunImageUtils, and the
 * returned URLs are posted via CameraPresenter, which reports back to
 * saveSupervisorMaterialReturn.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.presenter.supervisorX.CameraPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.bridarex.lib_media.JCameraView;
import com.bridarex.lib_media.listener.ClickListener;
import com.bridarex.lib_media.listener.ErrorListener;
import com.bridarex.lib_media.listener.JCameraListener;
import com.bridarex.lib_media.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraActivity extends BaseActivity<CameraPresenter> {

    private JCameraView jCameraView;
    /**
     * The camera listeners read these fields only when a capture finishes, so values that initData
     * sets after registration still reach them.
     */
    public String planId = "0",fullpath = "",addressCode = "";
    private String projectId = "";

    @Override
    public void initView() {
        jCameraView = (JCameraView) findViewById(R.id.jcameraview);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        jCameraView.setFeatures(259);//设置拍照和录像两种模式
        jCameraView.setMediaQuality(1600000);
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.i("CJT", "camera error");
                // A camera error ends the screen with result code 103 and an empty intent.
                Intent intent = new Intent();
                setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(CameraActivity.this, "给点录音权限可以?", Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String url = FileUtil.saveBitmap("JCamera", bitmap);
                // This activity finishes after starting the editor, so leaving the editor goes
                // back to the screen that opened the camera.
                Intent intent = new Intent(CameraActivity.this, MaterialEditorActivity.class);
                intent.putExtra("planId",planId);
                intent.putExtra("path",url);
                intent.putExtra("addressCode",addressCode);
                intent.putExtra("fullpath",fullpath);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //获取视频路径
                String imageUrl = FileUtil.saveBitmap("JCamera", firstFrame);

                // The loading indicator is dismissed in saveSupervisorMaterialReturn or when the
                // upload or save fails; the offline branch ends the activity instead.
                showLoading();
                if(!PublicFunc.checkWirelessEnable(CameraActivity.this)){
                    Material material = new Material();
                    // The local row stores local file paths rather than uploaded URLs, and its
                    // isNative value is "1".
                    material.createTime = TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis());
                    material.imageUrl = imageUrl;
                    material.coverUrl = imageUrl;
                    material.locationCode = addressCode;
                    material.planId = planId;
                    material.title = "视频";
                    material.videoUrl = url;
                    material.userId = PreferenceManager.getUserId();
                    material.isNative = "1";

                    GreenDaoManager.getInstance().getSession().getMaterialDao().insert(material);

                    Toast.makeText(CameraActivity.this, "数据已经保存到本地，待有网上传！", Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    // The video comes before its cover in this list. saveSupervisorMaterial tells
                    // the two apart by extension, so the order of the returned URLs does not
                    // matter.
                    ArrayList<String> filePathList = new ArrayList<>();
                    filePathList.add(url);
                    filePathList.add(imageUrl);

                    AliyunImageUtils.getInstance().sendFiles(filePathList).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                        @Override
                        public void onSuccess(String url) {

                        }

                        @Override
                        public void onSuccess(List<String> files) {
                            saveSupervisorMaterial(files);
                        }

                        @Override
                        public void onFailure() {
                            // On upload failure the indicator is dismissed and the activity stays
                            // open, with nothing saved.
                            dismissLoading();
                            Toast.makeText(CameraActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left control finishes without setting a result.
                CameraActivity.this.finish();
            }
        });
        jCameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                Toast.makeText(CameraActivity.this, "Right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra falls back to its default. With no extras at all, the field initialisers
        // stay in place.
        if(getIntent().getExtras() != null){
            planId = getIntent().getExtras().getString("planId","0");
            fullpath = getIntent().getExtras().getString("fullpath","");
            addressCode = getIntent().getExtras().getString("addressCode","");
            projectId = getIntent().getExtras().getString("projectId","");
        }
    }

    @Override
    protected CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }


    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view gets onResume and onPause in step with the activity.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_camera;
    }

    /**
     * A URL containing ".mp4" becomes videoUrl and any other URL becomes imageUrl, and later
     * matches overwrite earlier ones. For example, [".../v.mp4", ".../c.jpg"] gives videoUrl v.mp4
     * and imageUrl c.jpg. A list with no .mp4 leaves videoUrl empty. The cover is sent as both
     * coverUrl and imageUrl, and the audio and videoTime fields are sent as empty strings.
     */
    public void saveSupervisorMaterial(List<String> files){
        String videoUrl = "",imageUrl = "";
        for (String url:files){
            if(url.contains(".mp4"))videoUrl = url;
            else imageUrl = url;
        }

        HashMap<String,Object> params = new HashMap<>();
        params.put("audioUrl","");
        params.put("coverUrl",imageUrl);
        params.put("createTime",TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis()));
        params.put("imageUrl",imageUrl);
        params.put("locationCode",addressCode);
        params.put("planId",planId);
        params.put("title","视频");//文件名称
        params.put("videoUrl",videoUrl);
        params.put("audioTime","");
        params.put("videoTime","");

        mPresenter.saveSupervisorMaterial(params);
    }

    /**
     * Only code "200" counts as success and closes the screen. Any other code shows the server
     * message and keeps the activity open. The loading indicator is dismissed in both cases.
     */
    public void saveSupervisorMaterialReturn(BaseResponse_ response){
        dismissLoading();
        if(response.code.equals("200")){
            Toast.makeText(CameraActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(CameraActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
