/*
 * Response that carries ReadNum entries in readList, placed directly on the response with no
 * paging fields or data wrapper.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.ReadNum;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class queryScanNumResponse extends BaseResponse<BaseFragment> {


    public ArrayList<ReadNum> readList;


}
