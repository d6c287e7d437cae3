/*
 * Response that carries a list of MyFile entries in its fielList field, placed directly on the
 * response object.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.List;

public class GetFileListResponse extends BaseResponse<BaseFragment> {

    public List<MyFile> fielList;


}
