/*
 * Records audio in pausable segments into one mp3 file, shows live volume and a running timer, and
 * on save either stores a Material row locally or uploads the file and sends its URL through the
 * presenter. Recording goes through the AudioRecordManager singleton. audioName marks whether a
 * file exists, and baseTime keeps the pause moment so resumed segments continue the count. When
 * PublicFunc.checkWirelessEnable returns false the row is stored offline; otherwise the flow runs
 * upload, then saveSupervisorMaterial, then saveSupervisorMaterialReturn.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Chronometer;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.presenter.supervisorX.AudioRecorderPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.AudioRecorderButton;
import com.zh.wuye.widget.AudioWave;
import com.bridarex.lib_audio.utils.AudioRecordManager;

import java.util.HashMap;
import java.util.List;

public class AudioRecorderActivity extends BaseActivity<AudioRecorderPresenter> {
    @BindView(R.id.audio_record)
    AudioRecorderButton audio_record;
    @BindView(R.id.audio_wave)
    AudioWave audio_wave;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    private String audioDirectory = "";
    /**
     * Empty until the first recording starts. A non-empty name both names the file and tells clear
     * and save that a recording exists.
     */
    private String audioName = "";
    /**
     * Holds elapsedRealtime at the last pause, or 0 when there is no paused segment; onStart uses
     * it to shift the timer base.
     */
    private long baseTime = 0l;
    private String planId = "0";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_audio_recorder;
    }

    @Override
    protected AudioRecorderPresenter createPresenter() {
        return new AudioRecorderPresenter(this);
    }

    @Override
    public void initView() {
        audioDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhwy/audio";
        audio_record.setAudioRecorderButtonClickListener(new AudioRecorderButtonClickListenerImpl());

        // Chronometer text is MM:SS by default, so with minute 0 the format becomes "00:%s" and
        // the text reads like 00:01:25. That three-part shape is what save splits on ':'.
        int minute = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
        chronometer.setFormat("0" + String.valueOf(minute) + ":%s");
    }

    @Override
    public void initData() {
        if(getIntent().getExtras() != null){
            planId = getIntent().getExtras().getString("planId","0");
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.clear)
    public void clear() {
        // The file is deleted only if a recording was started; release runs either way.
        if (!TextUtils.isEmpty(audioName)) {
            AudioRecordManager.getInstance().deleteMp3();
            audioName = "";
        }
        AudioRecordManager.getInstance().release();
        chronometer.setText("00:00:00");
        // Resetting to 0 makes the next start begin the timer from zero instead of resuming it.
        baseTime = 0;
        audio_wave.clear();
    }

    @OnClick(R.id.save)
    public void save() {
        if (audioName.length() > 0) {
            AudioRecordManager.getInstance().release();
            showLoading();
            String audioUrl = audioDirectory + "/" + audioName;
            if(!PublicFunc.checkWirelessEnable(this)){
                Material mMaterial = new Material();
                String recordTime = chronometer.getText().toString();
                String[] timeArr = recordTime.split(":");
                // Example: text 00:01:25 splits into 00, 01 and 25. Minutes 01 lose the leading
                // zero, giving 1'25″, while minutes 00 are dropped, giving '25″.
                if(timeArr[1].equals("00")){
                    timeArr[1] = "";
                }
                if(timeArr[1].startsWith("0")){
                    timeArr[1] = timeArr[1].substring(1);
                }
                mMaterial.audioTime = timeArr[1] + "\'" + timeArr[2] + "″";
                mMaterial.audioUrl = audioUrl;
                mMaterial.createTime = TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis());
                mMaterial.locationCode = "";
                mMaterial.planId = planId;
                mMaterial.title = "音频";
                mMaterial.videoUrl = "";
                mMaterial.userId = PreferenceManager.getUserId();
                // This row's audioUrl is the local file path, not an uploaded URL.
                mMaterial.isNative = "1";
                GreenDaoManager.getInstance().getSession().getMaterialDao().insert(mMaterial);

                Toast.makeText(this,"数据已经保存到本地，待有网上传！",Toast.LENGTH_SHORT).show();
                finish();
            }else {
                // On success the remote URL goes to saveSupervisorMaterial. The loading indicator
                // stays up until the server reply or an upload failure.
                AliyunImageUtils.getInstance().sendFile(audioUrl).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                    @Override
                    public void onSuccess(List<String> imgs) {

                    }

                    @Override
                    public void onSuccess(String audioUrl) {
                        saveSupervisorMaterial(audioUrl);
                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();
                        Toast.makeText(AudioRecorderActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @OnClick(R.id.back)
    public void back() {
        AudioRecordManager.getInstance().release();
        finish();
    }

    private class AudioRecorderButtonClickListenerImpl implements AudioRecorderButton.AudioRecorderButtonClickListener {

        @Override
        public void onStart() {
            // Only the first start after clear, or after the screen opens, sets the listeners and
            // picks a new timestamped file name. Later starts reuse the same name.
            if (TextUtils.isEmpty(audioName)) {
                AudioRecordManager.getInstance().setOnVoiceChangedListener(new OnVoiceChangedListenerImpl());
                AudioRecordManager.getInstance().setOnAudioRecordListener(new OnRecording());
                audioName = System.currentTimeMillis() + ".mp3";
                AudioRecordManager.getInstance().setAudioPath(audioDirectory, audioName);
            }
            AudioRecordManager.getInstance().startRecord();

            // Resuming shifts the base forward by the paused time. Example: base 1000, paused at
            // 5000 and resumed at 8000 gives base 4000, so the timer still shows 4 seconds.
            if (baseTime != 0) {
                chronometer.setBase(chronometer.getBase() + (SystemClock.elapsedRealtime() - baseTime));
            } else {
                chronometer.setBase(SystemClock.elapsedRealtime());
            }
            chronometer.start();
        }

        @Override
        public void onPause() {
            AudioRecordManager.getInstance().pauseRecord();
            chronometer.stop();
            // onStart adds the span from this moment to the resume onto the base.
            baseTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFinish() {
            AudioRecordManager.getInstance().release();
        }
    }

    private class OnVoiceChangedListenerImpl implements AudioRecordManager.OnVoiceChangedListener {
        @Override
        public void onChanged(int maxVolume, int volume) {
            audio_record.volumeChanged(volume);
        }
    }

    private class OnRecording implements AudioRecordManager.AudioRecordListener {
        @Override
        public void onRecording(int vol) {
            audio_wave.addData(vol);
        }
    }

    /**
     * Builds the server request from the remote URL and the same minute'second″ duration as the
     * offline path. Image, video and location fields are sent empty.
     */
    public void saveSupervisorMaterial(String audioUrl){
        String recordTime = chronometer.getText().toString();
        String[] timeArr = recordTime.split(":");
        if(timeArr[1].equals("00")){
            timeArr[1] = "";
        }
        if(timeArr[1].startsWith("0")){
            timeArr[1] = timeArr[1].substring(1);
        }
        HashMap<String,Object> request = new HashMap<>();
        request.put("audioUrl",audioUrl);
        request.put("coverUrl","");
        request.put("createTime",TimeUtils.gety_m_d_h_m_s_String(System.currentTimeMillis()));
        request.put("imageUrl","");
        request.put("locationCode","");
        request.put("planId",planId);
        request.put("title","音频");
        request.put("videoUrl","");
        request.put("audioTime",timeArr[1] + "\'" + timeArr[2] + "″");
        request.put("videoTime","");
        mPresenter.saveSupervisorMaterial(request);
    }

    /**
     * Only code "200" closes the screen. Otherwise the message is shown, and because audioName is
     * still set the user can press save again.
     */
    public void saveSupervisorMaterialReturn(BaseResponse_ response){
        dismissLoading();
        if(response.code.equals("200")){
            Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this,response.message,Toast.LENGTH_SHORT).show();
        }
    }
}
