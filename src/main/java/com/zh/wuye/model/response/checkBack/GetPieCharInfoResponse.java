/*
 * Wraps one CharData payload. In the sample, levelOne 60 + levelTwo 2 + levelThree 22 and
 * authorityCount 7 + hygieneCount 77 both add up to totalCount 84.
 */
package com.zh.wuye.model.response.checkBack;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.checkBack.CharData;

public class GetPieCharInfoResponse extends BaseResponse_ {

    /**
     * data : {"authorityBad":0,"authorityGood":0,"hygieneBad":0,"hygieneGood":'0',"totalCount":84.0,"levelOne":60.0,"levelTwo":2.0,"levelThree":22.0,"authorityCount":7.0,"hygieneCount":77.0}
     */

    public CharData data;


}
