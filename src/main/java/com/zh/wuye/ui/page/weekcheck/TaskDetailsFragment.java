/*
 * Shows one inspection task kept in the local GreenDao store and lets the user open its locations,
 * take a confirmation photo, submit the recorded questions, roll the task back, or ask for
 * approval once the deadline has passed. initView reads the task from the hosting activity's
 * intent. setTaskUI then reloads it by keyID, fills every label and badge, and ends in initButton,
 * which picks the bottom actions. initData asks the presenter for addresses, which
 * getAddressReturn adds to addressList, the list the adapter shows. Button taps go to the
 * presenter, and its reply methods update or delete local rows, then close the activity with
 * RESULT_OK. onActivityResult handles returns from a location screen, a scan and the camera, and
 * refresh reloads the task and the addresses from the database.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.AddressDao;
import com.zh.wuye.db.gen.CompanyDao;
import com.zh.wuye.db.gen.ObjStandardDao;
import com.zh.wuye.db.gen.PersonStandardDao;
import com.zh.wuye.db.gen.WeekCheckQuestionDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.weekcheck.TaskDetailsFragmentPresenter;
import com.zh.wuye.ui.activity.weekcheck.CurrentAddressStandardActivity;
import com.zh.wuye.ui.adapter.weekcheck.TaskDetailAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * Registers itself as the item-click listener of the address list, so a tapped row goes to
 * onItemClick.
 */
public class TaskDetailsFragment extends BaseFragment<TaskDetailsFragmentPresenter> implements AdapterView.OnItemClickListener {

    /**
     * Starts as the object deserialized from the intent and is replaced by a fresh database load
     * in setTaskUI and refresh. Each local change to it is written back with update before the
     * screen closes.
     */
    public WeekCheckTask task;
    @BindView(R.id.task_tag)
    ImageView task_tag;
    @BindView(R.id.task_name)
    TextView task_name;
    @BindView(R.id.task_address)
    TextView task_address;  //项目名称
    @BindView(R.id.task_start_time)
    TextView task_start_time;
    @BindView(R.id.task_end_time)
    TextView task_end_time;
    @BindView(R.id.address_data)
    TextView address_data;
    @BindView(R.id.service_name)
    TextView service_name;
    @BindView(R.id.is_static_line)
    TextView is_static_line;
    @BindView(R.id.bottom_button)
    TextView bottom_button;
    @BindView(R.id.bottom_back_task)
    TextView bottom_back_task;
    @BindView(R.id.get_status)
    ImageView get_status;

    @BindView(R.id.fl_img_confirm)
    FrameLayout fl_img_confirm;
    @BindView(R.id.ll_confirm_img)
    LinearLayout ll_confirm_img;
    @BindView(R.id.iv_confirm_img)
    ImageView iv_confirm_img;
    @BindView(R.id.tv_camera)
    TextView tv_camera;
    @BindView(R.id.tv_img_confirm)
    TextView tv_img_confirm;

    @BindView(R.id.iv_business_type)
    ImageView iv_business_type;

    @BindView(R.id.question_count)
    TextView question_count;

    @BindView(R.id.task_detail_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.kill_task_status_no_scroll_list)
    ListView mTastStatusListView;

