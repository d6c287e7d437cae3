/*
 * Holds one check record in public fields; the boxed Long ids and checkTime stay null when absent,
 * while taskStatus reads 0.
 */
package com.zh.wuye.model.entity.checkBack;

import java.io.Serializable;

/**
 * 检查记录 (a check record)
 */
public class CheckRecord implements Serializable {

    public Long taskID;
    public Long addressID;
    public Long planID;
    public String pversion;
    public String serviceName;
    public String supplierName;
    public String userName;
    public Long checkTime;
    public int taskStatus;

    public CheckRecord() {
    }

}
