/*
 * Models the key-focus reply: all/done/undone counts plus a dateTime.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

public class CrucialResponse extends BaseResponse {

    /**
     * message : null
     * data : {"allNum":1024,"undone":102,"dateTime":1489739723145,"done":512}
     * code : null
     */

    public CommonData data;

    public class CommonData {
        /**
         * allNum : 1024
         * undone : 102
         * dateTime : 1489739723145
         * done : 512
         */

        public int allNum;

        public int undone;

        /**
         * Declared as a long because sample values like 1489739723145 exceed the int maximum of
         * 2147483647.
         */
        public long dateTime;

        public int done;

    }
}
