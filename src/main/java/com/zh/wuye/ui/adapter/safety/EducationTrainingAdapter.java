/*
 * Builds each row of a list of education-training plans from an ArrayList of EducationTrainingVo,
 * binding plan fields into an inflated item layout and wiring its buttons. getView reads the row
 * item's openStatus to decide whether the details section starts expanded. The expand and collapse
 * listeners write that same field back, so the user's choice survives when the row is rebuilt.
 * Training files and knowledge-base entries become blue underlined links built by the two private
 * helpers, which either download and open a file or start KnowledgeBaseActivity. The complete and
 * assess buttons hand the plan's ids back to the owning EducationTraining page, which also
 * supplies the Activity used to create views and start screens.
 */
package com.zh.wuye.ui.adapter.safety;

import android.app.Activity;
import android.content.Context;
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
import com.zh.wuye.model.entity.safety.vo.EducationTrainingVo;
import com.zh.wuye.model.entity.safety.vo.EducationTrainingVo.Library;
import com.zh.wuye.model.entity.safety.vo.EducationTrainingVo.TrainData;
import com.zh.wuye.ui.activity.safety.KnowledgeBaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.ui.page.Safety.EducationTraining;
import com.zh.wuye.utils.DownloadAndOpenFileUtils;

import java.util.ArrayList;

public class EducationTrainingAdapter extends BaseListAdapter {
	/**
	 * Backing list held by reference from the constructor rather than copied; getCount and getView
	 * read it directly, and the expand and collapse listeners change each item's openStatus in
	 * place.
	 */
	private ArrayList<EducationTrainingVo> educationTrainingList;
	/**
	 * Owning page that supplies the Activity for new views and receives the trainingAssess and
	 * trainingComplete callbacks.
	 */
	private EducationTraining educationTraining;

	public EducationTrainingAdapter(EducationTraining educationTraining,
			ArrayList<EducationTrainingVo> educationTrainingList) {
		super(educationTraining.getActivity());
		this.educationTraining = educationTraining;
		this.educationTrainingList = educationTrainingList;
	}

