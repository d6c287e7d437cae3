/*
 * Field-only record of a company's id, name and code, all as strings.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorCompany {
    public String id;
    /*
    * 公司名字
    * */
    public String companyName;
    /*
    * 公司编码
    * */
    public String companyCode;
}
