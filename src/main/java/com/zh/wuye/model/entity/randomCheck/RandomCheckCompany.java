/*
 * Serializable company entry for random checks, holding a company name and code.
 */
package com.zh.wuye.model.entity.randomCheck;

import java.io.Serializable;

public class RandomCheckCompany implements Serializable{


    /**
     * companyName : 物业管理公司1
     * companyCode : com1
     */

    public String companyName;
    public String companyCode;
}
