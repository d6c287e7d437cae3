/*
 * Plain record of a member with name, avatar, id, group labels, organization and pyName.
 */
package com.zh.wuye.model.entity.keyEvent;

public class Member {
    public String name;
    public String avatar;
    public int id;
    public String group;
    /**
     * 自定义的，拼音的id
     */
    public String groupId;

    public String organizationName;

    public String pyName;
}
