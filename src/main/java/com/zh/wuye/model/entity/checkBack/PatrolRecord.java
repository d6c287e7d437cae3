package com.zh.wuye.model.entity.checkBack;

/**
 * 巡查记录 (a patrol record)
 */
public class PatrolRecord {


    public PatrolRecord() {
    }

}
