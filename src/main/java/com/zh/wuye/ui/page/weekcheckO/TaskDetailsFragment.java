/*
 * Shows one inspection task and its locations, loaded from the local GreenDao database, and picks
 * which action buttons (submit, return, apply for overdue) to show from the task's executeType,
 * begin and end times and if_apply value. On each onResume, data() reloads the task and locations
 * by the task_id in the host activity's intent, then initListener() redraws the header and
 * buttons, so initListener relies on data() having set task first. A location is opened in
 * CurrentAddressStandardActivity once its address code is known, from a scan result, an NFC
 * broadcast looked up through the presenter, or a server check. On a fixed route a location opens
 * only if the one before it has status 2 or 3. Network actions go to the presenter, and the public
 * listener methods act on the responses handed back; the NFC receiver is registered in initView
 * and unregistered in onDestroy.
 */
package com.zh.wuye.ui.page.weekcheckO;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.ObjectEntityDao;
import com.zh.wuye.db.gen.ServiceActionDao;
import com.zh.wuye.db.gen.ServiceStaffDao;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.presenter.weekcheckO.TaskDetailsFragmentPresenter;
import com.zh.wuye.ui.activity.weekcheckO.CurrentAddressStandardActivity;
import com.zh.wuye.ui.adapter.weekcheckO.TaskDetailAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.MiddleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  任务详情
 */
public class TaskDetailsFragment extends BaseFragment<TaskDetailsFragmentPresenter> implements AdapterView.OnItemClickListener {
    /**
     * Shown only when the task has not started yet (type 1).
     */
    @BindView(R.id.back_task)
    Button back_task;                //退回按钮
    /**
     * Shown for unfinished tasks and for overdue tasks still before the
     * TimeUtils.getTonight(endTime) limit.
     */
    @BindView(R.id.send)
    LinearLayout send;               //提交按钮
    @BindView(R.id.kill_task_status_no_scroll_list)
    ListView mTastStatusListView;    //集合
    @BindView(R.id.task_detail_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.send_task_text)
    TextView send_task_text;         //提交按钮文字
    @BindView(R.id.send_task_progressbar)
    ProgressBar progressBar;         //进度条
    @BindView(R.id.task_name)
    TextView task_name;              //任务名称
    @BindView(R.id.task_tag)
    ImageView task_tag;              //任务状态标签
    @BindView(R.id.iv_business_type)
    ImageView iv_business_type;            //业务类型
    @BindView(R.id.service_name)
    TextView mServiceName;                //服务类型
    @BindView(R.id.is_static_line)
    TextView is_static_line;          //固定路线
    @BindView(R.id.task_start_time)
    TextView task_start_time;         //开始时间
    @BindView(R.id.task_end_time)
    TextView task_end_time;           //结束时间
    @BindView(R.id.address_data)
    TextView address_data;            //点位/总点位
    @BindView(R.id.finish_ratio)
    TextView finish_ratio;            //完成度
    @BindView(R.id.question_count)
    TextView question_count;          //问题数量
    @BindView(R.id.task_address)
    TextView task_address;            //任务地点
    /**
     * data() clears and refills this same list in place, then notifies the adapter built on it in
     * initView, so the list view follows each reload.
     */
    public ArrayList<LocationInfo> locationList = new ArrayList<>();   //当前任务的点位信息列表
    private TaskDetailAdapter mTaskDetailAdapter;
    /**
     * Null until data() finds a matching row; initListener and every click or response handler
     * dereference it.
     */
    public Task task;                //当前任务
    /**
     * Defaults to -1; both initView and data() overwrite it with the long "task_id" from the host
     * activity's intent extras.
     */
    public long task_id = -1;        //当前任务id
    /**
     * Status chosen in initListener: 1 not started, 2 overdue, 3 unfinished, 4 completed.
     */
    private int type = 0;
    /**
     * Set to true whenever a location screen is opened and reset to false in onResume.
     */
    private boolean ifNeedRefresh = false;
    private boolean isOpenCode = false;   //是否打开二维码扫描
    /**
     * Address code compared against each LocationInfo.addressCode; filled from a scan result or
     * from the server's address_code answer.
     */
    private String currentResult = "";   //扫描二维码内容
    /**
     * Photo path from the scan result; checkTimeListener and onActivityResult stamp it with
     * ImageUtil.addTextTag.
     */
    private String currentPath = "";   //拍照图片路径
    @BindView(R.id.task_apply)
    Button task_apply;     //申请按钮
    @BindView(R.id.if_apply)
     ImageView if_apply;     //申请状态


