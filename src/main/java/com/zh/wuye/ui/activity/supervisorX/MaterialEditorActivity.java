/*
 * Lets the user mark up a captured image, record an optional voice note, rescan a location code,
 * and then save the result as supervision material. The image path and plan, address and project
 * ids arrive as intent extras, and the address row can change after a QR scan returns with request
 * code 10. Recording state is shared by audioName, baseTime and the chronometer, whose text later
 * becomes the stored audio length. On finish, with no wireless connection the record goes into the
 * local Material table; otherwise the audio and image are uploaded, and the returned links go to
 * the presenter, whose reply comes back to saveSupervisorMaterialReturn. Either success path
 * reopens CameraActivity with the same extras and closes this screen.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.SupervisorAddressXDao;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.presenter.supervisorX.MaterialEditorPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.AudioRecorderButton;
import com.zh.wuye.widget.EditorImageView;
import com.bridarex.lib_audio.utils.AudioPlayer;
import com.bridarex.lib_audio.utils.AudioRecordManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 采集信息时调用本页面
 */

public class MaterialEditorActivity extends BaseActivity<MaterialEditorPresenter> implements AudioPlayer.OnCompleteListener {

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_tools)
    LinearLayout ll_tools;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_play_stop)
    ImageView iv_play_stop;
    @BindView(R.id.image_editor)
    EditorImageView image_editor;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.ll_audio_play_tool)
    LinearLayout ll_audio_play_tool;
    /**
     * Image path from the intent; it is handed to the editor in initData.
     */
    private String path = "";
    private String audioDirectory = "";
    private String audioName = "";
    @BindView(R.id.record_audio)
    AudioRecorderButton record_audio;
    /**
     * Elapsed-realtime at the last recording pause; 0 means none since the last reset, and
     * record_sure treats 0 as no audio to play.
     */
    private long baseTime = 0;
    /**
     * Defaults to "0" when the intent has no planId.
     */
    private String planId = "0";
    private String addressCode = "";
    private String fullpath = "";
    private String projectId = "";
    private Boolean isSending = false;

    @Override
    public void initView() {
        record_audio.setAudioRecorderButtonClickListener(new AudioRecorderButtonClickListenerImpl());
        // Recordings are written to zhwy/audio under external storage; the finish and playback
        // paths build the full file path from this directory.
        audioDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhwy/audio";
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Without extras every value keeps its default and the editor gets an empty path.
        if (getIntent().getExtras() != null) {
            path = getIntent().getExtras().getString("path", "");
            planId = getIntent().getExtras().getString("planId", "0");
            fullpath = getIntent().getExtras().getString("fullpath", "");
            addressCode = getIntent().getExtras().getString("addressCode", "");
            projectId = getIntent().getExtras().getString("projectId", "");
        }
        image_editor.setImagePath(path);
        // The address row is only shown when a full path was passed in.
        if (fullpath.length() > 0) {
            ll_address.setVisibility(View.VISIBLE);
            tv_address.setText(fullpath);
        }
    }


    @Override
    protected MaterialEditorPresenter createPresenter() {
        // Full screen is switched on here, as the presenter is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        return new MaterialEditorPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_material_editor;
    }

    private class AudioRecorderButtonClickListenerImpl implements AudioRecorderButton.AudioRecorderButtonClickListener {
        @Override
        public void onStart() {
            // The first start after a reset gets a new file named from the current millis, for
            // example 1500.mp3 at 1500 ms, and registers the volume listener; later starts resume
            // the same file.
            if (TextUtils.isEmpty(audioName)) {
                AudioRecordManager.getInstance().setOnVoiceChangedListener(new OnVoiceChangedListenerImpl());
                audioName = System.currentTimeMillis() + ".mp3";
                AudioRecordManager.getInstance().setAudioPath(audioDirectory, audioName);
            }
            AudioRecordManager.getInstance().startRecord();
            // When resuming, the base is moved forward by the paused time: base 1000, paused at
            // 5000, resumed at 8000 gives base 4000, so the display continues from 4 s instead of
            // jumping to 7 s.
            if (baseTime != 0) {
                chronometer.setBase(chronometer.getBase() + (SystemClock.elapsedRealtime() - baseTime));
            } else {
                chronometer.setBase(SystemClock.elapsedRealtime());
            }
            chronometer.start();
        }

        @Override
        public void onFinish() {
            // Ends the recording session and frees the recorder.
            AudioRecordManager.getInstance().release();
        }

        @Override
        public void onPause() {
            AudioRecordManager.getInstance().pauseRecord();
            chronometer.stop();
            // Remembers when the pause began so onStart can leave this gap out of the timer.
            baseTime = SystemClock.elapsedRealtime();
        }
    }

    private class OnVoiceChangedListenerImpl implements AudioRecordManager.OnVoiceChangedListener {
        @Override
        public void onChanged(int milliSecond, int volume) {
            // Passes each volume sample to the button for display.
            record_audio.volumeChanged(volume);
        }
    }

    @OnClick(R.id.im_edit)
    public void im_edit(View view) {
        // Edit mode slides the tools out and the edit panel in, hides the top bar, and turns on
        // drawing in the editor.
        ll_tools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_left));
        ll_edit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_right));
        rl_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_top));
        ll_tools.setVisibility(View.GONE);
        ll_edit.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.GONE);
        image_editor.canEdit(true);
    }

    @OnClick(R.id.im_scan)
    public void im_scan(View view) {
        Intent openCameraIntent = new Intent(this, MipcaActivityCapture.class);
        // Request code 10 is the one onActivityResult checks to read the scan result.
        startActivityForResult(openCameraIntent, 10);
    }

    @OnClick(R.id.im_record)
    public void im_record(View view) {
        ll_tools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_left));
        ll_record.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_right));
        rl_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_top));
        ll_record.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.GONE);
        ll_tools.setVisibility(View.GONE);
        // Opening the recorder again discards the previous file and player and clears audioName,
        // so the next onStart begins a new file.
        if (!TextUtils.isEmpty(audioName)) {
            AudioRecordManager.getInstance().deleteMp3();
            AudioPlayer.getInstance().release();
            audioName = "";
        }
        // Only the text is reset; the next onStart sets a fresh base because baseTime is 0.
        chronometer.setText("00:00");//计时器清零
        baseTime = 0;
        ll_audio_play_tool.setVisibility(View.GONE);
        iv_play_stop.setImageResource(R.drawable.nav_more_btn_play);
    }

    @OnClick(R.id.edit_cancel)
    public void edit_cancel(View view) {
        ll_tools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left));
        ll_edit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_right));
        rl_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_top));
        ll_tools.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.GONE);
        rl_top.setVisibility(View.VISIBLE);
        // Restores the tool layout and turns drawing off.
        image_editor.canEdit(false);
    }

    @OnClick(R.id.edit_revert)
    public void edit_revert(View view) {
        // Revert is handled entirely inside the editor view.
        image_editor.revert();
    }

    @OnClick(R.id.edit_sure)
    public void edit_sure(View view) {
        ll_tools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left));
        ll_edit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_right));
        rl_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_top));
        ll_tools.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.GONE);
        rl_top.setVisibility(View.VISIBLE);
        image_editor.canEdit(false);
    }

    @OnClick(R.id.record_cancel)
    public void record_cancel() {
        // Deletes the current recording but leaves the record panel open, so the user can record
        // again right away.
        if (!TextUtils.isEmpty(audioName)) {
            AudioRecordManager.getInstance().deleteMp3();
            audioName = "";
        }
        chronometer.setText("00:00");//计时器清零
        baseTime = 0;
    }

    @OnClick(R.id.record_sure)
    public void record_sure() {
        ll_tools.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left));
        ll_record.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_out_from_right));
        rl_top.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_in_from_top));
        ll_record.setVisibility(View.GONE);
        rl_top.setVisibility(View.VISIBLE);
        ll_tools.setVisibility(View.VISIBLE);//显示所有工具
        //设置语音播放器
        AudioRecordManager.getInstance().release();
        AudioPlayer.getInstance().init(this);
        // A paused recording has a file: the player loads it, and the progress bar's maximum and
        // the time label both come from its duration.
        if (baseTime != 0) {
            ll_audio_play_tool.setVisibility(View.VISIBLE);
            AudioPlayer.getInstance().setPath(audioDirectory + "/" + audioName);
            AudioPlayer.getInstance().setOnCompleteListener(this);
            progressBar.setMax(AudioPlayer.getInstance().getDuration());
            time.setText(TimeUtils.getm_sString(Long.valueOf(AudioPlayer.getInstance().getDuration())));
        } else {
            // With no recording the play controls are hidden and the player is freed.
            ll_audio_play_tool.setVisibility(View.GONE);
            AudioPlayer.getInstance().release();
            time.setText("00:00");
        }

    }

    @OnClick(R.id.tv_finish)
    public void tv_finish() {
        // The loading state is dismissed on upload failure or in saveSupervisorMaterialReturn.
        showLoading();
        //能否联网->是 上传服务器  ->否 存到数据库
        if (!PublicFunc.checkWirelessEnable(this)) {
            Material material = new Material();
            // Chronometer text "MM:SS" becomes the stored length: "01:16" gives "1'16″" and
            // "00:45" gives "'45″", because the "00" minute is blanked and one leading zero is
            // dropped.
            String[] temp = chronometer.getText().toString().split(":");
            if (temp[0].equals("00")) temp[0] = "";
            if (temp[0].startsWith("0")) temp[0] = temp[0].substring(1);
            material.audioTime = temp[0] + "'" + temp[1] + "″";//转换成1'16″
            // audioUrl is only set when a recording exists.
            if (!TextUtils.isEmpty(audioName))
                material.audioUrl = audioDirectory + "/" + audioName;
            material.createTime = TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis());
            material.imageUrl = image_editor.getImage();
            material.locationCode = addressCode;
            material.planId = planId;
            material.title = "图片";
            material.videoUrl = "";
            material.userId = PreferenceManager.getUserId();
            // "1" marks a record saved on the device and still waiting for upload.
            material.isNative = "1";
            GreenDaoManager.getInstance().getSession().getMaterialDao().insert(material);
            Toast.makeText(this, "数据已经保存到本地，待有网上传！", Toast.LENGTH_SHORT).show();
            // Returns to the camera screen with the same plan, address, path and project, then
            // closes this one.
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("planId", planId);
            intent.putExtra("addressCode", addressCode);
            intent.putExtra("fullpath", fullpath);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
            finish();
        } else {
            // The audio file, if any, is listed before the image; the returned links are later
            // sorted by extension, not by position.
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(audioName))
                list.add(audioDirectory + "/" + audioName);
            list.add(image_editor.getImage());
            AliyunImageUtils.getInstance().sendFiles(list).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                @Override
                public void onSuccess(String url) {

                }

                @Override
                public void onSuccess(List<String> result) {
                    saveSupervisorMaterial(result);
                }

                @Override
                public void onFailure() {
                    // On upload failure nothing is saved and the user stays on this screen.
                    dismissLoading();
                    Toast.makeText(MaterialEditorActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick(R.id.iv_play_stop)
    public void iv_play_stop() {
        // Starting playback schedules the first progress update one second later; the handler
        // keeps going from there.
        if (!AudioPlayer.getInstance().isPlaying()) {
            iv_play_stop.setImageResource(R.drawable.nav_more_btn_stop);
            handler.sendEmptyMessageDelayed(1, 1000);
            AudioPlayer.getInstance().play();
        } else {
            AudioPlayer.getInstance().pause();
            iv_play_stop.setImageResource(R.drawable.nav_more_btn_play);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (AudioPlayer.getInstance().isPlaying()) {
                handler.sendEmptyMessageDelayed(1, 1000);
                progressBar.setProgress(AudioPlayer.getInstance().getCurrentPosition());
            }
        }
    };

    public void saveSupervisorMaterial(List<String> list) {
        // Audio length is built the same way as in the offline path of tv_finish.
        String[] temp = chronometer.getText().toString().split(":");
        if (temp[0].equals("00")) temp[0] = "";
        if (temp[0].startsWith("0")) temp[0] = temp[0].substring(1);
        String audioUrl = "", imageUrl = "";
        // A link containing ".mp3" is taken as the audio and anything else as the image; if
        // several match, the last one wins.
        for (String link : list) {
            if (link.contains(".mp3"))
                audioUrl = link;
            else
                imageUrl = link;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("audioUrl", audioUrl);
        // Cover, video and video time are sent empty because only an image and optional audio are
        // collected here.
        map.put("coverUrl", "");
        map.put("createTime", TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis()));
        map.put("imageUrl", imageUrl);
        map.put("locationCode", addressCode);
        map.put("planId", planId);
        map.put("title", "图片");
        map.put("videoUrl", "");
        map.put("audioTime", temp[0] + "'" + temp[1] + "″");
        map.put("videoTime", "");
        // The presenter's reply comes back through saveSupervisorMaterialReturn.
        mPresenter.saveSupervisorMaterial(map);
    }

    public void saveSupervisorMaterialReturn(BaseResponse_ baseResponse) {
        dismissLoading();
        // Only code "200" counts as success and leaves the screen; otherwise the server message is
        // shown and the user stays.
        if (baseResponse.code.equals("200")) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("planId", planId);
            intent.putExtra("addressCode", addressCode);
            intent.putExtra("fullpath", fullpath);
            intent.putExtra("projectId", projectId);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        // When playback ends the icon goes back to play and the bar is filled to the full
        // duration.
        iv_play_stop.setImageResource(R.drawable.nav_more_btn_play);
        progressBar.setProgress(AudioPlayer.getInstance().getDuration());
    }

    //可添加编号为当前项目
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan started by im_scan is handled; other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data.getExtras() != null) {
                    String code = data.getExtras().getString("result");
                    Query query;
                    // With no projectId any address with the scanned code matches; otherwise it
                    // must also belong to the project.
                    if (TextUtils.isEmpty(projectId)) {
                        query = GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().queryBuilder().where(SupervisorAddressXDao.Properties.AddressCode.eq(code)).build();
                    } else {
                        query = GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().queryBuilder().where(SupervisorAddressXDao.Properties.AddressCode.eq(code), SupervisorAddressXDao.Properties.ProjectId.eq(projectId)).build();
                    }

                    if (query != null && query.list().size() > 0) {
                        // The first matching address sets the displayed path and replaces
                        // addressCode; with no match addressCode keeps its old value.
                        SupervisorAddressX supervisorAddressX = (SupervisorAddressX) query.list().get(0);
                        ll_address.setVisibility(View.VISIBLE);
                        tv_address.setText(supervisorAddressX.fullpath);
                        addressCode = supervisorAddressX.addressCode;
                    } else {
                        Toast.makeText(this, "此位置不属于该项目，请重新扫描！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
