/*
 * Group membership response: one organiser Person is held in its own field, beside the personList
 * of Person entries.
 */
package com.zh.wuye.model.response.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Person;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;

public class GetGroupMembersResponse extends BaseResponse<BaseFragment> {
    public Person organiser;
    public ArrayList<Person> personList;

}
