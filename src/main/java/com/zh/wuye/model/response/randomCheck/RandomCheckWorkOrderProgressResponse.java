/*
 * Response carrying the progress entries of a work order raised from a random check, as a list in
 * data.
 */
package com.zh.wuye.model.response.randomCheck;

import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;

import java.util.ArrayList;

public class RandomCheckWorkOrderProgressResponse extends BaseResponse_ {

    public ArrayList<WorkOrderProgress> data;
}
