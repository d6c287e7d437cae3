package com.zh.wuye.model.entity.workOrder;

/**
 * 工单处理人 (a person a work order can be handed to)
 */
public class HandlePerson {

    public int perId;
    public String perName;
    public String imageUrl;
    public boolean isChecked;

    public HandlePerson() {
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

}
