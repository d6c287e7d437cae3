package com.zh.wuye.model.entity.keyEvent;

import java.util.List;

public class KeyEvent {
    public int id;
    //事件申报人
    public String declarerName;
    public int declarerId;
    //事件标题
    public String title;
    //事件隶属于的单位
    public String organization;
    //事件发生部门
    public String department;
    //1工地 2相关小区 3国铁物业
    public int scheduleType;
    //事件类型
    public int eventType;
    /**
     * The 0/1 flags below mix int and String types, so isKnowPeople must be compared as text.
     */
    public String reason;
    //事件类型子类 json
    public String userMenu;
    //与无事故率相关 0否 1是
    public int isEligible;
    //是否因无证人员 0否 1是
    public String isKnowPeople;
    //1可能造成拖车 2可能造成打砸行政大楼 3可能
    public String possibleNegativeInfluence;
    //是否有伤亡案例 0无 1有
    public int casualty;
    //其他危害
    public String otherDamage;
    //是否已影响 0否 1是
    public int isChatPerson;
    //是否建立微信群 0否 1是
    public int isCreateGroup;
    //与集团相关损益
    public double aboutLossMoney;
    //与集团损益
    public double companyLossMoney;
    //是否可被发现 0否 1是
    public int isTimely;
    //预计后果
    public int futurePrices;
    //涉及人数
    public String possibleInfluence;

    //事件申报人
    public String acceptName;

    //事件发生简述
    public String description;
    /**
     * The time fields default to 0 when unset.
     */
    public long happenTime;
    //发生地址
    public String address;

    //组织机构信息 多选
    public String organizationName;

    public String mark;

    //事件分类
    public int eventLevel;
    //事件原因分析
    public String eventAnalyze;
    public String processingPlan;
    //事件申报时间
    public long declareTime;

    /**
     * This list is public and also has accessors, so both paths share one reference. The setter
     * stores the given list as is, with no copy.
     */
    public List<KeyEventTime> keyEventTimeList;

    public List<KeyEventTime> getKeyEventTimeList() {
        return keyEventTimeList;
    }

    public void setKeyEventTimeList(List<KeyEventTime> keyEventTimeList) {
        this.keyEventTimeList = keyEventTimeList;
    }

    /**
     * This has the same fields as the top-level KeyEventTime class but is a distinct type. Neither
     * can be assigned to the other.
     */
    public static class KeyEventTime {
        public String type;
        public String executeTime;
        public int eventId;
    }

}
