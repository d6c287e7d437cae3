/*
 * Serializable checked object for random checks, holding its name, level, path and parent id, plus
 * lists of object, person and question standards and a position frequency. Identity rests only on
 * objectId: equals and hashCode both go through it and treat two null ids as equal, so list and
 * set lookups match on id alone.
 */
package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;
import java.util.ArrayList;

public class RandomCheckObject implements Serializable{
    public String objectId;
    public String objectName;
    public String objectLevel;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RandomCheckObject that = (RandomCheckObject) obj;
        return objectId != null ? objectId.equals(that.objectId) : that.objectId == null;
    }

    @Override
    public int hashCode() {
        return objectId != null ? objectId.hashCode() : 0;
    }

    /**
     * The five-argument constructor leaves the three standard lists and positionFreq null.
     */
    public RandomCheckObject(String objectId, String objectName, String objectPath, String objParentId, String objectLevel) {
        this.objectId = objectId;
        this.objectName = objectName;
        this.objectPath = objectPath;
        this.objParentId = objParentId;
        this.objectLevel = objectLevel;
    }

    public RandomCheckObject() {
    }

    /**
     * objectPath : q1 300 1 0 q1
     * objParentId : 0
     */

    public String objectPath;
    public String objParentId;

    public ArrayList<RandomCheckObjectStandard> objStandardList;
    public ArrayList<RandomCheckPersonStandard> personStandardList;
    public ArrayList<RandomCheckQuestionStandard> questionStandard;

    public String positionFreq;//位置频率
}
