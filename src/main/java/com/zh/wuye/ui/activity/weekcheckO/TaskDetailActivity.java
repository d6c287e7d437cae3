/*
 * Shows one inspection task and its list of check locations, loaded from the local greenDAO
 * database by the task_id extra, and routes the user's actions to TaskDetailPresenter. onResume
 * reloads the task and its locations, then initListener classifies the task and chooses which
 * action buttons show. The public *Listener methods take results handed back from the presenter;
 * they update or delete local rows and often close the screen. A location can be reached by
 * tapping the list, by a QR scan whose result arrives in onActivityResult, or by an NFC broadcast
 * resolved to an address code. Each route applies the same fixed-route order check before opening
 * CurrentAddressStandardActivity.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.zh.codescan.zxing.activity.MipcaActivityCapture;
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
import com.zh.wuye.presenter.weekcheckO.TaskDetailPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.TaskDetailAdapter;
import com.zh.wuye.ui.base.BaseActivity;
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
 * Registers itself as the location list's item click listener in initView.
 */
public class TaskDetailActivity extends BaseActivity<TaskDetailPresenter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.task_apply)
    Button task_apply;
    @BindView(R.id.if_apply)
    ImageView if_apply;
    @BindView(R.id.address_data)
    TextView address_data;
    @BindView(R.id.finish_ratio)
    TextView finish_ratio;
    @BindView(R.id.question_count)
    TextView question_count;
    @BindView(R.id.task_address)
    TextView task_address;
    @BindView(R.id.is_static_line)
    TextView is_static_line;
    @BindView(R.id.task_start_time)
    TextView task_start_time;
    @BindView(R.id.task_end_time)
    TextView task_end_time;
    @BindView(R.id.send)
    LinearLayout send;
    @BindView(R.id.back_task)
    Button back_task;
    @BindView(R.id.task_tag)
    ImageView task_tag;

    /**
     * Filled by loadData from the Task table and stays null when no row matches task_id.
     * initListener and the click handlers dereference it, so a matching row must exist.
     */
    public Task task;
    /**
     * The same instance is handed to TaskDetailAdapter, so it must be updated in place with clear
     * and addAll rather than reassigned, or the adapter keeps showing the old list. Order matters
     * because the fixed-route check compares each entry with the one before it.
     */
    public ArrayList<LocationInfo> locationList = new ArrayList<>();
    /**
     * Read from the "task_id" extra, where -1 means the key was absent. Used to query the task and
     * its locations, and to delete the service rows when the task is returned.
     */
    public long task_id = -1;
    @BindView(R.id.kill_task_status_no_scroll_list)
    ListView mTastStatusListView;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.task_detail_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.service_name)
    TextView mServiceName;
    @BindView(R.id.task_name)
    TextView task_name;
    @BindView(R.id.send_task_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.send_task_text)
    TextView send_task_text;
    /**
     * Created in initView. initData and loadData call notifyDataSetChanged on it, so initView must
     * run before either of them.
     */
    private TaskDetailAdapter mTaskDetailAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initView() {

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BaseActivity.OnCommonBackListener());
        mTaskDetailAdapter = new TaskDetailAdapter(this, locationList);
        mTastStatusListView.setAdapter(mTaskDetailAdapter);
        mScrollView.smoothScrollBy(0, 0);
        mTastStatusListView.setOnItemClickListener(this);
        // Listens for the two broadcasts the external card-reader package sends, one for a card
        // swipe and one for offline data. NfcReceiver handles both, and the receiver is
        // unregistered again in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.blackcard.collector.collectorplugin.brushcard");
        intentFilter.addAction("com.blackcard.collector.collectorplugin.Offline_data");
        mNfcReceiver = new NfcReceiver();
        registerReceiver(mNfcReceiver, intentFilter);
    }

    /**
     * Adds a tappable NFC entry to the f_content frame. A tap is refused with a toast before
     * task.beginTime or after task.endTime. Inside that window it launches the card-reader
     * package's main activity if the package is installed, passing the user id, an empty mac and a
     * manage flag.
     */
    private void addNfcView() {
        FrameLayout f_content = (FrameLayout) findViewById(R.id.f_content);
        View v = View.inflate(this, R.layout.view_nfc, null);
        LinearLayout ll_nfc = (LinearLayout) v.findViewById(R.id.ll_nfc);
        ll_nfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() < task.beginTime) {
                    Toast.makeText(TaskDetailActivity.this, "任务还未开始！", Toast.LENGTH_SHORT).show();
                } else if (System.currentTimeMillis() > task.endTime) {
                    Toast.makeText(TaskDetailActivity.this, "该任务已经超时！", Toast.LENGTH_SHORT).show();
                } else {
                    if (isAvilible(TaskDetailActivity.this, "com.blackcard.collector.collectorplugin")) {
                        Intent intent = new Intent("android.intent.action.MAIN");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.setComponent(new ComponentName("com.blackcard.collector.collectorplugin",
                                "com.blackcard.collector.collectorplugin.view.home.MainActivity"));
                        // Integer.parseInt throws NumberFormatException if the stored user id is
                        // not a plain integer string.
                        intent.putExtra("user_id", Integer.parseInt(PreferenceManager.getUserId()));
                        intent.putExtra("mac", "");
                        intent.putExtra("manage", true);
                        startActivity(intent);
                    } else {
                        Toast.makeText(TaskDetailActivity.this, "请安装NFC感应器！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        f_content.addView(v);
    }

    @Override
    public void initData() {
        // getExtras() returns null when the starting intent carries no extras, and this line would
        // then throw. A bundle without the key gives -1.
        task_id = getIntent().getExtras().getLong("task_id", -1);
        mPresenter.initData();
        mTaskDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Set on each initListener pass and read only inside it, to pick the button layout.
     */
    private int type = 0;
    /**
     * Set true whenever a location detail screen is launched, and cleared in onResume after the
     * reload.
     */
    private boolean ifNeedRefresh = false;
    /**
     * Set true only by the scan, time-check and NFC routes into the detail screen.
     */
    private boolean isOpenCode = false;

    // 1 未开始  2 超时  3 其他  4 已完成
    @Override
    public void initListener() {
        // executeType is a string code: "2" maps to type 2 and "3" to type 4, whatever the time. A
        // future beginTime gives type 1 only when executeType is not "1" or "3". Example:
        // executeType "0" with beginTime tomorrow gives type 1, while executeType "1" with
        // beginTime tomorrow falls through to type 3.
        if (task.executeType.equals("2")) {
            type = 2;
        } else if (task.beginTime > System.currentTimeMillis() && !(task.executeType.equals("1")) && !(task.executeType.equals("3"))) {// 任务未开始
            type = 1;
        } else if (task.executeType.equals("3")) {
            type = 4;
        } else {
            type = 3;
        }

        // Type 1 (not started) shows only the return-task button, type 3 shows only the send row,
        // and type 4 shows no action buttons at all.
        if (type == 1) {
            send.setVisibility(View.GONE);
            back_task.setVisibility(View.VISIBLE);
            task_apply.setVisibility(View.GONE);
        } else if (type == 2) {
            // A timed-out task can still be sent until the moment TimeUtils.getTonight derives
            // from endTime. After that only the audit application button shows. Its icon reflects
            // if_apply "1", "2" or "3", and the icon is hidden for an empty or any other value.
            if (System.currentTimeMillis() < TimeUtils.getTonight(task.endTime)) {
                send.setVisibility(View.VISIBLE);
                back_task.setVisibility(View.GONE);
                task_apply.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("1")) {
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_shenqing);
                } else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("2")) {
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_yitongguo);
                } else if (!TextUtils.isEmpty(task.if_apply) && task.if_apply.equals("3")) {
                    if_apply.setVisibility(View.VISIBLE);
                    if_apply.setImageResource(R.drawable.icon_butongguo);
                } else {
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
        } else if (type == 4) {
            send.setVisibility(View.GONE);
            back_task.setVisibility(View.GONE);
            task_apply.setVisibility(View.GONE);
        }


        // These texts are refreshed on every onResume, because initListener runs after each
        // loadData.
        task_name.setText(TimeUtils.getYandMString(task.beginTime) + (task.planTitle));// 获取任务日期
        task_start_time.setText(TimeUtils.getM_DString(task.beginTime) + "\n" + TimeUtils.getH_M_String(task.beginTime));
        task_end_time.setText(TimeUtils.getM_DString(task.endTime) + "\n" + TimeUtils.getH_M_String(task.endTime));
        address_data.setText(task.addressCount + "/" + task.addressSum);
        // Percentage to one decimal place; an addressSum of 0 shows 0.0 instead of dividing by
        // zero. Example: addressCount 3 and addressSum 8 give 3 / 8 * 100 = 37.5.
        finish_ratio.setText("抽查完成度：" + String.format("%.1f", task.addressSum == 0 ? 0f : ((float) task.addressCount / (float) task.addressSum) * 100) + "%");
        question_count.setText(String.valueOf(task.qustionsCount));
        task_address.setText(task.projectName);
        mServiceName.setText("服务类型：" + task.serviceClassName);
        // Any value other than "0" counts as a fixed route, which turns on the in-order check in
        // the click, scan and NFC handlers.
        if (task.isFixationLine.equals("0")) {
            is_static_line.setText("固定路线：否");
        } else {
            is_static_line.setText("固定路线：是");
        }
        // The tag image follows executeType directly, unlike the buttons. Codes "1", "2" and "3"
        // each get their own icon, and any other code hides the tag.
        task_tag.setVisibility(View.VISIBLE);
        if (task.executeType.equals("1")) {
            task_tag.setBackgroundResource(R.drawable.icon_blue);
        } else if (task.executeType.equals("2")) {
            task_tag.setBackgroundResource(R.drawable.icon_chaoshi);
        } else if (task.executeType.equals("3")) {
            task_tag.setBackgroundResource(R.drawable.icon_wancheng);
        } else {
            task_tag.setVisibility(View.GONE);
        }
    }

    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // On a fixed route a location opens only after the one before it has status 2 or 3.
         // Example: tapping position 2 requires locationList.get(1).status to be 2 or 3. Position
         // 0 always passes.
         if (!task.isFixationLine.equals("0") && position > 0) {
            if (locationList.get(position - 1).status != 2 && locationList.get(position - 1).status != 3) {
                Toast.makeText(this, "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Opens the location's detail screen using its database id together with the task id.
        Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
        intent.putExtra("location_id", locationList.get(position).getId());
        intent.putExtra("task_id", task.id);
        ifNeedRefresh = true;
          startActivity(intent);
    }

    @OnClick(R.id.send)
    public void send() {
        // Network must be on before the progress state is shown and the presenter is asked to
        // upload.
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }
        // Shows the in-progress state first; sendTaskAfter reverses it.
        sendTaskBefor();
        mPresenter.send();
    }

    /**
     * Shows a generic error dialog whose cancel button closes it through dialog.hint().
     */
    public void showErrorDialog() {
        final MiddleDialog dialog = new MiddleDialog(this);
        final View view2 = View.inflate(this, R.layout.dialog_error, null);
        view2.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        dialog.addContentView(view2);
        dialog.show();
    }

    @OnClick(R.id.back_task)
    public void backTask() {
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }
        // A raw HashMap with taskId and userId is passed to the presenter; backTaskListener
        // receives the outcome.
        HashMap map = new HashMap<>();
        map.put("taskId", task.id);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.backTask(map);
    }

    @OnClick(R.id.task_apply)
    public void taskApply() {
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }
        // The audit application needs a written reason, which the popup collects before any
        // request is sent.
        showTimeoutReasonView();
    }

    private void showTimeoutReasonView() {
        // A bottom popup asks for the overtime reason. While it shows, the activity window is
        // dimmed to alpha 0.5. The dismiss listener restores alpha 1, and it fires both on cancel
        // and on a successful submit, because both call dismiss.
        final View popView = View.inflate(this, R.layout.dialog_week_check_edit_question, null);
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so that the EditText inside the popup can take keyboard input.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // ll_work_order_detail_parent must exist in activity_task_detail, because the popup is
        // anchored to it.
        window.showAtLocation((View) findViewById(R.id.ll_work_order_detail_parent),
                Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        final EditText contentView = (EditText) popView
                .findViewById(R.id.content);
        popView.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });

        popView.findViewById(R.id.sure).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only text is refused with a toast, and the popup
                        // stays open.
                        if (TextUtils.isEmpty(contentView.getText().toString()
                                .trim())) {
                            Toast.makeText(TaskDetailActivity.this, "请描述原因！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Sends the plan id, the task id, the current user as both applicant
                            // and user, and the trimmed reason. applyAuditListener receives the
                            // outcome.
                            HashMap map = new HashMap<>();
                            map.put("planId", task.planId);
                            map.put("taskId", task.id);
                            map.put("applyPersonId", PreferenceManager.getUserId());
                            map.put("applyDesc", contentView.getText().toString().trim());
                            map.put("userId", PreferenceManager.getUserId());
                            mPresenter.applyAudit(map);
                            window.dismiss();
                        }
                    }
                });
    }

    /**
     * On code "200" these rows are deleted locally before the screen closes: the task row, its
     * loaded locations, and every ServiceAction, ServiceStaff and ObjectEntity row with this
     * task_id. Any other code shows the server message and keeps all local data.
     */
    public void backTaskListener(BaseResponse_ baseResponse_) {
        if (baseResponse_.code.equals("200")) {
            GreenDaoManager.getInstance().getSession().getTaskDao().delete(task);
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().deleteInTx(locationList);
            // These bulk deletes run as SQL without detaching entities, so instances already
            // cached in the greenDAO session are not evicted.
            GreenDaoManager.getInstance().getSession().getServiceActionDao().queryBuilder().where(ServiceActionDao.Properties.Task_id.eq(task_id)).
                    buildDelete().executeDeleteWithoutDetachingEntities();
            GreenDaoManager.getInstance().getSession().getServiceStaffDao().queryBuilder().where(ServiceStaffDao.Properties.Task_id.eq(task_id)).
                    buildDelete().executeDeleteWithoutDetachingEntities();
            GreenDaoManager.getInstance().getSession().getObjectEntityDao().queryBuilder().where(ObjectEntityDao.Properties.Task_id.eq(task_id)).
                    buildDelete().executeDeleteWithoutDetachingEntities();
            finish();
        } else {
            Toast.makeText(this, baseResponse_.message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs after a successful upload, and the success dialog always shows. Only when the
     * presenter's checkComplete returns true is the task marked executeType "3", saved and the
     * screen closed; otherwise the user stays on the list.
     */
    public void submitTaskListener() {
        new CommonErrorDialog(this).show("", "提交成功");
        if (mPresenter.checkComplete()) {
            task.executeType = "3";
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
            Toast.makeText(TaskDetailActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            TaskDetailActivity.this.finish();
        }
    }

    public void applyAuditListener(BaseResponse_ baseResponse_) {
        if (baseResponse_.code.equals("200")) {
            // "1" is the value initListener shows with the icon_shenqing image once the task is
            // past its deadline.
            task.if_apply = "1";
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
            finish();
        } else {
            Toast.makeText(TaskDetailActivity.this, baseResponse_.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the task and its locations from greenDAO using the task_id extra. When no task row
     * matches, task keeps its previous value, which is null on first load. When no location
     * matches, locationList and the adapter are left as they were rather than emptied.
     */
    private void loadData() {

        task_id = getIntent().getExtras().getLong("task_id", -1);
        Query<Task> queryTask = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder().
                where(TaskDao.Properties.Id.eq(task_id)).build();
        if (queryTask.list() != null && queryTask.list().size() > 0) {
            task = queryTask.list().get(0);
        }
        Query<LocationInfo> queryLocation = GreenDaoManager.getInstance().getSession().getLocationInfoDao().queryBuilder().
                where(LocationInfoDao.Properties.Task_id.eq(task_id)).build();
        if (queryLocation.list() != null && queryLocation.list().size() > 0) {
            locationList.clear();
            locationList.addAll(queryLocation.list());
            mTaskDetailAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadData();
        initListener();
        ifNeedRefresh = false;
    }

    /**
     * Last scanned or resolved address code and photo path. onActivityResult and
     * queryAddressCodeListener write them, and checkTimeListener reads them.
     */
    private String currentResult = "";
    private String currentPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 matches the one codescan passes to the scanner. Other results and
        // cancelled scans are ignored.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                currentResult = data.getExtras().getString("result");
                currentPath = data.getExtras().getString("picPath");
                PublicFunc.checkWirelessEnable(this);
                // The first location whose addressCode equals the scanned text wins. If none
                // matches, nothing happens and no message is shown.
                for (int i = 0; i < locationList.size(); i++) {
                    if (currentResult != null && locationList.get(i).addressCode != null
                            && locationList.get(i).addressCode.equals(currentResult)) {

                        // Applies the same fixed-route rule as onItemClick: the previous location
                        // needs status 2 or 3, otherwise the scan is dropped with a toast.
                        if (!task.isFixationLine.equals("0") && i > 0) {
                            if (locationList.get(i - 1).status != 2 && locationList.get(i - 1).status != 3) {
                                Toast.makeText(this, "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        LocationInfo ev = locationList.get(i);
                        String photoName = "";
                        if (ev.addressName != null) {
                            photoName = photoName + ev.addressName;
                        }


                        // Stamps the scanned photo with the current time plus a label, and with
                        // the user name plus the location name, then stores the returned path on
                        // the location. A null addressName gives empty parentheses.
                        ev.imagePath = ImageUtil.addTextTag(this, currentPath, TimeUtils.gety_m_d_h_m_String(System.currentTimeMillis()) + "（抽查自查）",
                                PreferenceManager.getUserName() + "(" + photoName + ")");

                        ev.photoTime = System.currentTimeMillis();
                        // Saved before the detail screen opens, so the reload in onResume picks up
                        // the new photo path and time.
                        GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(ev);
                        Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
                        intent.putExtra("location_id", locationList.get(i).getId());
                        intent.putExtra("task_id", task.id);
                        ifNeedRefresh = true;
                        isOpenCode = true;
                        startActivity(intent); // 去查看详情
                        return;
                    }
                }
            }
        }
    }

    /**
     * Code "200" repeats the onActivityResult steps using the stored currentResult and
     * currentPath: find the matching location, apply the fixed-route rule, stamp and save the
     * photo, then open the detail screen. Any other code reports that the phone's clock differs
     * too much from the server's.
     */
    public void checkTimeListener(BaseResponse_ baseResponse_) {
        if (baseResponse_.code.equals("200")) {
            for (int i = 0; i < locationList.size(); i++) {
                if (currentResult != null && locationList.get(i).addressCode != null
                        && locationList.get(i).addressCode.equals(currentResult)) {
                    if (!task.isFixationLine.equals("0") && i > 0) {
                        if (locationList.get(i - 1).status != 2 && locationList.get(i - 1).status != 3) {
                            Toast.makeText(this, "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    LocationInfo ev = locationList.get(i);
                    String photoName = "";
                    if (ev.addressName != null) {
                        photoName = photoName + ev.addressName;
                    }
                    ev.imagePath = ImageUtil.addTextTag(this, currentPath, TimeUtils.gety_m_d_h_m_String(System.currentTimeMillis()) + "（抽查自查）",
                            PreferenceManager.getUserName() + "(" + photoName + ")");
                    ev.photoTime = System.currentTimeMillis();
                    GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(ev);
                    Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
                    intent.putExtra("location_id", locationList.get(i).getId());
                    intent.putExtra("task_id", task.id);
                    ifNeedRefresh = true;
                    isOpenCode = true;
                    startActivity(intent);
                    return;
                }
            }
        } else {
            new CommonErrorDialog(this).show("手机时间错误", "当前手机时间和服务器时间相差过大，请调整为正确的时间.");
        }
    }

    /**
     * Scanning is allowed only between task.beginTime and task.endTime inclusive; outside that
     * window a toast explains why.
     */
    @OnClick(R.id.rl_codescan)
    public void codescan(View view) {
        if (System.currentTimeMillis() < task.beginTime) {
            Toast.makeText(this, "任务还未开始！", Toast.LENGTH_SHORT).show();
            return;
        } else if (System.currentTimeMillis() > task.endTime) {
            Toast.makeText(this, "该任务已经超时！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent startIntent = new Intent(this, MipcaActivityCapture.class);
        // Asks the scanner to keep a photo; its path comes back as picPath in onActivityResult.
        startIntent.putExtra("isNeedSavePhoth", true);
        startActivityForResult(startIntent, 3);
    }

    /**
     * Handles the lookup of an NFC tag id. err_code "00" supplies an address_code, which is
     * matched against the locations like a scan but without stamping a photo. No match shows a
     * toast, and any other err_code shows err_msg.
     */
    public void queryAddressCodeListener(JsonObject jsonObject) {
        JSONObject jo = null;
        try {
            // Converts Gson's JsonObject to org.json so that getString can be used. A missing key
            // throws JSONException, which is only printed and shows the user nothing.
            jo = new JSONObject(jsonObject.toString());
            if (jo.getString("err_code").equals("00")) {
                currentResult = jo.getString("address_code");
                PublicFunc.checkWirelessEnable(this);
                for (int i = 0; i < locationList.size(); i++) {
                    if (currentResult != null && locationList.get(i).addressCode != null
                            && locationList.get(i).addressCode.equals(currentResult)) {
                        if (!task.isFixationLine.equals("0") && i > 0) {
                            if (locationList.get(i - 1).status != 2 && locationList.get(i - 1).status != 3) {
                                Toast.makeText(this, "您的上一个位置没有完成", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        final Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
                        intent.putExtra("location_id", locationList.get(i).getId());
                        intent.putExtra("task_id", task.id);
                        ifNeedRefresh = true;
                        isOpenCode = true;
                        startActivity(intent);
                        return;
                    }
                }
                Toast.makeText(this, "该位置不属于这个任务！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, jo.getString("err_msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // 用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Compares the exact package name against every package listed with flags 0. Only
            // presence is tested.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * 广播，用于接收刷卡及离线数据的结果
     */
    private class NfcReceiver extends BroadcastReceiver {
        /**
         * Reads the tag id from ADDRESS_MAC. When an OFF_DATA payload is present and parses to a
         * non-empty list, the mac of its first entry replaces that id. With neither value present,
         * no lookup is made.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {

                String cattyosid = intent.getExtras().getString("ADDRESS_MAC");
                String brush_time = intent.getExtras().getString("BRUSH_TIME");
                String OFF_DATA_BAG = intent.getExtras().getString("OFF_DATA");
                String OFF_DATA_TOTAL = intent.getExtras().getString("OFF_DATA_TOTAL");
                String OFF_DATA_PROGRESS = intent.getExtras().getString("OFF_DATA_PROGRESS");
                if (OFF_DATA_BAG != null) {
                    List lists = GJsonUtils.jsonToList(OFF_DATA_BAG);
                    if (lists != null && lists.size() > 0) {
                        // Only the first offline record is used, and the casts expect each entry
                        // to be a map with a string mac.
                        cattyosid = (String) ((Map) lists.get(0)).get("mac");
                    }
                }
                if (cattyosid != null) {
                    mPresenter.queryAddressCode(cattyosid);
                }
            }
        }
    }

    /**
     * NFC刷卡广播接收器
     */
    private NfcReceiver mNfcReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(mNfcReceiver);
    }

    /**
     * Switches the send row to its in-progress look; send calls it before the upload starts.
     */
    public void sendTaskBefor() {
        progressBar.setVisibility(View.VISIBLE);
        send_task_text.setText("正在提交任务记录");
    }

    /**
     * Hides the progress bar and restores the send row's idle text.
     */
    public void sendTaskAfter() {
        progressBar.setVisibility(View.GONE);
        send_task_text.setText("提交任务记录");
    }
}
