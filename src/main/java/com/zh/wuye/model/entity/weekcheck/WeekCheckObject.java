package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One checked object with the standards that apply to it. Identity is objectId alone: standards
 * are grouped under one object through contains/indexOf.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeekCheckObject that = (WeekCheckObject) o;
        return objectId != null ? objectId.equals(that.objectId) : that.objectId == null;
    }

    @Override
    public int hashCode() {
        return objectId != null ? objectId.hashCode() : 0;
    }
}
