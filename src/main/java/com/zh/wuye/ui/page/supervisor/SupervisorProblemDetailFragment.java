/*
 * Shows one inspection problem passed in through the fragment arguments and lets the current user
 * act on it, depending on their role and the problem's state. initData reads the arguments, and
 * initInfo then fills the text fields, the image grid and the standards list, and picks the
 * visible bottom bar from power and problemInfo.type. Each action button either calls
 * handlerProblem directly or opens a reason screen. That screen's result comes back in
 * onActivityResult, which uploads any picked images through the presenter first; sendFileListener
 * then submits with the returned file ids. A success reported to handlerProblemListener closes the
 * host activity with RESULT_OK.
 */
package com.zh.wuye.ui.page.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.supervisor.SupervisorProblemDetailFragmentPresenter;
import com.zh.wuye.ui.activity.supervisor.AddApplyReasonActivity;
import com.zh.wuye.ui.activity.supervisor.AddApplyRejectReasonActivity;
import com.zh.wuye.ui.activity.supervisor.AddModifySheetResultActivity;
import com.zh.wuye.ui.activity.supervisor.AddProblemRejectReasonActivity;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.activity.supervisor.HandlerProgressActivity;
import com.zh.wuye.ui.adapter.supervisor.SupervisorProblemDetailImageAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.BottomDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检查检测 问题详情
 */

public class SupervisorProblemDetailFragment extends BaseFragment<SupervisorProblemDetailFragmentPresenter> implements AdapterView.OnItemClickListener {
    //问题id
    private int problemId;
    //计划id
    private int planId;
    private String serviceType = "";
    private String serviceName = "";
    /**
     * Image paths split from problemInfo.filePath. The grid adapter and onItemClick share this
     * list, and the whole list is handed to the photo viewer.
     */
    private ArrayList<String> ims = new ArrayList<>();
    /**
     * 问题图片显示
     */
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView nsgv_check_detail;
    private SupervisorProblemDetailImageAdapter mSupervisorProblemDetailImageAdapter;
    @BindView(R.id.problem_code)
    TextView problem_code;//问题编号
    @BindView(R.id.dutyEntity)
    TextView dutyEntity;//责任单位
    @BindView(R.id.problem_type)
    TextView problem_type;//隐患类型
    @BindView(R.id.problem_score)
    TextView problem_score;//扣分
    @BindView(R.id.problem_property)
    TextView problem_property;//问题性质
    @BindView(R.id.address)
    TextView address;//地址
    @BindView(R.id.content)
    TextView content;//问题描述
    @BindView(R.id.advance_idea)
    TextView advance_idea;//提前处理意见
    @BindView(R.id.tv_problem_status)
    TextView problemStatus;//处理进度
    @BindView(R.id.standard_container)//检查依据标准
            LinearLayout standard_container;
    @BindView(R.id.standard_view)
    LinearLayout standard_view;
    private ArrayList<SupervisorStandard> standardList;
    //问题详情
    private Problem problemInfo;

    /**
     * Status labels loaded from a string array and indexed by problemInfo.type - 1, so type 1
     * shows the first entry.
     */
    private String[] problemDatailStatus;

    @BindView(R.id.modify_sheet_bottom)
    LinearLayout modify_sheet_bottom;
    @BindView(R.id.supervisor_bottom)
    LinearLayout supervisor_bottom;
    @BindView(R.id.apply_bottom)
    LinearLayout apply_bottom;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;
    @BindView(R.id.apply)
    Button apply;//申请
    @BindView(R.id.apply_cancel)
    Button apply_cancel;//撤销
    //当前职责
    private int power;
    /**
     * Reason text from the last reason screen, sent as "remark". The reject flows clear it first
     * so an older reason is not reused.
     */
    private String remark = "";
    /**
     * Comma-joined ids from the last image upload. handlerProblem sends them and then resets this
     * to "", so the ids go out with one submission only.
     */
    private String fileIds = "";
    /**
     * Image paths picked on the last reason screen, which are uploaded before submitting.
     */
    private ArrayList<String> datas;
    /**
     * Remembers which reason screen started an upload, so sendFileListener knows which type to
     * submit once the upload answers.
     */
    private int requestCode;
    /**
     * Kept as "" when the arguments lack them, and forwarded to AddQuestionActivity by the modify
     * choice in apply_pass.
     */
    private String serviceTypes = "";
    private String serviceNames = "";

