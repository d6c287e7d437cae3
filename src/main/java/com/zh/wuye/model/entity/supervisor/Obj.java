/*
 * Serializable holder of an object id and name plus its standards, the list starting empty so
 * items can be added straight away.
 */
package com.zh.wuye.model.entity.supervisor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务使用的对象
 */
public class Obj implements Serializable {
    public int objectId;
    public String objectName;
    public ArrayList<SupervisorStandard> standards=new ArrayList<>();
}
