/*
 * Shows a work order's progress as a timeline list. When there is at least one progress record,
 * getCount adds two header rows. Position 0 shows the submission with the first record's person
 * and time, position 1 shows the order-created step with the first record's code, and each later
 * position n shows record n-2. A record's status selects its label from the work_order_progress
 * array and decides whether its description and images are shown. Status 15 lists the people from
 * turnOrderList instead of the record's own person. setImg loads up to three images with Glide and
 * opens PhotoViewPagerActivity when one is tapped, and orderPersonView builds the coloured HTML
 * line for one person.
 */
package com.zh.wuye.ui.adapter.workOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.Arrays;
import java.util.List;

public class WorkOrderProgressAdapter extends BaseListAdapter {
    private Context mContext;
    private List<WorkOrderProgress> workOrderProgressList;
    /**
     * People shown on a status 15 row; each entry becomes one person line, replacing the record's
     * own person.
     */
    private List<WorkOrderProgress> turnOrderList;
    /**
     * Progress labels loaded once from resources and indexed by status minus one, so status 1
     * reads entry 0.
     */
    private String[] workOrderState;


    public WorkOrderProgressAdapter(Context context, List<WorkOrderProgress> workOrderProgressList, List<WorkOrderProgress> turnOrderList) {
        super(context);
        this.mContext = context;
        this.workOrderProgressList = workOrderProgressList;
        this.turnOrderList = turnOrderList;

        workOrderState = mContext.getResources().getStringArray(R.array.work_order_progress);
    }

