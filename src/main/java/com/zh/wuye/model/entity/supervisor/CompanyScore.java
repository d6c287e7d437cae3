/*
 * Pairs a responsible name with a double score, using fields only.
 */
package com.zh.wuye.model.entity.supervisor;

public class CompanyScore {
    public String responsibleName;
    public double score;
}
