/*
 * Shows the details of one supervision problem and offers the workflow actions that the current
 * user may take at the problem's current status. initData reads problemId, planId, role and tag
 * from the intent. When tag is nonzero it first asks the presenter for the user's role and loads
 * the problem from getUserRoleReturn; otherwise it loads the problem directly.
 * getProblemByIdReturn hands the problem to initUi, which fills the fields and material grids,
 * shows the reject, appeal and reform sections, and calls initBottomButton to pick buttons from
 * the status, the role and user-id comparisons. Each button either calls a presenter action after
 * a confirm dialog, or opens a sub-screen with a request code that onActivityResult turns into a
 * presenter call, uploading images first where needed.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorHandleAction;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;
import com.zh.wuye.model.response.supervisorX.GetProblemByIdResponse;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.presenter.supervisorX.SupervisorProblemDetailPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type argument fixes mPresenter to SupervisorProblemDetailPresenter. The public ...Return
 * methods near the end take the responses to the requests this screen sends.
 */
public class SupervisorProblemDetailActivity extends BaseActivity<SupervisorProblemDetailPresenter> {


    /**
     * ll_btn_1 to ll_btn_6 are the bottom action bars. Each status branch in initBottomButton
     * shows at most one of them, after hiding all six.
     */
    @BindView(R.id.ll_btn_1)
    LinearLayout ll_btn_1;

    @BindView(R.id.ll_btn_2)
    LinearLayout ll_btn_2;

    @BindView(R.id.ll_btn_3)
    LinearLayout ll_btn_3;

    @BindView(R.id.ll_btn_4)
    LinearLayout ll_btn_4;

    @BindView(R.id.ll_btn_5)
    LinearLayout ll_btn_5;

    @BindView(R.id.ll_btn_6)
    LinearLayout ll_btn_6;

    /**
     * cur_status, pre_status and next_status form a three-step indicator: previous, current and
     * next stage. initBottomButton sets them per status.
     */
    @BindView(R.id.cur_status)
    TextView cur_status;

    @BindView(R.id.pre_status)
    TextView pre_status;

