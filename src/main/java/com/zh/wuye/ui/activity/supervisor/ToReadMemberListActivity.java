/*
 * Lets the user pick people from a grouped member list, either by ticking several in an expandable
 * list or by tapping one hit in a search list, and returns their names and ids to the calling
 * activity. initData reads the project id and asks the presenter for the list. The callback
 * getMemberListListener fills memberlist and builds groupList, which the expandable adapter shares
 * along with selectedList. Typing in the search bar hides the expandable list and shows
 * search_list, filled from memberlist. The confirm button returns all ticked people as
 * comma-separated strings, while a search tap returns only the tapped person.
 */
package com.zh.wuye.ui.activity.supervisor;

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
import com.zh.wuye.model.entity.supervisor.Member;
import com.zh.wuye.model.response.supervisor.QueryToReadMemberListResponse;
import com.zh.wuye.presenter.supervisor.ToReadMemberListPresenter;
import com.zh.wuye.ui.adapter.supervisor.SearchToReadMemberListAdapter;
import com.zh.wuye.ui.adapter.supervisor.ToReadMemberListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both listener interfaces itself: ticks on expandable child rows arrive in
 * onItemSelected, and taps on search results arrive in onItemClick.
 */
public class ToReadMemberListActivity extends BaseActivity<ToReadMemberListPresenter> implements ToReadMemberListAdapter.OnContentClickListener, AdapterView.OnItemClickListener {


    @BindView(R.id.list_content)
    ExpandableListView list_content;
    @BindView(R.id.search_list)
    ListView search_list;
    @BindView(R.id.et_search_bar)
    EditText et_search_bar;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Holds one Map per distinct group id, with keys "group", "groupId" and "userList". The list
     * is raw, so every read casts the entry back to Map.
     */
    private ArrayList groupList = new ArrayList();//一级列表
    /**
     * Every member added from responses. It is only ever appended to, and it is the source for
     * both the grouping and the search.
     */
    private ArrayList<Member> memberlist = new ArrayList<>();//二级列表
    /**
     * The same list object is handed to the expandable adapter, so toggles made in onItemSelected
     * are visible to it.
     */
    private ArrayList<Member> selectedList = new ArrayList<>();//被阅人

    private ToReadMemberListAdapter mToReadMemberListAdapter;
    private int projectId;
    /**
     * Cleared and refilled in place on each keystroke, because the search adapter holds this same
     * list reference.
     */
    private ArrayList<Member> MemberSearchList = new ArrayList<>();
    private SearchToReadMemberListAdapter mSearchToReadMemberListAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_toread_member_list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // The adapter is built over the still-empty groupList and selectedList. The callback later
        // fills these same objects and then notifies the adapter.
        list_content.setAdapter(mToReadMemberListAdapter = new ToReadMemberListAdapter(this, groupList, selectedList));
        mToReadMemberListAdapter.setOnContentClickListener(this);


        search_list.setAdapter(mSearchToReadMemberListAdapter = new SearchToReadMemberListAdapter(this, MemberSearchList));
        search_list.setOnItemClickListener(this);

