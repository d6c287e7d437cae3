package com.zh.wuye.model.entity.checkBack;

import java.util.List;

/**
 * 任务统计 (task figures of one business type; userMap holds the count per user)
 */
public class TaskInfoBean {

    public int businessType;
    public int tcount;
    public int tobeChecked;
    public int checking;
    public int checked;
    public int notChecked;
    public List<UserMapBean> userMap;

    public TaskInfoBean() {
    }

    public static class UserMapBean {
        public String userName;
        public int num;
    }

}
