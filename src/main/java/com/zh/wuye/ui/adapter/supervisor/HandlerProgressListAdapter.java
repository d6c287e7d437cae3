/*
 * Lists the progress records of one rectification sheet, each showing a status label, a time, the
 * handler's contact line, a remark and up to three photos. getView takes the status text from a
 * string array loaded once in the constructor and finds the handler's details in a separate person
 * list. It then hands the record's comma-separated filePath to setImg. setImg loads each photo
 * with Glide from the image domain plus a path normalised by imgUrl, and wires a click on each
 * photo to open PhotoViewPagerActivity with that single path.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.HandlerProgress;
import com.zh.wuye.model.entity.supervisor.HandlerProgressPersonInfo;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 抽查任务整改进度单详情adapter
 */

public class HandlerProgressListAdapter extends BaseListAdapter{

    private List<HandlerProgress> progressList;
    private List<HandlerProgressPersonInfo> personInfoList;
    /**
     * Status labels from R.array.supervisor_problem_status. They are read once in the constructor
     * and indexed by HandlerProgress.type.
     */
    private String[] progressStatus;
    /**
     * Context used for inflating rows, for Glide requests and for starting the photo viewer.
     */
    private Context mContext;

    public HandlerProgressListAdapter(Context context, List<HandlerProgress> progressList, List<HandlerProgressPersonInfo> personInfoList) {
        super(context);
        this.mContext = context;
        this.progressList = progressList;
        this.personInfoList = personInfoList;
        progressStatus = context.getResources().getStringArray(R.array.supervisor_problem_status);
    }

