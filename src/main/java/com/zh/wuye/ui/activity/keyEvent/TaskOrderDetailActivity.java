/*
 * Shows the progress timeline of the work orders tied to one task. It reads the task id from the
 * launching intent and asks the presenter for that task's orders. When the response's msgCode is
 * "00", it appends cards to orderListView in a fixed sequence: report submitted, orders generated,
 * each assignment, each order's accept, arrive and transfer steps sorted by time, then each closed
 * order sorted by close time. assignOrderView builds most cards and orderPersonView fills their
 * person lines, while MyTime pairs a tag with a timestamp so steps can be sorted. A timestamp of
 * zero means that step has not happened and yields no card.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.TaskOrder;
import com.zh.wuye.model.response.keyEvent.TaskOrderDetailResponse;
import com.zh.wuye.presenter.keyEvent.TaskOrderDetailPressenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TaskOrderDetailActivity extends BaseActivity<TaskOrderDetailPressenter> {


    /**
     * Read in initView from the "taskId" intent extra, or -1 when the extra is absent, and sent as
     * a request parameter by getTaskOrder.
     */
    private int taskId;

    /**
     * Replaced wholesale by the response's orderList in taskOrderCallBack; the empty list set in
     * initView only stands until then.
     */
    private List<TaskOrder> taskOrderList;

    @BindView(R.id.ll_order_list)
    LinearLayout orderListView;

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_main);
        // The title is blanked before the toolbar becomes the action bar, so the toolbar shows no
        // title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        taskId=getIntent().getIntExtra("taskId",-1);
        taskOrderList=new ArrayList<>();

    }

    @Override
    public void initData() {

        getTaskOrder();
    }

    @Override
    protected TaskOrderDetailPressenter createPresenter() {
        return new TaskOrderDetailPressenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_associate_task_progress;
    }

    /**
     * Builds the request map from code "19", the stored user id and taskId, and passes it to the
     * presenter; nothing is drawn here, since cards come only from taskOrderCallBack.
     */
    private void getTaskOrder() {
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("code","19");
        hashMap.put("userId", PreferenceManager.getUserId());
        hashMap.put("taskId",taskId);

        mPresenter.getTaskOrderProgress(hashMap);
    }

    /**
     * A msgCode other than "00" or an empty order list leaves the screen unchanged. Cards are only
     * ever appended to orderListView, so each successful call adds a whole new timeline after any
     * earlier one.
     */
    public void taskOrderCallBack(TaskOrderDetailResponse response){

        if(response.msgCode.equals("00")){
            taskOrderList=response.orderList;

            if(taskOrderList.isEmpty()){
                return;
            }

            List<String> orderNumberList=new ArrayList<>();
            //已指派
            List<TaskOrder> yizhipai=new ArrayList<>();
            //已接单
            List<TaskOrder> yijiedan=new ArrayList<>();
            //已转办
            List<TaskOrder> yizhuanban=new ArrayList<>();
            //生成结单
            List<TaskOrder> yijiedanList=new ArrayList<>();

            // Both times start from the first order and are lowered to the minimum across all
            // orders in the loop. createTime and insertTime are numeric strings, so a non-numeric
            // value throws NumberFormatException. Example: createTime values "1500" and "1200"
            // leave firstCreateTime at 1200.
            long firstCreateTime=Long.valueOf(taskOrderList.get(0).createTime);
            long submitTime=Long.valueOf(taskOrderList.get(0).insertTime);

            List<Integer> processCount=new ArrayList<>();

            for(TaskOrder taskOrder:taskOrderList){
                orderNumberList.add(taskOrder.workOrderNumber);

                int startCount=0;

                if(taskOrder.assignTime!=0) {
                    yizhipai.add(taskOrder);
                }
                if(taskOrder.turntoTime!=0) {
                    yizhuanban.add(taskOrder);
                    startCount++;
                }
                if(taskOrder.joinTime!=0) {
                    yijiedan.add(taskOrder);
                    startCount++;
                }
                if(taskOrder.comeTime!=0){
                    startCount++;
                }

                if(Long.valueOf(taskOrder.createTime)<firstCreateTime){
                    firstCreateTime=Long.valueOf(taskOrder.createTime);
                }
                if(Long.valueOf(taskOrder.insertTime)<submitTime){
                    submitTime=Long.valueOf(taskOrder.insertTime);
                }
                if(taskOrder.closecaseTime!=0){
                    yijiedanList.add(taskOrder);
                }
                processCount.add(startCount);
            }

            if(taskOrderList.size()>0){
                TaskOrder taskOrder=taskOrderList.get(0);

                // The submission card uses the earliest insertTime but only the first order's
                // creator details. It passes a null order number and an empty company, so it has
                // no order-number line and the affiliation is the group alone, e.g. "(G)".
                View bsview=assignOrderView("报事已提交", TimeUtils.gety_m_d_h_m_String(submitTime), taskOrder.createUserName,taskOrder.creatUserMobile,null,
                        "",taskOrder.creatUserGroup,false,null,null,null,null);

                orderListView.addView(bsview);
            }

            if(taskOrderList.size()>0){
                View view=View.inflate(this,R.layout.item_task_order_detail,null);
                TextView tvStatus=(TextView)view.findViewById(R.id.tv_task_order_status);
                TextView tvFinishTime=(TextView)view.findViewById(R.id.tv_task_order_finish_time);
                LinearLayout container=(LinearLayout)view.findViewById(R.id.ll_task_order_container);

                // A single card lists every order number under the earliest createTime.
                tvStatus.setText("生成工单");
                tvFinishTime.setText(TimeUtils.gety_m_d_h_m_String(firstCreateTime));

                //for循环填充工单部分
                for(TaskOrder taskOrder:taskOrderList){
                    TextView tvOrderNumber=new TextView(this);
                    tvOrderNumber.setTextSize(13);
                    tvOrderNumber.setText("工单号："+taskOrder.workOrderNumber);

                    container.addView(tvOrderNumber);
                }

                orderListView.addView(view);
            }

            // Assigned cards follow list order, not assignment time.
            if(yizhipai.size()>0){
                for(TaskOrder taskOrder:yizhipai){
                    View view=assignOrderView("工单已指派", TimeUtils.gety_m_d_h_m_String(taskOrder.assignTime), taskOrder.handlerName,taskOrder.handlerMobile,taskOrder.workOrderNumber,
                            taskOrder.handlerCompany,taskOrder.handlerGroup,false,null,null,null,null);
                    orderListView.addView(view);
                }
            }

            if(taskOrderList.size()>0){

                //判断接单、到达、转办的时间顺序
                for(TaskOrder taskOrder:taskOrderList){

                    // Tags 1, 2 and 3 stand for accepted, transferred and arrived; only non-zero
                    // times are added, then sorted ascending. Example: joinTime 300, turntoTime
                    // 100 and comeTime 200 give transferred, arrived, accepted. Equal times keep
                    // insertion order because Collections.sort is stable. Steps are grouped per
                    // order, so all of the first order's steps come before any of the second's.
                    List<MyTime> myTimeList=new ArrayList<>();

                    if(taskOrder.joinTime!=0){
                        MyTime myTime=new MyTime();
                        myTime.setTag("1");
                        myTime.setTime(taskOrder.joinTime);
                        myTimeList.add(myTime);
                    }
                    if(taskOrder.turntoTime!=0){
                        MyTime myTime=new MyTime();
                        myTime.setTag("2");
                        myTime.setTime(taskOrder.turntoTime);
                        myTimeList.add(myTime);
                    }
                    if(taskOrder.comeTime!=0){
                        MyTime myTime=new MyTime();
                        myTime.setTag("3");
                        myTime.setTime(taskOrder.comeTime);
                        myTimeList.add(myTime);
                    }

                    Collections.sort(myTimeList);

                    String fensuoXinxi="("+taskOrder.handlerCompany+","+taskOrder.handlerGroup+")";

                    for(MyTime myTime:myTimeList){
                        if(myTime.getTag().equals("1")){
                            View view=assignOrderView("工单已接单", TimeUtils.gety_m_d_h_m_String(taskOrder.joinTime), taskOrder.handlerName,taskOrder.handlerMobile,taskOrder.workOrderNumber,
                                    taskOrder.handlerCompany,taskOrder.handlerGroup,false,null,null,null,null);
                            orderListView.addView(view);
                        }else if(myTime.getTag().equals("3")){
                            View view=assignOrderView("工单已上门",TimeUtils.gety_m_d_h_m_String(taskOrder.comeTime), taskOrder.handlerName,taskOrder.handlerMobile,taskOrder.workOrderNumber,
                                    taskOrder.handlerCompany,taskOrder.handlerGroup,false,null,null,null,null);
                            orderListView.addView(view);
                        }else if(myTime.getTag().equals("2")){

                            String originalFensuoXinxi="("+taskOrder.initialHandlerCompany+","+taskOrder.initialHandlerGroup+")";

                            // Transfer cards show the current handler first, then the initial
                            // handler as a second person line.
                            View view=assignOrderView("工单已转办", TimeUtils.gety_m_d_h_m_String(taskOrder.turntoTime), taskOrder.handlerName,taskOrder.handlerMobile,taskOrder.workOrderNumber,
                                    taskOrder.handlerCompany,taskOrder.handlerGroup,true,taskOrder.initialHandlerName,taskOrder.initialHandlerMobile,taskOrder.initialHandlerCompany,taskOrder.initialHandlerGroup);
                            orderListView.addView(view);
                        }

                    }

                }
            }

            if(taskOrderList.size()>0){

                // Here the tags hold work order numbers, so the sort orders close events across
                // all orders by closecaseTime. Each tag is then matched back to its order by
                // number to build the card.
                List<MyTime> myTimeList=new ArrayList<>();
                for(TaskOrder taskOrder:taskOrderList){
                    //根据结单时间排序
                    if(taskOrder.closecaseTime!=0){
                        MyTime myTime=new MyTime();
                        myTime.setTag(taskOrder.workOrderNumber);
                        myTime.setTime(taskOrder.closecaseTime);
                        myTimeList.add(myTime);
                    }

                }

                Collections.sort(myTimeList);

                for(MyTime myTime:myTimeList){
                    for(TaskOrder t:taskOrderList){
                        if(myTime.getTag().equals(t.workOrderNumber)){
                            View view=View.inflate(this,R.layout.item_task_order_detail,null);
                            TextView tvStatus=(TextView)view.findViewById(R.id.tv_task_order_status);
                            TextView tvFinishTime=(TextView)view.findViewById(R.id.tv_task_order_finish_time);
                            LinearLayout container=(LinearLayout)view.findViewById(R.id.ll_task_order_container);

                            tvStatus.setText("问题已解决");
                            tvFinishTime.setText(TimeUtils.gety_m_d_h_m_String(t.closecaseTime));

                            // The order number is added only when the task has more than one
                            // order; with a single order, that number already appears on the
                            // generated-order card.
                            if(taskOrderList.size()>1){
                                TextView tvOrderNumber=new TextView(this);
                                tvOrderNumber.setTextSize(13);
                                tvOrderNumber.setText("工单号："+t.workOrderNumber);

                                container.addView(tvOrderNumber);
                            }

                            orderListView.addView(view);
                        }
                    }
                }

            }
        }
    }

    /**
     * Pairs a tag with a timestamp. compareTo orders by ascending time and returns 0 for equal
     * times, so sorting a MyTime list puts earlier events first.
     */
    class MyTime implements Comparable<MyTime>{
        private String tag;
        private long time;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public int compareTo(@NonNull MyTime o) {

            if(o.time>this.time){
                return -1;
            }else if(o.time==this.time){
                return 0;
            }else{
                return 1;
            }

        }
    }

    /**
     * Writes "name phone" in blue, followed by the affiliation in grey, into textView. A null
     * company counts as empty. Examples: company A with department B gives "(A:B)"; an empty
     * company with B gives "(B)"; A with an empty department gives "(A)"; both empty adds nothing.
     */
    private void orderPersonView(TextView textView,String name,String phone,String company,String department){
        StringBuilder builder=new StringBuilder();

        if(company==null)
            company="";

        if(!("".equals(company))||!("".equals(department))){
            builder.append("(");

            if("".equals(company)){
                builder.append(department);
                builder.append(")");
            }else{
                builder.append(company);
                if("".equals(department)){
                    builder.append(")");

                }else{
                    builder.append(":");
                    builder.append(department);
                    builder.append(")");
                }
            }

        }

        String text="<font color='#1ba2e8'>"+name+" "+phone+"</font>"+"<font color='#888888'>"+builder.toString()+"</font>";

        // API 24 and later take the flags overload, where 0 is legacy mode; older versions only
        // have the single-argument fromHtml.
        if(Build.VERSION.SDK_INT>=24){
            textView.setText(Html.fromHtml(text,0));
        }else{
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * Inflates one timeline card and sets its status and time. It then adds, in order, the current
     * person line, the original person line when isShowOriginalUser is true, and an order-number
     * line when orderNumber is non-null. The caller must add the returned view to a parent.
     */
    private View assignOrderView(String status,String finishTime,String maintenanceUser,String maintenancePhone,String orderNumber,
                                 String company,String department,boolean isShowOriginalUser,String originalUser,String originalPhone,String originalCompany,String originalDepartment){
        View view=View.inflate(this,R.layout.item_task_order_detail,null);
        TextView tvStatus=(TextView)view.findViewById(R.id.tv_task_order_status);
        TextView tvFinishTime=(TextView)view.findViewById(R.id.tv_task_order_finish_time);
        LinearLayout container=(LinearLayout)view.findViewById(R.id.ll_task_order_container);

        tvStatus.setText(status);
        tvFinishTime.setText(finishTime);

        View maintenanceUserView=View.inflate(this,R.layout.item_task_order_about_person,null);
        TextView tvMaintenancePerson=(TextView)maintenanceUserView.findViewById(R.id.tv_task_about_penson);

        orderPersonView(tvMaintenancePerson,maintenanceUser,maintenancePhone,company,department);
        container.addView(maintenanceUserView);

        //转办单
        if(isShowOriginalUser){
            View originalUserView=View.inflate(this,R.layout.item_task_order_about_person,null);
            TextView tvOriginalPerson=(TextView)originalUserView.findViewById(R.id.tv_task_about_penson);

            orderPersonView(tvOriginalPerson,originalUser,originalPhone,originalCompany,originalDepartment);

            container.addView(originalUserView);
        }

        if(orderNumber!=null){
            TextView tvOrderNumber=new TextView(this);
            tvOrderNumber.setTextSize(13);
            tvOrderNumber.setText("工单号："+orderNumber);

            container.addView(tvOrderNumber);
        }

        return view;
    }
}
