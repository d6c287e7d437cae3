/*
 * Extends BaseResponse and adds one numeric id, which is 45 in the sample.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.ui.base.BaseFragment;

public class AddTaskResponse extends BaseResponse<BaseFragment> {

    /**
     * id : 45
     */

    public int id;
}
