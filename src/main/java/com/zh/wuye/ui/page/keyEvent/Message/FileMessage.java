/*
 * Shows a chat message that carries a file: an icon picked from the file name's extension, plus
 * the name itself, and tapping the row opens FileDownLoadActivity for the message's event. The
 * constructor stores the message and then calls initData, which expects the view fields found in
 * initView to be set already. The click listener made in initView reads message only when tapped,
 * not when it is created.
 */
package com.zh.wuye.ui.page.keyEvent.Message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.activity.keyEvent.FileDownLoadActivity;
import com.zh.wuye.ui.base.BasePage;

public class FileMessage extends BasePage {
    private ImageView file_head_pic;
    private TextView tv_name;
    private TextView tv_size;
    private LinearLayout root;

    private Message message;

    public FileMessage(Context context, Message message) {
        super(context);
        this.message = message;
        initData();
    }

    private void initData() {
        // With no file name, the icon and name keep whatever the layout shows by default.
        if (message.fileName != null) {
            // The suffix checks are case-sensitive: "report.PDF" matches none of them and gets the
            // generic file_pic icon. ".docx" is tested separately because a name ending in ".docx"
            // does not end with ".doc".
            if (message.fileName.endsWith(".txt")) {
                file_head_pic.setImageResource(R.drawable.txt_pic);
            } else if (message.fileName.endsWith(".doc") || message.fileName.endsWith(".docx")) {
                file_head_pic.setImageResource(R.drawable.word_pic);
            } else if (message.fileName.endsWith(".xlsx") || message.fileName.endsWith(".xls")) {
                file_head_pic.setImageResource(R.drawable.excel_pic);
            } else if (message.fileName.endsWith(".pdf")) {
                file_head_pic.setImageResource(R.drawable.pdf_pic);
            } else if (message.fileName.endsWith(".ppt") || message.fileName.endsWith(".pptx")) {
                file_head_pic.setImageResource(R.drawable.ppt_pic);
            } else {
                file_head_pic.setImageResource(R.drawable.file_pic);
            }
            tv_name.setText(message.fileName);
        }
    }

    @Override
    protected void initView() {
        file_head_pic = (ImageView) getRootView().findViewById(R.id.file_head_pic);
        tv_name = (TextView) getRootView().findViewById(R.id.tv_name);
        tv_size = (TextView) getRootView().findViewById(R.id.tv_size);
        root = (LinearLayout) getRootView().findViewById(R.id.root);

        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FileDownLoadActivity.class);
                // Only the event id is passed, not the file name, so the download screen works
                // from the event.
                intent.putExtra("eventId", message.eventId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.message_file;
    }
}