	@Override
	public int getCount() {
		return educationTrainingList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder and a freshly inflated row are made on every call, so the materials and
		// knowledge-base containers start empty and each loop below fills them exactly once for
		// this row.
		final ViewHolder holder = new ViewHolder();
		final EducationTrainingVo etv = educationTrainingList.get(position);
		View view = View.inflate(mContext, R.layout.item_education_training,
				null);

		holder.rootView = view.findViewById(R.id.root_view);

		holder.planName = ((TextView) view.findViewById(R.id.plan_name));
		holder.planTimeStart = ((TextView) view
				.findViewById(R.id.plan_time_start));
		holder.planTimeEnd = ((TextView) view.findViewById(R.id.plan_time_end));
		holder.showMoreOpen = ((ImageButton) view
				.findViewById(R.id.show_more_open));
		holder.showMoreClose = ((ImageButton) view
				.findViewById(R.id.show_more_close));

		holder.moreInfo = view.findViewById(R.id.more_info);
		holder.classHour = ((TextView) view.findViewById(R.id.class_hour));
		holder.type = ((TextView) view.findViewById(R.id.training_type));
		holder.project = ((TextView) view.findViewById(R.id.training_project));
		holder.trainingContent = ((TextView) view
				.findViewById(R.id.training_content));
		holder.trainingMaterialsView = ((LinearLayout) view
				.findViewById(R.id.training_materials_view));
		holder.knowledgeBaseView = ((LinearLayout) view
				.findViewById(R.id.knowledge_base_view));

		holder.complete = view.findViewById(R.id.complete);

		holder.assess = view.findViewById(R.id.assess);

		// 8 is View.GONE, so the collapse button stays hidden until the row is expanded.
		holder.showMoreClose.setVisibility(8);
		holder.showMoreClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.showMoreOpen.setVisibility(View.VISIBLE);
				holder.showMoreClose.setVisibility(View.GONE);

				holder.moreInfo.setVisibility(View.GONE);
				// Writing openStatus back to the item lets the check below restore the collapsed
				// state the next time this row is built.
				etv.setOpenStatus(0);
			}
		});

		holder.showMoreOpen.setVisibility(View.VISIBLE);
		holder.showMoreOpen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.showMoreClose.setVisibility(View.VISIBLE);
				holder.showMoreOpen.setVisibility(View.GONE);

				holder.moreInfo.setVisibility(View.VISIBLE);
				// Storing 1 makes the row come back expanded when the list rebuilds it.
				etv.setOpenStatus(1);
			}
		});

		// Restores the saved state and overrides the defaults set above: 0 means collapsed, with
		// the details and the collapse button hidden, and any other value means expanded.
		if (etv.getOpenStatus() == 0) {
			holder.moreInfo.setVisibility(View.GONE);
			holder.showMoreOpen.setVisibility(View.VISIBLE);
			holder.showMoreClose.setVisibility(View.GONE);
		} else {
			holder.showMoreOpen.setVisibility(View.GONE);
			holder.showMoreClose.setVisibility(View.VISIBLE);
			holder.moreInfo.setVisibility(View.VISIBLE);
		}

		// 设置数据
		holder.planName.setText(etv.getPlanName());
		holder.planTimeStart.setText(etv.getStartTime());
		holder.planTimeEnd.setText(etv.getEndTime());
		// Appends the unit to the count, so a class hour of 2 shows as "2 课时".
		holder.classHour.setText(etv.getClassHour() + " 课时");
		String content = null;
		// Non-empty free-text content is shown as plain text; when it is empty, the row shows the
		// title of the linked training content instead, styled as a blue underlined link.
		if (!etv.getContent().equals("")) {
			content = etv.getContent();
			holder.trainingContent.setText(content);
		} else {
			content = etv.getTrainContents().getTitle();
			holder.trainingContent.setText(content);
			holder.trainingContent.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			holder.trainingContent.setTextColor(Color.BLUE);
			// The Activity is captured once so the click handler can build the Intent and start
			// KnowledgeBaseActivity from it.
			final Context context = educationTraining.getActivity();
			holder.trainingContent.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							KnowledgeBaseActivity.class);
					// KnowledgeBaseActivity receives the entry through the extras "id", "abstract"
					// (the summary) and "title".
					intent.putExtra("id", etv.getTrainContents().getId());
					intent.putExtra("abstract", etv.getTrainContents()
							.getSummary());
					intent.putExtra("title", etv.getTrainContents().getTitle());
					context.startActivity(intent);
				}
			});
		}
		holder.type.setText(etv.getType());
		holder.project.setText(etv.getProject());

		// One link row is appended per training file; an empty list leaves the materials container
		// empty.
		ArrayList<TrainData> trainingData = etv.getTrainDataList();
		int size = trainingData.size();
		for (int i = 0; i < size; i++) {
			holder.trainingMaterialsView
					.addView(addTrainingMaterialsView(trainingData.get(i)));
		}
		ArrayList<Library> library = etv.getLibraryList();
		int size2 = library.size();
		for (int i = 0; i < size2; i++) {
			holder.knowledgeBaseView.addView(addKnowledgeBaseView(library
					.get(i)));
		}

		// 考评
		holder.assess.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Assessment is keyed by the plan id, while completion below passes the result id
				// together with the upload value.
				educationTraining.trainingAssess(etv.getPlanId());
			}
		});

		// 完成
		holder.complete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				educationTraining.trainingComplete(etv.getResultId(),
						etv.getUpload());
			}
		});

		// 是否显示考评
		if (etv.getAttend() == 0) {
			holder.complete.setVisibility(View.GONE);
			holder.assess.setVisibility(View.GONE);
		} else {
			if (etv.getIsFinish() == 0) {
				holder.complete.setVisibility(View.VISIBLE);
			}

			if ((etv.getIsFinish() == 1) && (etv.getIsAssess() == 1)) {
				holder.assess.setVisibility(View.VISIBLE);
			}
		}

		return view;
	}

	/**
	 * Builds one horizontal row holding a blue underlined file name; clicking it runs
	 * DownloadAndOpenFileUtils with the file path and name, targeting the education-training
	 * download path.
	 */
	private View addTrainingMaterialsView(TrainData trainData) {
		LayoutParams parentLp = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels; the 20 on the left indents each link within its section.
		parentLp.setMargins(20, 10, 10, 10);

		LinearLayout parent = new LinearLayout(educationTraining.getActivity());
		parent.setLayoutParams(parentLp);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(educationTraining.getActivity());
		tv.setText(trainData.getFilename());
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setTextColor(Color.BLUE);
		final Activity activity = educationTraining.getActivity();
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new DownloadAndOpenFileUtils(trainData.getFilepath(), trainData
						.getFilename(), SafetyConstant.download_path_edu_training,
						educationTraining.getActivity()).execute();
			}
		});

		parent.addView(tv);

		return parent;
	}

	/**
	 * Builds a knowledge-base link row shaped like the file rows, but clicking it opens
	 * KnowledgeBaseActivity through the page's startActivity with the extras "id", "abstract" and
	 * "title".
	 */
	private View addKnowledgeBaseView(Library library) {
		LayoutParams parentLp = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		parentLp.setMargins(20, 10, 10, 10);

		LinearLayout parent = new LinearLayout(educationTraining.getActivity());
		parent.setLayoutParams(parentLp);
		parent.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams tvlp = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		TextView tv = new TextView(educationTraining.getActivity());
		tv.setText(library.getTitle());
		tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv.setTextColor(Color.BLUE);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(educationTraining.getActivity(),
						KnowledgeBaseActivity.class);
				intent.putExtra("id", library.getId());
				intent.putExtra("abstract", library.getSummary());
				intent.putExtra("title", library.getTitle());
				educationTraining.startActivity(intent);
			}
		});

		parent.addView(tv);

		return parent;
	}

	/**
	 * Plain holder for the row's views; getView fills it, and the click listeners capture it to
	 * toggle visibility.
	 */
	class ViewHolder {
		// 父节点
		View rootView;

		TextView planName;

		TextView planTimeStart;

		TextView planTimeEnd;

		// 展开按钮
		ImageButton showMoreOpen;

		// 收起按钮
		ImageButton showMoreClose;

		// 详细信息
		View moreInfo;

		TextView classHour;

		TextView type;

		TextView project;

		TextView trainingContent;

		LinearLayout trainingMaterialsView;

		LinearLayout knowledgeBaseView;

		// 完成
		View complete;

		// 考评
		View assess;
	}
}
