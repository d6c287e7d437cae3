/*
 * User profile with company and area ids and names, plus fields used by captcha login; toString
 * renders the object as a JSON string through Gson.
 */
package com.zh.wuye.model.entity.main;

import com.google.gson.Gson;

public class User {

    public String yjbxLogin;
    public String userId;
    public String userName;
    public String avatar;
    public String userCode;

    public String bumenType;//部门类型 1：物业；00：集团；01：子公司；02：分公司或项目部
    public String companyCode;
    public String companyName;

    public String cityAreaId;
    public String cityAreaName;
    public String proAreaId;
    public String proAreaName;
    public String courAreaId;
    public String courAreaName;
    public String areaId;//补录用户的统计范围

    public String userType;

    public String JSONCOOKIE;//验证码登录-获取Cookie
    public String yzmPath;//验证码登录-图片路径
    public String yzmValue;//验证码登录-验证码
    public String sessionId;//一线人员

    @Override
    public String toString() {
        // A new Gson instance is made per call; by Gson's defaults, null fields are left out of
        // the output.
        return new Gson().toJson(this);
    }
}
