/*
 * Response holding a page of Material items, with total, curPage and pageCount as top-level
 * fields.
 */
package com.zh.wuye.model.response.supervisorX;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;

import java.util.ArrayList;

public class QuerySupervisorMaterialResponse extends BaseResponse_ {

    public int total;
    public int curPage;
    public int pageCount;
    public ArrayList<Material> data;
}
