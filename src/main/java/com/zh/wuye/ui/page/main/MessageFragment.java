/*
 * Shows the signed-in user's stored notifications and turns a tap on one into navigation to the
 * screen it concerns. On each resume the fragment re-queries greenDAO for rows whose UserId
 * matches PreferenceManager.getUserId(), refills messageList and reverses it before redrawing. A
 * tap parses the message's extras JSON and picks a target activity from the noticeType plus
 * phrases found in the content. After that it marks the message watched and persists it. A long
 * press asks for confirmation and then deletes the row from both the database and the list.
 */
package com.zh.wuye.ui.page.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.NotifyMessageDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ProjectManagerActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;
import com.zh.wuye.ui.adapter.main.NotifyMessageListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.CommonErrorDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    @BindView(R.id.contentList)
    ListView contentList;

    /**
     * Backing list for the adapter; every change here (refill, reverse, removal, watched flag) is
     * followed by notifyDataSetChanged so the ListView redraws.
     */
    private List<NotifyMessage> messageList = new ArrayList<>();
    /**
     * Created in initView; onResume and both click handlers call it, so they need initView to have
     * run first.
     */
    private NotifyMessageListAdapter mNotifyMessageListAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The adapter is built over messageList itself, which starts empty until onResume fills
        // it.
        contentList.setAdapter(mNotifyMessageListAdapter = new NotifyMessageListAdapter(getActivity(),
                messageList));
        contentList.setOnItemClickListener(this);
        contentList.setOnItemLongClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message_layout;
    }

    private void initUi(View v) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the fragment reads and writes the notification table through
        // GreenDaoManager directly.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built on every resume so that messages stored while the fragment was hidden, or by
        // another user's session, are reflected; the UserId filter keeps other users' rows out.
        Query<NotifyMessage> query = GreenDaoManager.getInstance().getSession().getNotifyMessageDao().queryBuilder().where(NotifyMessageDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
        // list() runs the query, so it executes once here and again on the next line.
        if (query.list() != null) {
            messageList.clear();
            messageList.addAll(query.list());
        }
        // The empty or content state is chosen from the freshly loaded size, so deleting the last
        // item elsewhere shows the no-data state on the next resume.
        if (messageList.size() > 0) {
            hideState();
        } else {
            showNoData();
        }
        // Reverses the query's order so the rows it returned last appear at the top; because the
        // list was just refilled, this happens once per load rather than accumulating.
        Collections.reverse(messageList);
        mNotifyMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same NotifyMessage instance held in the list is changed and saved below, so the
        // adapter sees the watched flag without a reload.
        NotifyMessage message = messageList.get(position);

        // A message with no extras opens nothing but still falls through to being marked watched.
        if (message.extras!=null){
            try {
                JSONObject object=new JSONObject(message.extras);
                // getString throws JSONException when noticeType is absent; the catch below
                // swallows it and the message is still marked watched.
                String noticeType=object.getString("noticeType");
                // Within su_1 the branches are tested in order and matched by substring, so an
                // earlier phrase wins when a content string contains several.
                if (noticeType.equals("su_1")){
                    if (message.content.contains("新的督导任务待领取")){
                        Intent intent=new Intent(getActivity(),SupervisorActivity.class);
                        intent.putExtra("TAB",2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if (message.content.contains("审核通过")|| message.content.contains("审核驳回")
                            ||message.content.contains("待申诉审核")|| message.content.contains("申诉通过")
                            ||message.content.contains("申诉被驳回")||message.content.contains("提交整改结果，请尽快审核")
                            ||message.content.contains("整改结果初审驳回，请重新整改并提交整改结果")||message.content.contains("整改结果终审驳回，请重新整改并提交整改结果")
                            ||message.content.contains("整改结果终审通过")||(message.content.contains("新的问题待审核")&&!message.content.contains("有新的问题待审核"))){
                        // getInt throws if any of the three keys is missing, which aborts
                        // navigation via the JSONException catch.
                        int problemId=object.getInt("problemId");
                        int planId=object.getInt("planId");
                        int power=object.getInt("power");
                        Intent intent=new Intent(getActivity(),SupervisorProblemDetailActivity.class);
                        intent.putExtra("problemId",problemId);
                        intent.putExtra("serviceType","");
                        intent.putExtra("serviceName","");
                        intent.putExtra("planId",planId);
                        intent.putExtra("serviceValues","");
                        intent.putExtra("serviceTypes","");
                        intent.putExtra("projectId",-1);
                        // Any power of zero or below is sent as -1; for example power 0 becomes
                        // -1, while power 3 is passed as 3.
                        if (power>0){
                            intent.putExtra("power",power);
                        }else{
                            intent.putExtra("power",-1);
                        }
                        intent.putExtra("problem","");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if (message.content.contains("您有新的整改单待处理")) {
                        Intent intent=new Intent(getActivity(), ProjectManagerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if (message.content.contains("有新的问题待审核")||message.content.contains("您有新的问题待整改")) {
                        int problemId=object.getInt("problemId");
                        Intent intent = new Intent(getActivity(), SupervisorProblemDetailActivity.class);
                        intent.putExtra("problemId", problemId);
                        intent.putExtra("serviceType", "");
                        intent.putExtra("serviceName", "");
                        intent.putExtra("planId", -1);
                        intent.putExtra("serviceValues", "");
                        intent.putExtra("serviceTypes", "");
                        intent.putExtra("projectId", -1);
                        intent.putExtra("power", -1);
                        intent.putExtra("problem", "");
                        startActivity(intent);
                    }
                }else if (noticeType.equals("su_4")) {
                    // Work-order notices open the detail screen for the workOrderId in extras,
                    // whatever the content says.
                    int workOrderId=object.getInt("workOrderId");
                    Intent intent=new Intent(getActivity(),WorkOrderDetailActivity.class);
                    intent.putExtra("workOrderId",workOrderId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if (noticeType.equals("su_3")) {
                    if (message.content.contains("您有一个关键事件待处理")){
                        Intent intent=new Intent(getActivity(), KeyEventActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if (message.content.contains("审核通过")||message.content.contains("审核作废")
                            ||message.content.contains("您已加入关键事件")||message.content.contains("讨论组已经结案")
                    ){
                            // Both keys must be present for the values to be read; if either is
                            // missing the else branch sends 0 for both.
                            if (object.has("isCreateGroup")&&object.has("isChatPerson")){
                            // The flags arrive as strings and are parsed into Integer; the == 0
                            // tests below unbox them.
                            Integer isCreateGroup = new Integer(object.getString("isCreateGroup"));
                            Integer isChatPerson = new Integer(object.getString("isChatPerson"));
                            // All three branches start the same KeyEventDetailActivity with the
                            // same extras, so the chosen branch affects nothing beyond which block
                            // runs.
                            if (isCreateGroup==0){
                                Intent intent=new Intent(getActivity(), KeyEventDetailActivity.class);
                                intent.putExtra("eventId",new Integer(object.getString("eventId")));
                                intent.putExtra("isCreateGroup",isCreateGroup);
                                intent.putExtra("isChatPerson",isChatPerson);
                                intent.putExtra("title",object.getString("title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else if (isChatPerson==0){
                                Intent intent=new Intent(getActivity(),KeyEventDetailActivity.class);
                                intent.putExtra("eventId",new Integer(object.getString("eventId")));
                                intent.putExtra("isCreateGroup",isCreateGroup);
                                intent.putExtra("isChatPerson",isChatPerson);
                                intent.putExtra("title",object.getString("title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else {
                                // 跳转到当前的群聊详情
                                Intent intent=new Intent(getActivity(),KeyEventDetailActivity.class);
                                intent.putExtra("eventId",new Integer(object.getString("eventId")));
                                intent.putExtra("isCreateGroup",isCreateGroup);
                                intent.putExtra("isChatPerson",isChatPerson);
                                intent.putExtra("title",object.getString("title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }else{
                                Intent intent=new Intent(getActivity(),KeyEventDetailActivity.class);
                                intent.putExtra("eventId",new Integer(object.getString("eventId")));
                                intent.putExtra("isCreateGroup",0);
                                intent.putExtra("isChatPerson",0);
                                intent.putExtra("title",object.getString("title"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                    }else if (message.content.contains("审核驳回")){
                        // type 2 together with eventId is what AddKeyEventActivity receives for a
                        // rejected key event.
                        Intent intent=new Intent(getActivity(),AddKeyEventActivity.class);
                        intent.putExtra("type",2);
                        intent.putExtra("eventId",new Integer(object.getString("eventId")));
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if(message.content.contains("您被指派执行任务")){
                            Intent intent=new Intent(getActivity(),AssociateTaskDetailActivity.class);
                            intent.putExtra("taskId",new Integer(object.getString("taskId")));
                            startActivity(intent);
                    }
                }else if (noticeType.equals("ck")) {
                    // TAB selects which page WeekCheckActivity opens on: 3 here, 0 for the
                    // deadline notice and 1 for the remaining ck cases.
                    if (message.content.contains("您有一个新的")){
                            Intent intent=new Intent(getActivity(), WeekCheckActivity.class);
                            intent.putExtra("TAB",3);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                    }else if (message.content.contains("离规定的任务完成时间不足")){
                        Intent intent=new Intent(getActivity(),WeekCheckActivity.class);
                        intent.putExtra("TAB",0);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else if (message.content.contains("分钟后就要开始执行")){
                        // getInt is widened to long for the DAO filter; the stored task goes to
                        // the details screen as its "task" extra.
                        long tasKId=object.getInt("taskId");
                        Query<WeekCheckTask> query1=GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.TaskId.eq(tasKId),WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
                        // The task must already be stored locally for this user; when the lookup
                        // returns nothing, the list page at TAB 1 is opened instead.
                        if (query1.list()!=null&&query1.list().size()>0){
                            Intent intent=new Intent(getActivity(),TaskDetailsActivity.class);
                            intent.putExtra("task",query1.list().get(0));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            Intent intent=new Intent(getActivity(),WeekCheckActivity.class);
                            intent.putExtra("TAB",1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else if (message.content.contains("已经超时")&&message.content.contains("尽快完成任务")){
                        long tasKId=object.getInt("taskId");
                        Query<WeekCheckTask> query1=GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.TaskId.eq(tasKId),WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build();
                        if (query1.list()!=null&&query1.list().size()>0){
                            Intent intent=new Intent(getActivity(),TaskDetailsActivity.class);
                            intent.putExtra("task",query1.list().get(0));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            Intent intent=new Intent(getActivity(),WeekCheckActivity.class);
                            intent.putExtra("TAB",1);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }else if (message.content.contains("超时申请已审批")||message.content.contains("超时申请审批不通过")
                            ||message.content.contains("已经完成任务")||message.content.contains("任务超时审批申请")){
                        Intent intent=new Intent(getActivity(),WeekCheckActivity.class);
                        intent.putExtra("TAB",1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else if (noticeType.equals("19")){
                    //跳转到新的督导流程的详情或者任务列表
                    int flag=object.getInt("flag");
                    // planId and problemId are read as strings here, unlike the su_1 branches, and
                    // problemId defaults to an empty string when absent.
                    String planId=object.getString("planId");
                    String problemId="";
                    if (object.has("problemId")){
                        problemId=object.getString("problemId");
                    }
                    // flag 1 opens the task list; any other value opens the problem detail.
                    if (flag==1){
                        Intent intent=new Intent(getActivity(),SupervisorXActivity.class);
                        startActivity(intent);
                    }else{
                        // Fully qualified because a class with the same simple name from the
                        // supervisor package is imported.
                        Intent intent=new Intent(getActivity(), com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity.class);
                        intent.putExtra("planId",planId);
                        intent.putExtra("problemId",problemId);
                        intent.putExtra("tag",1);
                        startActivity(intent);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Runs after every tap, including taps whose noticeType or content matched no branch or
        // whose JSON failed to parse.
        message.watched = true;
        GreenDaoManager.getInstance().getSession().getNotifyMessageDao().update(message);
        mNotifyMessageListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The dialog only asks; nothing is deleted unless the confirm listener below runs.
        CommonErrorDialog commonErrorDialog = new CommonErrorDialog(getActivity()).show("提示", "您是否要删除该条通知？");
        commonErrorDialog.addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                // position is captured when the long press happens and is used later when
                // confirmation arrives.
                NotifyMessage message = messageList.get(position);
                // The row is removed from the database by its key first, then from the in-memory
                // list, so the next onResume reload agrees with what is shown.
                GreenDaoManager.getInstance().getSession().getNotifyMessageDao().deleteByKey(message.keyID);
                messageList.remove(position);
                mNotifyMessageListAdapter.notifyDataSetChanged();
            }
        });
        // Returning true consumes the long press so the ListView does not also deliver an item
        // click for it.
        return true;
    }
}
