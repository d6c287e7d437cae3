/*
 * Holds public mutable fields for an address entry: names, codes, ids, counters, a state and start
 * and end times, with no methods.
 */
package com.zh.wuye.model.entity.supervisor;

public class Address {

    public String name;
    public String addressCode;
    public int problemNum;
    public int addressId;
    public int id;
    public int planId;
    public String addressPath;
    public int addressState;
    /**
     * These are boxed Long values, so they can be null, while the int fields default to 0.
     */
    public Long startTime;
    public Long endTime;
    //存储监督人信息
    public String supervisionPersonName;
    //待整改数
    public Integer problemNumTwo;
}
