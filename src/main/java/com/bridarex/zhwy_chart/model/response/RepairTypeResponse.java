/*
 * Models the repair-type reply as a list of RepairType points inside data.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

import java.util.ArrayList;

public class RepairTypeResponse extends BaseResponse{

    /**
     * message : null
     * data : {"name":"10","repairTypeList":[{"x":"3月1","y":"80"},{"x":"3月2","y":"92"},{"x":"3月3","y":"57"},{"x":"3月4","y":"93"}]}
     * code : null
     */

    public DataBean data;


    /**
     * One chart point: a text label x and an integer count y.
     */
    public class RepairType{
        public String x;

        public int y;
    }


    public class DataBean {


        public ArrayList<RepairType> repairTypeList;
    }
}
