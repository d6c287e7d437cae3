/*
 * Holder for one chat message, which may be text or a file reference, carrying sender, timing,
 * send state and the chat, event, task and group it belongs to.
 */
package com.zh.wuye.model.entity.keyEvent;

public class Message {
    public String userId;
    public String userName;
    public String message;//可能是文字或者文件类型
    public int fileType;//0公司文件 1个人文件 2默认文件 3公共文件
    public String fileName;
    public int fileId;
    public long msecTime;
    public String type;
    public int ifAnsy = 0;
    /*0发送中1发送成功2发送失败*/
    public int chatId;
    public int eventId;
    public int taskId;
    public String title;
    public String avatar;//添加头像
    public int serviceId;
    public String executeUserName;
    public Integer targerId;//发送的群聊ID
}