    private TaskDetailAdapter mTaskDetailAdapter;
    /**
     * The adapter holds this same instance, so it is only changed in place (addAll, clear) and
     * then notifyDataSetChanged. Replacing the reference would leave the adapter showing the old
     * list.
     */
    public ArrayList<Address> addressList = new ArrayList<>();
    /**
     * Recomputed by initButton on every redraw and read only by bottom_button, so the tap always
     * acts on the state drawn last.
     */
    private int buttonType = -1;// -1 什么都不做，1 点击手动上传问题 2，点击申请审批

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_details_resume;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // Nothing is shown here; addresses reach the list through getAddressReturn.
        mPresenter.getAddress();
    }

    @Override
    protected void initView(View rootView) {
        // getExtras() is null when the activity was started without extras, and this line then
        // throws. A missing "task" key gives null, and the check below then leaves the screen
        // unfilled.
        task = (WeekCheckTask) getActivity().getIntent().getExtras().getSerializable("task");
        mScrollView.smoothScrollBy(0, 0);
        // Bound while addressList is still empty; later addAll plus notifyDataSetChanged makes the
        // loaded rows appear without binding again.
        mTastStatusListView.setAdapter(mTaskDetailAdapter = new TaskDetailAdapter(getActivity(), addressList));
        mTastStatusListView.setOnItemClickListener(this);
        if (task != null) {
            setTaskUI();
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Reads the latest stored row instead of the intent copy, so changes saved by other screens
     * show up. Runs on first display and from refresh, and always ends by recomputing the buttons
     * from that row.
     */
    private void setTaskUI() {
        /** 界面刷新 */
        task = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().load(task.keyID);
        // cycFreq is read as "multiplier,level,count", as in getPositionFreq, and needs at least
        // two parts here. The title prefix turns blue for loop tasks unless the frequency is
        // multiplier 1 at level 0. Example: "1,0,2" gives a plain title, while "2,1,3" gives a
        // colored one.
        if (task.isLoop == 1 && (!task.cycFreq.split(",")[1].equals("0") || !task.cycFreq.split(",")[0].equals("1"))) {
            String s1 = task.taskTitle.split("-")[0];
            // Example: title "A-B-C" gives s1 "A", which is colored, followed by the plain "-B-C".
            // A title with no "-" is colored whole, with an empty remainder.
            String s2 = "<font color='#1ba2e8'>" + s1 + "</font>" + task.taskTitle.substring(s1.length());
            // From API 24 the one-argument fromHtml is deprecated, so the flagged form is used
            // there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                task_name.setText(Html.fromHtml(s2, Html.FROM_HTML_MODE_LEGACY));
            } else {
                task_name.setText(Html.fromHtml(s2));
            }
        } else {
            task_name.setText(task.taskTitle);
        }

        task_address.setText(task.projectName);
        task_start_time.setText("开始：" + TimeUtils.getM_D_H_M_String(task.examineBeginTime));
        task_end_time.setText("结束：" + TimeUtils.getM_D_H_M_String(task.examineEndTime));
        // Shows finished locations over total locations, e.g. "2/5".
        address_data.setText(task.finishCount + "/" + task.addressNum);
        question_count.setText(String.valueOf(task.questionCount));
        String servicename = "";
        // Only loop tasks add the frequency text, since cycFreq is parsed only for them.
        if (task.isLoop == 1) {
            servicename = "服务类型：" + getServiceFormObjStandard(task.serviceName) + "。循环任务:" + getPositionFreq(task.cycFreq);
        } else {
            servicename = "服务类型：" + getServiceFormObjStandard(task.serviceName);
        }
        service_name.setText(servicename);

        if (task.isRandom == 0) {
            is_static_line.setText("固定路线：是");
        } else {
            is_static_line.setText("固定路线：否");
        }

        // Only the exact string "0" means a photo is required. Any other value hides the photo
        // block below, and a null value throws.
        tv_img_confirm.setText("认证照片：" + (task.pictureDiscern.equals("0") ? "需要" : "不需要"));

        if (task.pictureDiscern.equals("0")) {
            fl_img_confirm.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(task.discernImgUrl)) {
                tv_camera.setVisibility(View.GONE);
                ll_confirm_img.setVisibility(View.VISIBLE);

                String image_url = "";
                // A path containing "storage" is taken as a local file not yet uploaded and is
                // loaded as is. Any other value is treated as a server path and gets the image
                // domain prepended. send() uses the same test to decide whether to upload first.
                if (!task.discernImgUrl.contains("storage")) {
                    image_url = PreferenceManager.getImgDoman() + task.discernImgUrl;
                } else {
                    image_url = task.discernImgUrl;
                }

                // If loading fails, the grey placeholder is shown instead.
                Glide.with(getActivity())
                        .load(image_url)
                        .error(R.drawable.iocn_user_grey)
                        .into(iv_confirm_img);
            } else {
                tv_camera.setVisibility(View.VISIBLE);
                ll_confirm_img.setVisibility(View.GONE);
            }
        } else {
            fl_img_confirm.setVisibility(View.GONE);
        }

        /** 任务类型（抽查：1……） */
        if (task.businessType.equals("1")) {//抽查
            iv_business_type.setImageResource(R.drawable.icon_l_choucha);
        } else if (task.businessType.equals("2")) {//自查
            iv_business_type.setImageResource(R.drawable.icon_l_zicha);
        } else if (task.businessType.equals("3")) {//作业
            iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
        } else {
            // Business types other than "1", "2" and "3" get no icon.
            iv_business_type.setVisibility(View.GONE);
        }

        // Each known status string picks one badge drawable, and unknown values hide the badge.
        // The deadline check below can then override the choice.
        if (task.executeStatus.equals("3")) {
            task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        } else if (task.executeStatus.equals("4")) {
            task_tag.setBackgroundResource(R.drawable.icon_weiwan);
        } else if (task.executeStatus.equals("2")) {
            task_tag.setBackgroundResource(R.drawable.icon_blue);
        } else if (task.executeStatus.equals("1")) {
            task_tag.setBackgroundResource(R.drawable.daizhixing);
        } else {
            task_tag.setVisibility(View.GONE);
        }
        // After the end time, an unfinished task with no approval request shows the overdue badge.
        // An unfinished task that already has a request loses the badge. A task with status "3"
        // keeps its badge.
        if (task.examineEndTime < System.currentTimeMillis()) {
            if (task.applyStatus == -1 && !task.executeStatus.equals("3")) {
                task_tag.setBackgroundResource(R.drawable.icon_weiwan);
            } else if (!task.executeStatus.equals("3")) {
                task_tag.setVisibility(View.GONE);
            }
        }

        // applyAuditListener sets 0 after a successful request, so -1 means no request has been
        // made. The overtime stamp needs all three: no request, the end time passed, and status
        // not "3".
        if (task.applyStatus == -1) {
            if (task.examineEndTime < System.currentTimeMillis() && !task.executeStatus.equals("3")) {
                get_status.setVisibility(View.VISIBLE);
                get_status.setImageResource(R.drawable.icon_work_order_overtime);
            } else {
                get_status.setVisibility(View.GONE);
            }
        } else if (task.applyStatus == 0) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_tijiao);
        } else if (task.applyStatus == 1) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_shenpi);
        } else if (task.applyStatus == 2) {
            get_status.setVisibility(View.VISIBLE);
            get_status.setImageResource(R.drawable.icon_no);
        } else {
            get_status.setVisibility(View.GONE);
        }

        // Runs last because it reads the task that has just been reloaded.
        initButton();
    }

    /**
     * Compares the current time with examineBeginTime, examineEndTime and the end of that day
     * (TimeUtils.getTonight), then combines executeStatus, applyStatus and the presenter's
     * needSend. From these it sets the back button's visibility and the bottom button's label,
     * color and buttonType. Also called after a partial submit.
     */
    private void initButton() {
        // Asked once and used by both the in-window branch and the same-day late branch.
        boolean needSend = mPresenter.needSend();
        //判断返回按钮
        if (System.currentTimeMillis() < task.examineEndTime && !task.executeStatus.equals("3") && !task.executeStatus.equals("2")) {
            // Rollback is offered only before the end time and only while the status is neither
            // "3" nor "2".
            bottom_back_task.setVisibility(View.VISIBLE);
        } else {
            bottom_back_task.setVisibility(View.GONE);
        }

        //判断中间按钮
        if (System.currentTimeMillis() < task.examineBeginTime) {//时间未到
            bottom_button.setText("提交");
            buttonType = -1;
            bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
        } else if (task.examineBeginTime < System.currentTimeMillis() && System.currentTimeMillis() < task.examineEndTime) {//任务进行中。。。
            // Inside the window, a finished task with nothing left to send is gray, and so is a
            // pending task ("1"). Any other case, such as status "2" or "3" with unsent data, gets
            // the blue submit with type 1.
            if (!needSend && task.executeStatus.equals("3")) {//不需要再发送数据了
                bottom_button.setText("提交");
                buttonType = -1;
                bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
            } else if (task.executeStatus.equals("1")) {//待执行任务
                bottom_button.setText("提交");
                buttonType = -1;
                bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
            } else {
                bottom_button.setText("提交");
                buttonType = 1;
                bottom_button.setBackgroundResource(R.drawable.blue_corrnerx5_bg);
            }
        } else if (task.examineEndTime < System.currentTimeMillis() && System.currentTimeMillis() < TimeUtils.getTonight(task.examineEndTime)) {//已超时，但仍在结束当天内
            //两种情况 1.可以补交 2.可以申请审批
            if (task.applyStatus == -1) {//没有提交审批
                // Between the end time and the end of that day, late submission stays possible
                // while no approval has been requested.
                if (!needSend && task.executeStatus.equals("3")) {//不需要再发送数据了
                    bottom_button.setText("提交");
                    buttonType = -1;
                    bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
                } else {
                    bottom_button.setText("提交");
                    buttonType = 1;
                    bottom_button.setBackgroundResource(R.drawable.blue_corrnerx5_bg);
                }
            } else {//提交过审批了
                // Once any approval request exists, a late submit is no longer offered.
                bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
                bottom_button.setText("已提交");
                buttonType = -1;
            }
        } else if (System.currentTimeMillis() > TimeUtils.getTonight(task.examineEndTime)) {//超过结束当天
            if (task.executeStatus.equals("3")) {
                bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
                bottom_button.setText("已提交");
                buttonType = -1;
            } else if (task.executeStatus.equals("1") || task.executeStatus.equals("2")) {
                if (task.applyStatus == -1) {
                    // Example: a task that ended the day before, with status "2" and applyStatus
                    // -1, gets the orange "申请审批" button with type 2, which opens the reason popup.
                    bottom_button.setText("申请审批");
                    buttonType = 2;
                    bottom_button.setBackgroundResource(R.drawable.corrnerx5_orange_normal_bg);
                } else {
                    bottom_button.setBackgroundResource(R.drawable.gray_corrnerx5_bg);
                    bottom_button.setText("已提交");
                    buttonType = -1;
                }
            }
        }
    }

    @Override
    protected TaskDetailsFragmentPresenter createPresenter() {
        return new TaskDetailsFragmentPresenter(this);
    }

    /**
     * Only the end time is checked here, not the start time. A row opens only after its
     * checkBeginTime has been set by the scan step.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (System.currentTimeMillis() > task.examineEndTime) {
            Toast.makeText(getActivity(), "该任务已经超时！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (addressList.get(position).checkBeginTime != null) { //扫了码才能进入位置详情
            Intent intent = new Intent(this.getActivity(), CurrentAddressStandardActivity.class);
            intent.putExtra("address", addressList.get(position));//位置信息
            intent.putExtra("task", task);//任务信息
            // Started from the activity rather than the fragment, so the result goes to the
            // activity's onActivityResult. Request code 10 is the one that triggers refresh below.
            getActivity().startActivityForResult(intent, 10);
        } else {
            Toast.makeText(getActivity(), "请先扫码！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends to whatever addressList already holds. A null list still notifies the adapter, which
     * then redraws unchanged.
     */
    public void getAddressReturn(ArrayList<Address> list) {
        if (list != null) {
            addressList.addAll(list);
        }
        mTaskDetailAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.bottom_button)
    public void bottom_button() {
        // The network check comes first, so even a type -1 tap shows the offline message.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }

        // Type -1 does nothing; only types 1 and 2 start an action.
        if (buttonType == 1) {
            send();
        } else if (buttonType == 2) {
            //审批理由提交
            showTimeoutReasonView();
        }
    }

    @OnClick(R.id.bottom_back_task)
    public void bottom_back_task() {
        // Rollback runs only after the user confirms in the dialog.
        new CommonErrorDialog(getActivity()).show("提示", "您确定要回退任务么？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                backTask();
            }
        });
    }

    /**
     * The photo can be taken only inside the task window, and only after the user confirms.
     */
    @OnClick(R.id.tv_camera)
    public void tv_camera() {
        if (System.currentTimeMillis() < task.examineBeginTime) {
            Toast.makeText(getActivity(), "任务还未开始！", Toast.LENGTH_SHORT).show();
            return;
        } else if (System.currentTimeMillis() > task.examineEndTime) {
            Toast.makeText(getActivity(), "该任务已经超时！", Toast.LENGTH_SHORT).show();
            return;
        }

        new CommonErrorDialog(getActivity()).show("提示", "是否需要使用相机？").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                // On API 23 and higher a missing CAMERA grant triggers a request with code 222,
                // and this tap ends without opening the camera.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 222);
                        return;
                    }
                    openCamra();
                } else {
                    openCamra();
                }
            }
        });
    }

    /**
     * Passes discernImgUrl as stored, without the domain prefix that setTaskUI adds, wrapped as a
     * one-item JSON list.
     */
    @OnClick(R.id.iv_confirm_img)
    public void iv_confirm_img() {
        List<String> images = new ArrayList<>();
        images.add(task.discernImgUrl);
        Intent intent = new Intent(getActivity(), PhotoViewPagerActivity.class);
        intent.putExtra("image_list", GJsonUtils.objectToJson(images));
        startActivity(intent);
    }

    /**
     * Kept as a field because the camera writes to this file and the result intent is not read for
     * a path. The camera branch of onActivityResult reads it back.
     */
    private File takePicFile;

    /**
     * Creates a file named like "<millis>_<userId>_image.jpg" in the external storage root and
     * asks the camera app to write to its URI. Request code 20 is started from the fragment, so
     * the result reaches this fragment's onActivityResult and its final RESULT_OK branch.
     */
    private void openCamra() {
        String sdCard = Environment.getExternalStorageDirectory().toString();
        String fileName = System.currentTimeMillis() + "_" + PreferenceManager.getUserId() + "_" + "image.jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takePicFile = new File(sdCard, fileName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(getActivity(), takePicFile));

        startActivityForResult(intent, 20);
    }

    /** 手动上传本次任务 */
    public void send() {
        // The loading indicator is closed in submitTaskListener. A local photo is uploaded first,
        // and sendPhotoImgReturn continues with the questions. Otherwise the questions are sent at
        // once.
        showLoading();
        if (!TextUtils.isEmpty(task.discernImgUrl) && task.discernImgUrl.contains("storage")) {//先上传图片
            mPresenter.sendFile(task.discernImgUrl);
        } else {//直接上传问题
            mPresenter.sendQuestions();
        }
    }

    /** 回退任务 */
    public void backTask() {
        // The network check is repeated because this runs from the confirm dialog, not through
        // bottom_button. backTaskListener handles the reply.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("taskId", task.taskId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.backTask(map);
    }

    /***************************************************************************************************
     *
     * @param response
     *         以下是网络请求回调
     **************************************************************************************************/
    public void sendPhotoImgReturn(SendFileResponse response) {
        // On code 200 the first returned filePath replaces the local path, so later redraws prefix
        // the image domain instead of reading a local file. If data is empty, the task is still
        // saved and the questions are still sent, keeping the local path. Any other code stops the
        // chain here.
        if (response.code == 200) {
            if (response.data != null && response.data.size() > 0) {
                task.discernImgUrl = response.data.get(0).filePath;
            }
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
            mPresenter.sendQuestions();
        }
    }

    /**
     * Shows a reason form as a bottom popup over the activity's task_detail_rl view and dims the
     * window while it is open. A valid reason is sent as an approval request.
     */
    private void showTimeoutReasonView() {
        View contentView = View.inflate(getActivity(), R.layout.dialog_week_check_edit_question, null);

        final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        //设置动画
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置在底部显示
        window.showAtLocation((View) getActivity().findViewById(R.id.task_detail_rl), Gravity.BOTTOM, 0, 0);
        //设置屏幕透明度
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // Dims the whole activity to half opacity; the dismiss listener below sets it back to 1,
        // whichever way the popup closes.
        layoutParams.alpha = 0.5f;
        getActivity().getWindow().setAttributes(layoutParams);
        //添加pop窗口关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getActivity().getWindow().setAttributes(layoutParams);
            }
        });

        final EditText contentView_et = (EditText) contentView.findViewById(R.id.content);
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks use the trimmed text. Example: "   " counts as empty, and 300
                // characters are rejected because the limit is 255.
                if (TextUtils.isEmpty(contentView_et.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请描述原因！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (contentView_et.getText().toString().trim().length() > 255) {
                    Toast.makeText(getActivity(), "最多只能添加255个字符串！", Toast.LENGTH_SHORT).show();
                    return;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("taskId", task.taskId);
                map.put("applyDesc", contentView_et.getText().toString().trim());
                map.put("applyPersonId", PreferenceManager.getUserId());
                // applyAuditListener handles the reply. The popup closes right after the request
                // is handed over, whatever the result.
                mPresenter.applyAudit(map);

                window.dismiss();
            }
        });
    }

    /**
     * Here response.code is compared as a string, unlike the numeric code in sendPhotoImgReturn.
     * On "200" all local data for this task is removed and the screen closes. Otherwise the server
     * message is shown and nothing is deleted.
     */
    public void backTaskListener(BaseResponse_ response) {
        if (response.code.equals("200")) {
            // The plan's standards go only with its last stored task (this one, not yet deleted).
            Query<WeekCheckTask> taskQuery = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.PlanId.eq(task.planId)).build();
            if (taskQuery != null && taskQuery.list() != null && taskQuery.list().size() == 1) {
                //删除标准的信息
                GreenDaoManager.getInstance().getSession().getPersonStandardDao().queryBuilder().where(PersonStandardDao.Properties.PlanId.eq(task.planId)).buildDelete().executeDeleteWithoutDetachingEntities();
                // Both standard deletes run as SQL on matching rows and do not detach entities
                // already cached in the session.
                GreenDaoManager.getInstance().getSession().getObjStandardDao().queryBuilder().where(ObjStandardDao.Properties.PlanId.eq(task.planId)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            //删除任务信息
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().delete(task);
            //删除 addressList 数据库中的数据
            GreenDaoManager.getInstance().getSession().getAddressDao().deleteInTx(addressList);
            //删除问题表
            Query<WeekCheckQuestion> querySO = GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().queryBuilder().where(WeekCheckQuestionDao.Properties.TaskId.eq(task.taskId)).build();
            // Questions and companies are matched by taskId, while the standards above are matched
            // by planId.
            if (querySO != null && querySO.list() != null) {
                GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().deleteInTx(querySO.list());
            }

            //公司信息
            Query<Company> CompanyQuery = GreenDaoManager.getInstance().getSession().getCompanyDao().queryBuilder().where(CompanyDao.Properties.TaskId.eq(task.taskId)).build();
            if (CompanyQuery != null && CompanyQuery.list() != null) {
                GreenDaoManager.getInstance().getSession().getCompanyDao().deleteInTx(CompanyQuery.list());
            }

            // Closes with RESULT_OK so the screen that opened this one can tell that the task
            // changed.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            PublicFunc.showMsg(getActivity(), response.message);
        }
    }

    /**
     * The dialog is created before the activity may close. When the presenter reports the task
     * complete, status "3" is stored and the screen closes. Otherwise only the buttons are
     * recomputed, so an updated needSend can turn the submit gray.
     */
    public void submitTaskListener() {
        dismissLoading();
        new CommonErrorDialog(getActivity()).show("", "提交成功");
        if (mPresenter.isComplete()) {
            task.executeStatus = "3";
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            initButton();
        }
    }

    /**
     * Storing applyStatus 0 means a reopened screen shows the submitted stamp and a gray "已提交"
     * button. A failure leaves the task unchanged and shows the server message.
     */
    public void applyAuditListener(BaseResponse_ response) {
        if (response.code.equals("200")) {
            task.applyStatus = 0;
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Code 10 refreshes whatever the resultCode. Code 3 with RESULT_OK handles a scan, using the
     * "result" code and an optional "picPath". Any other RESULT_OK, including the camera's 20, is
     * treated as a finished photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            refresh();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            String qrContent = data.getExtras().getString("result");
            String picPath = data.getExtras().getString("picPath");

            // Only meaningful once a matching address is found, because every use is inside the
            // match.
            int currentPosition = 0;
            for (int position = 0; position < addressList.size(); position++) {
                Address addressTemp = addressList.get(position);
                if (qrContent != null && addressTemp.addressCode != null && addressTemp.addressCode.equals(qrContent)) {
                    //是这个位置
                    currentPosition = position;
                    // Business types other than "1", "2" and "3" leave the label in the stamp
                    // empty.
                    String typeStr = "";
                    if (task.businessType.equals("1")) {//抽查
                        typeStr = "抽查";
                    } else if (task.businessType.equals("2")) {
                        typeStr = "自查";
                    } else if (task.businessType.equals("3")) {
                        typeStr = "作业";
                    }

                    /** 判断如果当前的任务不是随机任务，如果是需要按顺序的 那就需要按顺序 */
                    if (task.isRandom == 0 && currentPosition != 0 && addressList.get(currentPosition - 1).checkBeginTime == null) {
                        Toast.makeText(getActivity(), "请按位置顺序完成任务！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!TextUtils.isEmpty(picPath)) {
                        // Stamps the photo with the time and type plus the user and address names.
                        // An empty returned path is taken as failure, and the earlier codePicPath
                        // and codeTime are kept.
                        String filePath = ImageUtil.addTextTag(getActivity(), picPath, TimeUtils.gety_m_d_h_m_String(System.currentTimeMillis()) + "（" + typeStr + "）", PreferenceManager.getUserName() + "(" + addressTemp.addressName + ")");
                        if (filePath.length() > 0) {
                            addressTemp.codePicPath = filePath;
                            addressTemp.codeTime = System.currentTimeMillis();
                            GreenDaoManager.getInstance().getSession().getAddressDao().update(addressTemp);
                        }
                    }

                    // The location screen opens even when no photo path came back.
                    Intent intent = new Intent(this.getActivity(), CurrentAddressStandardActivity.class);
                    intent.putExtra("address", addressTemp);//位置信息
                    intent.putExtra("task", task);//任务信息
                    getActivity().startActivityForResult(intent, 10);
                    return;
                }
            }
            // Reached only when no address code matches, which includes a null scan result.
            Toast.makeText(getActivity(), "该位置不属于这个任务！", Toast.LENGTH_SHORT).show();
        } else if (resultCode == Activity.RESULT_OK) {
            // Reads the path chosen in openCamra, since the camera result carries no path.
            String imageFilePath = takePicFile.getAbsolutePath();
            tv_camera.setVisibility(View.GONE);
            ll_confirm_img.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(imageFilePath)
                    .error(R.drawable.iocn_user_grey)
                    .into(iv_confirm_img);

            // Saved as a local absolute path. setTaskUI and send treat a path containing "storage"
            // as not yet uploaded.
            task.discernImgUrl = imageFilePath;
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
        }
    }

    /**
     * Reloads the task and redraws it, then refills addressList in place with the rows that match
     * both taskId and planId. If the query has no list, the old rows stay.
     */
    private void refresh() {
        task = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().load(task.keyID);
        setTaskUI();

        Query<Address> queryaddress = GreenDaoManager.getInstance().getSession().getAddressDao().queryBuilder().where(AddressDao.Properties.TaskId.eq(task.taskId), AddressDao.Properties.PlanId.eq(task.planId)).build();
        if (queryaddress != null && queryaddress.list() != null) {
            addressList.clear();
            addressList.addAll(queryaddress.list());
        }
        mTaskDetailAdapter.notifyDataSetChanged();
    }

    public String getServiceFormObjStandard(String serviceName) {
        String standard = "";
        String[] objs = serviceName.split("@@");
        for (int i = 0; i < objs.length; i++) {
            String singleStandard = objs[i];
            String[] db = singleStandard.split("##");
            if (db.length > 1 && db[1] != null) {
                if (standard.length() == 0) {
                    standard = db[1];
                } else {
                    standard += ("," + db[1]);
                }
            }
        }
        return standard;
    }

    //服务频次（每天、每周、每月、每季度、每年）
    public String getPositionFreq(String PositionCode) {
        // Expects "multiplier,level,count" with three numeric parts; non-numbers throw
        // NumberFormatException. Example: "2,1,3" gives "3次/2周", and "1,0,2" gives "2次/日". The
        // multiplier is written only when it is above 1.
        if (!TextUtils.isEmpty(PositionCode)) {
            PositionCode = "" + PositionCode;
            String[] positions = PositionCode.split(",");
            if (Integer.parseInt(positions[0]) > 1) {
                return positions[2] + "次/" + positions[0] + getStandardLevel(Integer.parseInt(positions[1]));
            }
            return positions[2] + "次/" + getStandardLevel(Integer.parseInt(positions[1]));
        }
        return "";
    }

    /**
     * A level outside 0..4 yields an empty string, so the frequency text ends right after "次/" or
     * after the multiplier.
     */
    public String getStandardLevel(int level) {
        String standard = "";
        switch (level) {
            case 0:
                standard = "日";
                break;
            case 1:
                standard = "周";
                break;
            case 2:
                standard = "月";
                break;
            case 3:
                standard = "季";
                break;
            case 4:
                standard = "年";
                break;
        }
        return standard;
    }
}
