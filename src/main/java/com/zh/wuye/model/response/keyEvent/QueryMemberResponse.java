/*
 * Response that carries Member entries in userList, placed directly on the response object with no
 * paging fields.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Member;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class QueryMemberResponse extends BaseResponse<BaseFragment> {


    public ArrayList<Member> userList;


}
