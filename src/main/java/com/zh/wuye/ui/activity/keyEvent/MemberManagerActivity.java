/*
 * Lets the user pick members to add to an event and sends the chosen ids to the server. initData
 * reads the event from the launching Intent and asks the presenter for the candidate members.
 * queryMemberListener groups the reply into groupList for the expandable list. Ticking rows builds
 * selectedList, which sure() joins into one id string. Typing in the search bar swaps to a flat
 * filtered list, where a single tap submits that one member at once. Both paths go through
 * addMember, and addMemberListener invites the ids into the event's group and closes with
 * RESULT_OK.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.IMManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Member;
import com.zh.wuye.model.entity.keyEvent.Person;
import com.zh.wuye.model.response.keyEvent.QueryMemberResponse;
import com.zh.wuye.presenter.keyEvent.MemberManagerPresenter;
import com.zh.wuye.ui.adapter.keyEvent.MemberListAdapter;
import com.zh.wuye.ui.adapter.keyEvent.SearchMemberListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 成员管理
 */
public class MemberManagerActivity extends BaseActivity<MemberManagerPresenter>
        implements MemberListAdapter.OnContentClickListener,AdapterView.OnItemClickListener {

    @BindView(R.id.list_content)
    ExpandableListView list_content;
    @BindView(R.id.search_list)
    ListView search_list;
    @BindView(R.id.et_search_bar)
    EditText et_search_bar;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    private MemberListAdapter mMemberListAdapter;
    private SearchMemberListAdapter mSearchMemberListAdapter;
    /**
     * Every member from the query reply; both the grouping in queryMemberListener and the search
     * filter read from it.
     */
    private ArrayList<Member> memberlist = new ArrayList<>();
    /**
     * One raw HashMap per distinct groupId, with keys "group", "groupId" and "userList", so every
     * read casts the map and its values.
     */
    private ArrayList groupList = new ArrayList();
    /**
     * Members ticked in the grouped list, in tick order; the list adapter receives the same list
     * object, and sure() turns it into the request's id string.
     */
    private ArrayList<Member> selectedList = new ArrayList<>();
    private ArrayList<Member> MemberSearchList = new ArrayList<>();
    /**
     * Filled from the "membersList" Intent extra and handed to the list adapter alongside the
     * selection.
     */
    private ArrayList<Person> groupMembersList = new ArrayList<>();
    private int eventId;
    /**
     * Id string of the most recent addMember request, kept so addMemberListener can invite the
     * same people once the server replies.
     */
    private String personId;
    private String eventTitle;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new BaseActivity.OnCommonBackListener());
        // The adapters get the very list objects this activity later changes, which is why each
        // change is followed by notifyDataSetChanged rather than a new adapter.
        mMemberListAdapter = new MemberListAdapter(this, groupList,selectedList,groupMembersList);
        list_content.setAdapter(mMemberListAdapter);
        mMemberListAdapter.setOnContentClickListener(this);
        mSearchMemberListAdapter = new SearchMemberListAdapter(this, MemberSearchList);
        search_list.setAdapter(mSearchMemberListAdapter);
        search_list.setOnItemClickListener(this);
        et_search_bar.addTextChangedListener(new SearchBarWatcher());
    }

    @Override
    public void initData() {
        // The launching Intent must carry extras holding eventId, membersList and eventTitle;
        // membersList must deserialize to an ArrayList.
        eventId = getIntent().getExtras().getInt("eventId");
        groupMembersList.addAll((ArrayList) getIntent().getSerializableExtra("membersList"));
        eventTitle = getIntent().getExtras().getString("eventTitle");

        // Query parameters: request code "08" plus the event id and the logged-in user's id.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "08");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.queryMember(map);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_member_manager;
    }

    @Override
    protected MemberManagerPresenter createPresenter() {
        return new MemberManagerPresenter(this);
    }

    /**
     * 查询成员返回结果
     * @param ob
     */
    public void queryMemberListener(QueryMemberResponse ob) {
        // Members are appended only when msgCode is "00"; the grouping below still runs on
        // whatever memberlist already holds.
        if (ob.msgCode.equals("00")) {
            if (ob.userList != null) {
                memberlist.addAll(ob.userList);
            }
        }

        // First pass records each groupId the first time it appears, so groups keep the order of
        // the reply: members A(g1), B(g2), C(g1) give groups g1 then g2.
        ArrayList arrayList = new ArrayList();
        Iterator iterator = memberlist.iterator();
        while (iterator.hasNext()) {
            Member user = (Member) iterator.next();
            if (!arrayList.contains(user.groupId)) {
                arrayList.add(user.groupId);
                HashMap hashMap = new HashMap();
                hashMap.put("group", user.group);
                hashMap.put("groupId", user.groupId);
                hashMap.put("userList", new ArrayList());
                groupList.add(hashMap);
            }
        }
        // Second pass fills each group's userList by matching groupId, so the example above yields
        // g1 = [A, C] and g2 = [B].
        for (int i = 0; i < groupList.size(); i++) {
            Map map = (Map) groupList.get(i);
            String code = (String) map.get("groupId");
            List userList = (List) map.get("userList");
            Iterator iterator1 = memberlist.iterator();
            while (iterator1.hasNext()) {
                Member user = (Member) iterator1.next();
                if (user.groupId.equals(code)) {
                    userList.add(user);
                }
            }
        }
        mMemberListAdapter.notifyDataSetChanged();
        // Opens the first group only when at least one group exists; with no members,
        // expandGroup(0) is never called.
        if (groupList.size() > 0) {
            list_content.expandGroup(0);
        }
    }

    @Override
    public void onItemSelected(int groupPosition, int childPosition, View convertView) {
        // The row's checkbox is flipped directly so it reacts at once; the notify at the end then
        // redraws the other rows from selectedList.
        CheckBox selectBtn = (CheckBox) convertView.findViewById(R.id.select_btn);
        HashMap hashMap1 = (HashMap) groupList.get(groupPosition);
        List list = (List) hashMap1.get("userList");
        // Toggles membership using Member equality: a member already selected is removed,
        // otherwise added.
        if (selectedList.contains(list.get(childPosition))) {
            selectBtn.setChecked(false);
            selectedList.remove(list.get(childPosition));
        } else {
            selectBtn.setChecked(true);
            selectedList.add((Member) list.get(childPosition));
        }
        mMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap in the search results submits only that member straight away; selectedList is
        // neither read nor changed.
        addMember(MemberSearchList.get(position).id + "");
    }

    /**
     * 搜索监听
     */
    private class SearchBarWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any text shows the flat search list and hides the grouped list; clearing the text
            // brings the grouped list back.
            if (s.length() > 0) {
                search_list.setVisibility(View.VISIBLE);
                list_content.setVisibility(View.GONE);
            } else {
                search_list.setVisibility(View.GONE);
                list_content.setVisibility(View.VISIBLE);
            }
            // Refilled in place because the search adapter was built around this list object in
            // initView.
            MemberSearchList.clear();
            MemberSearchList.addAll(getMemberSearchList(s.toString()));
            mSearchMemberListAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 根据条件返回搜索结果
     * @param str
     * @return
     */
    private List getMemberSearchList(String str) {
        List list = new ArrayList();
        Iterator iterator = memberlist.iterator();
        while (iterator.hasNext()) {
            Member user = (Member) iterator.next();
            // Case-sensitive substring match on either name or pyName; an empty string matches
            // everyone.
            if (user.name.contains(str) || user.pyName.contains(str)) {
                list.add(user);
            }
        }
        return list;
    }

    /**
     * 确定选择好入组成员
     */
    @OnClick(R.id.sure)
    public void sure(View v) {
        // With nothing ticked, a toast is shown and no request is sent.
        if (selectedList.size() == 0) {
            Toast.makeText(this, "请选择人员", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = "";
        // Joins ids with commas and no trailing separator: ids 5, 7 and 9 become "5,7,9".
        for (int i = 0; i < selectedList.size(); i++) {
            if (i == 0) {
                userId = selectedList.get(i).id + "";
            } else {
                userId = userId + "," + selectedList.get(i).id;
            }
        }
        addMember(userId);
    }

    /**
     * 加入人员
     * @param userId
     */
    public void addMember(String userId) {
        personId = userId;
        HashMap<String, Object> addMemberMap = new HashMap<>();
        addMemberMap.put("code", "09");
        addMemberMap.put("eventId", eventId);
        addMemberMap.put("userId", PreferenceManager.getUserId());
        addMemberMap.put("type", "2");//type 2增加
        addMemberMap.put("personId", userId);
        mPresenter.addMember(addMemberMap);
    }

    public void addMemberListener(BaseResponse<BaseFragment> result) {
        // Only msgCode "00" invites and closes the screen; any other code leaves the activity open
        // with its selection intact.
        if (result.msgCode.equals("00")) {
            Intent intent = new Intent();
            intent.putExtra("result", "success");
            // Invites the ids saved in addMember into the event's group before returning "success"
            // to the caller and finishing.
            IMManager.getInstance().inviteIntoGroup(eventId, eventTitle, personId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
