/*
 * Field-only record of a person's id, group, company and mobile.
 */
package com.zh.wuye.model.entity.supervisor;

public class HandlerProgressPersonInfo {

    public int id;
    public String groupName;
    public String companyName;
    public String mobile;
}
