package com.zh.wuye.ui.activity.customervoice;

import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;

/**
 * 客户声音: what customers report becomes work orders ("newspaper" work orders), and every
 * customer-voice call of the app (customervoice/zhwynewspaperworkorder/toassign, closecaseByApp,
 * closecaserejectByApp, customerVoice/newspaper/findAllService) belongs to the work-order screens.
 * So the home menu's customer-voice tile opens those screens: the work-order list with its
 * statistics, from which orders are created, handled and their closing approved or rejected.
 */
public class CustomerVoiceActivity extends WorkOrderMainActivity {
}
