/*
 * Models the project-list reply. Its data wraps the Project records with paging fields: total,
 * size, current, pages, offset and limit, plus sort settings.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;
import com.bridarex.zhwy_chart.model.entity.Project;

import java.util.ArrayList;

/*
 * POST /data-api/auth/getProjectByUser.htm
 * 获取项目
 *
 * */
public class GetProjectResponse extends BaseResponse {

    public DataBean data;

    public class DataBean {

        public int total;

        public int size;

        public int current;

        public String orderByField;

        public String descs;

        public String ascs;

        public int offset;

        public boolean searchCount;

        public int pages;

        public boolean openSort;

        public int limit;

        /**
         * The Project entries returned for this page of the reply.
         */
        public ArrayList<Project> records;

    }
}
