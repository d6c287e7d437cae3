/*
 * Shows the members of one supervision plan and lets the user filter them by typed text. initData
 * reads planId from the launching intent and asks the presenter for the list. The presenter then
 * calls getSupervisorMemberListListener, which fills personList and moves the group leader to the
 * front. Each text change in the search bar hides the full list and shows a second list, built
 * from personList by substring match on userName or pyName. initView must run before any reply or
 * keystroke, because both of them notify adapters that initView creates.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.SupervisorMember;
import com.zh.wuye.model.response.supervisor.GetSupervisorMemberResponse;
import com.zh.wuye.presenter.supervisor.SupervisorMemberListPresenter;
import com.zh.wuye.ui.adapter.supervisor.SearchSupervisorMemberListAdapter;
import com.zh.wuye.ui.adapter.supervisor.SupervisorMemberListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupervisorMemberListActivity extends BaseActivity<SupervisorMemberListPresenter> {

  @BindView(R.id.member_container)
  ListView member_container;
  @BindView(R.id.toolbar_main)
  Toolbar mToolbar;
  @BindView(R.id.search_bar)
  EditText search_bar;
  @BindView(R.id.search_member_list)
  ListView search_member_list;
  /**
   * Read from the intent in initData and sent with the member list request.
   */
  private int planId;
  //人员列表
  private ArrayList<SupervisorMember> personList = new ArrayList<>();
  /**
   * Renders personList, so the listener changes personList in place and then notifies this
   * adapter.
   */
  private SupervisorMemberListAdapter mSupervisorMemberListAdapter;
  private SearchSupervisorMemberListAdapter mSearchSupervisorMemberListAdapter;
  /**
   * Holds only the current filter matches, cleared and refilled on every text change.
   */
  private ArrayList<SupervisorMember> searchPersonList = new ArrayList<>();

  @Override
  public void initView() {
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    member_container.setAdapter(
        mSupervisorMemberListAdapter = new SupervisorMemberListAdapter(this, personList));

    search_member_list.setAdapter(mSearchSupervisorMemberListAdapter = new
        SearchSupervisorMemberListAdapter(this, searchPersonList));
    search_bar.addTextChangedListener(new searchBarWatcher());
  }

  @Override
  public void initData() {
    // The launching intent must carry extras, because getExtras() is dereferenced directly; a
    // missing planId key reads as 0.
    this.planId = getIntent().getExtras().getInt("planId");

    getSupervisorMemberList();
  }

  @Override
  public void initListener() {

  }

  @Override
  protected SupervisorMemberListPresenter createPresenter() {
    return new SupervisorMemberListPresenter(this);
  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_supervisor_member_list;
  }

  //获取人员列表
  private void getSupervisorMemberList() {
    // Request map for the presenter: the fixed code "04", the stored user id and this plan's id.
    HashMap map = new HashMap();
    map.put("code", "04");
    map.put("userId", PreferenceManager.getUserId());
    map.put("planId", planId);
    mPresenter.getSupervisorMemberList(map);

  }

  /**
   * Only a msgCode of "00" changes the list; any other reply is ignored. On success the response
   * members are appended, and the first one whose group equals "督导组长" is moved to index 0. For
   * example, [A, B, C] with B matching becomes [B, A, C].
   */
  public void getSupervisorMemberListListener(GetSupervisorMemberResponse response) {
    if (response.msgCode.equals("00")) {
      if (response.personList != null) {
        personList.addAll(response.personList);
        //查找组长
        for (SupervisorMember connectPerson : response.personList) {
          if (connectPerson.group.equals("督导组长")) {
            // Removing before inserting at 0 keeps the member from appearing twice; the break
            // ensures only the first match is moved.
            personList.remove(connectPerson);
            personList.add(0, connectPerson);
            break;
          }
        }
      }
      // Runs even when the response list is null, so the adapter is refreshed on every successful
      // reply.
      mSupervisorMemberListAdapter.notifyDataSetChanged();
    }
  }

  //搜索人员
  private List getMemberSearchList(String searchKey) {
    List<SupervisorMember> data = new ArrayList<>();
    for (SupervisorMember supervisorMember : personList) {
      if (supervisorMember.userName.contains(searchKey) ||
          supervisorMember.pyName.contains(searchKey)) {
        data.add(supervisorMember);
      }
    }
    return data;
  }

  private class searchBarWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Non-empty text shows the match list and hides the full list; clearing the box swaps them
      // back.
      if (s.length() > 0) {
        search_member_list.setVisibility(View.VISIBLE);
        member_container.setVisibility(View.GONE);
      } else {
        //设置搜索为空时，界面的表现
        search_member_list.setVisibility(View.GONE);
        member_container.setVisibility(View.VISIBLE);
      }
      // Cleared and refilled in place, so the search adapter built on this list sees the new
      // matches.
      searchPersonList.clear();
      searchPersonList.addAll(getMemberSearchList(String.valueOf(s)));
      mSearchSupervisorMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

}
