package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

/**
 * Complaint counts. The keys match CrucialResponse but there is no dateTime.
 */
public class ComplaintResponse extends BaseResponse  {

    /**
     * msg : null
     * data : {"allNum":512,"undone":None,"done":102524}
     * code : null
     */
    public CommonData data;

    public class CommonData {
        /**
         * allNum : 512
         * undone : None
         * done : 102524
         */

        public int allNum;

        /**
         * A primitive int, so it cannot hold null.
         */
        public int undone;

        public int done;

    }

}
