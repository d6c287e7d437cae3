/*
 * String-only record of an id, a name and a pid.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorService {

    public String id;
    public String name;
    public String pid;
}
