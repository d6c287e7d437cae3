package com.bridarex.zhwy_chart.model.entity;

/*
 * 工程模型
 *
 * */
public class Project {
    /**
     * id : 391
     * code : null
     * name : 铁道交付
     * province : null
     * city : 广州市
     * area : 荔湾区
     * grade : null
     */

    public int id;
    /**
     * These String fields may be null; code, province and grade are null in the sample.
     */
    public String code;
    public String name;
    public String province;
    public String city;
    public String area;
    public String grade;
    public int type;
    public int status;

}
