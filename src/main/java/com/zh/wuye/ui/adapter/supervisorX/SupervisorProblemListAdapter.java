/*
 * Binds a list of SupervisorProblem entries to rows that show the service type, the description,
 * the location path, a coloured status label and a nested grid of material thumbnails. getView
 * reuses a ViewHolder stored as the row's tag. The integer problem.status picks both the label
 * text from problemStatus and the label colour. On each bind the grid gets a fresh
 * MaterialListAdapter built from that problem's materialList.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表Adapter
 */
public class SupervisorProblemListAdapter extends BaseListAdapter {

	private List<SupervisorProblem> problemList;

	/**
	 * problem.status is used directly as the index into this array, so status 2 shows "已提交" and
	 * status 9 shows "已完成". The 11 entries cover indexes 0 to 10.
	 */
	private String[] problemStatus = {"已保存", "已撤回", "已提交", "已驳回", "申诉中", "已申诉",
            "已反馈", "待整改", "整改中", "已完成", "已关闭"};

	public SupervisorProblemListAdapter(Context context, List<SupervisorProblem> problemList) {
		super(context);
		this.problemList = problemList;
	}

	@Override
	public int getCount() {
		return problemList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupervisorProblemListAdapter.ViewHolder holder = null;
		// The holder is attached with setTag before its fields are filled. This works because the
		// tag holds the same holder object that the lookups below fill in.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_supervisor_problem_x, null);
			holder = new SupervisorProblemListAdapter.ViewHolder();

			convertView.setTag(holder);

			holder.material_container = (NoScrollGridView) convertView.findViewById(R.id.material_container);
			holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.tv_problem_detail = (TextView) convertView.findViewById(R.id.tv_problem_detail);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_del_btn = (TextView) convertView.findViewById(R.id.tv_del_btn);
			holder.tv_service_type = (TextView) convertView.findViewById(R.id.tv_service_type);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SupervisorProblem problem = problemList.get(position);
		holder.tv_service_type.setText(problem.serviceTypeName);
		holder.tv_problem_detail.setText(problem.problemDesc);
		holder.tv_address.setText(problem.locationFullPath);

		// Colour groups: 2, 6 and 9 are green, 1, 3 and 5 are red, and 4, 7 and 8 are blue. Every
		// other value, such as 0 or 10, falls through to grey. For example, status 7 ("待整改") is
		// drawn in blue.
		int status = problem.status;
		if (status == 2 || status == 6 || status == 9) {
			holder.tv_status.setTextColor(0xff63b561);
		} else if (status == 1 || status == 3 || status == 5) {
			holder.tv_status.setTextColor(0xffff6c6c);
		} else if (status == 4 || status == 7 || status == 8) {
			holder.tv_status.setTextColor(0xff319de9);
		} else {
			holder.tv_status.setTextColor(0xff666666);
		}
		holder.tv_status.setText(problemStatus[problem.status]);

        // A new grid adapter is created on every bind, so a recycled row always shows the
        // materials of the problem now at this position.
        holder.material_container.setAdapter(new MaterialListAdapter(mContext,
                problem.materialList));

		return convertView;
	}

    /**
     * Feeds one problem's materials into the nested grid. Each call inflates a new cell with no
     * view reuse. Each cell loads imageUrl through Glide and overlays a play button when the
     * material has an audio or video URL.
     */
    private class MaterialListAdapter extends BaseListAdapter {

        public ArrayList<Material> materialList;

        public MaterialListAdapter(Context context, ArrayList<Material> materialList) {
            super(context);
            this.materialList = materialList;
        }

        @Override
        public int getCount() {
            // The count comes straight from materialList, so the list handed in must be non-null.
            return materialList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(mContext, R.layout.item_supervisor_img, null);
            ImageView img = (ImageView)convertView.findViewById(R.id.img);
            ImageView play_btn = (ImageView)convertView.findViewById(R.id.play_btn);
            Material material = materialList.get(position);
            if (!TextUtils.isEmpty(material.audioUrl) || !TextUtils.isEmpty(material.videoUrl)) {//如果是录音 或者 视频，显示播放按钮
                play_btn.setVisibility(View.VISIBLE);
            } else {
                play_btn.setVisibility(View.GONE);
            }
            // The thumbnail is loaded from imageUrl for every material, including audio and video
            // entries, which differ only in showing the play button.
            Glide.with(mContext).load(material.imageUrl).into(img);
            return convertView;
        }
    }

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		TextView tv_problem_detail;
		TextView tv_address;
		TextView tv_status;
		TextView tv_del_btn;
		CheckBox checkbox;
        TextView tv_service_type;
		NoScrollGridView material_container;
	}
}
