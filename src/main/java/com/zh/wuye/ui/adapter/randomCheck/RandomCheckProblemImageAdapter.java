/*
 * Shows a grid of problem images from a list of stored paths. Glide loads each one as a 200 by 200
 * center-cropped thumbnail, from the image domain in PreferenceManager joined to the path. The
 * delete button in the item layout is hidden, so the cells only display images.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class RandomCheckProblemImageAdapter extends BaseListAdapter {

    private  ArrayList<String> dataList;
    private LayoutInflater inflater;
    public RandomCheckProblemImageAdapter(Context context, ArrayList<String> images){
        super(context);
        this.dataList=images;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new view is inflated on every call without using convertView, so each cell starts from
        // the layout's defaults.
        View view=inflater.inflate(R.layout.item_add_problem_grida,viewGroup,false);
        ImageView imageView=view.findViewById(R.id.iv_image);
        Button button=view.findViewById(R.id.bt_del);
        button.setVisibility(View.GONE);
        // For a path "/img/1.jpg", the leading slash is dropped, giving the domain followed by
        // "img/1.jpg"; a path without a leading slash is appended unchanged.
        String url=dataList.get(i);
        // The stored path is prefixed with the image domain, without its leading "/".
        if (url.startsWith("/"))
            url=PreferenceManager.getImgDoman()+dataList.get(i).substring(1);
        else
            url=PreferenceManager.getImgDoman()+dataList.get(i);
        // Glide loads the image asynchronously and shows the pic_pic drawable if the load fails.
        Glide.with(mContext)
                .load(url)
                .override(200,200)
                .error(R.drawable.pic_pic)
                .centerCrop()
                .into(imageView);
        return view;
    }
}
