/*
 * Holds one user record as plain mutable state, in eight public fields that are set all at once by
 * the full constructor or one by one through the accessors. The accessors read and write those
 * same fields and do no checks.
 */
package com.zh.wuye.model.entity.supervisorX;

/**
 * 督导人员 (a user of a supervision plan)
 */
public class SupervisorUserEntity {

    /**
     * This is a boxed Long, so it is null on an object built with the no-argument constructor, and
     * the getter returns that null unchanged.
     */
    public Long keyID;
    public Long task_id;
    public String id;
    public String userName;
    public String nickName;
    public String mobile;
    public String avatar;
    public String roleType;

    /**
     * Stores each argument by reference in field order. Nothing is validated or trimmed, so null
     * is accepted for every field.
     */
    public SupervisorUserEntity(Long keyID, Long task_id, String id, String userName, String nickName, String mobile, String avatar, String roleType) {
        this.keyID = keyID;
        this.task_id = task_id;
        this.id = id;
        this.userName = userName;
        this.nickName = nickName;
        this.mobile = mobile;
        this.avatar = avatar;
        this.roleType = roleType;
    }

    /**
     * Leaves all eight fields null. Callers fill them afterwards through the setters or the public
     * fields.
     */
    public SupervisorUserEntity() {
    }

    public Long getKeyID() {
        return this.keyID;
    }

    public void setKeyID(Long keyID) {
        this.keyID = keyID;
    }

    public Long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRoleType() {
        return this.roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

}
