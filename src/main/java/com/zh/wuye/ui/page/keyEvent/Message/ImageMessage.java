/*
 * Shows an image message in a chat list and opens a full-screen viewer for it when tapped. The
 * image comes from a local file or from a remote address, depending on the message text. The
 * constructor stores the message before calling initData, which uses the image view set in
 * initView.
 */
package com.zh.wuye.ui.page.keyEvent.Message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.base.BasePage;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.io.File;
import java.util.ArrayList;

public class ImageMessage extends BasePage {
    private ImageView image;
    private Message message;

    public ImageMessage(Context context, Message message) {
        super(context);
        this.message = message;
        initData();
    }

    private void initData() {

        // Text containing "storage" is treated as a local file path. For example, "/storage/a.png"
        // loads from the device, while "img/a.png" goes to the else branch and becomes
        // getImgDoman() + "img/a.png". Empty text also goes to the else branch.
        if(!TextUtils.isEmpty(message.message) && message.message.contains("storage")){
            File imgFile = new File(message.message);
            // When loading fails, pic_logo is shown instead.
            Glide.with(mContext).load(imgFile).error(R.drawable.pic_logo).into(image);
        }else {
            Glide.with(mContext).load(PreferenceManager.getImgDoman() + message.message).error(R.drawable.pic_logo).into(image);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> imageList = new ArrayList<>();
                // The raw message text is passed on without the image domain prefix, as a
                // one-element list serialized to JSON.
                imageList.add(message.message);
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(imageList));
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        image = (ImageView) getRootView().findViewById(R.id.image);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.message_image;
    }
}
