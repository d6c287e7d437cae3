/*
 * Plain record pairing an event type's id with its name and code.
 */
package com.zh.wuye.model.entity.keyEvent;

public class EventTypeOne {
    public String name;
    public int id;
    public String code;
}