    @BindView(R.id.next_status)
    TextView next_status;

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.tv_project_name)
    TextView tv_project_name;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_send_time)
    TextView tv_send_time;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    @BindView(R.id.tv_score)
    TextView tv_score;

    @BindView(R.id.tv_service_type_name)
    TextView tv_service_type_name;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_quota)
    TextView tv_quota;

    @BindView(R.id.tv_standard)
    TextView tv_standard;

    @BindView(R.id.tv_obj_name)
    TextView tv_obj_name;

    @BindView(R.id.tv_problem_detail)
    TextView tv_problem_detail;

    @BindView(R.id.tv_problem_advice)
    TextView tv_problem_advice;

    /**
     * Grid of the problem's own materials. initUi sets its adapter only when the problem has a
     * material list.
     */
    @BindView(R.id.img_container)
    NoScrollGridView img_container;

    /**
     * ll_modify, ll_reject and ll_apply are hidden in initUi and then re-shown by the set...Reson
     * and setModifyResult helpers according to the status and the workflow entries.
     */
    @BindView(R.id.ll_modify)
    LinearLayout ll_modify;

    @BindView(R.id.ll_reject)
    LinearLayout ll_reject;

    @BindView(R.id.ll_apply)
    LinearLayout ll_apply;

    @BindView(R.id.tv_reject_reason)
    TextView tv_reject_reason;

    @BindView(R.id.tv_apply_reason)
    TextView tv_apply_reason;

    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(R.id.tv_modify)
    TextView tv_modify;

    @BindView(R.id.tv_property)
    TextView tv_property;

    /**
     * tv_turn_modify, tv_turn_sure, tv_cancel_apply and tv_send_modify are single buttons.
     * initBottomButton resets them and then hides or shows them case by case within a status.
     */
    @BindView(R.id.tv_turn_modify)
    TextView tv_turn_modify;

    @BindView(R.id.tv_turn_sure)
    TextView tv_turn_sure;

    @BindView(R.id.tv_cancel_apply)
    TextView tv_cancel_apply;

    @BindView(R.id.tv_send_modify)
    TextView tv_send_modify;

    @BindView(R.id.apply_img_container)
    NoScrollGridView apply_img_container;

    @BindView(R.id.modify_ims_container)
    NoScrollGridView modify_ims_container;

    /**
     * tv_edit and tv_edit_01 share one click handler. At status 3 the creator sees tv_edit_01 in
     * place of tv_edit.
     */
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    @BindView(R.id.tv_edit_01)
    TextView tv_edit_01;

    /**
     * Retract button. initBottomButton shows it only for the creator at status 2, when the problem
     * is not marked read and role is not 0.
     */
    @BindView(R.id.problem_cancel)
    TextView problem_cancel;

    /**
     * Identifies the problem in every presenter request and sub-screen intent. It stays "" if the
     * intent carries no extras.
     */
    public String problemId = "";
    /**
     * Filled by initUi and passed on to ModifyResultActivity and DutyEntityActivity. projectId is
     * copied as received, while a null project name or service type id becomes "".
     */
    public String projectId = "";
    public String projectName = "";
    public String serverTypeId = "";
    /**
     * problemAttr is used directly as an index here, so when present it must be 0, 1 or 2.
     */
    private String[] propertyStr = {"一般项", "观察项", "严重项"};
    private int tag = 0;  // 非 0 时先查询用户角色再加载问题
    /**
     * initBottomButton tests it against 0, 2 and 3. A null role from the server becomes 3 in
     * getUserRoleReturn.
     */
    private int role;  // 用户角色，由 intent 传入或由接口查询

    @Override
    public void initView() {
        // An empty title keeps the toolbar from showing the activity label.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

        // Without extras, problemId stays "" and tag stays 0, so the problem request is sent with
        // an empty id.
        if (getIntent().getExtras() != null) {
            problemId = getIntent().getExtras().getString("problemId", "");
            planId = getIntent().getExtras().getString("planId", "");
            role = getIntent().getExtras().getInt("role", 0);
            tag = getIntent().getExtras().getInt("tag", 0);
        }
        // The loading indicator covers both request paths and is dismissed in
        // getProblemByIdReturn.
        showLoading();

        // The role is used by initBottomButton, so when tag is nonzero it is fetched first and the
        // problem load follows from getUserRoleReturn.
        if (tag == 0) {
            mPresenter.getProblemById(problemId);
        } else {
            mPresenter.getUserRole(planId);
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_problem_detail_x;
    }

    @Override
    protected SupervisorProblemDetailPresenter createPresenter() {
        // The presenter is built with this activity, whose public ...Return methods take its
        // results.
        return new SupervisorProblemDetailPresenter(this);
    }


    /**
     * Grid adapter over a Material list. It holds the list it is given rather than a copy, and
     * getView reads entries from it by position.
     */
    private class MaterialListAdapter extends BaseListAdapter {
        private ArrayList<Material> materialList;

        public MaterialListAdapter(Context context, ArrayList<Material> materials) {
            super(context);
            this.materialList = materials;
        }

        @Override
        public int getCount() {
            // The list must not be null; each caller in this class passes either a checked list or
            // a freshly built one.
            return materialList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.item_supervisor_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageView playBtn = (ImageView) view.findViewById(R.id.play_btn);
            FrameLayout fl = (FrameLayout) view.findViewById(R.id.fl_material);
            Material material = materialList.get(position);
            // A non-empty coverUrl overwrites imageUrl on the shared Material itself. For example,
            // with coverUrl "c.jpg" and imageUrl "a.jpg", the thumbnail shows c.jpg, and a later
            // audio click also passes c.jpg as image_path.
            if (!TextUtils.isEmpty(material.coverUrl)) {
                material.imageUrl = material.coverUrl;
            }
            Glide.with(mContext).load(material.imageUrl).centerCrop().into(img);
            // The play overlay appears when the material has an audio or a video URL.
            if (TextUtils.isEmpty(material.audioUrl) && TextUtils.isEmpty(material.videoUrl)) {
                playBtn.setVisibility(View.GONE);
            } else {
                playBtn.setVisibility(View.VISIBLE);
            }

            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Video takes precedence over audio, and audio over image. The entry is
                    // re-read from materialList at click time using the captured position.
                    if (!TextUtils.isEmpty(materialList.get(position).videoUrl)) {
                        Intent videoIntent = new Intent(SupervisorProblemDetailActivity.this, VideoPlayActivity.class);
                        videoIntent.putExtra("video_path", materialList.get(position).videoUrl);
                        startActivity(videoIntent);
                    } else if (!TextUtils.isEmpty(materialList.get(position).audioUrl)) {
                        // Audio opens in the same VideoPlayActivity under the "video_path" key.
                        // The image is added as a backdrop only when one exists.
                        Intent audioIntent = new Intent(SupervisorProblemDetailActivity.this, VideoPlayActivity.class);
                        audioIntent.putExtra("video_path", materialList.get(position).audioUrl);
                        if (!TextUtils.isEmpty(materialList.get(position).imageUrl)) {
                            audioIntent.putExtra("image_path", materialList.get(position).imageUrl);
                        }
                        startActivity(audioIntent);
                    } else {
                        // A single-image list is sent as JSON in the "image_list" extra for the
                        // photo viewer.
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.add(materialList.get(position).imageUrl);
                        Intent intent = new Intent(SupervisorProblemDetailActivity.this, PhotoViewPagerActivity.class);
                        intent.putExtra("image_list", GJsonUtils.objectToJson(imgList));
                        startActivity(intent);
                    }
                }
            });
            return view;
        }
    }


    public void initUi(SupervisorProblem item) {
        tv_project_name.setText(item.projectName);
        tv_address.setText(item.locationFullPath);
        tv_send_time.setText(item.createTime);
        tv_user_name.setText(item.createUserName);
        // The score is shown as a deduction with a unit suffix. For example, score 5 gives "-5"
        // plus the suffix, and a null score gives "-0" plus the suffix.
        tv_score.setText("-" + (item.score == null ? "0" : item.score + "") + "分");
        tv_service_type_name.setText(item.serviceTypeName);
        tv_company.setText(item.supplierName);
        // For status 6 or 8 the company field shows the project name instead of the supplier name.
        if (item.status == 6 || item.status == 8 || item.status == 8) {
            tv_company.setText(item.projectName);
        }
        tv_quota.setText(item.quotaDicName);
        tv_obj_name.setText(item.objectName);
        tv_standard.setText(item.standardDesc);
        tv_property.setText(item.problemAttr != null ? propertyStr[item.problemAttr] : "");
        tv_problem_detail.setText(item.problemDesc);
        tv_problem_advice.setText(item.problemSuggestion);

        // fileUrls is a comma-separated list. For example, "a.jpg,b.jpg" adds two image-only
        // Materials, creating materialList first if it is null.
        if (!TextUtils.isEmpty(item.fileUrls)) {
            String[] materials = item.fileUrls.split(",");
            for (String url : materials) {
                Material material = new Material();
                material.imageUrl = url;
                if (item.materialList == null) {
                    item.materialList = new ArrayList<>();
                }
                item.materialList.add(material);
            }
        }

        // With no materials, no adapter is set, so the grid keeps whatever adapter it already had.
        if (item.materialList != null) {
            img_container.setAdapter(new MaterialListAdapter(this, item.materialList));
        }
        // The three sections are hidden before the helpers run. The helpers then run in a fixed
        // order, and a later one can override ll_reject as set by an earlier one. For example, at
        // status 8, setRejectReson hides it, but a "15" or "18" reform entry in setModifyResult
        // shows it again.
        ll_apply.setVisibility(View.GONE);
        ll_modify.setVisibility(View.GONE);
        ll_reject.setVisibility(View.GONE);

        // 设置项目经理/工程主管驳回信息
        setRejectReson(item);
        // 设置 巡检专员申诉及申诉信息
        setApplyReson(item);
        // 设置整改信息
        setModifyResult(item);

        // This applies when initBottomButton is skipped. When initBottomButton runs, it hides
        // ll_btn_1 again and re-shows it only for role 0.
        if (item.status == 2) { // 审核中
            ll_btn_1.setVisibility(View.VISIBLE);
        }

        projectId = item.projectId ;
        projectName = item.projectName ==null ? "":item.projectName ;
        serverTypeId =  item.serviceTypeId ==null ? "":item.serviceTypeId ;

        // Buttons are recomputed unless the stored company code is "0" and the user type is "-1";
        // in that case the bars keep their layout defaults, apart from ll_btn_1 above.
        if (!((PreferenceManager.getCompanyCode().equals("0") && PreferenceManager.getUserType().equals("-1")))){
            initBottomButton(item);
        }
    }

    /**
     * 初始化底部选项栏
     */
    private void initBottomButton(SupervisorProblem item) {
        // Resetting everything first means a reload after an action never keeps buttons from the
        // previous status.
        ll_btn_1.setVisibility(View.GONE);
        ll_btn_2.setVisibility(View.GONE);
        ll_btn_3.setVisibility(View.GONE);
        ll_btn_4.setVisibility(View.GONE);
        ll_btn_5.setVisibility(View.GONE);
        ll_btn_6.setVisibility(View.GONE);
        tv_cancel_apply.setVisibility(View.GONE);
        problem_cancel.setVisibility(View.GONE);
        tv_send_modify.setVisibility(View.VISIBLE);
        tv_turn_modify.setVisibility(View.VISIBLE);
        tv_turn_sure.setVisibility(View.VISIBLE);
        tv_edit.setVisibility(View.VISIBLE);
        tv_edit_01.setVisibility(View.GONE);
        tv_edit.setVisibility(View.VISIBLE);

        // Status 0 sets no stage labels and shows no action bar.
        if (item.status == 0) { // 暗箱中

        } else if (item.status == 1) { // 问题撤回
            pre_status.setText("问题提交");
            cur_status.setText("问题撤回");
            next_status.setText("问题提交/关闭");

            // createUserId is compared with equals in the status 1 to 5 branches, so it must be
            // present for those statuses.
            if (item.createUserId.equals(PreferenceManager.getUserId())) {
                ll_btn_2.setVisibility(View.VISIBLE);
            }
        } else if (item.status == 2) { // 审核中
            pre_status.setText("问题提交");
            cur_status.setText("问题审核");
            next_status.setText("问题确认");
            // Only role 0 gets the review bar at status 2.
            if (role == 0) {
                ll_btn_1.setVisibility(View.VISIBLE);
            }

            // Example: the creator with role 2 and isReadProblem "0" sees the retract button. With
            // isReadProblem "1", or with role 0, it stays hidden.
            if (item.createUserId.equals(PreferenceManager.getUserId())) {
                if (!TextUtils.isEmpty(item.isReadProblem) && item.isReadProblem.equals("1")) {
                    problem_cancel.setVisibility(View.GONE);
                } else {
                    if (role == 0) {
                        problem_cancel.setVisibility(View.GONE);
                    } else {
                        problem_cancel.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else if (item.status == 3) { // 驳回
            pre_status.setText("问题审核");
            cur_status.setText("问题驳回");
            next_status.setText("问题提交/关闭");
            // The creator at status 3 gets the resubmit bar, with tv_edit_01 standing in for
            // tv_edit.
            if (item.createUserId.equals(PreferenceManager.getUserId())) {
                ll_btn_2.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
                tv_edit_01.setVisibility(View.VISIBLE);
            }

        } else if (item.status == 4) { // 问题申诉
            pre_status.setText("问题确认");
            cur_status.setText("问题申诉");
            next_status.setText("申诉确认");

            // At status 4 the creator gets ll_btn_3. A non-creator with role 2 gets the
            // withdraw-appeal button unless isReadAppeal is "1"; on that path isReadAppeal must be
            // non-null.
            if (item.createUserId.equals(PreferenceManager.getUserId())) {
                ll_btn_3.setVisibility(View.VISIBLE);
            } else if (role == 2) {
                if (item.isReadAppeal.equals("1")) {
                    tv_cancel_apply.setVisibility(View.GONE);
                } else {
                    tv_cancel_apply.setVisibility(View.VISIBLE);
                }
            }
        } else if (item.status == 5) { // 申诉通过
            pre_status.setText("问题申诉");
            cur_status.setText("申诉通过");
            next_status.setText("问题提交/关闭");

            if (item.createUserId.equals(PreferenceManager.getUserId())) {
                ll_btn_2.setVisibility(View.VISIBLE);
            }
        } else if (item.status == 6) { // 反馈验证
            pre_status.setText("提交反馈");
            cur_status.setText("反馈验证");
            next_status.setText("整改结束");

            // Three cases at status 6. With no checkUserId, role 2 gets ll_btn_6 without
            // transfer-verify. With checkUserId but no verifyUserId, the creator gets ll_btn_6.
            // With verifyUserId set, that user gets ll_btn_6.
            if (TextUtils.isEmpty(item.checkUserId)) {  // 待分配反馈验证
                if (role == 2) {
                    ll_btn_6.setVisibility(View.VISIBLE);
                    tv_turn_sure.setVisibility(View.GONE);
                }
            } else { // 待验证
                if (TextUtils.isEmpty(item.verifyUserId)) {  //待分配反馈
                    if (item.createUserId.equals(PreferenceManager.getUserId())) {
                        ll_btn_6.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (item.verifyUserId.equals(PreferenceManager.getUserId())) {
                        ll_btn_6.setVisibility(View.VISIBLE);
                        // Transfer-verify disappears once verifyTimes reaches 2. For example,
                        // verifyTimes 1 keeps it and verifyTimes 2 hides it.
                        if (item.verifyTimes >= 2) {
                            tv_turn_sure.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (item.status == 7) { // 问题确认
            pre_status.setText("问题通过");
            cur_status.setText("问题确认");
            next_status.setText("整改问题");
            // Only role 2 gets the confirm/appeal bar at status 7.
            if (role == 2) {
                ll_btn_4.setVisibility(View.VISIBLE);
            }
        } else if (item.status == 8) { // 问题整改
            pre_status.setText("问题确认");
            cur_status.setText("问题整改");
            next_status.setText("整改反馈");

            // For role 2, if no dealUserId is assigned, ll_btn_5 shows with both submit and
            // transfer. If one is assigned, transfer is hidden and ll_btn_5 shows only when the
            // assignee is the current user.
            if (role == 2) {
                if (!TextUtils.isEmpty(item.dealUserId)) {
                    tv_turn_modify.setVisibility(View.GONE);
                    if (!item.dealUserId.equals(PreferenceManager.getUserId())) {
                        tv_send_modify.setVisibility(View.GONE);
                    } else {
                        ll_btn_5.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_btn_5.setVisibility(View.VISIBLE);
                }
            } else if (role == 3) {
                if (TextUtils.isEmpty(item.verifyUserId)) {
                    ll_btn_5.setVisibility(View.VISIBLE);
                    tv_turn_modify.setVisibility(View.GONE);
                } else {  // 处理人为当前用户
                    if (!TextUtils.isEmpty(item.dealUserId)) {
                        if (PreferenceManager.getUserId().equals(item.dealUserId)) {
                            ll_btn_5.setVisibility(View.VISIBLE);
                            tv_turn_modify.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (item.status == 9) { // 整改结束
            pre_status.setText("反馈通过");
            cur_status.setText("整改结束");
            next_status.setText("结束");
        } else if (item.status == 10) { // 问题关闭
            pre_status.setText("问题驳回/申诉通过");
            cur_status.setText("问题关闭");
            next_status.setText("结束");
        }
    }

    /**
     * 设置申诉理由
     */
    private void setApplyReson(SupervisorProblem item) {
        // Appeal section. It is left untouched, and so stays hidden from initUi, when appealList
        // is null.
        if (item.appealList == null) {
            return;
        }
        for (SupervisorHandleAction action : item.appealList) {
            // Every "5" entry rewrites the reason text and the grid, so the last such entry is the
            // one shown. At status 7, label must be non-null for this check.
            if (action.workflowStatus.equals("5")) { // 申诉
                if (item.status == 4 || item.status == 5 || (item.status == 7 && item.label.equals("1"))) {
                    ll_apply.setVisibility(View.VISIBLE);
                } else {
                    ll_apply.setVisibility(View.GONE);
                }

                tv_apply_reason.setText("申诉理由：" + action.workflowExecutorCause);

                // A fresh list is built per entry, so the grid holds only that entry's files.
                // Empty fileUrls give an empty grid.
                ArrayList<Material> mts = new ArrayList<>();
                if (!TextUtils.isEmpty(action.fileUrls)) {
                    String[] materials = action.fileUrls.split(",");
                    for (String url : materials) {
                        Material material = new Material();
                        material.imageUrl = url;
                        mts.add(material);
                    }
                }

                apply_img_container.setAdapter(new MaterialListAdapter(this, mts));

            } else { // 项目经理 / 工程主管驳回
                // At status 7, any non-appeal entry other than "4" shows its cause in the reject
                // section, overriding the hide from setRejectReson.
                if (item.status == 7 && !action.workflowStatus.equals("4")) {
                    ll_reject.setVisibility(View.VISIBLE);
                    tv_reject_reason.setText(action.workflowExecutorCause);
                }
            }
        }
    }

    /**
     * 设置项目经理驳回理由
     */
    private void setRejectReson(SupervisorProblem item) {
        // Reject section for the first review. A null list leaves ll_reject as initUi set it.
        if (item.rejectCauseList == null) {
            return;
        }
        // Each entry overwrites the text, so at status 3 the last entry's cause is shown; any
        // other status hides the section.
        for (SupervisorHandleAction action : item.rejectCauseList) {
            if (item.status == 3) {
                tv_reject_reason.setText(action.workflowExecutorCause);
                ll_reject.setVisibility(View.VISIBLE);
            } else {
                ll_reject.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 设置整改结果
     */
    private void setModifyResult(SupervisorProblem item) {
        // Reform section. It runs last, so its ll_reject changes take precedence over both earlier
        // helpers.
        if (item.reformList == null) {
            return;
        }
        for (SupervisorHandleAction action : item.reformList) {

            // Entries "12" and "13" fill the reform result; with several, the last one wins. The
            // section is visible only for statuses 6, 8, 9 and 10.
            if (action.workflowStatus.equals("12") || action.workflowStatus.equals("13")) { // 整改结果及被打回整改结果
                if (item.status == 6 || item.status == 8 || item.status == 9 || item.status == 10) {
                    ll_modify.setVisibility(View.VISIBLE);
                } else {
                    ll_modify.setVisibility(View.GONE);
                }

                tv_reason.setText("原因分析：" + action.workflowExecutorCause);
                tv_modify.setText("预防/纠正措施：" + action.workflowExecutorSuggest);

                ArrayList<Material> mts = new ArrayList<>();
                if (!TextUtils.isEmpty(action.fileUrls)) {
                    String[] materials = action.fileUrls.split(",");
                    for (String url : materials) {
                        Material material = new Material();
                        material.imageUrl = url;
                        mts.add(material);
                    }
                }

                modify_ims_container.setAdapter(new MaterialListAdapter(this, mts));

            }

            // Entries "18" and "15" show the rejection cause only at status 8. At any other status
            // they hide ll_reject, which can undo what setApplyReson showed at status 7.
            if (action.workflowStatus.equals("18") || action.workflowStatus.equals("15")) { // 驳回信息
                if (item.status == 8) {
                    ll_reject.setVisibility(View.VISIBLE);
                    tv_reject_reason.setText(action.workflowExecutorCause);
                } else {
                    ll_reject.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Request code 1: a RESULT_OK return reloads the problem so the edits appear.
     */
    @OnClick(R.id.iv_edit_problem)
    public void iv_edit_problem() {
        Intent intent = new Intent(this, ExChangeProblemActivity.class);
        intent.putExtra("problemId", problemId);
        startActivityForResult(intent, 1);
    }

    // 审核中/问题确认 专用
    @OnClick(R.id.tv_reject)
    public void tv_reject() { // 驳回
        // WriteReasonActivity returns a "reason" extra; request code 10 turns it into
        // rejectProblem.
        Intent intent = new Intent(this, WriteReasonActivity.class);
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.tv_pass)
    public void tv_pass() {  //通过
        // Unlike the other direct actions, passing goes out without a confirm dialog.
        showLoading();
        mPresenter.passProblem(problemId);
    }

    @OnClick(R.id.tv_close) // 问题关闭
    public void tv_close() {
        // After confirmation, closeProblem is sent; on success closeProblemReturn leaves the
        // screen.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定关闭问题么？？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.closeProblem(problemId);
            }
        });
    }

    // 问题提交专用
    @OnClick({R.id.tv_edit, R.id.tv_edit_01})
    public void tv_edit() {  // 编辑
        // Same request code as iv_edit_problem, so both paths end in a reload.
        Intent intent = new Intent(this, ExChangeProblemActivity.class);
        intent.putExtra("problemId", problemId);
        startActivityForResult(intent, 1);
    }

    // 申诉确认专用
    @OnClick(R.id.tv_reject_apply)
    public void tv_reject_apply() { // 驳回
        // Request code 20 turns the returned reason into rejectAppeal.
        Intent intent = new Intent(this, WriteReasonActivity.class);
        startActivityForResult(intent, 20);
    }

    @OnClick(R.id.tv_pass_apply)
    public void tv_pass_apply() { //通过
        // A confirmed pass sends passAppeal with only the problem id.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定通过该申诉么？？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.passAppeal(problemId) ;
            }
        });
    }


    // 问题通过专用
    @OnClick(R.id.tv_apply)
    public void tv_apply() { // 申诉
        // ProblemApplyActivity returns "reason" and "imgs"; request code 30 uploads any images
        // before appealProblem.
        Intent intent = new Intent(this, ProblemApplyActivity.class);
        startActivityForResult(intent, 30);
    }

    // 问题确认专用
    @OnClick(R.id.tv_problem_confirm)
    public void tv_problem_confirm() { //问题确认
        // A confirmed problem confirmation sends confirmProblem.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定通过该问题么？？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.confirmProblem(problemId);
            }
        });
    }

    @OnClick({R.id.tv_cancel_apply})
    public void tv_cancel_apply() {  //撤回
        // A confirmed withdrawal sends retractAppeal.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定要撤回申诉么？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.retractAppeal(problemId);

            }
        });
    }

    /**
     * Read from the intent and used only as the key for the role query in initData.
     */
    private String planId;

    // 问题整改专用
    @OnClick(R.id.tv_send_modify)
    public void tv_send_modify() { //发起整改
        // Request code 40. The extras pass the project and service type that initUi saved from the
        // last loaded problem.
        Intent intent = new Intent(this, ModifyResultActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectId", projectId);
        intent.putExtra("serverTypeId", serverTypeId);
        intent.putExtra("projectName", projectName);
        startActivityForResult(intent, 40);
    }

    // 反馈验证专用
    @OnClick(R.id.tv_modify_reject)
    public void tv_modify_reject() {  //整改驳回
        // Request code 50 sends the returned reason as a reform rejection.
        Intent intent = new Intent(this, WriteReasonActivity.class);
        startActivityForResult(intent, 50);
    }

    @OnClick(R.id.tv_modify_pass)
    public void tv_modify_pass() {  //整改通过
        // A confirmed pass sends passReform with only the problem id.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定要通过反馈么？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.passReform(problemId) ;
            }
        });
    }

    // 整改反馈专用
    @OnClick(R.id.tv_turn_modify)
    public void tv_turn_modify() { // 转交整改
        // type 1 asks DutyEntityActivity for a reform assignee; request code 60 sends the chosen
        // userId to transferReform.
        Intent intent = new Intent(this, DutyEntityActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("problemId", problemId);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 60);
    }

    @OnClick(R.id.tv_turn_sure) //转交验证
    public void tv_turn_sure() {
        // type 2 asks for a verifier; request code 70 sends the chosen userId to transferVerify.
        Intent intent = new Intent(this, DutyEntityActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("problemId", problemId);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 70);
    }

    // 撤回问题
    @OnClick(R.id.problem_cancel)
    public void problem_cancel() {
        // A confirmed retraction sends retractProblem.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(this);
        commonErrorDialog.show("提示", "您确定要撤回问题么？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                showLoading();
                mPresenter.retractProblem(problemId);

            }
        });
    }

    /**
     * Success is the string "200"; any other code shows the server message and leaves the current
     * fields as they are.
     */
    public void getProblemByIdReturn(GetProblemByIdResponse response) {
        dismissLoading();
        if (response.code.equals("200")) {
            initUi(response.data);
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the screen closes instead of reloading.
     */
    public void rejectProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            finish();
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the problem is reloaded without the loading indicator, since it was just
     * dismissed.
     */
    public void refreshProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            mPresenter.getProblemById(problemId);
            Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the problem is reloaded so that the status and buttons move on.
     */
    public void passProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            Toast.makeText(this, "问题提交成功,将转至项目经理整改!", Toast.LENGTH_SHORT).show();
            mPresenter.getProblemById(problemId);
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void closeProblemReturn(BaseResponse_ response) {
        dismissLoading();
        if (response.code.equals("200")) {
            Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This response does not dismiss loading. On success the problem request follows and
     * getProblemByIdReturn dismisses it; on failure the problem is not requested.
     */
    public void getUserRoleReturn(GetUserRoleResponse response) {
        if (response.code.equals("200")) {
            if (response.data == null) {
                role = 3 ;
            }else {
                role = response.data ;
            }
            mPresenter.getProblemById(problemId);
        }else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled sub-screen leaves this screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) { // 编辑之后
                showLoading();
                mPresenter.getProblemById(problemId);
            } else if (requestCode == 10) { // 驳回
                // getExtras is called on data, so every sub-screen must return an Intent when it
                // reports RESULT_OK.
                if (data.getExtras() != null) {
                    String reason = data.getExtras().getString("reason", "");
                    showLoading();
                    mPresenter.rejectProblem(problemId, reason);
                }
            } else if (requestCode == 20) { // 驳回申诉
                if (data.getExtras() != null) {
                    String reason = data.getExtras().getString("reason", "");
                    showLoading();
                    mPresenter.rejectAppeal(problemId,reason) ;
                }
            } else if (requestCode == 30) { // 申诉
                if (data.getExtras() != null) {
                    final String reason = data.getExtras().getString("reason", "");
                    // imgs must be present, since its size is read directly.
                    ArrayList<String> imgs = data.getExtras().getStringArrayList("imgs");
                    if (imgs.size() > 0) {
                        showLoading();
                        // Uploading happens before the appeal request because the request carries
                        // the uploaded URLs. A failure stops the appeal and shows a message.
                        AliyunImageUtils.getInstance().sendFiles(imgs).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                            @Override
                            public void onFailure() {
                                dismissLoading();
                                Toast.makeText(SupervisorProblemDetailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String url) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(List<String> fileUrls) {
                                // Joins the uploaded URLs with commas, for example ["u1","u2"]
                                // becomes "u1,u2". This is the same format that initUi and the
                                // helpers split on.
                                String fileUrlsStr = "";
                                for (String url : fileUrls) {
                                    if (fileUrlsStr.length() == 0) {
                                        fileUrlsStr = url;
                                    } else {
                                        fileUrlsStr = fileUrlsStr + "," + url;
                                    }
                                }

                                HashMap<String, String> map = new HashMap<>();
                                map.put("subjectId", problemId);
                                map.put("workflowExecutorCause", reason);
                                map.put("fileUrls", fileUrlsStr);

                                // On this path loading is not dismissed here; it stays up until
                                // the appeal response arrives.
                                mPresenter.appealProblem(map);
                            }
                        });
                    } else {
                        // Without images the appeal is sent at once with an empty fileUrls value.
                        showLoading();

                        HashMap<String, String> map = new HashMap<>();
                        map.put("subjectId", problemId);
                        map.put("workflowExecutorCause", reason);
                        map.put("fileUrls", "");

                        mPresenter.appealProblem(map);
                    }
                }
            } else if (requestCode == 40) {  //发起整改
                if (data.getExtras() != null) {
                    final String reason = data.getExtras().getString("reason", "");
                    final String modify_result = data.getExtras().getString("modify_result", "");
                    ArrayList<String> imgs = data.getExtras().getStringArrayList("imgs");
                    // Loading is shown before both branches here, unlike the appeal path.
                    showLoading();
                    if (imgs.size() > 0) {
                        AliyunImageUtils.getInstance().sendFiles(imgs).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                            @Override
                            public void onFailure() {
                                dismissLoading();
                                Toast.makeText(SupervisorProblemDetailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String url) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(List<String> fileUrls) {
                                // Here loading is dismissed before submitReform is sent.
                                dismissLoading();
                                String fileUrlsStr = "";
                                for (String url : fileUrls) {
                                    if (fileUrlsStr.length() == 0) {
                                        fileUrlsStr = url;
                                    } else {
                                        fileUrlsStr = fileUrlsStr + "," + url;
                                    }
                                }

                                HashMap<String, String> map = new HashMap<>();
                                map.put("subjectId", problemId);
                                map.put("workflowExecutorCause", reason);
                                map.put("workflowExecutorSuggest", modify_result);
                                map.put("fileUrls", fileUrlsStr);

                                // 整改
                                mPresenter.submitReform(map);
                            }
                        });
                    } else {
                        // Without images the reform is submitted at once with an empty fileUrls
                        // value.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("subjectId", problemId);
                        map.put("workflowExecutorCause", reason);
                        map.put("workflowExecutorSuggest", modify_result);
                        map.put("fileUrls", "");

                        // 整改
                        mPresenter.submitReform(map);
                    }
                }

            } else if (requestCode == 50) { // 整改驳回
                if (data.getExtras() != null) {
                    final String reason = data.getExtras().getString("reason", "");

                    showLoading();
                    // A reform rejection carries only the reason; the suggestion and files are
                    // sent empty.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("subjectId", problemId);
                    map.put("workflowExecutorCause", reason);
                    map.put("workflowExecutorSuggest", "");
                    map.put("fileUrls", "");

                    // 整改驳回
                    mPresenter.rejectReform(map);
                }
            } else if (requestCode == 60) { // 转交整改
                if (data.getExtras() != null) {
                    // userName is read but only userId is sent to the presenter.
                    String userName = data.getExtras().getString("userName", "");
                    String userId = data.getExtras().getString("userId", "");
                    showLoading();
                    mPresenter.transferReform(problemId, userId);
                }
            } else if (requestCode == 70) {
                if (data.getExtras() != null) {
                    String userName = data.getExtras().getString("userName", "");
                    String userId = data.getExtras().getString("userId", "");
                    showLoading();
                    mPresenter.transferVerify(problemId, userId);
                }
            }
        }
    }

    /**
     * Opens the processing history for this problem; no result comes back.
     */
    @OnClick(R.id.ll_record)
    public void ll_record() {  //查看处理记录
        Intent intent = new Intent(this, ProblemHandleProgressActivity.class);
        intent.putExtra("problemId", problemId);
        startActivity(intent);
    }
}
