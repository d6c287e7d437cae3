/*
 * Binds supervision problems to list rows for a user whose role is 0, showing service type,
 * description, location, a coloured status label, an action button per status, an unread marker
 * and up to three media thumbnails. getView reads problemList and the caller-owned
 * selectedProblemList, and a checkbox toggle adds the problem to that list or removes it. Row taps
 * and checkbox changes are reported through the optional OnContentClickListener. The nested
 * MaterialListAdapter feeds each row's thumbnail grid from a list rebuilt on every bind.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class SendedProblemListAdapter extends BaseListAdapter {

    /**
     * Owned by the caller and changed in place by checkbox toggles. contains and remove depend on
     * SupervisorProblem equality.
     */
    public ArrayList<SupervisorProblem> selectedProblemList;
    private List<SupervisorProblem> problemList;
    /**
     * Indexed by problem.status, so with eleven entries a status outside 0 to 10 throws
     * ArrayIndexOutOfBoundsException during binding.
     */
    private String[] problemStatus = {"已保存", "已撤回", "已提交",
            "已驳回", "申诉中", "已申诉",
            "已反馈", "待整改", "整改中", "已完成", "已关闭",};
    private String projectName;
    /**
     * Only the value 0 enables the unread marker, the action buttons and the checkbox.
     */
    private int role;

    public SendedProblemListAdapter(Context context, List<SupervisorProblem> problemList, ArrayList<SupervisorProblem> selectedProblemList, int role, String projectName) {
        super(context);
        this.problemList = problemList;
        this.selectedProblemList = selectedProblemList;
        this.role = role;
        this.projectName = projectName;
    }

    @Override
    public int getCount() {
        return problemList.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_supervisor_problem_x, null);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.material_container = (NoScrollGridView) view.findViewById(R.id.material_container);
            holder.tv_service_type = (TextView) view.findViewById(R.id.tv_service_type);
            holder.tv_problem_detail = (TextView) view.findViewById(R.id.tv_problem_detail);
            holder.tv_address = (TextView) view.findViewById(R.id.tv_address);
            holder.tv_status = (TextView) view.findViewById(R.id.tv_status);
            holder.tv_del_btn = (TextView) view.findViewById(R.id.tv_del_btn);
            holder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
            holder.read_tag = view.findViewById(R.id.read_tag);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        SupervisorProblem problem = problemList.get(position);
        holder.tv_service_type.setText(problem.serviceTypeName);
        holder.tv_problem_detail.setText(problem.problemDesc);
        holder.tv_address.setText(problem.locationFullPath);
        // The colour groups are statuses 2, 6 and 9, then 1, 3 and 5, then 4, 7 and 8, and all
        // other indices get grey.
        if (problem.status == 2 || problem.status == 6 || problem.status == 9) {
            holder.tv_status.setTextColor(0xFF63B561);
        } else if (problem.status == 1 || problem.status == 3 || problem.status == 5) {
            holder.tv_status.setTextColor(0xFFFF6C6C);
        } else if (problem.status == 4 || problem.status == 7 || problem.status == 8) {
            holder.tv_status.setTextColor(0xFF319DE9);
        } else {
            holder.tv_status.setTextColor(0xFF666666);
        }
        holder.tv_status.setText(problemStatus[problem.status]);
        if (role == 0) {
            // The unread marker needs status 2 and an isReadProblem of exactly "0". The isEmpty
            // test comes first so a null value never reaches equals.
            if (problem.status == 2 && !TextUtils.isEmpty(problem.isReadProblem) && problem.isReadProblem.equals("0")) {
                holder.read_tag.setVisibility(View.VISIBLE);
            } else {
                holder.read_tag.setVisibility(View.GONE);
            }

            // Each status gets its own button text and styling: 2, 4, 5 and 6 each show one
            // button, and statuses 4 and 5 share the text but differ in colour and border. Every
            // other status hides it.
            if (problem.status == 2) {
                holder.tv_del_btn.setText("审核");
                holder.tv_del_btn.setVisibility(View.VISIBLE);
                holder.tv_del_btn.setTextColor(0xFF63B561);
                holder.tv_del_btn.setBackgroundResource(R.drawable.corrnerx5_green_border);
            } else if (problem.status == 4) {
                holder.tv_del_btn.setText("处理申诉");
                holder.tv_del_btn.setVisibility(View.VISIBLE);
                holder.tv_del_btn.setBackgroundResource(R.drawable.corrnerx5_blue_border);
                holder.tv_del_btn.setTextColor(0xFF319DE9);
            } else if (problem.status == 5) {
                holder.tv_del_btn.setText("处理申诉");
                holder.tv_del_btn.setVisibility(View.VISIBLE);
                holder.tv_del_btn.setTextColor(0xFFFF6C6C);
                holder.tv_del_btn.setBackgroundResource(R.drawable.corrnerx5_pink_border);
            } else if (problem.status == 6) {
                holder.tv_del_btn.setText("处理反馈");
                holder.tv_del_btn.setVisibility(View.VISIBLE);
                holder.tv_del_btn.setTextColor(0xFF63B561);
                holder.tv_del_btn.setBackgroundResource(R.drawable.corrnerx5_green_border);
            } else {
                holder.tv_del_btn.setVisibility(View.GONE);
            }
        } else {
            holder.tv_del_btn.setVisibility(View.GONE);
        }
        // The listener is recreated per bind, so it reports the position now shown in the row.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onItemSelected(position);
                }
            }
        });

        // A new list per bind keeps the fileUrls entries out of the problem's own materialList.
        ArrayList<Material> materialList = new ArrayList<>();
        if (problem.materialList != null) {
            materialList.addAll(problem.materialList);
        }
        // Fill up with the comma-separated file URLs when there are fewer than three materials
        if (materialList.size() < 3) {
            if (!TextUtils.isEmpty(problem.fileUrls)) {
                String[] split = problem.fileUrls.split(",");
                for (String imgUrl : split) {
                    Material item = new Material();
                    item.imageUrl = imgUrl;
                    materialList.add(item);
                }
            }
        }


        // A new grid adapter is made on each bind, because the material list differs per problem.
        holder.material_container.setAdapter(new MaterialListAdapter(mContext, materialList));
        holder.material_container.setTouchAble(false);
        // Detach the listener of a recycled row so restoring the check state does not touch its old item
        holder.checkbox.setOnCheckedChangeListener(null);
        if (selectedProblemList.contains(problem)) {
            holder.checkbox.setChecked(true);
        } else {
            holder.checkbox.setChecked(false);
        }
        // Only status-2 problems can be selected in role 0, which matches the rows that show the
        // review button.
        if (problem.status == 2 && role == 0) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Attached only after the state is restored, so it fires for user toggles and not for the
        // setChecked calls above.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    // The contains guard stops the same problem from being added twice.
                    if (!selectedProblemList.contains(problemList.get(position))) {
                        selectedProblemList.add(problemList.get(position));
                    }
                } else {
                    if (selectedProblemList.contains(problemList.get(position))) {
                        selectedProblemList.remove(problemList.get(position));
                    }
                }
                if (mOnContentClickListener != null) {
                    mOnContentClickListener.onCheckboxChecked();
                }
            }
        });
        return view;
    }


    private class ViewHolder {
        NoScrollGridView material_container;
        CheckBox checkbox;
        TextView tv_service_type;
        TextView tv_problem_detail;
        TextView tv_address;
        TextView tv_status;
        TextView tv_del_btn;
        LinearLayout ll_root;
        View read_tag;
    }

    /**
     * onItemSelected carries the tapped row position. onCheckboxChecked fires after the selection
     * list has changed.
     */
    public interface OnContentClickListener {
        void onItemSelected(int position);

        void onCheckboxChecked();
    }

    /**
     * Supplies at most three disabled thumbnail cells for one row's grid, with a play icon when
     * audio or video is present.
     */
    private class MaterialListAdapter extends BaseListAdapter {

        public ArrayList<Material> materialList;

        public MaterialListAdapter(Context context, ArrayList<Material> materialList) {
            super(context);
            this.materialList = materialList;
        }

        @Override
        public int getCount() {
            // Caps the cell count at three even when more materials were gathered; for example,
            // four items show three cells.
            if (materialList.size() > 3) {
                return 3;
            } else {
                return materialList.size();
            }
        }


        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a new cell every time, with no recycling of the passed view.
            View child = View.inflate(mContext, R.layout.item_supervisor_img, null);
            ImageView imageView = (ImageView) child.findViewById(R.id.img);
            ImageView play_btn = (ImageView) child.findViewById(R.id.play_btn);
            Material materialItem = materialList.get(position);
            if (TextUtils.isEmpty(materialItem.audioUrl) && TextUtils.isEmpty(materialItem.videoUrl)) {
                play_btn.setVisibility(View.GONE);
            } else {
                play_btn.setVisibility(View.VISIBLE);
            }
            // Writing coverUrl into imageUrl changes the shared Material, so the cover URL remains
            // after this bind.
            if (!TextUtils.isEmpty(materialItem.coverUrl)) {
                materialItem.imageUrl = materialItem.coverUrl;
            }
            Glide.with(mContext).load(materialItem.imageUrl).into(imageView);
            return child;
        }
    }

    /**
     * Public and may be null, so each use is null-checked.
     */
    public OnContentClickListener mOnContentClickListener;

    public void setOnContentClickListener(OnContentClickListener listener) {
        mOnContentClickListener = listener;
    }
}
