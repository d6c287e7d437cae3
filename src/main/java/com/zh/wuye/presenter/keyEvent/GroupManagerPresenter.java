/*
 * Drives the group management activity through four requests: listing members, deleting a member,
 * closing the group and reading task completion info. Each method first calls showLoading on the
 * activity, then passes its map to an mApiService call via addSubscription. Its subscriber gives
 * the response to a matching activity listener and calls dismissLoading. Every onError only hides
 * the indicator and shows nothing else. Each onCompleted is empty, so the indicator is hidden from
 * onNext or onError only.
 */
package com.zh.wuye.presenter.keyEvent;

import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.GetCompleteInfoResponse;
import com.zh.wuye.model.response.keyEvent.GetGroupMembersResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.activity.keyEvent.GroupManagerActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;

import rx.Subscriber;

public class GroupManagerPresenter extends BasePresenter<GroupManagerActivity> {

    public GroupManagerPresenter(GroupManagerActivity view) {
        super(view);
    }

    public void getGroupMembers(HashMap params) {
        // showLoading is called with no null check, so the activity must be attached when this
        // method is called; only the callbacks below guard against a null view.
        mView.showLoading();
        addSubscription(mApiService.queryGroupMember(params), new Subscriber<GetGroupMembersResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetGroupMembersResponse response) {
                if (mView != null) {
                    // The member list is delivered before the indicator is hidden; a null response
                    // is not filtered out.
                    mView.queryGroupMemberListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }

    /**
     * Deletes a member with the given map; the generic BaseResponse goes to
     * deleteMemberResListener, then loading is hidden.
     */
    public void deleteMember(HashMap params) {
        mView.showLoading();
        addSubscription(mApiService.deleteMember(params), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null) {
                    mView.deleteMemberResListener(response);
                    mView.dismissLoading();
                }
            }
        });
    }

    /**
     * Closes the group. On success only closeGroupListener is called, so dismissLoading runs here
     * only on the error path.
     */
    public void closeGroup(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.closeGroup(map), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {
                if (mView != null) {
                    mView.closeGroupListener(response);
                }
            }
        });
    }

    /**
     * Requests completion info for a task; the GetCompleteInfoResponse is sent to
     * queryCompleteInfoListener.
     */
    public void taskCompleteInfo(HashMap map) {
        mView.showLoading();
        addSubscription(mApiService.taskCompleteInfo(map), new Subscriber<GetCompleteInfoResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetCompleteInfoResponse response) {
                if (mView != null) {
                    // Here the indicator is hidden before the listener runs, the reverse of the
                    // other methods in this class.
                    mView.dismissLoading();
                    mView.queryCompleteInfoListener(response);
                }
            }
        });
    }
}