    /**
     * Creates the fragment with the id stored as an int under "task_id" in its argument bundle.
     */
    public static TaskDetailsFragment newInstance(int task_id) {
        TaskDetailsFragment fragment = new TaskDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("task_id", task_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_details_resume_o;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs from onResume right after data(), so the header and buttons follow the latest database
     * state each time the fragment comes back.
     */
    @Override
    protected void initListener() {
        /* 根据任务状态显示按钮 */

        if (task.executeType.equals("2")){//已超时
            // Checked first, so executeType "2" means overdue whatever the begin time.
            type = 2;
        }else if (task.beginTime > System.currentTimeMillis() && !task.executeType.equals("1") && !task.executeType.equals("3")) {
            // Not started needs a future beginTime and an executeType other than "1" or "3"; for
            // example beginTime one hour ahead with executeType "0" gives type 1.
            type = 1;  //未开始
        } else if (task.executeType.equals("3")) {
            type = 4;  //已完成
        } else {
            type = 3;  //未完成
        }
        // Each type shows at most one of the submit, return and apply buttons; type 4 hides all
        // three.
        if (type == 1) {
            send.setVisibility(View.GONE);
            back_task.setVisibility(View.VISIBLE);
            task_apply.setVisibility(View.GONE);
        } else if (type == 2) {
            // An overdue task can still be submitted while the current time is before the limit
            // TimeUtils.getTonight derives from endTime.
            if (System.currentTimeMillis() < TimeUtils.getTonight(task.endTime)) {
                send.setVisibility(View.VISIBLE);
                back_task.setVisibility(View.GONE);
                task_apply.setVisibility(View.GONE);
            } else {
                // Past that limit only the apply button remains; if_apply picks the icon: empty or
                // an unknown value hides it, "1" applied, "2" approved, "3" rejected.
                if (TextUtils.isEmpty(task.if_apply)){
                    //没有申请过
                    if_apply.setVisibility(View.GONE);
                }else if (task.if_apply.equals("1")){
                    //已申请
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_shenqing);
                }else if (task.if_apply.equals("2")){
                    //审批通过
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_yitongguo);
                }else if (task.if_apply.equals("3")){
                    //审批不通过
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_butongguo);
                }else{
                    if_apply.setVisibility(View.GONE);
                }
                send.setVisibility(View.GONE);
                back_task.setVisibility(View.GONE);
                task_apply.setVisibility(View.VISIBLE);
            }
        } else if (type == 3) {
            send.setVisibility(View.VISIBLE);
            back_task.setVisibility(View.GONE);
            task_apply.setVisibility(View.GONE);
        }else if (type == 4) {
            send.setVisibility(View.GONE);
            back_task.setVisibility(View.GONE);
            task_apply.setVisibility(View.GONE);
        }