    /**
     * The keys written here must match the ones initData reads back. The problem and the standard
     * list travel as Serializable values.
     */
    public static SupervisorProblemDetailFragment newInstance(int power, int planId, int problemId, String serviceType, String serviceName, Problem problem, ArrayList<SupervisorStandard> standardList, String serviceTypes, String serviceNames) {
        SupervisorProblemDetailFragment fragment = new SupervisorProblemDetailFragment();
        Bundle args = new Bundle();
        args.putInt("problemId", problemId);
        args.putInt("planId", planId);
        args.putInt("power", power);
        args.putString("serviceType", serviceType);
        args.putString("serviceName", serviceName);
        args.putSerializable("problemInfo", problem);
        args.putSerializable("standardList", standardList);;
        args.putString("serviceTypes", serviceTypes);
        args.putString("serviceNames", serviceNames);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_supervisor_problem_detail;
    }

    @Override
    protected void initData() {
        this.problemId = getArguments().getInt("problemId");
        this.serviceType = getArguments().getString("serviceType");
        this.serviceName = getArguments().getString("serviceName");
        this.problemInfo = (Problem) getArguments().getSerializable("problemInfo");
        this.standardList = (ArrayList<SupervisorStandard>) getArguments().getSerializable("standardList");
        this.planId = getArguments().getInt("planId");
        this.power = getArguments().getInt("power");
        // serviceNames and serviceTypes are only overwritten when present, so they never become
        // null and keep their "" defaults.
        if (getArguments().getString("serviceNames") != null) {
            this.serviceNames = getArguments().getString("serviceNames");
        }
        if (getArguments().getString("serviceTypes") != null) {
            this.serviceTypes = getArguments().getString("serviceTypes");
        }
        // This must be loaded before initInfo, which indexes it with the problem type.
        problemDatailStatus = getResources().getStringArray(R.array.supervisor_problem_status);

        initInfo();
    }

