/*
 * Serializable standard record with String fields plus boxed Integer score and quota. Identity
 * depends only on id, so sets and maps treat records with equal ids as one entry whatever the
 * other fields hold.
 */
package com.zh.wuye.model.entity.supervisorX;

import java.io.Serializable;

/**
 * 行业标准
 */
public class SupervisorStandard implements Serializable {
    public String id;
    // 版本编码
    public String versionCode;
    public String modelId;
    //维护人 id
    public String adderId;
    // 创建时间
    public String createTime;
    //修改时间
    public String updateTime;
    // 状态
    public String status;
    // 关联对象id
    public String objectId;
    // 公司编码
    public String companyCode;
    //对象名
    public String objectName;
    //对象标准编码
    public String objectStandardCode;
    //服务类型
    public String serverType;
    public String serverPosition;
    public String suitFormat;
    public String suitPosition;
    //预警级别
    public String warnLevel;
    //标准分数
    public Integer score;
    //标准描述
    public String description;
    //核查建议
    public String checkAction;
    //检测工具
    public String tool;
    //图片
    public String images;
    //标准等级
    public String standardLevel;
    //标准类型
    public String standardType;
    //星级
    public String starLevel;

    /**
     * quota is boxed, so it may be null, and unboxing null throws NullPointerException.
     */
    public Integer quota;
    /**
     * Compares ids only and treats two null ids as equal. For example, two standards with id "7"
     * but different descriptions are equal, so a HashSet keeps just one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupervisorStandard standard = (SupervisorStandard) o;

        return id != null ? id.equals(standard.id) : standard.id == null;

    }

    /**
     * A null id hashes to 0, which matches equals treating null ids as equal.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

}
