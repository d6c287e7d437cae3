/*
 * Models the menu-permission reply that getMenuByUser returns. Unlike the other models, data is a
 * JSON array, not an object: each entry names one menu and carries an enable flag.
 */
package com.bridarex.zhwy_chart.model.response;

import com.bridarex.zhwy_chart.model.base.BaseResponse;

import java.util.ArrayList;

public class GetPowerDataResponse extends BaseResponse {

    /**
     * msg : null
     * data : [{"name":"首页","id":"views","code":"views","enable":true},{"name":"资料列表","id":"views","code":"views","enable":true},{"name":"工程资料","id":"views","code":"views","enable":true},{"name":"报警管理","id":"views","code":"views","enable":true},{"name":"设备管理","id":"views","code":"views","enable":true},{"name":"财务管理","id":"views","code":"views","enable":true},{"name":"资源管理","id":"views","code":"views","enable":true},{"name":"跟进管理","id":"views","code":"views","enable":true},{"name":"维保管理","id":"views","code":"views","enable":true},{"name":"客服中心","id":"views","code":"views","enable":true},{"name":"任务中心","id":"views","code":"views","enable":true},{"name":"平台管理","id":"views","code":"views","enable":true},{"name":"系统管理","id":"views","code":"views","enable":true},{"name":"任务中心(新)","id":"views","code":"views","enable":true},{"name":"资料管理","id":"views","code":"views","enable":true},{"name":"瓶装气管理","id":"views","code":"views","enable":true},{"name":"资源管理","id":"views","code":"views","enable":true},{"name":"跟进管理","id":"views","code":"views","enable":true},{"name":"维保管理","id":"views","code":"views","enable":true},{"name":"巡更管理","id":"views","code":"views","enable":true},{"name":"做出一份贡献","id":"views","code":"views","enable":true},{"name":"运行监控","id":"views","code":"views","enable":true}]
     * code : null
     */



    public ArrayList<DataBean> data;

    /**
     * In the sample, every entry shares the same id and code values, and several names repeat.
     * None of these fields is a unique key there, so code that looks up menus by id or code would
     * match many entries.
     */
    public class DataBean {
        /**
         * name : 首页
         * id : views
         * code : views
         * enable : true
         */

        public String name;

        public String id;

        public String code;

        /**
         * Kept as a Boolean, so a missing flag is null rather than false. Calling
         * enable.booleanValue() or using enable in an if would throw in that case.
         */
        public Boolean enable;

    }
}
