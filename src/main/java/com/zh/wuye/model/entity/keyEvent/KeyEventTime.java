/*
 * Plain record of a typed execution time string tied to an event id.
 */
package com.zh.wuye.model.entity.keyEvent;

public class KeyEventTime {
    public String type;
    public String executeTime;
    public int eventId;
}
