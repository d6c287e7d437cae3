/*
 * Serializable service grouping of random check objects; equality and hashCode use only
 * serviceType, with two null types counting as equal, so serviceName and the objects list play no
 * part in comparisons. The two-argument constructor leaves objects null until it is assigned.
 */
package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;
import java.util.ArrayList;

public class RandomCheckService implements Serializable{
    public String serviceType;
    public String serviceName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RandomCheckService that = (RandomCheckService) obj;
        return serviceType != null ? serviceType.equals(that.serviceType) : that.serviceType == null;
    }

    @Override
    public int hashCode() {
        return serviceType != null ? serviceType.hashCode() : 0;
    }

    public RandomCheckService(String serviceType, String serviceName) {
        this.serviceType = serviceType;
        this.serviceName = serviceName;
    }

    public RandomCheckService() {
    }

    public ArrayList<RandomCheckObject> objects;

}
