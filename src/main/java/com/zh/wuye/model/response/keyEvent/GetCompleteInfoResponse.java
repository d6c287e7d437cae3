/*
 * Two String fields, isMust and unIsMust, sit directly on the response object.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.ui.base.BaseFragment;

public class GetCompleteInfoResponse extends BaseResponse<BaseFragment> {


    /**
     * is_must : []
     * unIsMust : []
     */

    public String isMust;
    public String unIsMust;

}
