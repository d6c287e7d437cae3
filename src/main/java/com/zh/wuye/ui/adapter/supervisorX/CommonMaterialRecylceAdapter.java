/*
 * RecyclerView version of the material list: it shows the same type label, Glide preview, play
 * icon, tag bar and time for each Material, and adds a delete button. onBindViewHolder hands the
 * item at a position to the holder's setHolder, which does all the binding. The holder's send,
 * video-frame and delete taps are reported by position to one OnBtnClickListener, whose three
 * methods must all be provided.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;

import java.util.ArrayList;

public class CommonMaterialRecylceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Public and read on every bind and count, so a caller that edits it must notify the adapter
     * for rows to match.
     */
    public ArrayList<Material> dataList;
    public OnBtnClickListener mOnBtnClickListener;

    public CommonMaterialRecylceAdapter(Context mContext,ArrayList<Material> dataList) {
        this.mContext = mContext;
        this.dataList=dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout, inflated with no parent, so viewType is ignored.
        return new MaterialItemHolder(View.inflate(mContext, R.layout.item_supervisor_material, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MaterialItemHolder hoder=(MaterialItemHolder) holder;
        hoder.setHolder(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks up its views once and wires its click listeners in the constructor instead of on each
     * bind.
     */
    private class MaterialItemHolder extends RecyclerView.ViewHolder {
        FrameLayout video;
        FrameLayout img;
        LinearLayout audio;
        TextView tv_type;
        ImageView iv_pic;
        ImageView pic_play_btn;
        ImageView video_pic;
        TextView time;
        TextView a_time;
        LinearLayout bottom_tag;
        View line_tag;
        TextView tv_send;
        ImageView video_play;
        Button btnDelete;

        public MaterialItemHolder(View view) {
            super(view);
            video = view.findViewById(R.id.video);
            img = view.findViewById(R.id.img);
            audio = view.findViewById(R.id.audio);

            tv_type = view.findViewById(R.id.tv_type);
            iv_pic = view.findViewById(R.id.iv_pic);
            pic_play_btn = view.findViewById(R.id.pic_play_btn);
            video_pic = view.findViewById(R.id.video_pic);
            time = view.findViewById(R.id.time);
            a_time = view.findViewById(R.id.a_time);

            bottom_tag = view.findViewById(R.id.bottom_tag);
            line_tag = view.findViewById(R.id.line_tag);
            tv_send = view.findViewById(R.id.tv_send);
            video_play = view.findViewById(R.id.video_play);
            btnDelete = view.findViewById(R.id.btnDelete);
            // getLayoutPosition is read at tap time, so the listeners set once here still report
            // the row the holder currently shows after it is rebound or moved.
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.onBtnClick(getLayoutPosition());
                    }
                }
            });
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.onMaterialClick(getLayoutPosition());
                    }
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickListener != null) {
                        mOnBtnClickListener.onDelete(getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Chooses the type by priority, videoUrl first, then audioUrl, else picture; for example a
         * Material with both a video and an audio URL shows as video with the play icon.
         */
        public void setHolder(Material material){
            if (!TextUtils.isEmpty(material.videoUrl)){
                tv_type.setText("视频");
                // The cover is written into the entity's imageUrl, so the change stays on the
                // Material held in dataList.
                if (!TextUtils.isEmpty(material.coverUrl)) {
                    material.imageUrl=material.coverUrl;
                }
                Glide.with(mContext).load(material.imageUrl).into(video_pic);
                video_play.setVisibility(View.VISIBLE);

            }else if (!TextUtils.isEmpty(material.audioUrl)){
                tv_type.setText("音频");
                Glide.with(mContext).load(material.imageUrl).into(video_pic);
                video_play.setVisibility(View.VISIBLE);
            }else {
                tv_type.setText("图片");
                Glide.with(mContext).load(material.imageUrl).into(video_pic);
                video_play.setVisibility(View.GONE);
            }
            // Both branches set both views, so a recycled holder never keeps the previous item's
            // tag state.
            if (!TextUtils.isEmpty(material.isNative)){
                bottom_tag.setVisibility(View.VISIBLE);
                line_tag.setVisibility(View.VISIBLE);
            }else {
                bottom_tag.setVisibility(View.GONE);
                line_tag.setVisibility(View.INVISIBLE);
            }
            time.setText(material.createTime);
        }

    }

    /**
     * Receives positions from the holder's taps: send button, video frame and delete button, in
     * that order of methods; if no listener is set the taps are ignored.
     */
    public interface OnBtnClickListener {
        public void onBtnClick(int position);
        void onMaterialClick(int position);
        void onDelete(int position);

    }

    public void setOnBtnClickListener(OnBtnClickListener l) {
        mOnBtnClickListener = l;
    }
}
