/*
 * Models the device-status reply as failed, online and total equipment counts.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class DeviceStatusResponse extends BaseResponse {

    /**
     * msg : null
     * data : {"failEquipment":1024,"onlineEquipment":512,"totleEquipment":512}
     * code : null
     */

    public DataBean data;

    /**
     * These counts are Integer rather than int, so a missing or null key leaves the field null.
     * Unboxing such a field throws a NullPointerException.
     */
    public class DataBean {
        /**
         * failEquipment : 1024
         * onlineEquipment : 512
         * totleEquipment : 512
         */

        public Integer failEquipment;

        public Integer onlineEquipment;

        public Integer totleEquipment;

    }
}
