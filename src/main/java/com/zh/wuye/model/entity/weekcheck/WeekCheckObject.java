package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 检查对象 (an object grouping the standards of one service)
 */
public class WeekCheckObject implements Serializable {

    public String objectId;
    public String objectLevel;
    public String objectName;
    public String objectPath;
    public String positionFreq;
    public ArrayList<ObjStandard> objStandards;
    public ArrayList<PersonStandard> personStandards;
    public ArrayList<QuestionStandard> questionStandard;

    public WeekCheckObject() {
    }

    /** Identity is objectId alone, so standards of one object group under one entry. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        WeekCheckObject that = (WeekCheckObject) obj;
        return objectId != null ? objectId.equals(that.objectId) : that.objectId == null;
    }

    @Override
    public int hashCode() {
        return objectId != null ? objectId.hashCode() : 0;
    }

}
