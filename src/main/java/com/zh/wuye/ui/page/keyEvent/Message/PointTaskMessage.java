/*
 * Shows a message that links to a point task: its title, the person assigned to carry it out and
 * its content, and tapping it opens AssociateTaskDetailActivity with the task id. The constructor
 * stores the message before initData fills in the views found in initView.
 */
package com.zh.wuye.ui.page.keyEvent.Message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.activity.keyEvent.AssociateTaskDetailActivity;
import com.zh.wuye.ui.base.BasePage;

public class PointTaskMessage extends BasePage {

    private TextView title;
    private TextView executeUser;
    private TextView content;
    private LinearLayout root;

    private Message message;

    public PointTaskMessage(Context context, Message message) {
        super(context);
        this.message = message;
        initData();
    }

    private void initData() {
        // A null title or content leaves that view's layout default in place, rather than showing
        // empty text.
        if (message.title != null) {
            title.setText(message.title);
        }

        // Both null and empty executor names show the fixed placeholder text instead.
        if (TextUtils.isEmpty(message.executeUserName)) {
            executeUser.setText("未指定任务执行人");
        } else {
            executeUser.setText(message.executeUserName);
        }

        if (message.message != null) {
            content.setText(message.message);
        }

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AssociateTaskDetailActivity.class);
                // taskId is read when the row is tapped, from the message captured by this page.
                intent.putExtra("taskId", message.taskId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        title = (TextView) getRootView().findViewById(R.id.title);
        executeUser = (TextView) getRootView().findViewById(R.id.executeUser);
        content = (TextView) getRootView().findViewById(R.id.content);
        root = (LinearLayout) getRootView().findViewById(R.id.root);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.message_point_task;
    }
}
