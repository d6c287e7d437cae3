/*
 * Plays a video whose path arrives as the "video_path" Intent extra and, when an "image_path"
 * extra is also given, loads that image into a view next to the player. The screen has no
 * presenter and no listeners; all of its work happens once in initData.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.VideoPlayerView;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoPlayerView video_view;

    @BindView(R.id.img)
    ImageView img;
    private String video_path="";
    private String image_path="";
    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the screen makes no data requests.
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Without extras, both paths stay empty strings and the player is still given the empty
        // path.
        if(getIntent().getExtras()!=null){
            video_path=getIntent().getExtras().getString("video_path","");
            image_path=getIntent().getExtras().getString("image_path","");
        }
        //设置播放的url地址
        video_view.setVideoPath(video_path);

        // Playback starts as soon as the path is set, without waiting for user input.
        video_view.startVideo();

        // The image view is hidden entirely rather than left empty, so it takes no layout space
        // when there is no image.
        if(!TextUtils.isEmpty(image_path)){
            img.setVisibility(View.VISIBLE);
            Glide.with(this).load(image_path).into(img);
        }else{
            img.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_video_play_layout;
    }
}