        task_name.setText(task.planTitle);
        task_start_time.setText("开始：" + TimeUtils.getM_D_H_M_String(task.beginTime));
        task_end_time.setText("结束：" + TimeUtils.getM_D_H_M_String(task.endTime));
        address_data.setText(task.addressCount + "/" + task.addressSum);
        // Guards a zero total so the text reads 0.0% instead of NaN; for example addressCount 3
        // and addressSum 8 give 3/8 × 100 = 37.5, shown as "抽查完成度：37.5%".
        finish_ratio.setText("抽查完成度：" + String.format("%.1f", task.addressSum == 0 ? 0f : task.addressCount / (float) task.addressSum * 100) + "%");
        question_count.setText(String.valueOf(task.qustionsCount));
        task_address.setText(task.projectName);
        mServiceName.setText("服务类型：" + task.serviceClassName);
        // Only "0" means no fixed route; any other value counts as fixed, matching the fixed-route
        // checks in the location handlers.
        if (task.isFixationLine.equals("0")){
            is_static_line.setText("固定路线：否");
        }else{
            is_static_line.setText("固定路线：是");
        }
        // businessType 1, 2 and 3 pick an icon and any other value hides it; onActivityResult maps
        // the same three values to the photo label text.
        if (task.businessType == 1) {
            iv_business_type.setImageResource(R.drawable.icon_l_choucha);
        } else if (task.businessType == 2) {
            iv_business_type.setImageResource(R.drawable.icon_l_zicha);
        } else if (task.businessType == 3) {
            iv_business_type.setImageResource(R.drawable.icon_l_zuoye);
        } else {
            iv_business_type.setVisibility(View.GONE);
        }


        // Made visible again on every redraw because the else branch below may have hidden it on
        // an earlier pass.
        task_tag.setVisibility(View.VISIBLE);
        if (task.executeType.equals("1")) {
            task_tag.setBackgroundResource(R.drawable.icon_blue);
        } else if (task.executeType.equals("3")) {
            task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        } else {
            task_tag.setVisibility(View.GONE);
        }

