/*
 * Response wrapper whose data object nests the HandlePerson list one level down, under
 * handlePersons, beside the inherited BaseResponseOrder fields.
 */
package com.zh.wuye.model.response.workOrder;

import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.HandlePerson;

import java.util.ArrayList;

public class HandlePersonResponse extends BaseResponseOrder {
    public MyObject data;
    public static class MyObject {
        public ArrayList<HandlePerson> handlePersons;
    }
}
