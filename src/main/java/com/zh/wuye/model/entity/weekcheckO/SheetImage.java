/*
 * Holds an image path plus two int identifiers, each zero until assigned.
 */
package com.zh.wuye.model.entity.weekcheckO;

public class SheetImage {
    public int orderId;
    public int id;
    public String imgPath;
}