        // Runs after the branches above and can replace their icons: for any task past endTime
        // that is not completed, if_apply is shown and, for example, if_apply "2" sets the
        // completed tag while "1", "3" or empty set the unfinished tag.
        if (task.endTime < System.currentTimeMillis()&&!task.executeType.equals("3")) {
            if_apply.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("1")){
                task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                if_apply.setImageResource(R.drawable.icon_tijiao);
            }else if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("2")){
                task_tag.setBackgroundResource(R.drawable.icon_wancheng);
                if_apply.setImageResource(R.drawable.icon_shenpi);
            }else if (!TextUtils.isEmpty(task.if_apply)&&task.if_apply.equals("3")){
                task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                if_apply.setImageResource(R.drawable.icon_butongguo);
            }else{
                task_tag.setBackgroundResource(R.drawable.icon_weiwan);
                if_apply.setImageResource(R.drawable.icon_chaoshi_new);
            }
        }else{
            // Also hides an if_apply icon that the type 2 branch above may have just shown.
            if_apply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view) {
        // getExtras() on the host intent must be non-null, otherwise this throws before the list
        // and receiver are set up.
        task_id = getActivity().getIntent().getExtras().getLong("task_id", -1);
        mPresenter.initData();
        // The adapter is built here, after onResume's data() may need it; data() calls
        // notifyDataSetChanged on it.
        mTaskDetailAdapter = new TaskDetailAdapter(getActivity(), locationList);
        mTastStatusListView.setAdapter(mTaskDetailAdapter);
        mScrollView.smoothScrollBy(0, 0);

        mTastStatusListView.setOnItemClickListener(this);

        // Listens for the NFC plugin's card-swipe and offline-data broadcasts; registered on the
        // activity, so onDestroy must unregister the same receiver instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.blackcard.collector.collectorplugin.brushcard");
        intentFilter.addAction("com.blackcard.collector.collectorplugin.Offline_data");
        mNfcReceiver = new NfcReceiver();
        getActivity().registerReceiver(mNfcReceiver, intentFilter);
    }

    @Override
    protected void loadData() {
    }

    /**
     * Adds an NFC entry to f_content; a tap is refused before beginTime or after endTime,
     * otherwise it launches the plugin's main activity if the package is installed.
     */
    private void addNfcView() {
        View nfcView = View.inflate(getActivity(), R.layout.view_nfc, null);
        LinearLayout ll_nfc = nfcView.findViewById(R.id.ll_nfc);
        ll_nfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() < task.beginTime) {
                    Toast.makeText(getActivity(), "任务还未开始！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (System.currentTimeMillis() > task.endTime) {
                    Toast.makeText(getActivity(), "该任务已经超时！", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean ifInstall = isAvilible(getActivity(), "com.blackcard.collector.collectorplugin");
                if (ifInstall) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName componentName =  new ComponentName("com.blackcard.collector.collectorplugin" ,
                            "com.blackcard.collector.collectorplugin.view.home.MainActivity");
                    intent.setComponent(componentName);
                    // PreferenceManager.getUserId() must hold a numeric string, since
                    // Integer.parseInt throws NumberFormatException otherwise.
                    intent.putExtra("user_id", Integer.parseInt(PreferenceManager.getUserId()));
                    intent.putExtra("mac", "");
                    intent.putExtra("manage",true);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "请安装NFC感应器！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        f_content.addView(nfcView);
    }

    @Override
    protected TaskDetailsFragmentPresenter createPresenter() {
        return new TaskDetailsFragmentPresenter(this);
    }

    /**
     * 获取当前位置二维码内容
     */
    public void queryAddressCodeListener(JsonObject jsonObject) {
        // Converts the Gson object to org.json to read fields; a missing "err_code",
        // "address_code" or "err_msg" throws JSONException, which is only printed.
        try {
            JSONObject jo = new JSONObject(jsonObject.toString());
            // "00" means the server found an address code; any other code shows err_msg as a
            // toast.
            if (jo.getString("err_code").equals("00")) {
                currentResult = jo.getString("address_code");
                PublicFunc.checkWirelessEnable(getActivity());
                // Linear scan where the first location whose addressCode equals the result wins,
                // so duplicate codes always open the earliest one in list order.
                for (int i = 0; i < locationList.size(); i++) {
                    if (currentResult != null && locationList.get(i).addressCode != null && locationList.get(i).addressCode.equals(currentResult)) {
                        // On a fixed route, index 0 has no predecessor and always opens; for i = 2
                        // the location at index 1 must have status 2 or 3, else a toast is shown
                        // and nothing opens.
                        if (!task.isFixationLine.equals("0") && i > 0) {  //固定路线
                            if (locationList.get(i-1).status != 2 &&locationList.get(i-1).status != 3){//没有完成
                                Toast.makeText(getActivity(), "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Passes the location's database id and the task id to the location
                        // screen; onResume reloads everything when the user returns.
                        Intent intent = new Intent(getActivity(), CurrentAddressStandardActivity.class);
                        intent.putExtra("location_id", locationList.get(i).getId());
                        intent.putExtra("task_id", task.id);
                        ifNeedRefresh = true;
                        isOpenCode = true;
                        startActivity(intent);
                        return;
                    }
                }
                // Reached only when no location in this task has the returned code.
                Toast.makeText(getActivity(), "该位置不属于这个任务！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), jo.getString("err_msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前手机时间和服务器时间是否相差过大
     */
    public void checkTimeListener(BaseResponse_ object) {
        // Code "200" means phone and server times are close enough; any other code shows the time
        // error dialog and opens nothing.
        if (object.code.equals("200")) { //200表示时间相差不大,进入位置详情活动
            for (int i = 0; i < locationList.size(); i++) {
                // Same first-match scan and fixed-route rule as queryAddressCodeListener; if
                // nothing matches, the method ends silently with no toast.
                if (currentResult != null && locationList.get(i).addressCode != null && locationList.get(i).addressCode.equals(currentResult)) {
                    if (!task.isFixationLine.equals("0") && i > 0) {
                        if (locationList.get(i-1).status != 2 &&locationList.get(i-1).status != 3){//没有完成
                            Toast.makeText(getActivity(), "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    LocationInfo locationInfo = locationList.get(i);
                    // Becomes the area shown in parentheses after the user name, e.g. addressName
                    // "Lobby" gives "<user name>(Lobby)"; a null addressName leaves "()".
                    String currentUserWorkArea = "";
                    if (locationInfo.addressName != null) {
                        currentUserWorkArea = currentUserWorkArea + "" + locationInfo.addressName;
                    }
                    // Stamps the photo at currentPath with the current time and a fixed "（抽查自查）"
                    // label, then stores the returned path and the time on the location row before
                    // opening it.
                    locationInfo.imagePath = ImageUtil.addTextTag(getActivity(), currentPath, TimeUtils.gety_m_d_h_m_String(System.currentTimeMillis()) + "（抽查自查）", PreferenceManager.getUserName() + "(" + currentUserWorkArea + ")");
                    locationInfo.photoTime = System.currentTimeMillis();
                    GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(locationInfo);
                    Intent intent = new Intent(getActivity(), CurrentAddressStandardActivity.class);
                    intent.putExtra("location_id", locationList.get(i).getId());
                    intent.putExtra("task_id", task.id);
                    ifNeedRefresh = true;
                    isOpenCode = true;
                    startActivity(intent);
                    return;
                }
            }
        } else {
            new CommonErrorDialog(getActivity()).show("手机时间错误", "当前手机时间和服务器时间相差过大，请调整为正确的时间.");
        }
    }

    /**
     * 项目抽查任务提交按钮
     */
    @OnClick(R.id.send)
    public void send() {
        // Submission needs the network check to pass; sendTaskBefor switches the button to its
        // progress state, which sendTaskAfter reverses.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        sendTaskBefor();
        mPresenter.send();
    }

    /**
     * Shows the dialog_error layout in a MiddleDialog whose cancel button calls dialog.hint().
     */
    public void showErrorDialog() {
        final MiddleDialog dialog = new MiddleDialog(getActivity());
        View rootView = View.inflate(getActivity(), R.layout.dialog_error, null);
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        dialog.addContentView(rootView);
        dialog.show();
    }

    /**
     * 退回任务
     */
    @OnClick(R.id.back_task)
    public void backTask() {
        // Returning a task is sent only when the network check passes; the map carries the task id
        // and the current user id.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        HashMap map = new HashMap<>();
        map.put("taskId", task.id);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.backTask(map);
    }

    /**
     * 退回任务回调
     */
    public void backTaskListener(BaseResponse_ object) {
        // On "200" the task is removed locally: its task row, the loaded location rows, and the
        // service action, staff and object rows matched by task_id, then the activity closes.
        if (object.code.equals("200")) {
            GreenDaoManager.getInstance().getSession().getTaskDao().delete(task);
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().deleteInTx(locationList);
            //删除该任务的服务业务
            GreenDaoManager.getInstance().getSession().getServiceActionDao().queryBuilder().where(ServiceActionDao.Properties.Task_id.eq(task_id)).buildDelete().executeDeleteWithoutDetachingEntities();
            //删除该任务的服务人员列表
            GreenDaoManager.getInstance().getSession().getServiceStaffDao().queryBuilder().where(ServiceStaffDao.Properties.Task_id.eq(task_id)).buildDelete().executeDeleteWithoutDetachingEntities();
            //删除该任务的对象表
            GreenDaoManager.getInstance().getSession().getObjectEntityDao().queryBuilder().where(ObjectEntityDao.Properties.Task_id.eq(task_id)).buildDelete().executeDeleteWithoutDetachingEntities();
            getActivity().finish();
        } else {
            // Any other code keeps all local data and only shows the server message.
            PublicFunc.showMsg(getActivity(), object.message);
        }
    }

    /**
     * 单次提交回调
     */
    public void submitTaskListener() {
        // The success dialog is shown on every call, but the task is marked completed ("3"), saved
        // and closed only when the presenter's checkComplete() returns true.
        new CommonErrorDialog(getActivity()).show("", "提交成功");
        if (mPresenter.checkComplete()) {
            task.executeType = "3";
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * 申请超时任务
     */
    @OnClick(R.id.task_apply)
    public void taskApply() {
        // The overdue request needs the network check to pass before the reason popup opens.
        if (!PublicFunc.checkWirelessEnable(getActivity())) {
            PublicFunc.showMsg(getActivity(), R.string.toast_network_enable);
            return;
        }
        showTimeoutReasonView();
    }

    /**
     * Bottom popup for the overdue reason; it dims the activity window to alpha 0.5, and the
     * dismiss listener restores 1, so cancel, confirm and outside taps all undim.
     */
    private void showTimeoutReasonView() {
        View popuView = View.inflate(getActivity(), R.layout.dialog_week_check_edit_question, null);
        final PopupWindow popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The host activity's layout must contain task_detail_rl, since the popup is anchored to
        // it.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.task_detail_rl), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        final EditText et = (EditText) popuView.findViewById(R.id.content);
        popuView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popuView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason is trimmed before both checks, so "   " counts as empty and a
                // 300-character text is refused for exceeding 255.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "请描述原因！", Toast.LENGTH_SHORT).show();
                    return;
                } else if (et.getText().toString().trim().length() > 255) {
                    Toast.makeText(getActivity(), "最多只能添加255个字符串！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The same user id is sent both as the applicant and as the requesting user; the
                // popup is dismissed right after the request is handed to the presenter.
                HashMap map = new HashMap<>();
                map.put("planId", task.planId);
                map.put("taskId", task.id);
                map.put("applyPersonId", PreferenceManager.getUserId());
                map.put("applyDesc", et.getText().toString().trim());
                map.put("userId", PreferenceManager.getUserId());
                mPresenter.applyAudit(map);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * On "200", if_apply "1" is saved locally so the task shows as applied the next time it is
     * displayed, then the activity closes.
     */
    public void applyAuditListener(BaseResponse_ object) {
        if (object.code.equals("200")) {
            task.if_apply = "1";
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), object.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 从数据库中获取数据
     */
    private void data() {
        // Reloads by the intent's id; if no task row matches, task keeps its previous value, which
        // is null on the first load.
        task_id = getActivity().getIntent().getExtras().getLong("task_id", -1);
        Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().where(TaskDao.Properties.Id.eq(task_id)).build();
        if (query.list() != null && query.list().size() > 0) {
            task = query.list().get(0);
        }
        Query<LocationInfo> query_location = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().where(LocationInfoDao.Properties.Task_id.eq(task_id)).build();
        // The location list is replaced only when rows come back, so an empty result leaves the
        // earlier entries and the adapter untouched.
        if (query_location.list() != null && query_location.list().size() > 0) {
            locationList.clear();
            locationList.addAll(query_location.list());
            mTaskDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    /**
     * Collects the package names of the installed packages and checks whether the given name is
     * among them; a null package list gives false.
     */
    private boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                pName.add(pinfo.get(i).packageName);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    private NfcReceiver mNfcReceiver;

    /**
     * Picks the MAC to look up: ADDRESS_MAC from the swipe broadcast, or, when OFF_DATA is
     * present, the "mac" of the first entry in the parsed offline list, which replaces it.
     */
    private class NfcReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String ADDRESS_MAC = intent.getExtras().getString("ADDRESS_MAC");
                String BRUSH_TIME = intent.getExtras().getString("BRUSH_TIME");
                final String punch_OFF_DATA = intent.getExtras().getString("OFF_DATA"); //离线打卡数据
                String OFF_DATA_TOTAL = intent.getExtras().getString("OFF_DATA_TOTAL"); //离线数据总数
                String OFF_DATA_PROGRESS = intent.getExtras().getString("OFF_DATA_PROGRESS"); //离线数据上传进度
                if (punch_OFF_DATA != null) {//判断是否有离线数据
                    List list = GJsonUtils.jsonToList(punch_OFF_DATA);
                    if (list != null && list.size() > 0) {
                        Map map = (Map) list.get(0);
                        ADDRESS_MAC = (String) map.get("mac");
                    }
                }
                // A broadcast without any MAC is ignored; otherwise the presenter looks up the
                // address code for that MAC.
                if (ADDRESS_MAC != null) {
                    mPresenter.queryAddressCode(ADDRESS_MAC);
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads and redraws each time the fragment resumes, e.g. after a location screen closes,
        // so status changes made there show up.
        super.onResume();
        data();
        initListener();
        ifNeedRefresh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the receiver lives on the activity, so it is
        // removed here.
        getActivity().unregisterReceiver(mNfcReceiver);
    }

    /**
     * Puts the submit button into its progress state before the presenter sends the task.
     */
    public void sendTaskBefor() {
        progressBar.setVisibility(View.VISIBLE);
        send_task_text.setText("正在提交任务记录");
    }

    /**
     * Restores the submit button's text and hides the progress bar.
     */
    public void sendTaskAfter() {
        progressBar.setVisibility(View.GONE);
        send_task_text.setText("提交任务记录");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 3 with RESULT_OK and non-null extras, reading the scanned code
        // from "result" and the photo path from "picPath".
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    currentResult = data.getExtras().getString("result");
                    currentPath = data.getExtras().getString("picPath");
                    for (int i = 0; i < locationList.size(); i++) {
                        if (currentResult != null && locationList.get(i).addressCode != null && locationList.get(i).addressCode.equals(currentResult)) {
                            // Same fixed-route rule as the other handlers: the previous location
                            // must have status 2 or 3.
                            if (!task.isFixationLine.equals("0") && i > 0) {  //固定路线
                                if (locationList.get(i-1).status != 2 &&locationList.get(i-1).status != 3){//没有完成
                                    Toast.makeText(mActivity, "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            LocationInfo locationInfo = locationList.get(i);
                            String currentUserWorkArea = "";
                            if (locationInfo.addressName != null) {
                                currentUserWorkArea = currentUserWorkArea + "" + locationInfo.addressName;
                            }
                            // The label comes from businessType: 1 "抽查", 2 "自查", 3 "作业", and any
                            // other value gives an empty label, e.g. "…（）".
                            String taskType = "";
                            if (task.businessType == 1) {
                                taskType = "抽查";
                            } else if (task.businessType == 2) {
                                taskType = "自查";
                            } else if (task.businessType == 3) {
                                taskType = "作业";
                            }
                            // The photo is stamped and stored only when a path came back and
                            // addTextTag returned a non-empty path; otherwise the location opens
                            // without updating its photo.
                            if (!TextUtils.isEmpty(currentPath)) {
                                String path = ImageUtil.addTextTag(getActivity(), currentPath, TimeUtils.gety_m_d_h_m_String(System.currentTimeMillis()) + "（" + taskType + "）", PreferenceManager.getUserName() + "(" + currentUserWorkArea + ")");
                                if (path.length() > 0) {
                                    locationInfo.imagePath = path;
                                    locationInfo.photoTime = System.currentTimeMillis();
                                    GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(locationInfo);
                                }
                            }
                            // Started through mActivity from the base class rather than
                            // getActivity().
                            Intent intent = new Intent(mActivity, CurrentAddressStandardActivity.class);
                            intent.putExtra("location_id", locationList.get(i).getId());
                            intent.putExtra("task_id", task.id);
                            ifNeedRefresh = true;
                            isOpenCode = true;
                            mActivity.startActivity(intent);
                            return;
                        }
                    }
                    // Reached only when the scanned code matches no location of this task.
                    Toast.makeText(getActivity(), "该位置不属于这个任务！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
