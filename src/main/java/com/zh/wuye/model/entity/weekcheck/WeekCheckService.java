package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One service type of a week-check task (parsed from the task's "type##name@@..." serviceName),
 * with the objects checked under it. Not stored in the database.
 */
public class WeekCheckService implements Serializable {
    public String serviceType;
    public String serviceName;
    public ArrayList<WeekCheckObject> objects;
}
