/*
 * Minimal organization record holding only an id and a name.
 */
package com.zh.wuye.model.entity.keyEvent;

public class OwnOrg {
    public int id;
    public String name;
}
