/*
 * Flat record of work order counts. Every field is a primitive int, so in Java each count starts
 * at 0 and can never be null.
 */
package com.zh.wuye.model.entity.workOrder;

public class Statistics {

    /**
     * totalNum : 1
     * todayNum : 0
     * curMonthNum : 1
     * lastMonthNum : 0
     * waitProcessNum : 1
     * excuteNum : 0
     * inProcessNum : 0
     * badNum : 0
     * rportedNumber : 0
     */

    public int totalNum;
    public int todayNum;
    public int curMonthNum;
    public int lastMonthNum;
    public int waitProcessNum;
    public int excuteNum;
    public int inProcessNum;
    public int badNum;
    public int rportedNumber;

}
