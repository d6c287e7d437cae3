/*
 * Wraps one Android MediaPlayer behind a shared instance and plays one local audio file at a time.
 * Callers run init() with a Context, then setPath() to load and prepare a file, then play() and
 * pause(), and release() when done. Before init(), getDuration() and getCurrentPosition() return
 * 0. The end of playback is passed on through an inner MediaPlayer listener to the single
 * OnCompleteListener held here. release() also drops the shared instance, so the next
 * getInstance() builds a new wrapper that needs init() again.
 */
package com.bridarex.lib_audio.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 此类描述的是：
 * <p>
 * 播放音乐类，请在使用播放器前先调用init()方法，并在不使用时调用relase()方法
 */

public class AudioPlayer {

    /**
     * Created lazily by getInstance() and set back to null by release().
     */
    private static AudioPlayer mAudioPlayer;
    private MediaPlayer mediaPlayer;
    private OnCompleteListener mOnCompleteListener;

    private AudioPlayer() {
    }

    /**
     * Returns the same object on every call until release() clears the field.
     */
    public static AudioPlayer getInstance() {
        if (mAudioPlayer == null) {
            mAudioPlayer = new AudioPlayer();
        }
        return mAudioPlayer;
    }

    /**
     * 初始化播放器，在播放前必须先初始化
     *
     * @param context
     */
    public void init(Context context) {
        // Repeated init() calls keep the existing player rather than building a second one.
        if (mediaPlayer == null) {
            mediaPlayer = getMediaPlayer(context);
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 开始播放
     */
    public void play() {
        // Needs init() and a successful setPath() first, because the player is used directly here.
        mediaPlayer.start();
    }


    /**
     * 设置音频文件的路径
     *
     * @param path
     */
    public void setPath(String path) {
        if (mediaPlayer == null) {
            // setPath() refuses to run before init(), since there is no player to load.
            throw new RuntimeException("MediaPlayer no init,please call init() before");
        }
        try {
            // Return to the idle state so a new source can be set after an earlier one.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            File file = new File(path);
            // 创建FileInputStream对象
            FileInputStream fis = new FileInputStream(file);
            try {
                // The player gets the open file descriptor, and the stream is closed in the
                // finally block whether or not this call succeeds.
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            // The completion listener is attached again on every load.
            mediaPlayer.setOnCompletionListener(new OnMyCompletionListener());
            // prepare() is synchronous, so the file is ready to start when setPath() returns.
            mediaPlayer.prepare();

        } catch (Exception e) {
            // A missing file or a failed prepare is only logged, and the player goes back to idle,
            // so no exception reaches the caller.
            e.printStackTrace();
            mediaPlayer.reset();
        }
    }

    /**
     * 获取当前播放的音频文件时长
     *
     * @return
     */
    public int getDuration() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * 获取当前音频播放到的位置
     *
     * @return
     */
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }


    /**
     * 暂停播放
     */
    public void pause() {
        // Like play(), this assumes init() has already run.
        mediaPlayer.pause();
    }


    /**
     * 释放播放器，在不需要使用播放功能时一定要调用
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The shared instance is cleared even when no player existed.
        mAudioPlayer = null;
    }

    /**
     * USE REFLECT REAL MEDIAPLAYER
     *
     * @param context
     * @return
     */
    private MediaPlayer getMediaPlayer(Context context) {
        // Before KITKAT the plain player is returned. From KITKAT on, reflection builds a
        // SubtitleController with this context and null time provider and listener. It then puts a
        // new Handler into the controller's private mHandler field and installs the controller on
        // the player through setSubtitleAnchor with a null anchor.
        MediaPlayer mediaPlayer = new MediaPlayer();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return mediaPlayer;
        }
        try {
            Class<?> cMediaTimeProvider = Class.forName("android.media.MediaTimeProvider");
            Class<?> cSubtitleController = Class.forName("android.media.SubtitleController");
            Class<?> iSubtitleControllerAnchor = Class.forName("android.media.SubtitleController$Anchor");
            Class<?> iSubtitleControllerListener = Class.forName("android.media.SubtitleController$Listener");

            Constructor constructor = cSubtitleController.getConstructor(new Class[]{Context.class, cMediaTimeProvider, iSubtitleControllerListener});

            Object subtitleInstance = constructor.newInstance(context, null, null);

            Field f = cSubtitleController.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                // new Handler() binds to the Looper of the thread that calls init().
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                return mediaPlayer;
            } finally {
                // Access to the field is opened only for this one assignment and closed again in
                // finally.
                f.setAccessible(false);
            }

            Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", cSubtitleController, iSubtitleControllerAnchor);
            setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
        } catch (Exception e) {
            // If any reflective step fails, the error is logged and the player is still returned,
            // without the controller.
            e.printStackTrace();
        }
        return mediaPlayer;

    }

    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * The outer listener field is read when playback completes, so a listener set after setPath()
     * still receives the call.
     */
    private class OnMyCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mOnCompleteListener != null) {
                mOnCompleteListener.onComplete();
            }
        }
    }

    public void setOnCompleteListener(OnCompleteListener mOnCompleteListener) {
        this.mOnCompleteListener = mOnCompleteListener;
    }
}
