/*
 * Handles broadcasts from the JPush SDK. Registration and connection events are only logged, and
 * custom messages are forwarded to MainActivity as a local broadcast while that screen is in
 * front. Each received notification is stored in the GreenDao NotifyMessage table. When the user
 * taps a notification, the stored row is marked read and a screen is opened, chosen from the
 * extras field noticeType and from phrases in the alert text. The received and opened paths share
 * the notification id: the first saves it as messageId, and the second looks the row up by it.
 * printBundle only builds log text.
 */
package com.zh.wuye.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.NotifyMessageDao;
import com.zh.wuye.db.gen.WeekCheckTaskDao;
import com.zh.wuye.model.entity.main.NotifyMessage;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.activity.main.MainActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorActivity;
import com.zh.wuye.ui.activity.supervisor.SupervisorProblemDetailActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ProjectManagerActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.weekcheck.TaskDetailsActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderDetailActivity;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag used by every Log and Logger call in this receiver.
     */
    private static final String TAG = "ASASASASAS";


    /**
     * Dispatches on the intent action string, and only one branch runs per broadcast. Any
     * exception in any branch ends the handling silently in the catch at the end, so steps after
     * the failing line are skipped. For example, a missing JSON key or a non-numeric id means no
     * activity is started.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The same bundle is passed to every branch. The JPush values are read from it under
            // the SDK's "cn.jpush.android.*" keys.
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action check, so every incoming broadcast is logged with
            // its expanded extras, whichever branch follows.
            Log.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged here; nothing is stored.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // Custom messages carry no notification, so they are not saved to the database.
                // They are only relayed to MainActivity when it is in the foreground.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // This id is saved below as messageId. The NOTIFICATION_OPENED branch later uses
                // it to find this same row and mark it watched.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String description = bundle.getString("cn.jpush.android.ALERT");


                // The extras are parsed before the insert, so an extras string that is not valid
                // JSON throws here and the notification is not stored at all.
                JSONObject jsonObject = new JSONObject(extras);
                //保存消息到自己的 数据库中
                NotifyMessage notifyMessage = new NotifyMessage();
                // The alert text is stored as content and the title as title. Neither is checked
                // for null.
                notifyMessage.content = description;
                notifyMessage.title = notificationTitle;
                notifyMessage.extras = extras;
                notifyMessage.messageId = notifactionId;
                // Every new row starts unread. It becomes watched = true only when the user opens
                // the notification.
                notifyMessage.watched = false;
                notifyMessage.receiveTime = System.currentTimeMillis();
                // Rows are tagged with the current user id, so messages received under one login
                // stay attributed to that user.
                notifyMessage.userId = PreferenceManager.getUserId();

                GreenDaoManager.getInstance().getSession().getNotifyMessageDao().insert(notifyMessage);

                // Only the two timeout-application results update local task state. All other
                // notifications are just stored.
                if (description.contains("超时申请已审批") || description.contains("超时申请审批不通过")) {
                    // The task id is read as an int from the extras and widened to long for the
                    // query.
                    long taskId = jsonObject.getInt("taskId");
                    // Looks up the week-check task with this id that belongs to the current user.
                    // If several rows match, only the first is updated.
                    List<WeekCheckTask> list = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder().where(WeekCheckTaskDao.Properties.TaskId.eq(taskId), WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId())).build().list();
                    if (list != null && list.size() > 0) {
                        WeekCheckTask weekCheckTask = list.get(0);
                        if (description.contains("超时申请已审批")) {
                            // applyStatus becomes 1 when the text contains "超时申请已审批" and 2 for
                            // "超时申请审批不通过". The outer condition guarantees it is one of the two.
                            weekCheckTask.applyStatus = 1;
                        } else {
                            weekCheckTask.applyStatus = 2;
                        }
                        // Writes the changed status back so the week-check screens read the new
                        // state from the local database.
                        GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(weekCheckTask);
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // The opened notification carries the same extras, title and alert keys as the
                // received one, and these drive the screen choice below.
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                String notificationTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = bundle.getString("cn.jpush.android.ALERT");
                int notifacationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                // An absent or non-JSON extras string, or one without "noticeType", throws here.
                // The row is then not marked read and no screen opens.
                JSONObject jsonObject = new JSONObject(extras);
                String noticeType = jsonObject.getString("noticeType");
                //将读读取消息变为已读:

                Query<NotifyMessage> messageQuery = GreenDaoManager.getInstance().getSession().getNotifyMessageDao().queryBuilder()
                        .where(NotifyMessageDao.Properties.MessageId.eq(notifacationId)).build();
                // Each list() call runs the query again. The first matching row is the one marked
                // watched.
                if (messageQuery.list() != null && messageQuery.list().size() > 0) {
                    NotifyMessage notifyMessage = messageQuery.list().get(0);
                    notifyMessage.watched = true;
                    GreenDaoManager.getInstance().getSession().getNotifyMessageDao().update(notifyMessage);
                }

                // noticeType picks the module, and within su_1, su_3 and ck the alert text picks
                // the screen. The else-if chains stop at the first phrase that matches, so the
                // order of the checks decides where overlapping texts go.
                if (noticeType.equals("su_1")) {
                    if (content.contains("新的督导任务待领取")) {
                        Intent mIntent = new Intent(context, SupervisorActivity.class);
                        // Every startActivity here uses FLAG_ACTIVITY_NEW_TASK, which Android
                        // requires when starting an activity from a receiver's non-activity
                        // context. CLEAR_TOP removes activities above an existing instance of the
                        // target.
                        mIntent.putExtra("TAB", 2);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mIntent);
                    } else if (content.contains("审核通过") || content.contains("审核驳回")
                            || content.contains("待申诉审核") || content.contains("申诉通过") || content.contains("申诉被驳回") ||
                            content.contains("提交整改结果，请尽快审核") || content.contains("整改结果初审驳回，请重新整改并提交整改结果")
                            || content.contains("整改结果终审驳回，请重新整改并提交整改结果") || content.contains("整改结果终审通过") ||
                            (content.contains("新的问题待审核") && !content.contains("有新的问题待审核"))
                            ) {
                        // These three keys must all be present as ints for this group of texts.
                        // Any missing one throws and nothing opens.
                        int problemId = jsonObject.getInt("problemId");
                        int planId = jsonObject.getInt("planId");
                        int power = jsonObject.getInt("power");

                        // The detail screen receives blank strings for the service fields, -1 for
                        // projectId and an empty problem, so it gets only ids from the push.
                        Intent mIntent = new Intent(context, SupervisorProblemDetailActivity.class);
                        mIntent.putExtra("problemId", problemId);
                        mIntent.putExtra("serviceType", "");
                        mIntent.putExtra("serviceName", "");
                        mIntent.putExtra("planId", planId);
                        mIntent.putExtra("serviceValues", "");
                        mIntent.putExtra("serviceTypes", "");
                        mIntent.putExtra("projectId", -1);
                        // Non-positive power values are replaced by -1. For example, power 3 is
                        // passed as 3, while 0 or -5 are passed as -1.
                        if (power > 0) {
                            mIntent.putExtra("power", power);
                        } else {
                            mIntent.putExtra("power", -1);
                        }
                        mIntent.putExtra("problem", "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mIntent);
                    } else if (content.contains("您有新的整改单待处理")) {
                        // A new rectification order opens the project manager screen with no
                        // extras.
                        Intent mIntent = new Intent(context, ProjectManagerActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mIntent);
                    } else if (
                            content.contains("有新的问题待审核") || content.contains("您有新的问题待整改")) {
                        // 有新的问题待审核 is left out of the group above, so it comes here.
                        int problemId = jsonObject.getInt("problemId");

                        // Only problemId comes from the push. planId and power are fixed at -1 for
                        // these texts.
                        Intent mIntent = new Intent(context, SupervisorProblemDetailActivity.class);
                        mIntent.putExtra("problemId", problemId);
                        mIntent.putExtra("serviceType", "");
                        mIntent.putExtra("serviceName", "");
                        mIntent.putExtra("planId", -1);
                        mIntent.putExtra("serviceValues", "");
                        mIntent.putExtra("serviceTypes", "");
                        mIntent.putExtra("projectId", -1);
                        mIntent.putExtra("power", -1);
                        mIntent.putExtra("problem", "");
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mIntent);
                    }
                } else if (noticeType.equals("su_4")) {
                    // su_4 always opens the work order detail, with no text check, using the int
                    // "workOrderId" from the extras.
                    int workOrderId = jsonObject.getInt("workOrderId");
                    Intent intent1 = new Intent(context, WorkOrderDetailActivity.class);
                    intent1.putExtra("workOrderId", workOrderId);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent1);
                } else if (noticeType.equals("su_3")) {
                    // Checked before the approval phrases, so a pending key-event text is sent to
                    // the list screen even if it also contains one of them.
                    if (content.contains("您有一个关键事件待处理")) {
                        Intent keyEventIntent = new Intent(context, KeyEventActivity.class);
                        keyEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(keyEventIntent);
                    } else if (content.contains("审核通过") || content.contains("审核作废")
                            || content.contains("您已加入关键事件") || content.contains("讨论组已经结案")) {
                        // Both keys must be present; otherwise both flags are sent as 0.
                        if (jsonObject.has("isCreateGroup") && jsonObject.has("isChatPerson")) {
                            // Both flags arrive as strings and are parsed to Integer. A
                            // non-numeric value throws and nothing opens.
                            Integer isCreateGroup = new Integer(jsonObject.getString("isCreateGroup"));
                            Integer isChatPerson = new Integer(jsonObject.getString("isChatPerson"));
                            // Whichever way the two flags fall, KeyEventDetailActivity gets the
                            // eventId, title and the parsed values of both flags. For example,
                            // isCreateGroup "1" and isChatPerson "0" are passed on as 1 and 0.
                            if (isCreateGroup == 0) {
                                Intent keyEventDetailIntent = new Intent(context, KeyEventDetailActivity.class);
                                // eventId is also parsed from a string, and "title" must be
                                // present or the lookup throws before startActivity.
                                keyEventDetailIntent.putExtra("eventId", new Integer(jsonObject.getString("eventId")));
                                keyEventDetailIntent.putExtra("isCreateGroup", isCreateGroup);
                                keyEventDetailIntent.putExtra("isChatPerson", isChatPerson);
                                keyEventDetailIntent.putExtra("title", jsonObject.getString("title"));
                                keyEventDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(keyEventDetailIntent);
                            } else {
                                if (isChatPerson == 0) {
                                    Intent keyEventDetailIntent = new Intent(context, KeyEventDetailActivity.class);
                                    keyEventDetailIntent.putExtra("eventId", new Integer(jsonObject.getString("eventId")));
                                    keyEventDetailIntent.putExtra("isCreateGroup", isCreateGroup);
                                    keyEventDetailIntent.putExtra("isChatPerson", isChatPerson);
                                    keyEventDetailIntent.putExtra("title", jsonObject.getString("title"));
                                    keyEventDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(keyEventDetailIntent);
                                } else {
                                    Intent keyEventDetailIntent = new Intent(context, KeyEventDetailActivity.class);
                                    keyEventDetailIntent.putExtra("eventId", new Integer(jsonObject.getString("eventId")));
                                    keyEventDetailIntent.putExtra("isCreateGroup", isCreateGroup);
                                    keyEventDetailIntent.putExtra("isChatPerson", isChatPerson);
                                    keyEventDetailIntent.putExtra("title", jsonObject.getString("title"));
                                    keyEventDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(keyEventDetailIntent);
                                }

                            }
                        } else {
                            Intent keyEventDetailIntent = new Intent(context, KeyEventDetailActivity.class);
                            keyEventDetailIntent.putExtra("eventId", new Integer(jsonObject.getString("eventId")));
                            keyEventDetailIntent.putExtra("isCreateGroup", 0);
                            keyEventDetailIntent.putExtra("isChatPerson", 0);
                            keyEventDetailIntent.putExtra("title", jsonObject.getString("title"));
                            keyEventDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(keyEventDetailIntent);
                        }
                    } else if (content.contains("审核驳回")) {
                        // A rejected key event reopens the add screen with type 2 and the event
                        // id, rather than the detail screen. "审核驳回" is only tested after the
                        // approval group above.
                        Intent addKeyEventIntent = new Intent(context, AddKeyEventActivity.class);
                        addKeyEventIntent.putExtra("type", 2);
                        addKeyEventIntent.putExtra("eventId", new Integer(jsonObject.getString("eventId")));
                        addKeyEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(addKeyEventIntent);
                    } else if (content.contains("您被指派执行任务")) {
                        Intent associateTaskDetailIntent = new Intent(context, AssociateTaskDetailActivity.class);
                        // The assigned task id arrives as a string and is parsed to Integer for
                        // the associate-task detail screen.
                        associateTaskDetailIntent.putExtra("taskId", new Integer(jsonObject.getString("taskId")));
                        associateTaskDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(associateTaskDetailIntent);
                    }

                } else if (noticeType.equals("ck")) {
                    // Each ck text maps to a fixed TAB value for WeekCheckActivity (3, 0 or 1),
                    // except the two task-specific reminders below, which try to open the task
                    // itself.
                    if (content.contains("您有一个新的")) {
                        Intent weekCheckIntent = new Intent(context, WeekCheckActivity.class);
                        weekCheckIntent.putExtra("TAB", 3);
                        weekCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(weekCheckIntent);
                    } else if (content.contains("离规定的任务完成时间不足")) {
                        Intent weekCheckIntent = new Intent(context, WeekCheckActivity.class);
                        weekCheckIntent.putExtra("TAB", 0);
                        weekCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(weekCheckIntent);
                    } else if (content.contains("分钟后就要开始执行")) {
                        // Like the approval handling on receipt, this finds the task by id and by
                        // the current user.
                        long taskId = jsonObject.getInt("taskId");
                        Query<WeekCheckTask> weekCheckTaskQuery = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder()
                                .where(WeekCheckTaskDao.Properties.TaskId.eq(taskId), WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                                .build();
                        if (weekCheckTaskQuery.list() != null && weekCheckTaskQuery.list().size() > 0) {
                            Intent applyIntent = new Intent(context, TaskDetailsActivity.class);
                            // The details screen reads the stored task from its "task" extra.
                            applyIntent.putExtra("task", weekCheckTaskQuery.list().get(0));
                            applyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(applyIntent);
                        } else {
                            // When the task is not in the local database, the list screen opens on
                            // TAB 1 instead of the details.
                            Intent weekCheckIntent = new Intent(context, WeekCheckActivity.class);
                            weekCheckIntent.putExtra("TAB", 1);
                            weekCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(weekCheckIntent);
                        }
                    } else if (content.contains("已经超时") && content.contains("尽快完成任务")) {
                        long taskId = jsonObject.getInt("taskId");
                        // This is the same lookup and fallback as the start reminder above: task
                        // details if the task is stored locally, else WeekCheckActivity on TAB 1.
                        Query<WeekCheckTask> weekCheckTaskQuery = GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().queryBuilder()
                                .where(WeekCheckTaskDao.Properties.TaskId.eq(taskId), WeekCheckTaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                                .build();
                        if (weekCheckTaskQuery.list() != null && weekCheckTaskQuery.list().size() > 0) {
                            Intent applyIntent = new Intent(context, TaskDetailsActivity.class);
                            applyIntent.putExtra("task", weekCheckTaskQuery.list().get(0));
                            applyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(applyIntent);
                        } else {
                            Intent weekCheckIntent = new Intent(context, WeekCheckActivity.class);
                            weekCheckIntent.putExtra("TAB", 1);
                            weekCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(weekCheckIntent);
                        }
                    } else if (content.contains("超时申请已审批") || content.contains("超时申请审批不通过") || content.contains("已经完成任务") || content.contains("任务超时审批申请")) {
                        Intent weekCheckIntent = new Intent(context, WeekCheckActivity.class);
                        weekCheckIntent.putExtra("TAB", 1);
                        weekCheckIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(weekCheckIntent);
                    }

                } else if (noticeType.equals("19")) {
                    // noticeType "19" targets the supervisorX module. Its ids are passed on as
                    // strings, unlike the int extras used for su_1.
                    Intent intent22 = null;

                    // "flag" and "planId" are required. "problemId" is optional and defaults to an
                    // empty string.
                    int flag = jsonObject.getInt("flag");
                    String planId = jsonObject.getString("planId");
                    String problemId = "";
                    if (jsonObject.has("problemId")) {
                        problemId = jsonObject.getString("problemId");
                    }
                    // A flag of exactly 1 opens the module's main screen. Any other value opens
                    // the supervisorX problem detail with tag 1.
                    if (flag == 1) {      // 跳转到 SupervisorXActivity
                        intent22 = new Intent(context, SupervisorXActivity.class);
                        intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent22);
                    } else {
                        // This is the supervisorX package's SupervisorProblemDetailActivity, a
                        // different class from the supervisor one imported above.
                        intent22 = new Intent(context, com.zh.wuye.ui.activity.supervisorX.SupervisorProblemDetailActivity.class);
                        intent22.putExtra("planId", planId);
                        intent22.putExtra("problemId", problemId);
                        intent22.putExtra("tag", 1);
                        intent22.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent22);
                    }

                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                // The rich-push callback only logs its extras string.
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent, so a broadcast without the flag is
                // logged as disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other action is only logged.
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per bundle entry, each starting with a newline. The result is used only
        // in the onReceive log message.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int and the connection flag as a boolean, so
            // they are read with their own getters. Bundle.getString would return null for them.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // Empty or absent extras are logged once and left out of the output entirely,
                // rather than printed as a blank value.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // The extras JSON is expanded into one line per top-level key. For example,
                    // {"taskId":5,"noticeType":"ck"} gives two lines, both labelled with the
                    // bundle key.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Extras that are not valid JSON are logged as an error and skipped. Lines
                    // already appended for other keys are kept.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every remaining key is read as a string.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //send msg to MainActivity
    private void processCustomMessage(Context context, Bundle bundle) {

        // Only sent while MainActivity reports itself in the foreground. Otherwise the custom
        // message is dropped without being stored.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // The broadcast uses this fixed action string, so whatever listens for it must
            // register for the same action.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The extras are attached only when they parse to a non-empty JSON object. Invalid
            // JSON still sends the message, just without "extras".
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (null != extraJson && extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // LocalBroadcastManager delivers only to receivers registered with it in this app
            // process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

}
