/*
 * Builds one row of a chat list. The constructor picks the incoming or outgoing row layout and
 * looks up its views, then setMessage fills them from a Message. A message becomes a one-line
 * system notice, is hidden entirely, or is shown as a bubble with avatar, name, a pending
 * indicator and a body view chosen by message type. The body comes from TextMessage,
 * PointTaskMessage, ImageMessage or FileMessage, and its root view is placed in the bubble's
 * container. The time label is always filled, and the caller decides with ifShowTime whether it
 * appears.
 */
package com.zh.wuye.ui.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.page.keyEvent.Message.FileMessage;
import com.zh.wuye.ui.page.keyEvent.Message.ImageMessage;
import com.zh.wuye.ui.page.keyEvent.Message.PointTaskMessage;
import com.zh.wuye.ui.page.keyEvent.Message.TextMessage;
import com.zh.wuye.utils.TimeUtils;

/**
 * 已和业务相关
 */

public class BaseChattingRow{

    private Context mContext;
    private Message message;


    private View rootView;
    private ImageView head_image;
    private TextView name;
    private FrameLayout container;
    private ProgressBar is_ans;
    private RelativeLayout row_chat;
    private TextView time_tag;
    private TextView message_tag;
    private View row_ex;

    /**
     * 0 selects the base_chatting_container_from layout, and any other value selects
     * base_chatting_container_to.
     */
    private int fromOrTo;


    public BaseChattingRow(Context mContext,int fromOrTo){
        this.mContext = mContext;
        this.fromOrTo = fromOrTo;
        if(fromOrTo == 0){
            rootView = View.inflate(mContext, R.layout.base_chatting_container_from, null);
        }
        else {
            rootView = View.inflate(mContext, R.layout.base_chatting_container_to, null);
        }
        initView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Can be called again on the same row, because initData resets visibility and the body
     * container each time.
     */
    public void setMessage(Message message) {
        this.message = message;
        initData();
    }

    private void initView() {
        head_image = (ImageView) rootView.findViewById(R.id.head_image);
        name = (TextView) rootView.findViewById(R.id.name);
        container = (FrameLayout) rootView.findViewById(R.id.container);
         is_ans = (ProgressBar) rootView.findViewById(R.id.is_ans);
        row_chat = (RelativeLayout) rootView.findViewById(R.id.row_chat);
        time_tag = (TextView) rootView.findViewById(R.id.time_tag);
        message_tag = (TextView) rootView.findViewById(R.id.message_tag);
        row_ex = rootView.findViewById(R.id.row_ex);
    }

    private void initData() {
        //加载头像
        Glide.with(mContext).load(message.avatar).into(head_image);
        // msecTime is turned into a Long before TimeUtils formats it.
        time_tag.setText(TimeUtils.getH_M_String(Long.valueOf(message.msecTime)));

        // System events: 1010, 1007 and 1003 hide the chat bubble and show a one-line notice
        // naming the user; the other listed IDs show neither.
        row_chat.setVisibility(View.GONE);
        // Both views start hidden so a row reused for a new message keeps nothing from the
        // previous one. IDs with no branch of their own stay fully hidden.
        message_tag.setVisibility(View.GONE);
        if(message.serviceId==1011||message.serviceId==10101||message.serviceId==1011){
            //不显示
        }else if(message.serviceId==1010){
            //加入讨论组
            row_chat.setVisibility(View.GONE);
            message_tag.setVisibility(View.VISIBLE);
            message_tag.setText(message.userName+"加入了讨论组");
        }else if(message.serviceId==1009||message.serviceId==1008){
            //不显示
        }else if(message.serviceId==1007){
            //关闭讨论组
            row_chat.setVisibility(View.GONE);
            message_tag.setVisibility(View.VISIBLE);
            message_tag.setText(message.userName+"关闭了讨论组");
        }else if(message.serviceId==1006||message.serviceId==1005||message.serviceId==10031){
            //不显示
        }else if(message.serviceId==1003){
            //离开讨论组
            row_chat.setVisibility(View.GONE);
            message_tag.setVisibility(View.VISIBLE);
            message_tag.setText(message.userName+"离开了讨论组");
        }else if(message.serviceId==1002){
            //不显示
        }
        else {
            // Any serviceId not listed above is an ordinary chat message shown as a bubble.
            row_chat.setVisibility(View.VISIBLE);
            message_tag.setVisibility(View.GONE);

            name.setText(message.userName);
            // ifAnsy 1 shows the progress indicator and 0 and 2 hide it. Any other value leaves it
            // as the previous message set it.
            if(message.ifAnsy==0){
                is_ans.setVisibility(View.GONE);
            }else if(message.ifAnsy==1){
                is_ans.setVisibility(View.VISIBLE);
            }else if(message.ifAnsy==2){
                is_ans.setVisibility(View.GONE);
            }


            // Clearing the container drops the body view of an earlier message, and a type other
            // than "0" to "3" leaves it empty.
            container.removeAllViews();
            if (message.type.equals("0")) {
                //如果是文本消息
                TextMessage textMessage = new TextMessage(mContext, message);
                container.addView(textMessage.getRootView());
            } else if (message.type.equals("2")) {
                //点任务
                PointTaskMessage pointMessage = new PointTaskMessage(mContext, message);
                container.addView(pointMessage.getRootView());
            } else if (message.type.equals("3")) {
                //图片消息
                ImageMessage imageMessage = new ImageMessage(mContext, message);
                container.addView(imageMessage.getRootView());
            } else if (message.type.equals("1")) {
                // Type "1" is split by file suffix, and the check is case-sensitive: "a.jpg"
                // becomes an image, but "a.JPG" or "a.pdf" becomes a file.
                if (message.message.endsWith(".jpg") || message.message.endsWith(".png")) {
                    //图片消息
                    ImageMessage imageMessage = new ImageMessage(mContext, message);
                    container.addView(imageMessage.getRootView());
                } else {
                    //文件消息
                    FileMessage fileMessage = new FileMessage(mContext, message);
                    container.addView(fileMessage.getRootView());
                }
            }
        }
    }

    /**
     * Only toggles the label, whose text was set in setMessage.
     */
    public void ifShowTime(boolean ifShow){
        if(ifShow){
            time_tag.setVisibility(View.VISIBLE);
        }else {
            time_tag.setVisibility(View.GONE);
        }
    }

}
