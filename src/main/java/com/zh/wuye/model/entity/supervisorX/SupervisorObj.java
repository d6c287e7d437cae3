/*
 * String-only record of an object with its address code, type and standard count.
 */
package com.zh.wuye.model.entity.supervisorX;

public class SupervisorObj {
    public String id;
    public String addressCode;
    public String objectName;
    public String serverType;
    public String objectStandNum;
}
