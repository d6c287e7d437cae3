package com.zh.wuye.model.entity.weekcheck;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务类别 (one service of a task, parsed from its serviceName "type##name@@...")
 */
public class WeekCheckService implements Serializable {

    public String serviceType;
    public String serviceName;
    public ArrayList<WeekCheckObject> objects;

    public WeekCheckService() {
    }

}
