/*
 * FrameLayout that holds a centred, full-width VideoView fitted with a MediaController for
 * playback controls. Only the two-argument constructor, which Android uses when inflating from
 * XML, creates the VideoView. After either of the other constructors it stays null, so
 * setVideoPath only stores the path and startVideo does nothing.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {

    private String videoPath;
    private VideoView videoView;
    private MediaController mMediaController;

    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void initView() {
        videoView = new VideoView(getContext());
        mMediaController = new MediaController(getContext());
        videoView.setMediaController(mMediaController);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);
        addView(videoView);

    }

    public void setVideoPath(String path) {
        videoPath = path;
        // The path is stored even when there is no VideoView, but it is applied only when one
        // exists.
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }

    }

    public void startVideo() {
        if (videoView != null) {
            videoView.start();
        }

    }
}
