/*
 * Per-user counters for tasks, chats, reads, and ended and unended tasks.
 */
package com.zh.wuye.model.entity.keyEvent;

public class ReadNum {

    public String userName;
    public String pyName;
    public int userId;
    public int taskNum;
    public int chatNum;
    public int readNum;
    public int taskEndNum;
    public int taskUnEndNum;
}
