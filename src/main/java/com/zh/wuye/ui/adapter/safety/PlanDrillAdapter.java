/*
 * Renders each emergency-drill plan from a List of PlanDrillVo as an expandable row, using a
 * ViewHolder that looks up the row's views once when the layout is inflated. getView binds the
 * plan name, type, project, leader, end time and class hours. It also makes the scheme name a blue
 * underlined link that downloads and opens the scheme file, and appends one knowledge-base link
 * per emergency-guide entry. Expansion state lives in each item's openStatus: the expand and
 * collapse listeners write it, and getView reads it back whenever the row is rebuilt. The owning
 * PlanDrill page provides the Activity used for new views, downloads and starting
 * KnowledgeBaseActivity.
 */
package com.zh.wuye.ui.adapter.safety;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.model.entity.safety.vo.PlanDrillVo;
import com.zh.wuye.ui.activity.safety.KnowledgeBaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.ui.page.Safety.PlanDrill;
import com.zh.wuye.utils.DownloadAndOpenFileUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanDrillAdapter extends BaseListAdapter {
    /**
     * The constructor always replaces this initial empty list with its argument, keeping that list
     * by reference rather than copying it.
     */
    private List<PlanDrillVo> planDrillList = new ArrayList<>();
    private PlanDrill planDrill;

    public PlanDrillAdapter(PlanDrill planDrill, List<PlanDrillVo> planDrillList) {
        super(planDrill.getActivity());
        this.planDrill = planDrill;
        this.planDrillList = planDrillList;
    }

    @Override
    public int getCount() {
        return planDrillList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row and holder are built on each call, so the emergency container starts empty
        // before the loop below fills it.
        final PlanDrillVo pd = planDrillList.get(position);
        View view = View.inflate(mContext, R.layout.item_plan_drill_training, null);
        final ViewHolder holder = new ViewHolder(view);

        holder.planName.setText(pd.getPlanName());
        // Sets the default collapsed look; the openStatus check further down overrides it for rows
        // the user expanded earlier.
        holder.moreInfo.setVisibility(View.GONE);
        holder.showMoreClose.setVisibility(View.GONE);
        holder.showMoreOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showMoreClose.setVisibility(View.VISIBLE);
                holder.showMoreOpen.setVisibility(View.GONE);
                holder.moreInfo.setVisibility(View.VISIBLE);
                // Saving 1 on the item makes the row come back expanded when the list rebuilds it.
                pd.setOpenStatus(1);
            }
        });

        holder.showMoreClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.showMoreOpen.setVisibility(View.VISIBLE);
                holder.showMoreClose.setVisibility(View.GONE);
                holder.moreInfo.setVisibility(View.GONE);
                // Saving 0 makes the row come back collapsed on rebuild.
                pd.setOpenStatus(0);
            }
        });

        // 0 means collapsed; any other stored value shows the details and the collapse button.
        if (pd.getOpenStatus() == 0) {
            holder.moreInfo.setVisibility(View.GONE);
            holder.showMoreOpen.setVisibility(View.VISIBLE);
            holder.showMoreClose.setVisibility(View.GONE);
        } else {
            holder.showMoreOpen.setVisibility(View.GONE);
            holder.showMoreClose.setVisibility(View.VISIBLE);
            holder.moreInfo.setVisibility(View.VISIBLE);
        }
        holder.planContent.setText(pd.getSchemeName());
        holder.planContent.getPaint().setFlags(
                Paint.UNDERLINE_TEXT_FLAG);
        holder.planContent.setTextColor(Color.BLUE);
        // 0为实操，1为沙盘推演
        if ("0".equals(pd.getType())) {
            holder.type.setText("实操");
        } else if ("1".equals(pd.getType())) {
            holder.type.setText("沙盘推演");
        } else {
            // Any other type value, including null because the literal is the receiver of equals,
            // leaves the type text blank.
            holder.type.setText("");
        }

        holder.projectName.setText(pd.getProjectName());
        holder.leader.setText(pd.getLeader());
        holder.endTime.setText(pd.getEndTime());
        // Class hours are shown exactly as returned, with no unit appended.
        holder.classHour.setText(pd.getClassHour());

        holder.planContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file comes from getSchemaBilePath() and is saved under the drill schemes'
                // download path.
                new DownloadAndOpenFileUtils(pd.getSchemaBilePath(), pd.getSchemeName(), SafetyConstant.download_path_drill_programme,
                        planDrill.getActivity()).execute();
            }
        });

        // 应急指引
        List<PlanDrillVo.Library> emergencyLibrary = pd.getEmergencyLibrary();
        // Adds one link per emergency-guide entry; an empty list adds nothing.
        int size = emergencyLibrary.size();
        for (int i = 0; i < size; i++) {
            holder.emergencyView.addView(addEmergencyView(emergencyLibrary.get(i)));
        }


        return view;
    }

    /**
     * Builds one horizontal row with a 12sp blue underlined title; clicking it opens
     * KnowledgeBaseActivity through the page, with extras "id", "abstract" (the summary) and
     * "title".
     */
    private View addEmergencyView(PlanDrillVo.Library library) {
        LayoutParams parentLp = new LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, with no left inset, so links line up with the container's edge
        // and get 10 pixels on the other sides.
        parentLp.setMargins(0, 10, 10, 10);

        LinearLayout parent = new LinearLayout(planDrill.getActivity());
        parent.setLayoutParams(parentLp);
        parent.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT);
        TextView tv = new TextView(planDrill.getActivity());
        tv.setText(library.getTitle());
        tv.setTextSize(12);
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv.setTextColor(Color.BLUE);
        tv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(planDrill.getActivity(), KnowledgeBaseActivity.class);
                intent.putExtra("id", library.getId());
                intent.putExtra("abstract", library.getSummary());
                intent.putExtra("title", library.getTitle());
                planDrill.startActivity(intent);
            }
        });

        parent.addView(tv);
        return parent;
    }

    /**
     * Looks up each row view once in its constructor; each id must exist in
     * item_plan_drill_training, because findViewById returns null for a missing id and the later
     * calls on that view would then throw.
     */
    class ViewHolder {
        TextView planName;

        ImageButton showMoreOpen;

        ImageButton showMoreClose;

        View moreInfo;

        TextView planContent;

        TextView type;

        LinearLayout emergencyView;

        TextView projectName;

        TextView leader;

        TextView classHour;

        TextView endTime;

        ViewHolder(View view) {
            planName = ((TextView) view
                    .findViewById(R.id.plan_name));
            showMoreOpen = ((ImageButton) view
                    .findViewById(R.id.show_more_open));
            showMoreClose = ((ImageButton) view
                    .findViewById(R.id.show_more_close));
            moreInfo = view
                    .findViewById(R.id.more_info);
            planContent = ((TextView) view
                    .findViewById(R.id.plan_content));
            type = ((TextView) view
                    .findViewById(R.id.type));
            emergencyView = ((LinearLayout) view
                    .findViewById(R.id.emergency_view));
            projectName = ((TextView) view
                    .findViewById(R.id.project_name));
            leader = ((TextView) view
                    .findViewById(R.id.leader));
            classHour = ((TextView) view
                    .findViewById(R.id.class_hour));
            endTime = ((TextView) view
                    .findViewById(R.id.end_time));
        }
    }
}
