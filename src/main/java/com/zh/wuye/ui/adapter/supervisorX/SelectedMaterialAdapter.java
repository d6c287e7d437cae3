/*
 * Shows a grid of materials from which the user picks some, marking each material found in the
 * caller-owned selectedMaterialList with a grey tint and a check icon. The adapter only reads the
 * selection list, so toggling selection and refreshing the grid are up to the caller. Materials
 * with audio or video get a play icon, and a cover image, when present, is loaded in place of the
 * plain image.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.ui.base.BaseListAdapter;

import java.util.ArrayList;

public class SelectedMaterialAdapter extends BaseListAdapter {

    /**
     * Shared with the caller and only read here; membership goes through Material equality.
     */
    private ArrayList<Material> selectedMaterialList;
    private ArrayList<Material> materialList;

    public SelectedMaterialAdapter(Context context, ArrayList<Material> materialList, ArrayList<Material> selectedMaterialList) {
        super(context);
        this.materialList = materialList;
        this.selectedMaterialList = selectedMaterialList;
    }

    @Override
    public int getCount() {
        return materialList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_material_selection, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.select_btn = (ImageView) convertView.findViewById(R.id.select_btn);
            holder.play_btn = (ImageView) convertView.findViewById(R.id.play_btn);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Material materialItem = materialList.get(position);
        // Both branches set the tint and the check icon, because a recycled cell otherwise keeps
        // the previous material's grey filter.
        if (selectedMaterialList.contains(materialItem)) {
            holder.img.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            holder.select_btn.setVisibility(View.VISIBLE);
        } else {
            holder.img.clearColorFilter();
            holder.select_btn.setVisibility(View.GONE);
        }
        // This writes coverUrl into the shared Material's imageUrl, so later users of the object
        // see the cover URL.
        if (!TextUtils.isEmpty(materialItem.coverUrl)) {
            materialItem.imageUrl = materialItem.coverUrl;
        }

        if (TextUtils.isEmpty(materialItem.audioUrl) && TextUtils.isEmpty(materialItem.videoUrl)) {
            holder.play_btn.setVisibility(View.GONE);
        } else {
            holder.play_btn.setVisibility(View.VISIBLE);
        }

        // If the image fails to load, Glide shows the pic_pic drawable instead of leaving the cell
        // blank.
        Glide.with(mContext).load(materialItem.imageUrl).error(R.drawable.pic_pic).into(holder.img);
        return convertView;
    }

    private class ViewHolder {
        ImageView img;
        ImageView select_btn;
        ImageView play_btn;
    }
}
