/*
 * Callback that receives a wheel's old and new values after a change.
 */
package com.zh.wuye.ui.activity.keyEvent.TimePicker;

public interface OnWheelChangedListener
{
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