    /**
     * The two extra rows are the submission and creation headers: 3 records give 5 rows. An empty
     * list gives 0 rows, so the headers, which both read record 0, are never requested when there
     * are no records.
     */
    @Override
    public int getCount() {
        if (workOrderProgressList.size() > 0){
            return workOrderProgressList.size() + 2;
        }else {
            return workOrderProgressList.size();
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_work_order_progress, null);
            vh = new ViewHolder();
            vh.mOrderStatusImgView = (ImageView) view.findViewById(R.id.image_tag);
            vh.mWorkOrderStatusView = (TextView) view.findViewById(R.id.tv_work_order_status);
            vh.mWorkOrderTimeView = (TextView) view.findViewById(R.id.work_order_time);
            vh.mOrderPersonContainerView = (LinearLayout) view.findViewById(R.id.ll_order_person);
            vh.mWorkOrderCodeView = (TextView) view.findViewById(R.id.tv_work_order_code);
            vh.mWorkOrderDescriptionContentView = (TextView) view.findViewById(R.id.tv_description_content);
            vh.mEvaluateContainerView = (LinearLayout) view.findViewById(R.id.evaluate_container);
            vh.mEvaluateImgContainerView = (LinearLayout) view.findViewById(R.id.ll_img_container);
            vh.imageOneView = (ImageView) view.findViewById(R.id.iv_work_order_progress_image_one);
            vh.imageTwoView = (ImageView) view.findViewById(R.id.iv_work_order_progress_image_two);
            vh.imageThreeView = (ImageView) view.findViewById(R.id.iv_work_order_progress_image_three);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Both header rows take their data from the first progress record.
        if (position == 0) {
            WorkOrderProgress workOrderProgress = workOrderProgressList.get(0);
            vh.mOrderStatusImgView.setImageResource(R.drawable.icon_order_push);
            vh.mWorkOrderStatusView.setText("报事已提交");
            // The person container is emptied before a line is added because a recycled row may
            // still hold person lines from its last binding.
            vh.mOrderPersonContainerView.removeAllViews();
            vh.mOrderPersonContainerView.addView(orderPersonView(workOrderProgress.userName, workOrderProgress.phone, "", workOrderProgress.role));
            vh.mWorkOrderTimeView.setText(workOrderProgress.time);
            // The code and evaluation views are hidden explicitly because a recycled row may have
            // left them visible.
            vh.mWorkOrderCodeView.setVisibility(View.GONE);
            vh.mEvaluateContainerView.setVisibility(View.GONE);
            vh.mEvaluateImgContainerView.setVisibility(View.GONE);
        } else if (position == 1) {
            vh.mOrderStatusImgView.setImageResource(R.drawable.icon_order_create);
            WorkOrderProgress workOrderProgress = workOrderProgressList.get(0);
            vh.mWorkOrderStatusView.setText("工单生成");
            vh.mOrderPersonContainerView.removeAllViews();
            vh.mWorkOrderTimeView.setText(workOrderProgress.time);
            vh.mWorkOrderCodeView.setVisibility(View.VISIBLE);
            vh.mWorkOrderCodeView.setText("工单号：" + workOrderProgress.code);
            vh.mEvaluateContainerView.setVisibility(View.GONE);
            vh.mEvaluateImgContainerView.setVisibility(View.GONE);
        } else {
            vh.mOrderStatusImgView.setImageResource(R.drawable.icon_order_work);
            // Subtracting the two header rows maps position 2 to record 0, position 3 to record 1,
            // and so on.
            WorkOrderProgress workOrderProgress = workOrderProgressList.get(position - 2);
            int type = workOrderProgress.status;

            // By default the record's own person is listed; the status 15 branch below clears this
            // and lists turnOrderList instead.
            vh.mOrderPersonContainerView.removeAllViews();
            vh.mOrderPersonContainerView.addView(orderPersonView(workOrderProgress.userName, workOrderProgress.phone, workOrderProgress.company, workOrderProgress.role));

            // Status labels are one-based: status 1 shows workOrderState[0], and status 5 shows
            // workOrderState[4].
            if (type > 0) {
                vh.mWorkOrderStatusView.setText(workOrderState[type - 1]);
                // Statuses 5, 9 and 13 show the description without an image strip.
                if (type == 5) {
                    vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                    vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
                } else if (type == 8) {
                    vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                    if (workOrderProgress.description != null) {
                        vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
                    } else {
                        vh.mWorkOrderDescriptionContentView.setText("");
                    }

                    if (workOrderProgress.imageURL != null) {
                        vh.mEvaluateImgContainerView.setVisibility(View.VISIBLE);
                        List<String> fileList = Arrays.asList(workOrderProgress.imageURL.split(","));
                        setImg(vh.imageOneView, vh.imageTwoView, vh.imageThreeView, fileList);
                    } else {
                        vh.mEvaluateContainerView.setVisibility(View.GONE);
                        vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    }
                } else if (type == 9) {
                    vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                    vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
                } else if (type == 10) {
                    vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                    if (workOrderProgress.description != null) {
                        vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
                    } else {
                        vh.mWorkOrderDescriptionContentView.setText("");
                    }

                    if (workOrderProgress.imageURL != null) {
                        vh.mEvaluateImgContainerView.setVisibility(View.VISIBLE);
                        List<String> fileList = Arrays.asList(workOrderProgress.imageURL.split(","));
                        setImg(vh.imageOneView, vh.imageTwoView, vh.imageThreeView, fileList);
                    } else {
                        vh.mEvaluateContainerView.setVisibility(View.GONE);
                        vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    }
                }  else if (type == 13) {
                    vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                    vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
                } else if (type == 15) {
                    vh.mEvaluateContainerView.setVisibility(View.GONE);
                    vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                    vh.mOrderPersonContainerView.removeAllViews();
                    for (WorkOrderProgress turnProgress : turnOrderList) {
                        vh.mOrderPersonContainerView.addView(orderPersonView(turnProgress.userName, turnProgress.phone, turnProgress.company, turnProgress.role));
                    }
                } else {
                    vh.mEvaluateContainerView.setVisibility(View.GONE);
                    vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                }
            } else if (type == 0) {
                vh.mWorkOrderStatusView.setText("工单未生成");
                vh.mEvaluateContainerView.setVisibility(View.VISIBLE);
                vh.mEvaluateImgContainerView.setVisibility(View.GONE);
                vh.mWorkOrderDescriptionContentView.setText(workOrderProgress.description);
            }

            // Every record row, whatever its status, shows the order code and time; position 0
            // hides the code, and position 1 also shows it.
            vh.mWorkOrderCodeView.setVisibility(View.VISIBLE);
            vh.mWorkOrderCodeView.setText("工单号：" + workOrderProgress.code);
            vh.mWorkOrderTimeView.setText(workOrderProgress.time);
        }
        return view;
    }


