/*
 * Callback told when a wheel starts and stops scrolling.
 */
package com.zh.wuye.ui.activity.keyEvent.TimePicker;

public interface OnWheelScrollListener
{
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
