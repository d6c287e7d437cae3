package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;

/**
 * 地址
 */
public class RandomCheckAddress implements Serializable{


    /**
     * addressID : 8e0e55a3-b08f-11e8-bd8b-00163e3248ed
     * serviceCodeAndName : 1_国土绿化巡查
     * isImportant : n
     * userName : 物业管理1
     * userID : 666be28b-770b-4b04-95ce-13a50f263b40
     * checkTime : 1541001601000
     * projectID : ce0d81fe-3c5c-4b61-8fb5-1c8530e6c174
     */

    public String addressID;
    public String addressName;
    public String serviceCodeAndName;
    public String isImportant;
    public String userID;
    public String userName;
    /**
     * This is a boxed Long and stays null when absent, and unboxing a null value throws. The id
     * below is separate from addressID.
     */
    public Long checkTime;
    public String projectID;
    public String id;
}