    class ViewHolder {
        ImageView mOrderStatusImgView;
        TextView mWorkOrderTimeView;
        TextView mWorkOrderStatusView;
        TextView mWorkOrderCodeView;
        TextView mWorkOrderDescriptionContentView;
        LinearLayout mOrderPersonContainerView;
        LinearLayout mEvaluateContainerView;
        LinearLayout mEvaluateImgContainerView;
        ImageView imageOneView;
        ImageView imageTwoView;
        ImageView imageThreeView;
    }

    /**
     * The list size decides how many views are loaded. Unused slots are set to INVISIBLE so the
     * filled images keep their positions, while an empty list hides all three with GONE. Each
     * image view gets a click listener that opens the viewer at that image's index, 0, 1 or 2,
     * with the whole list.
     */
    private void setImg(ImageView imageOne, ImageView imageTwo, ImageView imageThree, final List<String> fileList) {
        switch (fileList.size()) {
            case 0:
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                break;
            case 1:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.INVISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                // Each image URL is the value of PreferenceManager.getImgDoman() followed by the
                // stored path, which imgUrl returns unchanged.
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOne);
                break;
            case 2:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOne);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(1))).into(imageTwo);
                break;
            case 3:
                imageOne.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(0))).into(imageOne);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(1))).into(imageTwo);
                Glide.with(mContext).load(PreferenceManager.getImgDoman() + imgUrl(fileList.get(2))).into(imageThree);
                break;
        }
        // fileList is final so that the listener captures this binding's list; rebinding a
        // recycled row replaces the listener with one holding the new list. The viewer receives
        // the paths as JSON, without the domain prefix, together with the page to open.
        imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(fileList));
                intent.putExtra("page", 0);
                mContext.startActivity(intent);
            }
        });
        imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(fileList));
                intent.putExtra("page", 1);
                mContext.startActivity(intent);
            }
        });
        imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(fileList));
                intent.putExtra("page", 2);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Builds a TextView at 13sp for one person: name and mobile in blue, followed by an optional
     * grey suffix in parentheses.
     */
    private View orderPersonView(String name, String mobile, String company, String role) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        StringBuilder builder = new StringBuilder();
        // A field counts as empty only when it equals "", and the header row passes "" for
        // company. Company "X" with role "Y" gives "(X:Y)", only company gives "(X)", only role
        // gives "(Y)", and both empty give no suffix.
        if (!"".equals(company) || !"".equals(role)){
            builder.append("(");
            if ("".equals(company)){
                builder.append(role).append(")");
            }else {
                builder.append(company);
                if ("".equals(role)){builder.append(")");}
                else builder.append(":").append(role).append(")");
            }
        }
        // The name and mobile are separated by one space, and the suffix follows the mobile
        // directly; the values are placed into the markup as they are.
        String text = "<font color='#1ba2e8'>" + name + " " + mobile + "" + "</font>"
                + "<font color='#888888'>" + builder.toString() + "</font>";
        // From API 24 the two-argument fromHtml with the legacy mode is used, and older releases
        // fall back to the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(text));
        }
        return textView;
    }

    /**
     * Returns the stored path unchanged, so a loaded image's address is just the image domain plus
     * the path.
     */
    private String imgUrl(String uri) {
        return uri;
    }
}
