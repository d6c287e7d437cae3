/*
 * Event sub-type entry with key, value, code, id and a selection flag.
 */
package com.zh.wuye.model.entity.keyEvent;

public class EventTypeTwo {
    public String value;
    public String code;
    public String key;
    public int id;
    public boolean isSelected;
}
