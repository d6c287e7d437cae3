/*
 * Holds a name plus one string per backend service entry, such as the api, file and webservice
 * ones.
 */
package com.zh.wuye.model.entity.main;

public class Doman {
    public String name;

    public String data_api;// 补录（试用版）
    public String zhwuye_api;// 智慧物业（生产版）
    public String zhwuye_file;// 附件（试用版）

    public String zhwuye_dubbo;
    public String zhwuye_webservice;
    public String zhwuye_unitary;
    public String zhwuye_supervisor;
}
