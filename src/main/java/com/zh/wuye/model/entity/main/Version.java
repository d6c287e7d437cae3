/*
 * App version record: code, name, update remark and flag, file path, times.
 */
package com.zh.wuye.model.entity.main;

public class Version {
    public int versionCode;
    public String updateRemark;
    public String isUpdate;
    public String filePath;
    public String versionName;
    public long updateTime;
    public long createTime;
}
