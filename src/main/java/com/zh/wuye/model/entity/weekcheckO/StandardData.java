/*
 * Pairs two lists of standard entries; both fields stay null until assigned.
 */
package com.zh.wuye.model.entity.weekcheckO;

import java.util.ArrayList;

public class StandardData {
   public ArrayList<StandardServiceAction> serviceScores;
   public ArrayList<StandardServiceStaff> serviceStaffs;
}
