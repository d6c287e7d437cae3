package com.zh.wuye.ui.activity.workOrder;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.workOrder.WorkOrderDetail;
import com.zh.wuye.model.response.workOrder.WorkOrderDetailResponse;
import com.zh.wuye.presenter.workOrder.WorkOrderDetailPresenter;
import com.zh.wuye.ui.adapter.workOrder.GridViewPicDetailAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.KeyboardUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.CustomDialog;
import com.zh.wuye.widget.NoScrollGridView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WorkOrderDetailActivity extends BaseActivity<WorkOrderDetailPresenter> {

    @BindView(R.id.tv_work_order_state)
    TextView mWorkOrderStateView;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.tv_work_order_number)
    TextView mOrderNumberView;
    @BindView(R.id.tv_work_order_project)
    TextView mOrderProjectView;
    @BindView(R.id.tv_work_order_person)
    TextView mOrderPersonView;
    @BindView(R.id.tv_work_order_contacts_number)
    TextView mContactsNumberView;
    @BindView(R.id.tv_work_order_detailed_address)
    TextView mDetailAddressView;
    @BindView(R.id.tv_work_order_appoint_time)
    TextView mAppointTimeView;
    @BindView(R.id.tv_order_contents)
    TextView mWorkOrderContentsView;
    @BindView(R.id.nsgv_work_order_detail_pic)
    NoScrollGridView mPicGridView;
    @BindView(R.id.bt_work_order_handle_feedback)
    Button mHandleFeedbackView;
    @BindView(R.id.bt_work_order_apply_closed)
    Button mApplyClosedView;
    @BindView(R.id.btn_work_order_continue)
    Button mContinueView;
    @BindView(R.id.bt_work_order_assign)
    Button mAssignView;
    @BindView(R.id.bt_work_order_door_process)
    Button mDoorProcessView;
    @BindView(R.id.bt_apply_close_pass)
    Button bt_apply_close_pass;
    @BindView(R.id.bt_apply_close_feedback)
    Button bt_apply_close_feedback;
    @BindView(R.id.bt_work_order_accept)
    Button mAcceptView;
    @BindView(R.id.ll_price_select)
    LinearLayout mPriceSelectView;
    @BindView(R.id.et_work_order_price)
    EditText mWorkOrderPriceView;
    @BindView(R.id.rl_work_order_menu)
    RelativeLayout orderMenuView;
    @BindView(R.id.delete)
    Button delete;

    /**
     * Type codes passed to showHandleReasonView, which compares its argument against the literals
     * 1, 2 and 3, so these values must stay in step with those branches.
     */
    private final int ORDER_BACK_REASON = 1;
    private final int ORDER_PAUSE_REASON = 2;
    private final int APPLY_FEEDBACK = 3;
    /**
     * Labels from the order_state string resource, indexed by the numeric order state; every index
     * used here (up to 13, plus any state from the server) must exist in that array.
     */
    private String[] order_state;
    /**
     * Numeric order state from the last detail response, -1 until it arrives; showPopwindow reads
     * it to hide the offer and pause rows when it is 2.
     */
    private int workState = -1;
    /**
     * Order id from the launching intent, -1 when the extra is missing, and sent with every
     * request.
     */
    private int workOrdreId = -1;
    /**
     * Records whether the last pause/continue request was a pause (1) or a continue (2), so
     * orderPauseOrContinue(BaseResponseOrder) can pick the matching layout; it must be set before
     * the request is sent.
     */
    private int orderPauseOrContinue = 1;//设置是暂停还是继续
    /**
     * Project id from the detail, passed to the person picker screens so they can list people for
     * this project.
     */
    private int proId = -1;
    private String assistId;
    /**
     * Handler user id from the detail; several states show actions only when it equals the current
     * user id.
     */
    private String handleId;
    private String handleName;
    /**
     * Read from the intent extras with default 0; when it is 1, the close-approval buttons stay
     * hidden in state 6 and after a close application.
     */
    private int acType;

    @Override
    public void initView() {
        Toolbar toolbar =  findViewById(R.id.toolbar_main);
        // An empty title keeps the toolbar from showing the default label; setupHomeUp enables the
        // Up arrow handled in onOptionsItemSelected.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        order_state = getResources().getStringArray(R.array.order_state);
        // Cleans the price text as it is typed: a leading dot clears the field, a second dot is
        // dropped, and a leading "00" clears the field.
        mWorkOrderPriceView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each setText below fires onTextChanged again, so the checks re-run on the new
                // text; after a clear the text is empty and nothing further matches.
                if(mWorkOrderPriceView.getText().toString().indexOf(".") >= 0){
                    if(mWorkOrderPriceView.getText().toString().indexOf(".") == 0){
                        mWorkOrderPriceView.setText("");
                    }
                    // Looks for a second dot after the first; for "1.2." the first dot is at 1,
                    // the search from index 2 finds a dot at 3, so the last character is removed
                    // giving "1.2" and the cursor is moved to the end.
                    if(mWorkOrderPriceView.getText().toString().indexOf(".", mWorkOrderPriceView.getText().toString().indexOf(".") + 1) > 0){
                        mWorkOrderPriceView.setText(mWorkOrderPriceView.getText().toString().substring
                                (0, mWorkOrderPriceView.getText().toString().length() - 1));
                        mWorkOrderPriceView.setSelection(mWorkOrderPriceView.getText().toString().length());
                    }
                }
                // Only a leading double zero is cleared: "005" becomes empty, while "0.5" and
                // "105" are kept.
                if(mWorkOrderPriceView.getText().toString().indexOf("00") == 0){
                    mWorkOrderPriceView.setText("");
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The id must be read before getOrderDetail, which sends it to the presenter.
        workOrdreId = getIntent().getIntExtra("workOrderId", -1);
        // getExtras() is read directly here, so the starting intent is expected to carry extras.
        acType = getIntent().getExtras().getInt("acType",0);
        getOrderDetail();
    }
    @Override
    protected WorkOrderDetailPresenter createPresenter() {
        return new WorkOrderDetailPresenter(this);
    }

    @Override
    public void initListener() {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // While the price entry panel is open, Up does nothing; the event is still
                // consumed because the switch falls through to return true.
                if(mPriceSelectView.getVisibility() != View.VISIBLE) {
                    this.finish();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.delete)
    public void delete(){
        // Asks for confirmation first; the delete request is sent only from the sure button, with
        // the order id as "id".
        new CommonErrorDialog(this)
                .show("提示", "您是否要删除该工单么！")
                .addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", workOrdreId);
                        mPresenter.deleteWorkOrder(params);
                    }
                });
    }

    /**
     * Handles the delete response: on code "200" it reports RESULT_OK to the caller and closes,
     * otherwise it shows a failure toast and stays open.
     */
    public void deleteWorkOrderReturn(BaseResponse_ response){
        // The response code is compared as a string, so a null code would throw here.
        if (response.code.equals("200")){
            setResult(RESULT_OK);
            finish();
        }
        else {
            Toast.makeText(this,"删除失败！",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.bt_work_order_accept, R.id.btn_work_order_continue, R.id.bt_work_order_handle_feedback, R.id.bt_work_order_apply_closed,
            R.id.rl_work_order_progress_state, R.id.bt_work_order_door_process, R.id.bt_work_order_assign,R.id.rl_work_order_menu,
    R.id.bt_apply_close_pass,R.id.bt_apply_close_feedback})
    void OnClick(View view) {
        switch (view.getId()) {
            // Accepting sends the user and order ids; orderAcceptCallBack dismisses the loading
            // indicator shown here.
            case R.id.bt_work_order_accept:
                showLoading();
                HashMap<String, Object> params1 = new HashMap<>();
                params1.put("userId", PreferenceManager.getUserId());
                params1.put("workOrderId", workOrdreId);
                mPresenter.orderAccept(params1);
                break;
            case R.id.btn_work_order_continue:
                // Marks this as a continue request before sending it, so the shared callback shows
                // the continued layout; type 2 means continue and type 1, sent from
                // showHandleReasonView, means pause.
                orderPauseOrContinue = 2;
                HashMap<String, Object> params = new HashMap<>();
                params.put("userId", PreferenceManager.getUserId());
                params.put("workOrderId", workOrdreId);
                params.put("type", 2);
                params.put("content", "");
                mPresenter.orderPauseOrContinue(params);
                break;
            case R.id.rl_work_order_menu:
                // The action menu opens only while the price entry panel is hidden, so the two
                // cannot overlap.
                if(mPriceSelectView.getVisibility() != View.VISIBLE) {
                    showPopwindow();
                }
                break;
            case R.id.bt_apply_close_pass:
                // Approving a close application asks for confirmation, then sends the current user
                // id under the key "userID" and the order id under "id".
                final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("结案申请通过");
                builder.setMessage("你确定要通过此结案申请吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoading();
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("userID", new Integer(PreferenceManager.getUserId()));
                        params.put("id", workOrdreId);
                        mPresenter.closecaseByApp(params);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.bt_apply_close_feedback:
                // Rejecting a close application opens the reason popup in reject mode; the request
                // itself is sent from that popup's OK button.
                showHandleReasonView(APPLY_FEEDBACK);
                break;
            case R.id.bt_work_order_handle_feedback:
                // Request code 5 is handled in onActivityResult, which only changes the status
                // label.
                Intent intent3 = new Intent(this, OrderHandleReasonActivity.class);
                intent3.putExtra("HandlType", 1);
                intent3.putExtra("workOrderId", workOrdreId);
                startActivityForResult(intent3, 5);
                break;
            case R.id.bt_work_order_apply_closed:
                // Request code 1: a RESULT_OK return makes onActivityResult switch the screen to
                // the layout of state 6.
                Intent intent = new Intent(this, OrderHandleReasonActivity.class);
                intent.putExtra("HandlType", 2);
                intent.putExtra("workOrderId", workOrdreId);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_work_order_progress_state:
                // The progress screen opens only while the price panel is hidden.
                if(mPriceSelectView.getVisibility() != View.VISIBLE) {
                    Intent intent1 = new Intent(this, WorkOrderProgressActivity.class);
                    intent1.putExtra("workOrderId", workOrdreId);
                    startActivity(intent1);
                }
                break;
            case R.id.bt_work_order_assign:
                // Request code 2: the picked person is sent to orderTurnto from onActivityResult.
                Intent intent2 = new Intent(this, WorkOrderHandlePersonActivity.class);
                intent2.putExtra("HandlPersonType", 7);
                intent2.putExtra("proId", proId);
                startActivityForResult(intent2, 2);
                break;
            case R.id.bt_work_order_door_process:
                // The door request shows no loading indicator; orderDoorProgressCallBack dismisses
                // it anyway.
                HashMap<String, Object> params3 = new HashMap<>();
                params3.put("userId", PreferenceManager.getUserId());
                params3.put("workOrderId", workOrdreId);
                mPresenter.doorprocess(params3);

                break;
        }
    }

    /**
     * Shows or hides each action button from one flag; the last flag controls both the approve and
     * the reject button for close applications together.
     */
    private void setButtonVisibility(boolean feedback, boolean reject, boolean continueOrder,
                                     boolean accept, boolean door, boolean assign, boolean apply){
        mHandleFeedbackView.setVisibility(feedback?View.VISIBLE:View.GONE);
        mApplyClosedView.setVisibility(reject?View.VISIBLE:View.GONE);
        mContinueView.setVisibility(continueOrder?View.VISIBLE:View.GONE);
        mAcceptView.setVisibility(accept?View.VISIBLE:View.GONE);
        mDoorProcessView.setVisibility(door?View.VISIBLE:View.GONE);
        mAssignView.setVisibility(assign?View.VISIBLE:View.GONE);
        bt_apply_close_pass.setVisibility(apply?View.VISIBLE:View.GONE);
        bt_apply_close_feedback.setVisibility(apply?View.VISIBLE:View.GONE);
    }

    /**
     * Opens the bottom action menu with return, transfer, assist, offer and pause entries, and
     * wires the custom keyboard that submits a price.
     */
    private void showPopwindow() {
        // A new keyboard helper is made on each opening, and its OK and cancel handlers below are
        // set on this instance.
        final KeyboardUtil keyboardUtil = new KeyboardUtil(this);
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_window_menu_layout,null);
        final PopupWindow window = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // The semi-transparent background also lets the popup close on outside touches, and the
        // window below is dimmed to half alpha until the dismiss listener restores it.
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置显示的位置
        window.showAtLocation((View) findViewById(R.id.ll_work_order_detail_parent),
                Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //popWindow消失触发的事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);

            }
        });

        // In state 2 the offer and pause entries are hidden from the menu.
        if(workState == 2){
            layout.findViewById(R.id.ll_work_order_offer).setVisibility(View.GONE);
            layout.findViewById(R.id.ll_work_order_pause).setVisibility(View.GONE);
        }
        // Return asks for confirmation, then opens the reason popup in return mode; the menu is
        // closed right after the dialog is shown.
        layout.findViewById(R.id.iv_work_order_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(WorkOrderDetailActivity.this);
                builder.setTitle("工单退单");
                builder.setMessage("你确定要退单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showHandleReasonView(ORDER_BACK_REASON);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                window.dismiss();
            }
        });
        // Request code 3: the chosen person is sent to turnWorkOrder from onActivityResult; the
        // current user id is passed so the picker has it.
        layout.findViewById(R.id.iv_work_order_turn_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkOrderDetailActivity.this, WorkOrderHandlePersonActivity.class);
                intent.putExtra("HandlPersonType", 6);
                intent.putExtra("proId", proId);
                intent.putExtra("currentUserId", PreferenceManager.getUserId());
                startActivityForResult(intent, 3);
                window.dismiss();
            }
        });
        // Request code 4: the chosen person becomes the assistant through assistWorkOrder; the
        // current assistId is passed to the picker.
        layout.findViewById(R.id.iv_work_order_assist_handle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkOrderDetailActivity.this, WorkOrderHandlePersonActivity.class);
                intent.putExtra("HandlPersonType", 5);
                intent.putExtra("assistId", assistId);
                intent.putExtra("proId", proId);
                startActivityForResult(intent, 4);
                window.dismiss();
            }
        });
        // After confirmation, the custom keyboard is attached to the price field, the field takes
        // focus and the price panel becomes visible.
        layout.findViewById(R.id.iv_work_order_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(WorkOrderDetailActivity.this);
                builder.setTitle("工单报价");
                builder.setMessage("你确定要报价吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        keyboardUtil.attachTo(mWorkOrderPriceView);
                        mWorkOrderPriceView.setFocusable(true);
                        mWorkOrderPriceView.setFocusableInTouchMode(true);
                        mWorkOrderPriceView.requestFocus();
                        mPriceSelectView.setVisibility(View.VISIBLE);
                        window.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                window.dismiss();
            }
        });
        // After confirmation, opens the reason popup in pause mode.
        layout.findViewById(R.id.iv_work_order_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(WorkOrderDetailActivity.this);
                builder.setTitle("工单暂停");
                builder.setMessage("你确定要暂停此工单吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showHandleReasonView(ORDER_PAUSE_REASON);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                window.dismiss();
            }
        });
        layout.findViewById(R.id.pop_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // OK on the custom keyboard hides the panel and sends the price; for "12.5" the request
        // carries 12.5f, and text that does not parse is logged, sends nothing and is kept in the
        // field.
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                mPriceSelectView.setVisibility(View.GONE);
                // Empty or blank text only closes the panel and sends nothing.
                if(!mWorkOrderPriceView.getText().toString().trim().isEmpty()){
                    try {
                        float price = Float.parseFloat(mWorkOrderPriceView.getText().toString().trim());
                        HashMap<String, Object> params1 = new HashMap<>();
                        params1.put("userId", PreferenceManager.getUserId());
                        params1.put("workOrderId", workOrdreId);
                        params1.put("price", price);
                        mPresenter.orderPrice(params1);
                        // The field is cleared only after the request was built, so the next quote
                        // starts empty.
                        mWorkOrderPriceView.setText("");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Cancel only hides the panel; the typed text stays in the field.
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                mPriceSelectView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows a bottom popup with a text box for a reason; type 1 returns the order, 2 pauses it and
     * 3 rejects a close application, and any other value leaves the default title and sends
     * nothing.
     */
    private void showHandleReasonView(final int type) {
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_window_handle_reason_layout,null);

        final PopupWindow window = new PopupWindow(layout,ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置显示的位置
        window.showAtLocation((View) findViewById(R.id.ll_work_order_detail_parent),
                Gravity.BOTTOM, 0, 0);
        // Dims the activity to half alpha while the popup is open; the dismiss listener sets it
        // back to full.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //popWindow消失触发的事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);

            }
        });
        final EditText contentView = (EditText)layout.findViewById(R.id.tv_content);
        TextView title = (TextView) layout.findViewById(R.id.tv_pop_window_handle_reason_title);
        if(type == 1){
            title.setText("请填写退单原因");
        }
        else if(type == 2){
            title.setText("请填写工单暂停原因");
        }
        else if(type == 3){
            title.setText("请填写驳回原因");
        }
        layout.findViewById(R.id.bt_handle_reason_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        layout.findViewById(R.id.bt_handle_reason_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When validation fails the method returns before window.dismiss, so the popup
                // stays open for the user to fill in the reason.
                if(type == 1){
                    // Blank text counts as empty for return and pause because it is trimmed first.
                    if(contentView.getText().toString().trim().isEmpty()){
                        PublicFunc.showMsg(WorkOrderDetailActivity.this, "请填写退单原因！");
                        return;
                    }
                    HashMap<String, Object> params1 = new HashMap<>();
                    params1.put("userId", PreferenceManager.getUserId());
                    params1.put("workOrderId", workOrdreId);
                    // The return is sent as feedback with type "03" and no file;
                    // FeedbackOrCloseCallBack handles the response.
                    params1.put("type", "03");
                    params1.put("filePath", "");
                    params1.put("description", contentView.getText().toString());
                    mPresenter.orderFeedbackOrClose(params1);
                }
                else if(type == 2){
                    if(contentView.getText().toString().trim().isEmpty()){
                        PublicFunc.showMsg(WorkOrderDetailActivity.this, "请填写暂停原因！");
                        return;
                    }
                    // Marks the request as a pause so the shared callback shows the paused layout.
                    orderPauseOrContinue = 1;
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("userId", PreferenceManager.getUserId());
                    params2.put("workOrderId", workOrdreId);
                    params2.put("type", 1);
                    params2.put("content", contentView.getText().toString());
                    mPresenter.orderPauseOrContinue(params2);
                }

               else if(type == 3){
                    // Reject checks the raw length without trimming, so only a zero-length reason
                    // is refused.
                    if(contentView.getText().toString().length()==0){
                        PublicFunc.showMsg(WorkOrderDetailActivity.this, "请添加理由！");
                        return;
                    }
                    showLoading();
                    HashMap<String, Object> params2 = new HashMap<>();
                    params2.put("userID", PreferenceManager.getUserId());
                    params2.put("id", workOrdreId);
                    params2.put("reasonForReject", contentView.getText().toString());
                   mPresenter.closecaserejectByApp(params2);
                }
                window.dismiss();
            }
        });
    }

    /**
     * On code "200" it confirms and closes the screen; otherwise it shows the server message.
     */
    public void closecaserejectByAppReturn(BaseResponse_ response) {
        dismissLoading();
        if(response.code.equals("200")){
            PublicFunc.showMsg(this,"成功");
            finish();
        }
        else {
            PublicFunc.showMsg(this,response.msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the price panel if it is open, and a second press leaves the screen.
        if(mPriceSelectView.getVisibility() == View.VISIBLE){
            mPriceSelectView.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_detail;
    }

    /**
     * Requests the detail for workOrdreId; getOrderDetailCallBack takes the response.
     */
    private void getOrderDetail(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceManager.getUserId());
        params.put("workOrderId", workOrdreId);
        mPresenter.getWorkOrderDetail(params);
    }

    /**
     * Only state 0 is handled, and any other state leaves the screen unchanged with no message.
     */
    public void getOrderDetailCallBack(WorkOrderDetailResponse response){
        if(response.state==0){
            WorkOrderDetail order = response.data.workOrderDetail;
            proId = order.proId;
            assistId = order.assistId;
            handleId = order.handlerId;
            handleName = order.handlerName;

            // The state arrives as a string and is parsed here; a non-numeric value throws, and a
            // value outside order_state throws on the next line.
            workState = Integer.valueOf(order.workOrderState);
            mWorkOrderStateView.setText("处理进度：" + order_state[workState]);
            mOrderNumberView.setText(order.code);
            mOrderProjectView.setText(order.proName);
            mOrderPersonView.setText(order.contactsPerson);
            mContactsNumberView.setText(order.contactPhone);
            mDetailAddressView.setText(order.address);
            mAppointTimeView.setText(order.appointment);
            mWorkOrderContentsView.setText(order.workContent);
            // Null service names become empty so the label never shows "null".
            order.serviceName= (order.serviceName==null?"":order.serviceName);
            order.serviceNameTwo= (order.serviceNameTwo==null?"":order.serviceNameTwo);
           // The second name is appended after a dash only when present: "A" with "B" gives "A-B",
           // and "A" with an empty second name gives "A".
           String fgf= TextUtils.isEmpty(order.serviceNameTwo)?"":"-"+order.serviceNameTwo;
            String s_t=order.serviceName+fgf;
            service_type.setText(s_t);

            // Role users start with the menu hidden; the cases below show it again only where the
            // user is the handler.
            if(PreferenceManager.getWorkOrderRole()){
                orderMenuView.setVisibility(View.GONE);
            }

            // Each case sets the buttons for one numeric state; a case that leaves a view
            // untouched keeps whatever visibility it already had, so the layout defaults matter.
            switch (workState){
                case 0:
                    // In several states the delete button is shown only when the reporter id
                    // equals the current user id.
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    setButtonVisibility(false, false, false, false, false, false, false);
                    orderMenuView.setVisibility(View.GONE);
                    break;
                case 1:
                    if(PreferenceManager.getWorkOrderRole()){
                        // A role user gets only the assign button here.
                        setButtonVisibility(false, false, false, false, false, true, false);
                    }
                    else {
                        setButtonVisibility(false, false, false, false, false, false, false);
                        orderMenuView.setVisibility(View.GONE);
                    }
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    if(PreferenceManager.getWorkOrderRole()){
                        // A role user who is the handler gets the accept button; others get no
                        // buttons.
                        if(PreferenceManager.getUserId().equals(handleId)){
                            setButtonVisibility(false, false, false, true, false, false, false);
                        }
                        else {
                            setButtonVisibility(false, false, false, false, false, false, false);
                        }
                    }
                    else {
                        setButtonVisibility(false, false, false, true, false, false, false);
                        orderMenuView.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                // States 3 and 10 share a layout: feedback and apply-to-close buttons plus the
                // menu, shown to role users only if they are the handler.
                case 10:
                    delete.setVisibility(View.GONE);
                    if(PreferenceManager.getWorkOrderRole()){
                        if(PreferenceManager.getUserId().equals(handleId)){
                            orderMenuView.setVisibility(View.VISIBLE);
                            setButtonVisibility(true, true, false, false, false, false, false);
                        }
                    }
                    else {
                        orderMenuView.setVisibility(View.VISIBLE);
                        setButtonVisibility(true, true, false, false, false, false, false);
                    }
                    break;
                case 4:
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    setButtonVisibility(false, false, true, false, false, false, false);
                    orderMenuView.setVisibility(View.GONE);
                    break;
                case 6:
                    delete.setVisibility(View.GONE);
                    // Close-approval buttons appear unless acType is 1.
                    setButtonVisibility(false, false, false, false, false, false, acType != 1);
                    break;
                case 7:
                case 8:
                    delete.setVisibility(View.GONE);
                    setButtonVisibility(false, false, false, false, false, false, false);
                    orderMenuView.setVisibility(View.GONE);
                    break;
                case 9:
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    if(PreferenceManager.getWorkOrderRole()){
                        if(PreferenceManager.getUserId().equals(handleId)){
                            // For a role user who is the handler, only the door button is shown,
                            // with the menu.
                            setButtonVisibility(false, false, false, false, true, false, false);
                            orderMenuView.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        orderMenuView.setVisibility(View.VISIBLE);
                        setButtonVisibility(false, false, false, false, true, false, false);
                    }
                    break;
                case 11:
                    if (response.data.workOrderDetail.newspaperReporterId.equals(PreferenceManager.getUserId())){
                        delete.setVisibility(View.VISIBLE);
                    }
                    else {
                        delete.setVisibility(View.GONE);
                    }
                    // Any user gets the assign button in this state.
                    setButtonVisibility(false, false, false, false, false, true, false);
                    break;
                case 12:
                    // Same layout as states 3 and 10, but the delete button's visibility is not
                    // changed here.
                    if(PreferenceManager.getWorkOrderRole()){
                        if(PreferenceManager.getUserId().equals(handleId)){
                            orderMenuView.setVisibility(View.VISIBLE);
                            setButtonVisibility(true, true, false, false, false, false, false);
                        }
                    }
                    else {
                        orderMenuView.setVisibility(View.VISIBLE);
                        setButtonVisibility(true, true, false, false, false, false, false);
                    }
                    break;
                case 13:
                    delete.setVisibility(View.GONE);
                    orderMenuView.setVisibility(View.VISIBLE);
                    // Shown to every user, with no role or handler check.
                    setButtonVisibility(true, true, false, false, false, false, false);
                    break;
                default:
                    delete.setVisibility(View.GONE);
                    // Role users keep the layout defaults; others get the menu with no buttons.
                    if(!PreferenceManager.getWorkOrderRole()){
                        orderMenuView.setVisibility(View.VISIBLE);
                        setButtonVisibility(false, false, false, false, false, false, false);
                    }
            }
            //筛选图片
            if(!TextUtils.isEmpty(order.imageURL)){
                List<String> picList = Arrays.asList(order.imageURL.split(","));
                mPicGridView.setAdapter(new GridViewPicDetailAdapter(this, picList));
            }
        }
    }

    private String imgUrl(String url) {
        // Drops the first character of the URL, so "/x.jpg" becomes "x.jpg"; an empty string
        // throws.
        return url.substring(1, url.length());
    }

    /**
     * After a successful door request, it shows the layout of state 10 (feedback and
     * apply-to-close buttons with the menu) without reloading.
     */
    public void orderDoorProgressCallBack(BaseResponseOrder response){
        dismissLoading();
        if(response.state == 0){
            delete.setVisibility(View.GONE);
            orderMenuView.setVisibility(View.VISIBLE);
            mWorkOrderStateView.setText("工单状态：" + order_state[10]);
            setButtonVisibility(true, true, false, false, false, false, false);
        }
        else{
            PublicFunc.showMsg(this,"工单上门操作失败！");
        }
    }

    /**
     * After a successful quote, it shows state 13's label and the same buttons as state 13.
     */
    public void orderPriceCallBack(BaseResponseOrder response){
        dismissLoading();
        if(response.state == 0){
            mWorkOrderStateView.setText("工单状态：" + order_state[13]);
            orderMenuView.setVisibility(View.VISIBLE);
            setButtonVisibility(true, true, false, false, false, false, false);
        }
        else{
            PublicFunc.showMsg(this,"工单报价操作失败！");
        }
    }

    /**
     * After a successful accept, it shows state 9's label with only the door button and the menu.
     */
    public void orderAcceptCallBack(BaseResponseOrder response){
        dismissLoading();
        if(response.state == 0){
            orderMenuView.setVisibility(View.VISIBLE);
            mWorkOrderStateView.setText("工单状态：" + order_state[9]);
            setButtonVisibility(false, false, false, false, true, false, false);
        }
        else{
            PublicFunc.showMsg(this,response.msg);
        }
    }
    /**
     * After a successful return, it shows state 8's label and hides all action buttons.
     */
    public void FeedbackOrCloseCallBack(BaseResponseOrder response){
        dismissLoading();
        if(response.state == 0){
            mWorkOrderStateView.setText("工单状态：" + order_state[8]);
            setButtonVisibility(false, false, false, false, false, false, false);
        }
        else{
            PublicFunc.showMsg(this,response.msg);
        }
    }
    /**
     * Success uses orderPauseOrContinue to pick the layout: 1 gives state 4 with only the continue
     * button, and 2 gives state 3 with feedback and apply-to-close; state 1001 shows a busy
     * message, and other failures show nothing.
     */
    public void orderPauseOrContinue(BaseResponseOrder response){
        //1暂停 2继续
        dismissLoading();
        if(response.state == 0){
            if(orderPauseOrContinue == 1){
                orderMenuView.setVisibility(View.GONE);
                mWorkOrderStateView.setText("工单状态：" + order_state[4]);
                setButtonVisibility(false, false, true, false, false, false, false);
            }
            else if(orderPauseOrContinue == 2){
                orderMenuView.setVisibility(View.VISIBLE);
                mWorkOrderStateView.setText("工单状态：" + order_state[3]);
                setButtonVisibility(true, true, false, false, false, false, false);
            }
        }
        else if(response.state == 1001){
            PublicFunc.showMsg(this,"系统繁忙～");
        }
    }
    /**
     * b is true when the assigned person is the current user; onActivityResult compares the user
     * id with perId as text, so id "15" and perId 15 give true and the accept button appears.
     */
    public void orderTurntoCallBack(BaseResponseOrder response, boolean b){
        dismissLoading();
        if(response.state == 0){
            mWorkOrderStateView.setText("工单状态：" + order_state[2]);
            //是自己转办
                if(b){
                    setButtonVisibility(false, false, false, true, false, false, false);
                }
                else {
                    setButtonVisibility(false, false, false, false, false, false, false);
                }
            orderMenuView.setVisibility(View.GONE);
        }
    }
    /**
     * Only shows a message; the status label and buttons are not changed after a transfer.
     */
    public void orderTurnCallBack(BaseResponseOrder response ){
        dismissLoading();
        if(response.state == 0){
            PublicFunc.showMsg(this,"工单已转办成功！");
        }
        else if(response.state == 1001){
            PublicFunc.showMsg(this,"系统繁忙～");
        }
    }
    /**
     * Only shows a message; assistId keeps its old value until the detail is loaded again.
     */
    public void assistWorkOrderCallBack(BaseResponseOrder response){
        dismissLoading();
        if(response.state == 0){
            PublicFunc.showMsg(this,"协办人已设置成功！");
        }
        else if(response.state == 1001){
            PublicFunc.showMsg(this,"系统繁忙～");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 (apply to close) success switches to the layout of state 6, showing the
        // approval buttons unless acType is 1.
        if(requestCode == 1 && resultCode == RESULT_OK){
            mWorkOrderStateView.setText("工单状态：" + order_state[6]);
            setButtonVisibility(false, false, false, false, false, false, acType != 1);
            orderMenuView.setVisibility(View.GONE);
        }
        else if(requestCode == 2 && resultCode == RESULT_OK){
            // Request 2 (assign) sends the picked id and name without checking for the -1 default.
            int perId = data.getIntExtra("perId", -1);
            String perName = data.getStringExtra("perName");
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId", PreferenceManager.getUserId());
            params.put("workOrderId", workOrdreId);
            params.put("perId", perId);
            params.put("perName", perName);
            boolean b = PreferenceManager.getUserId().equals(perId+"");
            mPresenter.orderTurnto(params,b);
        }
        else if(requestCode == 3 && resultCode == RESULT_OK){
            int perId = data.getIntExtra("perId", -1);
            String perName = data.getStringExtra("perName");
            // Requests 3 and 4 return early when the picker returned no id (-1) or an empty name.
            if(perId == -1 || "".equals(perName)){
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId",PreferenceManager.getUserId());
            params.put("workOrderId", workOrdreId);
            params.put("originalId", PreferenceManager.getUserId());
            params.put("originalName", PreferenceManager.getUserName());
            // The new person's id is sent as text here and the original person is the current
            // user, while orderTurnto sends perId as a number.
            params.put("newPersonId",perId+"");
            params.put("newPersonName",perName);
            mPresenter.turnWorkOrder(params);
        }
        else if(requestCode == 4 && resultCode == RESULT_OK){
            int perId = data.getIntExtra("perId", -1);
            String perName = data.getStringExtra("perName");
            if(perId == -1 || "".equals(perName)){
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("userId",PreferenceManager.getUserId());
            params.put("workOrderId", workOrdreId);
            params.put("assistId",perId+"");
            mPresenter.assistWorkOrder(params);
        }
        else if(requestCode == 5 && resultCode == RESULT_OK){
            // Request 5 (handle feedback) success only updates the label to index 12; the buttons
            // stay as they were.
            mWorkOrderStateView.setText("工单状态：" + order_state[12]);
        }
    }
}
