/*
 * Defines plain int codes in three groups: order states 0 to 20, handling reasons 1 to 5, and
 * handler kinds 5 to 7. Nothing ties a value to its group when the code is compiled.
 */
package com.zh.wuye.constants;

public class AppConst {
    /**
     * 订单状态
     */
    public final static int ORDER_STATE_0 = 0;
    /**
     * Each ORDER_STATE_n equals n, so a numeric state maps back by suffix; for example, 7 is
     * ORDER_STATE_7.
     */
    public final static int ORDER_STATE_1 = 1;
    public final static int ORDER_STATE_2 = 2;
    public final static int ORDER_STATE_3 = 3;
    public final static int ORDER_STATE_4 = 4;
    public final static int ORDER_STATE_5 = 5;
    public final static int ORDER_STATE_6 = 6;
    public final static int ORDER_STATE_7 = 7;

    public final static int ORDER_STATE_8 = 8;
    public final static int ORDER_STATE_9 = 9;
    public final static int ORDER_STATE_10 = 10;
    public final static int ORDER_STATE_11 = 11;
    public final static int ORDER_STATE_12 = 12;
    public final static int ORDER_STATE_13 = 13;
    public final static int ORDER_STATE_14 = 14;
    public final static int ORDER_STATE_15 = 15;
    public final static int ORDER_STATE_16 = 16;
    public final static int ORDER_STATE_17 = 17;
    public final static int ORDER_STATE_18 = 18;
    public final static int ORDER_STATE_19 = 19;
    public final static int ORDER_STATE_20 = 20;
    /**
     * 处理理由
     */
    public final static int HANDLE_REASON_FEED_BACK = 1;
    public final static int HANDLE_REASON_APPLY_CLOSED = 2;
    public final static int HANDLE_REASON_BACK = 3;
    public final static int HANDLE_REASON_PAUSE = 4;
    /**
     * This and HANDLE_PERSON_ASSIST are both 5, so a bare 5 does not show its group; compare
     * values only within one group.
     */
    public final static int HANDLE_REASON_ORDER_APPLY_FEEDBACK = 5;
    /**
     * 处理人
     */
    public final static int HANDLE_PERSON_ASSIST = 5;
    public final static int HANDLE_PERSON_TURN_TO = 6;
    public final static int HANDLE_PERSON = 7;

}
