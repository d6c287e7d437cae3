/*
 * Supplies a wheel's item count, item text by index and maximum length.
 */
package com.zh.wuye.ui.activity.keyEvent.TimePicker;

public interface WheelAdapter
{
	int getItemsCount();
	
	String getItem(int index);
	
	int getMaximumLength();
}
