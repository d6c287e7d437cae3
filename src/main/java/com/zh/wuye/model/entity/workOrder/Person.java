/*
 * Plain data holder for one person: a boxed Integer id plus name, type and mobile as strings.
 */
package com.zh.wuye.model.entity.workOrder;

public class Person {

    /**
     * id : 5
     * userType : 4
     */

    public Integer id;
    public String userName;
    public String userType;
    public String mobile;
}
