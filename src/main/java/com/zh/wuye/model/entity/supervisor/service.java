package com.zh.wuye.model.entity.supervisor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务
 */
public class service implements Serializable {
    /**
     * 服务名字
     */
    public String serviceTypeName;
    /**
     * 服务类型
     */
    public String serviceType;

    /**
     * 该服务任务的关联对象
     */
    public ArrayList<Obj> objects=new ArrayList<>();
}
