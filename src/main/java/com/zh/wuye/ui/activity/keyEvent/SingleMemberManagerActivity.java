/*
 * Shows the members tied to an event, grouped by their group, and lets the user pick exactly one.
 * initData reads eventId and type from the Intent and asks the presenter for members (code "08").
 * The presenter answers through queryMemberListener, which builds the groups the expandable list
 * displays. Typing in the search bar swaps the grouped list for a flat list of name or pyName
 * matches. A pick is confirmed with the sure button or by tapping a search result. Without a type,
 * the chosen name and id go back to the caller; with a type, addMember (code "09") sends the
 * member to the server, and addMemberListener closes the screen on success.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.Member;
import com.zh.wuye.model.response.keyEvent.QueryMemberResponse;
import com.zh.wuye.presenter.keyEvent.SingleMemberManagerPresenter;
import com.zh.wuye.ui.adapter.keyEvent.SearchMemberListAdapter;
import com.zh.wuye.ui.adapter.keyEvent.SingleMemberListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleMemberManagerActivity extends BaseActivity<SingleMemberManagerPresenter> implements
        SingleMemberListAdapter.OnContentClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.search_list)
    ListView search_list;

    private SingleMemberListAdapter mSingleMemberListAdapter;

    private SearchMemberListAdapter mSearchMemberListAdapter;

    @BindView(R.id.et_search_bar)
    EditText et_search_bar;

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.list_content)
    ExpandableListView list_content;

    @BindView(R.id.title)
    TextView title;

    private ArrayList<Member> memberlist = new ArrayList<>();

    /**
     * Each entry is a map with the keys "group", "groupId" and "userList"; this same list was
     * handed to the adapter at construction.
     */
    private ArrayList groupList = new ArrayList();

    /**
     * Holds at most one member, because onItemSelected clears it before adding.
     */
    private ArrayList<Member> selectedList = new ArrayList<>();

    /**
     * Results for the current search text, refilled on every text change and indexed by
     * onItemClick.
     */
    private ArrayList<Member> MemberSearchList = new ArrayList<>();

    private int eventId;

    /**
     * Only checked for null: any value switches confirmation from returning a result to assigning
     * the member to the event on the server.
     */
    private String type;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        //获取成员列表
        mSingleMemberListAdapter = new SingleMemberListAdapter(this, groupList, selectedList);
        list_content.setAdapter(mSingleMemberListAdapter);
        mSingleMemberListAdapter.setOnContentClickListener(this);
        //获取搜索成员列表
        mSearchMemberListAdapter = new SearchMemberListAdapter(this, MemberSearchList);
        search_list.setAdapter(mSearchMemberListAdapter);
        search_list.setOnItemClickListener(this);


        et_search_bar.addTextChangedListener(new SearchBarWatcher());
    }

    @Override
    public void initData() {
        // getInt yields 0 when the extra is absent.
        eventId = getIntent().getExtras().getInt("eventId");
        type = getIntent().getExtras().getString("type");
        if (type != null) {
            title.setText("事件指定受理人");
        }
        // Asynchronous: the lists stay empty until the presenter calls queryMemberListener.
        queryMember();

    }

    private void queryMember() {
        HashMap map = new HashMap();

        map.put("code", "08");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.queryMember(map);
    }

    @Override
    protected SingleMemberManagerPresenter createPresenter() {
        return new SingleMemberManagerPresenter(this);
    }


    @Override
    public void initListener() {

    }

    public void queryMemberListener(QueryMemberResponse queryMemberResponse) {
        // With a code other than "00" nothing is added, but the grouping below still runs over
        // whatever memberlist already holds.
        if (queryMemberResponse.msgCode.equals("00")) {
            if (queryMemberResponse.userList != null) {
                memberlist.addAll(queryMemberResponse.userList);
            }
        }
        //群组列表
        ArrayList groups = new ArrayList();
        // First pass: one group map per distinct groupId, in order of first appearance, each with
        // an empty userList to fill.
        for (Member user : memberlist) {
            if (!groups.contains(user.groupId)) {
                groups.add(user.groupId);
                HashMap group = new HashMap();
                group.put("group", user.group);
                group.put("groupId", user.groupId);
                group.put("userList", new ArrayList());
                groupList.add(group);
            }
        }
        //分组
        for (int i = 0; i < groupList.size(); i++) {
            Map map = (Map) groupList.get(i);
            // The cast expects groupId to be a String, matching the equals call on member.groupId
            // below.
            String groupId = (String) map.get("groupId");
            List<Member> members = (List<Member>) map.get("userList");
            for (Member member : memberlist) {
                if (member.groupId.equals(groupId)) {
                    members.add(member);
                }
            }
        }
        mSingleMemberListAdapter.notifyDataSetChanged();
        // Opens the first group so members are visible without a tap; this is skipped when there
        // are no groups.
        if (groupList.size() > 0) {
            list_content.expandGroup(0);
        }
    }

    @Override
    public void onItemSelected(int groupPosition, int childPosition, View v) {
        CheckBox memberBox = (CheckBox) v.findViewById(R.id.select_btn);
        Map map = (Map) groupList.get(groupPosition);
        List<Member> members = (List<Member>) map.get("userList");
        // Tapping the selected member unchecks it and empties the selection; tapping another
        // member replaces the previous one, which keeps the choice single.
        if (selectedList.contains(members.get(childPosition))) {
            memberBox.setChecked(false);
            selectedList.clear();
        } else {
            selectedList.clear();
            memberBox.setChecked(true);
            selectedList.add(members.get(childPosition));
        }
        mSingleMemberListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        if (selectedList.size() == 0) {
            Toast.makeText(this, "请选择成员！", Toast.LENGTH_SHORT).show();
        } else {
            if (type != null) {
                // Server path: only the single selected member's id is sent, as a string.
                addMember(selectedList.get(0).id + "");
            } else {
                Intent intent = new Intent();
                intent.putExtra("name", selectedList.get(0).name);
                intent.putExtra("id", selectedList.get(0).id);
                // The caller receives the member's name and numeric id under "name" and "id".
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Request to assign persons to the event: code "09" and type "1", with personId holding the
     * ids string.
     */
    public void addMember(String ids) {
        HashMap map = new HashMap();

        map.put("code", "09");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        map.put("type", "1");
        map.put("personId", ids);
        mPresenter.addMember(map);
    }

    public void addMemberListener(BaseResponse<BaseFragment> baseResponse) {
        // Only success closes the screen, with result "success"; any other code leaves it open and
        // shows no message.
        if (baseResponse.msgCode.equals("00")) {
            Intent intent = new Intent();
            intent.putExtra("result", "success");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_member_manager;
    }

    private class SearchBarWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any text shows the flat search list in place of the groups; clearing the text
            // restores the groups.
            if (s.length() > 0) {
                search_list.setVisibility(View.VISIBLE);
                list_content.setVisibility(View.GONE);
            } else {
                search_list.setVisibility(View.GONE);
                list_content.setVisibility(View.VISIBLE);
            }
            MemberSearchList.clear();
            // Recomputed from memberlist on every keystroke. An empty string matches every member,
            // since contains("") is true, but the list is hidden then.
            MemberSearchList.addAll(getMemberSearchList(s.toString()));
            mSearchMemberListAdapter.notifyDataSetChanged();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same two outcomes as sure, but uses the tapped search result directly without touching
        // selectedList.
        if (type != null) {
            addMember(MemberSearchList.get(position).id+"");
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", MemberSearchList.get(position).name);
            intent.putExtra("id", MemberSearchList.get(position).id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List getMemberSearchList(String str) {
        List<Member> SearchList = new ArrayList<Member>();
        for (Member member : memberlist) {
            // Case-sensitive substring match on either the display name or pyName; for example,
            // "zh" matches a pyName of "zhangsan".
            if (member.name.contains(str) || member.pyName.contains(str))
                SearchList.add(member);
        }
        return SearchList;
    }
}
