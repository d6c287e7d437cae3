/*
 * Field-only record of a user's id, name, avatar, pyName and group.
 */
package com.zh.wuye.model.entity.supervisor;

public class SupervisorMember {

    public int userId;
    public String userName;
    public String avatar;
    public String pyName;
    public String group;
    //组id
    public int groupId;
}