    private void initInfo() {
        // A type of 0 or less leaves the progress text as laid out. Type 7, for example, shows the
        // entry at index 6.
        if (problemInfo.type > 0) {
            problemStatus.setText("处理进度：" + problemDatailStatus[problemInfo.type - 1]);
        }
        problem_code.setText(problemInfo.problemCode);
        dutyEntity.setText(problemInfo.responsibleName);
        // Attribute values 1, 2 and 3 map to fixed labels, and any other value clears the field.
        if (problemInfo.attribute == 1) {
            problem_property.setText("一般项");
        } else if (problemInfo.attribute == 2) {
            problem_property.setText("观察项");
        } else if (problemInfo.attribute == 3) {
            problem_property.setText("严重项");
        } else {
            problem_property.setText("");
        }
        // If the score has a fraction, the cast truncates it, so 2.5 shows as "2分".
        problem_score.setText((int) problemInfo.score + "分");
        problem_type.setText(serviceName);
        if (problemInfo.addressPath != null) {
            address.setText(problemInfo.addressPath);
        }
        content.setText(problemInfo.details);
        advance_idea.setText(problemInfo.opinion);
        if (!TextUtils.isEmpty(problemInfo.filePath)) {
            // Backslashes are turned into forward slashes before the split, so "a\b.jpg,c\d.jpg"
            // becomes "a/b.jpg" and "c/d.jpg" in ims.
            problemInfo.filePath = problemInfo.filePath.replaceAll("\\\\", "/");
            if (problemInfo.filePath.contains(",")) {
                String[] paths = problemInfo.filePath.split(",");
                for (int i = 0; i < paths.length; i++) {
                    ims.add(paths[i]);
                }
            } else {
                ims.add(problemInfo.filePath);
            }
        }
        // The adapter is built after ims is filled. Taps on the grid go to onItemClick.
        nsgv_check_detail.setAdapter(mSupervisorProblemDetailImageAdapter = new SupervisorProblemDetailImageAdapter(getActivity(), ims));
        nsgv_check_detail.setOnItemClickListener(this);

        // The standards section is shown only when at least one standard was passed in.
        if (standardList != null && standardList.size() > 0) {
            initStandard();
        } else {
            standard_view.setVisibility(View.GONE);
        }

        // power picks the role branch, and inside it the problem type picks which bar shows. Any
        // combination not listed hides the whole fl_bottom frame. power 1 shows the supervisor bar
        // for type 1 and the apply bar for type 7, and power 2 only handles type 7. power 4 shows
        // the modify-sheet bar for types 6, 8 and 9, and only the cancel button for type 7. Every
        // other power only handles type 6.
        if (power == 1) {
            // 公司
            if (problemInfo.type == 1) {
                // 提前整改中
                supervisor_bottom.setVisibility(View.VISIBLE);
                modify_sheet_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.GONE);
                apply_cancel.setVisibility(View.GONE);
            } else if (problemInfo.type == 7) {
                // 已申请阻止无效
                supervisor_bottom.setVisibility(View.GONE);
                modify_sheet_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.VISIBLE);
                apply_cancel.setVisibility(View.GONE);
            } else {
                fl_bottom.setVisibility(View.GONE);
            }
        } else if (power == 2) {
            //服务部
            if (problemInfo.type == 7) {
                // 已申请阻止无效
                supervisor_bottom.setVisibility(View.GONE);
                modify_sheet_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.VISIBLE);
                apply_cancel.setVisibility(View.GONE);
            } else {
                fl_bottom.setVisibility(View.GONE);
            }
        } else if (power == 4) {
            // 物业
            if (problemInfo.type == 6 || problemInfo.type == 8 || problemInfo.type == 9) {
                supervisor_bottom.setVisibility(View.GONE);
                modify_sheet_bottom.setVisibility(View.VISIBLE);
                apply_bottom.setVisibility(View.GONE);
                apply_cancel.setVisibility(View.GONE);
            } else if (problemInfo.type == 7) {
                // 已申请阻止无效
                supervisor_bottom.setVisibility(View.GONE);
                modify_sheet_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.GONE);
                apply_cancel.setVisibility(View.VISIBLE);
            } else {
                fl_bottom.setVisibility(View.GONE);
            }
        } else {
            if (problemInfo.type == 6) {
                supervisor_bottom.setVisibility(View.GONE);
                modify_sheet_bottom.setVisibility(View.VISIBLE);
                apply_bottom.setVisibility(View.GONE);
                // This is the only branch that hides the apply button. The other branches leave it
                // as laid out.
                apply.setVisibility(View.GONE);
                apply_cancel.setVisibility(View.GONE);
            } else {
                fl_bottom.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 初始化检查依据标准
     */
    private void initStandard() {

        // The container is emptied first so a repeated call does not duplicate rows. Rows are
        // numbered from 1, so the second standard shows as "2." followed by its text.
        if (standardList != null && standardList.size() > 0) {
            standard_view.setVisibility(View.VISIBLE);
            standard_container.removeAllViews();
            for (int i = 0; i < standardList.size(); i++) {
                View child = View.inflate(getActivity(), R.layout.item_supervisor_standard_text, null);
                TextView standard_text = child.findViewById(R.id.standard_text);
                standard_text.setText((i + 1) + "." + standardList.get(i).standard);
                standard_container.addView(child);
            }

        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SupervisorProblemDetailFragmentPresenter createPresenter() {
        return new SupervisorProblemDetailFragmentPresenter(this);
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.progress_bar)
    public void progress_bar(View view) {
        // Opens the handling history for this problem without waiting for a result.
        Intent intent = new Intent(getActivity(), HandlerProgressActivity.class);
        intent.putExtra("problemId", problemId);
        startActivity(intent);
    }

    @OnClick(R.id.addModifySheetResult)
    public void addModifySheetResult(View view) {
        Intent intent = new Intent(getActivity(), AddModifySheetResultActivity.class);
        intent.putExtra("problemId", problemId);
        intent.putExtra("planId", planId);
        intent.putExtra("power", power);
        // Request code 4. onActivityResult only finishes the host activity when this returns
        // RESULT_OK.
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.apply)
    public void apply(View view) {
        // Request code 3. An OK result leads to a type 7 submission, after any image upload.
        startActivityForResult(new Intent(getActivity(), AddApplyReasonActivity.class), 3);
    }

    @OnClick(R.id.apply_reject)
    public void apply_reject() {
        // Clears the previous reason and images before request code 2, which ends in a type 8
        // submission.
        remark = "";
        datas = null;
        startActivityForResult(new Intent(getActivity(), AddApplyRejectReasonActivity.class), 2);
    }

    @OnClick(R.id.apply_cancel)
    public void apply_cancel(View view) {

        // Submits type 9 straight away with whatever remark and fileIds are currently held.
        handlerProblem(9);
    }

    @OnClick(R.id.apply_pass)
    public void apply_pass() {
        // Bottom dialog with three choices. Cancel only hides the dialog, and delete submits type
        // 10. Modify opens AddQuestionActivity with questionType 3 plus the problem and its
        // standards, using request code 5, whose OK result finishes the host activity.
        final BottomDialog dialog = new BottomDialog(getActivity());
        View view = View.inflate(getActivity(), R.layout.dialog_modify_sheet_if_pass_direct, null);
        dialog.addContentView(view);
        dialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.hint();
                handlerProblem(10);
            }
        });
        view.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.hint();
                Intent intent = new Intent(getActivity(), AddQuestionActivity.class);
                intent.putExtra("planId", planId);
                intent.putExtra("serviceValues", serviceNames);
                intent.putExtra("serviceTypes", serviceTypes);
                intent.putExtra("projectId", problemInfo.projectId);
                intent.putExtra("questionType", 3);
                intent.putExtra("problemInfo",problemInfo);
                intent.putExtra("standardList",standardList);
                startActivityForResult(intent, 5);
            }
        });
    }

    @OnClick(R.id.reject)
    public void reject(View view) {
        // Same reset as apply_reject, then request code 1, which ends in a type 3 submission.
        remark = "";
        datas = null;
        startActivityForResult(new Intent(getActivity(), AddProblemRejectReasonActivity.class), 1);
    }

    @OnClick(R.id.pass)
    public void pass(View view) {
        // Submits type 2 straight away, without a reason screen.
        handlerProblem(2);
    }

    /**
     * Builds the handling request for the presenter and tags it with the action type. userId and
     * handlerId are both the signed-in user, and disposeTime is the current epoch milliseconds.
     * remark and fileId come from the last reason screen and upload. The answer arrives in
     * handlerProblemListener.
     */
    private void handlerProblem(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "10");
        map.put("userId", PreferenceManager.getUserId());
        map.put("planId", planId);
        map.put("problemId", problemId);
        map.put("handlerId", PreferenceManager.getUserId());//处理人Id
        map.put("handlerName", PreferenceManager.getUserName());//处理人姓名
        map.put("disposeTime", System.currentTimeMillis());//处理时间
        map.put("reasonAnalysis", "");//问题分析
        map.put("handlResult", "");//尚未处理结果
        map.put("remark", remark);
        map.put("fileId", fileIds);
        // Resets right after use so the ids are not attached to a later submission.
        fileIds = "";
        map.put("type", type);
        // Only type 10 carries the extra result value 2.
        if (type == 10) {
            //无效处理
            map.put("result", 2);
        }
        mPresenter.handlerProblem(map);
    }

    public void handlerProblemListener(BaseResponse<BaseFragment> data) {
        // Only msgCode "00" counts as success. Any other code leaves the screen open and shows no
        // message.
        if (data.msgCode.equals("00")) {
            Toast.makeText(getActivity(), "成功", Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the calling screen that the problem was handled.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * On code 200 the ids are joined in order, so files 11, 12 and 13 give "11,12,13". The saved
     * requestCode then picks the submission. On any other code it shows a toast and submits
     * nothing, while remark and datas are kept.
     */
    public void sendFileListener(SendFileResponse data) {
        if (data.code == 200) {
            for (int j = 0; j < data.data.size(); j++) {
                if (j == 0) {
                    fileIds = "" + data.data.get(j).fileId;
                } else {
                    fileIds = fileIds + "," + data.data.get(j).fileId;
                }
            }

            // Request code 1 maps to type 3, code 2 to type 8, and code 3 to type 7, the same
            // mapping onActivityResult uses when no images were picked.
            if (requestCode == 1) {
                handlerProblem(3);
            } else if (requestCode == 2) {
                handlerProblem(8);
            } else if (requestCode == 3) {
                handlerProblem(7);
            }
        } else {
            Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so backing out of a reason screen submits nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                remark = data.getExtras().getString("reason");
                datas = (ArrayList<String>) data.getExtras().getSerializable("images");
                // The requestCode field is set before sendFile starts, because sendFileListener
                // reads it when the upload answers.
                if (datas != null && datas.size() > 0) {
                    this.requestCode = requestCode;
                    mPresenter.sendFile(datas);
                } else {
                    handlerProblem(3);
                }
            } else if (requestCode == 2) {
                remark = data.getExtras().getString("reason");
                datas = (ArrayList<String>) data.getExtras().getSerializable("images");
                this.requestCode = requestCode;
                if (datas != null && datas.size() > 0) {
                    mPresenter.sendFile(datas);
                } else {
                    handlerProblem(8);
                }
            } else if (requestCode == 3) {
                remark = data.getExtras().getString("reason");
                datas = (ArrayList<String>) data.getExtras().getSerializable("images");
                this.requestCode = requestCode;
                if (datas != null && datas.size() > 0) {
                    mPresenter.sendFile(datas);
                } else {
                    handlerProblem(7);
                }
            } else if (requestCode == 4) {
                getActivity().finish();
            } else if (requestCode == 5) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond ims.size() are ignored. Otherwise the whole list is passed as
        // JSON and the viewer opens on the tapped image.
        if (position < ims.size()) {
            Intent intent = new Intent(getActivity(), PhotoViewPagerActivity.class);
            intent.putExtra("image_list", GJsonUtils.objectToJson(ims));
            intent.putExtra("page", position);
            startActivity(intent);
        }
    }
}