        et_search_bar.addTextChangedListener(new SearchBarWatcher());
    }

    @Override
    public void initData() {
        // getExtras() must be non-null or this throws. getInt gives 0 when the key is absent.
        projectId = getIntent().getExtras().getInt("projectId");

        getMemberList();

    }

    @Override
    protected ToReadMemberListPresenter createPresenter() {
        return new ToReadMemberListPresenter(this);
    }

    /**
     * 请求被阅人列表
     */
    private void getMemberList() {
        // Request code "15" with the user and project ids. The answer comes back through
        // getMemberListListener.
        HashMap map = new HashMap<>();
        map.put("code", "15");
        map.put("userId", PreferenceManager.getUserId());
        map.put("projectId", projectId);
        mPresenter.queryToReadMemberList(map);
    }

    /**
     * 请求被阅人列表回调
     */
    public void getMemberListListener(QueryToReadMemberListResponse response) {
        // Members are added only when msgCode is "00". The grouping below still runs on other
        // codes, over whatever memberlist already holds.
        if (response.msgCode.equals("00")) {
            if (response.userList != null)
                memberlist.addAll(response.userList);
        }
        // First pass: one group per distinct group id, in first-seen order. For example, members
        // with group ids A, B, A produce groups A then B.
        ArrayList grouplistId = new ArrayList();
        for (Member member : memberlist) {
            if (!grouplistId.contains(member.getGroupId())) {
                grouplistId.add(member.getGroupId());
                Map map = new HashMap();
                map.put("group", member.getGroupName());
                map.put("groupId", member.getGroupId());
                map.put("userList", new ArrayList<Member>());
                groupList.add(map);
            }
        }

        // Second pass: fills each group's userList by comparing ids with equals, which needs
        // groupId to be a String because of the cast. Continuing the example, A gets the first and
        // third members and B gets the second.
        for (int i = 0; i < groupList.size(); i++) {
            Map map = (Map) groupList.get(i);
            String id = (String) map.get("groupId");
            List list = (List) map.get("userList");
            for (Member member : memberlist) {
                if (member.getGroupId().equals(id)) {
                    list.add(member);
                }
            }
        }
        mToReadMemberListAdapter.notifyDataSetChanged();
        //默认展开一级item
        if (groupList.size() > 0) list_content.expandGroup(0);
    }

    @Override
    public void onItemSelected(int groupPosition, int childP, View v) {
        // Toggles the member at childP within the group. If the member is already selected, the
        // box is unchecked and the member removed; otherwise the box is checked and the member
        // added. contains and remove rely on Member.equals.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.select_btn);
        //获取指定位置组
        Map map = (Map) groupList.get(groupPosition);
        //获取列表
        List<Member> arrayList = (List<Member>) map.get("userList");
        if (selectedList.contains(arrayList.get(childP))) {
            checkBox.setChecked(false);
            selectedList.remove(arrayList.get(childP));
        } else {
            checkBox.setChecked(true);
            selectedList.add(arrayList.get(childP));
        }
        // Notifies the adapter so that all rows redraw from selectedList, not only the tapped one.
        mToReadMemberListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes MemberSearchList directly, since search_list has no header. Only the
        // tapped member is returned and selectedList is ignored. userId is put with getId()'s own
        // type, whereas sure() sends a String.
        Intent intent = new Intent();
        intent.putExtra("userName", MemberSearchList.get(i).getUserName());
        intent.putExtra("userId", MemberSearchList.get(i).getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // With nothing ticked, a toast is shown and the screen stays open.
        if (selectedList.size() == 0) {
            Toast.makeText(this, "请选择转阅人员", Toast.LENGTH_SHORT).show();
        } else {
            String userName = "";
            String userId = "";
            // Joins the selection in tick order. For example, "A" with id 5 and "B" with id 8 give
            // userName "A,B" and userId "5,8".
            for (int i = 0; i < selectedList.size(); i++) {
                if (i == 0) {
                    userName = selectedList.get(0).getUserName();
                    userId = selectedList.get(0).getId() + "";
                } else {
                    userName += "," + selectedList.get(i).getUserName();
                    userId += "," + selectedList.get(i).getId();
                }
            }

            Intent intent = new Intent();
            intent.putExtra("userName", userName);
            intent.putExtra("userId", userId);

            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 获取经搜索后的集合
     */
    private List getMemberSearchList(String key) {
        // Does a linear, case-sensitive substring match on user name or getPyName. An empty key
        // matches everyone, because contains("") is true.
        List list = new ArrayList();
        for (int i = 0; i < memberlist.size(); i++) {
            if (memberlist.get(i).getUserName().contains(key) || memberlist.get(i).getPyName().contains(key)) {
                list.add(memberlist.get(i));
            }
        }
        return list;
    }

    /**
     * 搜索框改变监听事件
     */
    private class SearchBarWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the search list and clearing it restores the grouped list. The
            // search list is still refilled on an empty key, while it is hidden.
            if (s.length() > 0) {
                search_list.setVisibility(View.VISIBLE);
                list_content.setVisibility(View.GONE);
            } else {
                search_list.setVisibility(View.GONE);
                list_content.setVisibility(View.VISIBLE);
            }
            MemberSearchList.clear();
            MemberSearchList.addAll(getMemberSearchList(s.toString()));
            mSearchToReadMemberListAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
