/*
 * Tree node for service types: each entry has an id, a name and a parent id, and list holds its
 * child entries of the same type.
 */
package com.zh.wuye.model.entity.workOrder;

import java.util.ArrayList;

public class ServiceType {

    /**
     * id : 618855
     * name : 设备设计原因
     * pid : 618838
     * list : []
     */

    public String id;
    public String name;
    public String pid;
    public ArrayList<ServiceType> list;
}
