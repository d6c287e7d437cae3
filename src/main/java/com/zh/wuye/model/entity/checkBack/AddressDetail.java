package com.zh.wuye.model.entity.checkBack;

/**
 * 地址详情 (an address looked up by its code)
 */
public class AddressDetail {

    public String addressName;
    public String addressCode;
    public String valid;
    public String fullPath;
    public String serviceName;
    public String importantService;
    public String addressImages;

    public AddressDetail() {
    }

}
