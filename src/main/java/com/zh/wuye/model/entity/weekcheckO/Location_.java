/*
 * Pairs an int location id with a list of ObjectEntity items.
 */
package com.zh.wuye.model.entity.weekcheckO;

import java.util.List;

public class Location_ {

    public List<ObjectEntity> asserteds;

    public int locationId;

}
