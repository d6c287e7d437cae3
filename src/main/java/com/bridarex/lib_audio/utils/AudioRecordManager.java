/*
 * Captures mono 16-bit microphone PCM at 44100 Hz on a background thread and hands each block it
 * reads to the Mp3Encoder singleton. It also reports an RMS loudness for every block. Callers set
 * the output with setAudioPath(), then call startRecord(). pauseRecord() makes the reader skip
 * reads, a second startRecord() resumes, and release() or deleteMp3() ends the session. The
 * caller's thread and the reader thread share the volatile isRecording and isPauseing flags. When
 * the reader exits, it releases the encoder and the AudioRecord and clears the shared instance, so
 * each session starts with a new manager.
 */
package com.bridarex.lib_audio.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

public class AudioRecordManager {

    //单例
    private static AudioRecordManager mAudioRecordManager;
    /**
     * The previous RMS value, which the next block's value is compared against.
     */
    private int mVolume;
    private OnVoiceChangedListener mOnVoiceChangedListener;
    private AudioRecord audioRecord;
    /**
     * init() reads this path, so setAudioPath() must run before the first startRecord().
     */
    private String filePath = "";
    /**
     * A size in bytes, rounded in init(), that is also used as the length of mPCMBuffer and as the
     * read count.
     */
    private int bufferSize;
    private short[] mPCMBuffer;
    // 产生的pcm格式的音频流 音频流是为了写操作，要有一个缓冲buffer
    // 采样率，大部分手机支持此采样率，其他的 16000，11025 等采样率不通用
    private static final int DEFAULT_SAMPLING_RATE = 44100;
    /**
     * Used both as the unit that bufferSize is rounded to and as the position notification period
     * in frames.
     */
    private static final int FRAME_COUNT = 160;
    private static final int BIT_RATE = 32;
    private volatile boolean isRecording = false;
    private volatile boolean isPauseing = false;
    private AudioRecordListener mAudioRecordListener;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance() {
        if (mAudioRecordManager == null) {
            mAudioRecordManager = new AudioRecordManager();
        }
        return mAudioRecordManager;
    }

    private void init() {
        int channelConfiguration = AudioFormat.CHANNEL_IN_MONO; // 单通道
        int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
        bufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE, channelConfiguration, audioEncoding);
        // getMinBufferSize gives bytes, and halving gives 16-bit samples. These are rounded up to
        // a multiple of FRAME_COUNT and then doubled back to bytes. For example, 3584 bytes gives
        // 1792 samples, and 1792 % 160 = 32, so the count becomes 1920, which is 3840 bytes.
        bufferSize = bufferSize / 2;
        if (bufferSize % FRAME_COUNT != 0) {
            bufferSize = bufferSize + (FRAME_COUNT - bufferSize % FRAME_COUNT);
        }
        bufferSize = bufferSize * 2;

        /*MediaRecorder.AudioSource.MIC 手机上的MIC麦克风*/
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, DEFAULT_SAMPLING_RATE,
                channelConfiguration, audioEncoding, bufferSize);
        mPCMBuffer = new short[bufferSize];

        // 设置监听写入记录的周期
        audioRecord.setPositionNotificationPeriod(FRAME_COUNT);

        // Opening the encoder here creates its output file, which startEncode() needs or it
        // throws.
        Mp3Encoder.getInstance().init(this.filePath, bufferSize, DEFAULT_SAMPLING_RATE,
                16, DEFAULT_SAMPLING_RATE, BIT_RATE);
    }

    public void startRecord() {
        // During an active session, a call only clears the pause flag, which resumes reading.
        if (isRecording) {
            if (isPauseing) {
                isPauseing = false;
            }
            return;
        }

        // The AudioRecord and the encoder are set up only once for each manager instance.
        if (audioRecord == null) {
            init();
        }

        audioRecord.startRecording();
        isRecording = true;

        // The encoder thread starts before the reader thread, so blocks are consumed as they are
        // queued.
        Mp3Encoder.getInstance().startEncode();

        new Thread(new RecordRunner()).start();
    }

    public void pauseRecord() {
        isPauseing = true;
    }

    /**
     * Only clears the flag. The reader thread does the stopping and releasing once its current
     * loop pass ends.
     */
    public void release() {
        isRecording = false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    private class RecordRunner implements Runnable {
        @Override
        public void run() {
            while (isRecording) {
                // While paused, the loop spins without reading.
                if (isPauseing) continue;
                int readSize = audioRecord.read(mPCMBuffer, 0, bufferSize);
                if (readSize > 0) {
                    //读取的结果
                    // 将读到的pcm丢给编码器
                    Mp3Encoder.getInstance().writePcm(mPCMBuffer, readSize);
                    //记录测量音量的变化
                    calculateRealVolume(mPCMBuffer, readSize);
                    Log.i("record_voice", "" + readSize);
                }
            }
            // The encoder is told to finish first, then the recorder is stopped and freed.
            Mp3Encoder.getInstance().release();
            audioRecord.stop();
            audioRecord.release();
            mPCMBuffer = null;
            // Clearing the singleton makes the next getInstance() return an instance that will run
            // init() again.
            mAudioRecordManager = null;
        }
    }

    /**
     * 计算音量（均方根）
     *
     * @param pcmData 缓冲区
     * @param size    读取的大小
     */
    private void calculateRealVolume(short[] pcmData, int size) {

        double sum = 0;

        for (int i = 0; i < size; i++) {
            // Each square is computed in int and is at most 32768² = 1073741824, which fits.
            sum += pcmData[i] * pcmData[i];
        }

        if (size > 0) {
            // Example: samples 300 and -300 give a sum of 180000, a mean of 90000 and a volume of
            // 300.
            double amplitude = sum / size;
            int volume = (int) Math.sqrt(amplitude);
            // Fires only when the volume moves by more than 100 from the previous block.
            if (Math.abs(mVolume - volume) > 100 && mOnVoiceChangedListener != null) {
                mOnVoiceChangedListener.onChanged(mVolume, volume);
            }
            mVolume = volume;
            // The recording listener gets the volume for every block.
            if (mAudioRecordListener != null)
                mAudioRecordListener.onRecording(mVolume);
        }


    }

    /**
     * 设置音频的的路径
     *
     * @param dir      文件夹路径
     * @param fielName 文件名与后缀
     */
    public void setAudioPath(String dir, String fielName) {
        File file = new File(dir);
        if (!file.exists()) {
            // Missing parent directories are created, and the result is not checked.
            file.mkdirs();
        }
        // The folder and the file name are joined with "/".
        this.filePath = dir + "/" + fielName;
    }

    public interface OnVoiceChangedListener {
        void onChanged(int oldVolume, int newVolume);
    }

    public void setOnVoiceChangedListener(OnVoiceChangedListener onVoiceChangedListener) {
        this.mOnVoiceChangedListener = onVoiceChangedListener;
    }

    public interface AudioRecordListener {
        void onRecording(int voiceValue); // 当前音量大小
    }

    public void setOnAudioRecordListener(AudioRecordListener listener) {
        this.mAudioRecordListener = listener;
    }

    public void deleteMp3() {
        // Ends the reader loop and tells the encoder to discard its file.
        isRecording = false;
        Mp3Encoder.getInstance().deleteMp3();
    }

}
