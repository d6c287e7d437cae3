/*
 * Detail of one associated task, held as flat fields on the response itself: id, title,
 * description, order state and a list of file name strings.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

public class AssociateTaskDetailResponse extends BaseResponse<BaseFragment> {


    /**
     * description : 请尽快完成
     * title : 10111
     * orderState : 大家
     * fileList : ["Product","com.ti"]
     * id : 12
     */

    public String description;
    public String title;
    public String orderState;
    public int id;
    public List<String> fileList;
}
