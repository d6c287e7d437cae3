/*
 * Response that lists Message entries in chatList, placed directly on the response with no paging
 * fields of its own.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class GetHistoryMessageResponse extends BaseResponse<BaseFragment> {


    public ArrayList<Message> chatList;

}
