package com.zh.wuye.model.entity.checkBack;

import java.util.List;

/**
 * 饼图数据 (counts of the check records, and the task figures per business type)
 */
public class CharData {

    public int allNumber;
    public int selfCheckNumber;
    public int workNumber;
    public int spotCheckNumber;
    public List<TaskInfoBean> taskList;

    public CharData() {
    }

}
