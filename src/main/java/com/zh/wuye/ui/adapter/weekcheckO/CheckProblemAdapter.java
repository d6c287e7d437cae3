/*
 * Binds Question entries to item_check_problem rows, showing the description, insert time, a
 * coloured status label and up to three thumbnails. imageUrl is a semicolon-separated list, and
 * the number of its parts decides how many image slots are shown. Each part is loaded with Glide
 * as given when it contains "storage", and otherwise with PreferenceManager.getImgDoman() in
 * front. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;

public class CheckProblemAdapter extends BaseListAdapter {
    private ArrayList<Question> questionList;

    public CheckProblemAdapter(Context context, ArrayList<Question> questionList) {
        super(context);
        this.questionList = questionList;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row looks up its widgets once and stores them in the tag, while a recycled row
        // reuses them, so each shown value below is set again for every position.
        if(convertView == null) {
            convertView = View.inflate(mContext,R.layout.item_check_problem, null);
            holder = new ViewHolder();
            convertView.setTag(holder);

            holder.detailContent = (TextView)convertView.findViewById(R.id.check_problem_detail_content);
            holder.address = (TextView)convertView.findViewById(R.id.address);
            holder.status = (TextView)convertView.findViewById(R.id.status);
            holder.checkProblemTime = (TextView)convertView.findViewById(R.id.check_problem_time);
            holder.image_container = (LinearLayout)convertView.findViewById(R.id.image_container);
            holder.image_one = (ImageView)convertView.findViewById(R.id.image_one);
            holder.image_two = (ImageView)convertView.findViewById(R.id.image_two);
            holder.image_one = (ImageView)convertView.findViewById(R.id.image_one);
            holder.image_three = (ImageView)convertView.findViewById(R.id.image_three);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        Question question = questionList.get(position);
        holder.detailContent.setText(question.questionDes);
        holder.checkProblemTime.setText(TimeUtils.getY_M_D_H_M_String(question.insertTimes));

        // Status 0, 1 and 2 map to pending, in progress and done, each with its own text colour.
        if (question.status == 0) {
            holder.status.setText("待处理");
            holder.status.setTextColor(Color.parseColor("#999999"));
        }else if (question.status == 1) {
            holder.status.setText("处理中");
            holder.status.setTextColor(Color.parseColor("#2382eb"));
        } else if (question.status == 2) {
            holder.status.setText("完成");
            holder.status.setTextColor(Color.parseColor("#ed3d38"));
        }

        // TextUtils.isEmpty covers both null and "", and either one hides the whole image row.
        if (!TextUtils.isEmpty(question.imageUrl)) {
            holder.image_container.setVisibility(View.VISIBLE);
            // String.split drops trailing empty parts, so "a.jpg;b.jpg;" has length 2 and "a.jpg;"
            // has length 1, which takes the single-image branch below.
            if (question.imageUrl.split(";").length > 1) {
                String[] urls = question.imageUrl.split(";");
                // Two parts fill the first two slots. The third slot is set INVISIBLE rather than
                // GONE, so it keeps its space in the layout and the two images stay where they
                // would be with three.
                if (urls.length == 2) {
                    holder.image_one.setVisibility(View.VISIBLE);
                    holder.image_two.setVisibility(View.VISIBLE);
                    holder.image_three.setVisibility(View.INVISIBLE);
                    // A part containing "storage" is loaded as the full path, and any other part,
                    // including an empty one, is joined to the image domain. pic_logo shows on
                    // error, icon_avatar shows while loading, and dontAnimate skips the fade-in.
                    if(!TextUtils.isEmpty(urls[0])&&urls[0].contains("storage")){
                        Glide.with(mContext).load(urls[0]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                    }else {
                        Glide.with(mContext).load(PreferenceManager.getImgDoman()+urls[0]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                    }
                    if(!TextUtils.isEmpty(urls[1])&&urls[1].contains("storage")){
                        Glide.with(mContext).load(urls[1]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_two);
                    }else {
                        Glide.with(mContext).load(PreferenceManager.getImgDoman()+urls[1]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_two);
                    }

                }else {
                    // With three or more parts only the first three are shown, so "a;b;c;d"
                    // displays a, b and c and ignores d.
                    holder.image_one.setVisibility(View.VISIBLE);
                    holder.image_two.setVisibility(View.VISIBLE);
                    holder.image_three.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(urls[0])&&urls[0].contains("storage")){
                        Glide.with(mContext).load(urls[0]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                    }else {
                        Glide.with(mContext).load(PreferenceManager.getImgDoman()+urls[0]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                    }
                    if(!TextUtils.isEmpty(urls[1])&&urls[1].contains("storage")){
                        Glide.with(mContext).load(urls[1]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_two);
                    }else {
                        Glide.with(mContext).load(PreferenceManager.getImgDoman()+urls[1]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_two);
                    }
                    if(!TextUtils.isEmpty(urls[2])&&urls[2].contains("storage")){
                        Glide.with(mContext).load(urls[2]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_three);
                    }else {
                        Glide.with(mContext).load(PreferenceManager.getImgDoman()+urls[2]).error(R.drawable.pic_logo)
                                .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_three);
                    }
                }
            } else {
                // With a single part only the first slot shows an image, and the other two keep
                // their space but stay blank.
                holder.image_one.setVisibility(View.VISIBLE);
                holder.image_two.setVisibility(View.INVISIBLE);
                holder.image_three.setVisibility(View.INVISIBLE);
                // Strips any separator left in the string, so "a.jpg;" becomes "a.jpg".
                String singleUrl = question.imageUrl.replace(";", "");
                Glide.with(mContext).load(PreferenceManager.getImgDoman()+singleUrl).into(holder.image_one);
                // Glide cancels an earlier request when a new one targets the same view, so this
                // load, which applies the "storage" rule, is the one the slot ends up showing.
                if(!TextUtils.isEmpty(singleUrl)&&singleUrl.contains("storage")){
                    Glide.with(mContext).load(singleUrl).error(R.drawable.pic_logo)
                            .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                }else {
                    Glide.with(mContext).load(PreferenceManager.getImgDoman()+singleUrl).error(R.drawable.pic_logo)
                            .placeholder(R.drawable.icon_avatar).dontAnimate().into(holder.image_one);
                }
            }
        } else {
            // With no images the container is GONE, so the row collapses to its text.
            holder.image_container.setVisibility(View.GONE);

        }
        return convertView;
    }

    /**
     * Holds the row's widgets so findViewById runs only once per inflated row.
     */
    class ViewHolder{
        TextView detailContent;
        TextView address;
        TextView status;
        TextView checkProblemTime;
        LinearLayout image_container;
        ImageView image_one, image_two, image_three;
    }
}
