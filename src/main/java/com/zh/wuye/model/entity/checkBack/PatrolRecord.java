/*
 * Holds one patrol entry as public text fields, each null until something assigns it.
 */
package com.zh.wuye.model.entity.checkBack;

/**
 * 巡查记录 (a patrol record)
 */
public class PatrolRecord {

    public String inspectors;
    public String scanTime;
    public String scanAddr;
    public String itemEvaluation;
    public String measures;

    public PatrolRecord() {
    }

}
