/*
 * Shows planned-training records from a List of PlanTrainingVo as expandable rows, each built by
 * inflating item_plan_training and filling a ViewHolder. getView binds the name, project, dates
 * and class hours. It then fills three containers through private helpers: one training-content
 * link, plus one link per training file and one per knowledge-base entry. Each item's openStatus
 * is shared between the expand and collapse listeners, which write it, and getView, which reads it
 * to restore the row. The complete button forwards the result id and upload value to the owning
 * PlanTraining page. It is shown only while no finish time is recorded and TimeUtils.inDate
 * accepts the plan's dates.
 */
package com.zh.wuye.ui.adapter.safety;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.model.entity.safety.vo.PlanTrainingVo;
import com.zh.wuye.model.entity.safety.vo.PlanTrainingVo.Library;
import com.zh.wuye.model.entity.safety.vo.PlanTrainingVo.TrainData;
import com.zh.wuye.ui.activity.safety.KnowledgeBaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.ui.page.Safety.PlanTraining;
import com.zh.wuye.utils.DownloadAndOpenFileUtils;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PlanTrainingAdapter extends BaseListAdapter {
	/**
	 * Package-visible backing list kept by reference; getCount and getView read it directly, and
	 * the listeners change each item's openStatus.
	 */
	List<PlanTrainingVo> planTrainingList;
	private PlanTraining planTraining;

	public PlanTrainingAdapter(PlanTraining planTraining,
			List<PlanTrainingVo> planTrainingList) {
		super(planTraining.getActivity());
		this.planTraining = planTraining;
		this.planTrainingList = planTrainingList;
	}

	@Override
	public int getCount() {
		return planTrainingList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder and row are new on every call, so the three link containers start empty and are
		// filled once below.
		final ViewHolder holder = new ViewHolder();
		final PlanTrainingVo ptv = planTrainingList.get(position);
		View view = View.inflate(mContext, R.layout.item_plan_training, null);

		holder.rootView = view.findViewById(R.id.root_view);
		holder.planName = ((TextView) view.findViewById(R.id.plan_name));
		holder.planTimeStart = ((TextView) view
				.findViewById(R.id.plan_time_start));
		holder.planTimeEnd = ((TextView) view.findViewById(R.id.plan_time_end));
		holder.projectName = ((TextView) view
				.findViewById(R.id.project_name));
		holder.showMoreOpen = ((ImageButton) view
				.findViewById(R.id.show_more_open));
		holder.showMoreClose = ((ImageButton) view
				.findViewById(R.id.show_more_close));

		holder.moreInfo = view.findViewById(R.id.more_info);
		holder.classHour = ((TextView) view.findViewById(R.id.class_hour));
		holder.trainingContentView = ((LinearLayout) view
				.findViewById(R.id.training_content_view));
		holder.trainingMaterialsView = ((LinearLayout) view
				.findViewById(R.id.training_materials_view));
		holder.knowledgeBaseView = ((LinearLayout) view
				.findViewById(R.id.knowledge_base_view));

		holder.complete = view.findViewById(R.id.complete);

		view.setTag(holder);

		// Sets the default collapsed look, which the openStatus check below overrides.
		holder.moreInfo.setVisibility(View.GONE);
		holder.showMoreClose.setVisibility(View.GONE);
		holder.showMoreClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.showMoreOpen.setVisibility(View.VISIBLE);
				holder.showMoreClose.setVisibility(View.GONE);

				holder.moreInfo.setVisibility(View.GONE);
				// Storing 0 lets the row come back collapsed when it is rebuilt.
				ptv.setOpenStatus(0);
			}
		});

		holder.showMoreOpen.setVisibility(View.VISIBLE);
		holder.showMoreOpen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.showMoreClose.setVisibility(View.VISIBLE);
				holder.showMoreOpen.setVisibility(View.GONE);

				holder.moreInfo.setVisibility(View.VISIBLE);
				// Storing 1 lets the row come back expanded when it is rebuilt.
				ptv.setOpenStatus(1);
			}
		});

		// 0 restores the collapsed state; any other value restores the expanded one.
		if (ptv.getOpenStatus() == 0) {
			holder.moreInfo.setVisibility(View.GONE);
			holder.showMoreOpen.setVisibility(View.VISIBLE);
			holder.showMoreClose.setVisibility(View.GONE);
		} else {
			holder.showMoreOpen.setVisibility(View.GONE);
			holder.showMoreClose.setVisibility(View.VISIBLE);
			holder.moreInfo.setVisibility(View.VISIBLE);
		}

		// 设置数据
		holder.planName.setText(ptv.getPlanName());
		holder.planTimeStart.setText(ptv.getStartTime());
		holder.projectName.setText(ptv.getProjectName());
		holder.planTimeEnd.setText(ptv.getEndTime());
		// Appends the unit, so a class hour of 3 shows as "3 课时".
		holder.classHour.setText(ptv.getClassHour() + " 课时");

		// 完成
		holder.complete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Completion is reported to the page with the record's result id and upload value.
				planTraining.trainingComplete(ptv.getResultId(),
						ptv.getUpload());
			}
		});

		// 培训内容
		holder.trainingContentView.addView(addTrainingContentView(ptv
				.getTrainingContent()));
		// 培训资料
		ArrayList<PlanTrainingVo.TrainData> trainingDatas = ptv
				.getTrainDataList();
		// Adds one file link per training-data entry; an empty list adds nothing.
		int size1 = trainingDatas.size();
		for (int i = 0; i < size1; i++) {
			holder.trainingMaterialsView
					.addView(addTrainingMaterialsView(trainingDatas.get(i)));
		}

		// 知识库
		List<PlanTrainingVo.Library> libraryList = ptv.getLibraryList();
		int size2 = libraryList.size();
		for (int i = 0; i < size2; i++) {
			holder.knowledgeBaseView.addView(addKnowledgeBaseView(libraryList
					.get(i)));
		}

		// The complete button shows only when no finish time is recorded (null or empty, per
		// TextUtils.isEmpty) and TimeUtils.inDate accepts the start and end strings. An empty
		// finish time with dates that inDate rejects hides the button. Any recorded finish time
		// hides it regardless of the dates.
		String finishTime = ptv.getFinishTime();
		if(TextUtils.isEmpty(finishTime)){
			String startTime = ptv.getStartTime();
			String endTime = ptv.getEndTime();
			if (TimeUtils.inDate(startTime, endTime)) {
				holder.complete.setVisibility(View.VISIBLE);
			} else {
				holder.complete.setVisibility(View.GONE);
			}
		}else{
			holder.complete.setVisibility(View.GONE);
		}



		return view;
	}

	/**
	 * Builds the single training-content link: a blue underlined title that opens
	 * KnowledgeBaseActivity through the page with the entry's id, its summary as "abstract", and
	 * its title.
	 */
	private View addTrainingContentView(Library library) {
		LayoutParams parentLp = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels; the 20-pixel left margin indents the link within its section.
		parentLp.setMargins(20, 10, 10, 10);

		LinearLayout parent = new LinearLayout(planTraining.getActivity());
		parent.setLayoutParams(parentLp);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(planTraining.getActivity());
		tv.setText(library.getTitle());
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setTextColor(Color.BLUE);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(planTraining.getActivity(),
						KnowledgeBaseActivity.class);
				intent.putExtra("id", library.getId());
				intent.putExtra("abstract", library.getSummary());
				intent.putExtra("title", library.getTitle());
				planTraining.startActivity(intent);
			}
		});

		parent.addView(tv);

		return parent;
	}

	/**
	 * Builds one file link; clicking it runs DownloadAndOpenFileUtils with the file's path and
	 * name and the plan-training download path, using the page's Activity.
	 */
	private View addTrainingMaterialsView(TrainData trainData) {
		LayoutParams parentLp = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parentLp.setMargins(20, 10, 10, 10);

		LinearLayout parent = new LinearLayout(planTraining.getActivity());
		parent.setLayoutParams(parentLp);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(planTraining.getActivity());
		tv.setText(trainData.getFilename());
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setTextColor(Color.BLUE);
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DownloadAndOpenFileUtils(trainData.getFilepath(), trainData
						.getFilename(), SafetyConstant.download_path_plan_training,
						planTraining.getActivity()).execute();
			}
		});

		parent.addView(tv);

		return parent;
	}

	/**
	 * Uses the same link shape and extras as the training-content row, built once per
	 * knowledge-base entry.
	 */
	private View addKnowledgeBaseView(Library library) {
		LayoutParams parentLp = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parentLp.setMargins(20, 10, 10, 10);

		LinearLayout parent = new LinearLayout(planTraining.getActivity());
		parent.setLayoutParams(parentLp);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(planTraining.getActivity());
		tv.setText(library.getTitle());
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setTextColor(Color.BLUE);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(planTraining.getActivity(),
						KnowledgeBaseActivity.class);
				intent.putExtra("id", library.getId());
				intent.putExtra("abstract", library.getSummary());
				intent.putExtra("title", library.getTitle());
				planTraining.startActivity(intent);
			}
		});

		parent.addView(tv);

		return parent;
	}

	/**
	 * Plain container for the row's views; getView fills it and the listeners capture it.
	 */
	class ViewHolder {
		// 父节点
		View rootView;

		TextView planName;

		TextView planTimeStart;

		TextView planTimeEnd;

		TextView projectName;

		// 展开按钮
		ImageButton showMoreOpen;

		// 收起按钮
		ImageButton showMoreClose;

		// 详细信息
		View moreInfo;

		TextView classHour;

		LinearLayout trainingContentView;

		LinearLayout trainingMaterialsView;

		LinearLayout knowledgeBaseView;

		// 完成
		View complete;
	}
}
