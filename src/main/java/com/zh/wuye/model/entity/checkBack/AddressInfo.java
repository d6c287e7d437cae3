package com.zh.wuye.model.entity.checkBack;

/**
 * 地址信息 (the address a check-back starts from)
 */
public class AddressInfo {

    public String addressID;
    public String addressName;
    public String addressCode;
    public String serviceName;
    public String fullPath;
    public String valid;

    public AddressInfo() {
    }

}
