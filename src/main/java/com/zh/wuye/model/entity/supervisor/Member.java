/*
 * Holds one member as public fields with getters only, so values are assigned directly to the
 * fields.
 */
package com.zh.wuye.model.entity.supervisor;

/**
 * 转阅人员 (a member who can be asked to read a problem)
 */
public class Member {

    /**
     * An int, so an unset id reads 0.
     */
    public int id;
    public String userName;
    public String pyName;
    public String avatar;
    public String groupId;
    public String groupName;

    public Member() {
    }

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getPyName() {
        return pyName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

}