    @Override
    public int getCount() {
        return progressList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_sheet, null);
            holder = new ViewHolder();
            holder.problemStatusView = (TextView) convertView.findViewById(R.id.tv_problem_status);
            holder.progressTimeView = (TextView) convertView.findViewById(R.id.tv_progress_time);
            holder.progressPersonView = (TextView) convertView.findViewById(R.id.tv_progress_person);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_handler_remark);
            holder.progressImgContainerView = (LinearLayout) convertView.findViewById(R.id.ll_progress_img_container);
            holder.imageOneView = (ImageView) convertView.findViewById(R.id.iv_progress_image_one);
            holder.imageTwoView = (ImageView) convertView.findViewById(R.id.iv_progress_image_two);
            holder.imageThreeView = (ImageView) convertView.findViewById(R.id.iv_progress_image_three);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HandlerProgress progress = progressList.get(position);
        // type is 1-based against the label array: type 1 shows element 0, type 2 shows element 1,
        // and so on.
        holder.problemStatusView.setText(progressStatus[progress.type - 1]);
        holder.progressTimeView.setText(TimeUtils.gety_m_d_h_m_String(progress.disposeTime));

        // The handler's contact details are found by matching info.id to progress.handlerId. If
        // several entries match, the last one wins. If none match, the person text is left
        // empty.
        holder.progressPersonView.setText("");
        for (HandlerProgressPersonInfo info : personInfoList) {
            if (info.id == progress.handlerId) {
                setHtmlText(holder.progressPersonView,
                        personMessage(progress.handlerName, info.mobile, info.companyName, info.groupName));
            }
        }

        holder.remarkView.setText(progress.remark);

        // A null filePath hides the whole photo area. Any non-null value, even an empty one, shows
        // the area and lets setImg decide per image.
        if (progress.filePath != null) {
            holder.progressImgContainerView.setVisibility(View.VISIBLE);
            List<String> fileList;
            // Several paths are separated by commas, so "a.jpg,b.jpg" becomes two entries.
            // String.split drops trailing empty parts, so "a.jpg," yields one entry.
            if (progress.filePath.contains(",")) {
                fileList = Arrays.asList(progress.filePath.split(","));
            } else {
                // A single path becomes a one-element list. An empty string becomes an empty list,
                // which setImg turns into three invisible images.
                fileList = new ArrayList<>();
                if (progress.filePath.length() > 0) {
                    fileList.add(progress.filePath);
                }
            }
            setImg(holder.imageOneView, holder.imageTwoView, holder.imageThreeView, fileList);
        } else {
            holder.progressImgContainerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @SuppressWarnings("deprecation")
    private void setHtmlText(TextView textView, String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    /**
     * Builds the contact line: the name and mobile in blue, then company and group in grey inside
     * parentheses. Company "C" with group "G" gives "(C:G)", and only one of them gives "(C)" or
     * "(G)". When both are empty strings, no parentheses are added.
     */
    private String personMessage(String handlerName, String mobile, String companyName, String groupName) {
        StringBuilder sb = new StringBuilder();
        if (!"".equals(companyName) || !"".equals(groupName)) {
            sb.append("(");

            if ("".equals(companyName)) {
                sb.append(groupName);
                sb.append(")");
            } else {
                sb.append(companyName);
                if ("".equals(groupName)) {
                    sb.append(")");
                } else {
                    sb.append(":");
                    sb.append(groupName);
                    sb.append(")");
                }
            }
        }
        return "<font color='#1ba2e8'>" + handlerName + " " + mobile + "</font>" +
                "<font color='#888888'>" + sb.toString() + "</font>";
    }

    /**
     * Turns a backslash path into a slash path. The check looks for two backslashes in a row, and
     * the regex then replaces every single backslash with '/'. The first character is dropped
     * afterwards, so a path written with doubled backslashes before img and before a.jpg becomes
     * "//img//a.jpg" and then "/img//a.jpg". Paths without a doubled backslash are returned
     * unchanged.
     */
    private String imgUrl(String url) {
        if (url.contains("\\\\")) {
            url = url.replaceAll("\\\\", "/");
            return url.substring(1, url.length());
        } else {
            return url;
        }
    }

    private void setImg(ImageView imageOneView, ImageView imageTwoView, ImageView imageThreeView, final List<String> fileList) {
        // There is one case per list size from 0 to 3. Each hides the unused image views with
        // INVISIBLE, which keeps their space in the row, and loads the rest from the image domain
        // prefix plus the normalised path.
        switch (fileList.size()) {
            case 0:
                imageOneView.setVisibility(View.INVISIBLE);
                imageTwoView.setVisibility(View.INVISIBLE);
                imageThreeView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageOneView.setVisibility(View.VISIBLE);
                imageTwoView.setVisibility(View.INVISIBLE);
                imageThreeView.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOneView);
                break;
            case 2:
                imageOneView.setVisibility(View.VISIBLE);
                imageTwoView.setVisibility(View.VISIBLE);
                imageThreeView.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOneView);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(1))).into(imageTwoView);
                break;
            case 3:
                imageOneView.setVisibility(View.VISIBLE);
                imageTwoView.setVisibility(View.VISIBLE);
                imageThreeView.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOneView);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(1))).into(imageTwoView);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(2))).into(imageThreeView);
                break;
        }

        // Listeners are set again on every bind, so a recycled row opens the photos of the record
        // it now shows rather than the one it was built for. A click sends the viewer a
        // one-element JSON list under "image_list", holding the normalised path without the domain
        // prefix.
        imageOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> imgList = new ArrayList<>();
                imgList.add(imgUrl(fileList.get(0)));
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(imgList));
                mContext.startActivity(intent);
            }
        });

        imageTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> imgList = new ArrayList<>();
                imgList.add(imgUrl(fileList.get(1)));
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(imgList));
                mContext.startActivity(intent);
            }
        });

        imageThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> imgList = new ArrayList<>();
                imgList.add(imgUrl(fileList.get(2)));
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(imgList));
                mContext.startActivity(intent);
            }
        });
    }

    class ViewHolder {
        TextView problemStatusView;
        TextView progressTimeView;
        TextView progressPersonView;
        TextView remarkView;
        LinearLayout progressImgContainerView;
        ImageView imageOneView;
        ImageView imageTwoView;
        ImageView imageThreeView;
    }
}
