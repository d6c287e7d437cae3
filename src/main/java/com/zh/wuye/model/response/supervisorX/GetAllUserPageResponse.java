/*
 * Response whose data holds one page of SupervisorUserEntity records, with the current page number
 * and the page count.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;

import java.util.ArrayList;

public class GetAllUserPageResponse extends BaseResponse_ {

    public DataBean data;

    public class DataBean {
        public int curPage;
        public int pageCount;
        /**
         * One page of users; curPage and pageCount place it within the full result.
         */
        public ArrayList<SupervisorUserEntity> data;
    }
}
