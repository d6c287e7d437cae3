/*
 * Lets the user pick one person for a work order and returns that person's ID and name to the
 * calling screen. initView reads the requested role from the intent (5 when absent), sets the
 * matching title and asks the presenter for candidates with role code "3", "2" or "1". The
 * presenter's answer arrives in toassignReturn, which merges it into the full candidate list and
 * refreshes the visible list. Typing in the search bar refilters that list by name, and tapping an
 * entry finishes with RESULT_OK and the extras perId and perName; the grouped list plus the OK
 * button return the last checked child instead.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.workOrder.HandlePerson;
import com.zh.wuye.model.entity.workOrder.Person;
import com.zh.wuye.model.response.workOrder.HandlePersonResponse;
import com.zh.wuye.presenter.workOrder.HandlePersonPresenter;
import com.zh.wuye.ui.adapter.workOrder.HandlePersonMemberListAdapter;
import com.zh.wuye.ui.adapter.workOrder.MultiSelectedHandleAdapter;
import com.zh.wuye.ui.adapter.workOrder.SearchHandlePersonAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 工单选择处理人界面
 */
public class WorkOrderHandlePersonActivity extends BaseActivity<HandlePersonPresenter> implements ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener {

    private HandlePersonMemberListAdapter adapter;
    private MultiSelectedHandleAdapter mAdapter;
    /**
     * Role selector read from the intent: 5, 6 and 7 choose the co-handler, transfer and handler
     * screens; any other value sets no title and requests no candidates.
     */
    private int handlPersonType;
    private int proId;
    private String currentUserId = "";
    /**
     * IDs parsed from the comma-separated assistId extra for role 5, e.g. "12,15" becomes ["12",
     * "15"]; Arrays.asList makes this a fixed-size list.
     */
    private List<String> assistIds = new ArrayList<>();
    @BindView(R.id.tv_work_order_handle_person_title)
    TextView mTitleView;
    @BindView(R.id.et_search_bar)
    EditText et_search_bar;
    @BindView(R.id.list_handle_content)
    ExpandableListView handlePersonListView;
    @BindView(R.id.search_handle_list)
    ListView searchListView;

    /**
     * handlePersons holds every candidate received so far; handleSearchList is the subset on
     * screen and is the very list the search adapter reads, so it is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<Person> handlePersons = new ArrayList<>();
    private ArrayList<Person> handleSearchList = new ArrayList<>();
    private ArrayList groupList = new ArrayList<>();
    private List<List<HandlePerson>> childPersons = new ArrayList<>();
    private SearchHandlePersonAdapter mSearchHandlePersonAdapter;


    String perName = "";
    /**
     * Current pick from the grouped list; -1 with an empty name means nothing is selected, and
     * OnSelectedOk returns these values as they are.
     */
    int perId = -1;
    ArrayList<HandlePerson> seletedItem = new ArrayList<HandlePerson>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_handle_person;
    }

    @Override
    protected HandlePersonPresenter createPresenter() {
        return new HandlePersonPresenter(this);
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        Intent intent = getIntent();
        // Defaults are role 5 when HandlPersonType is missing and project -1 when proId is
        // missing; proId is sent as a string, so a missing one is requested as "-1".
        handlPersonType = intent.getExtras().getInt("HandlPersonType",5);
        proId = intent.getExtras().getInt("proId",-1);
        switch (handlPersonType) {
            case 5:
                //协办人
                mTitleView.setText("选择协办人");
                if (intent.getExtras().getString("assistId")!=null) {
                    // Splitting "12,15" gives two IDs; a string with no comma yields a one-element
                    // list.
                    assistIds = Arrays.asList(intent.getExtras().getString("assistId").split(","));
                }
                mPresenter.toassign(proId+"","3");
                break;
            case 6:
                //转办人
                mTitleView.setText("选择转办人");
                currentUserId =  intent.getExtras().getString("currentUserId");
                mPresenter.toassign(proId+"","2");
                break;
            case 7:
                //处理人
                mTitleView.setText("选择处理人");
                mPresenter.toassign(proId+"","1");
                break;
        }

        handlePersonListView.setOnChildClickListener(this);

        // The search adapter reads handleSearchList directly, so the clear-and-refill steps
        // followed by notifyDataSetChanged elsewhere are what update the screen.
        mSearchHandlePersonAdapter = new SearchHandlePersonAdapter(this,handleSearchList);
        searchListView.setAdapter(mSearchHandlePersonAdapter);
        searchListView.setOnItemClickListener(this);
        et_search_bar.addTextChangedListener(new SearchBarWatcher());

    }

    @Override
    public void initData() {
    }


    @Override
    public void initListener() {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        adapter.setSelectedItem(groupPosition,childPosition);
        adapter.notifyDataSetChanged();
        // The child is read after the adapter has toggled it, so isChecked holds the new state:
        // checking stores the person, unchecking clears the pick back to -1 and an empty name.
        // Returning false reports the click as not consumed.
        HandlePerson handlePerson = childPersons.get(groupPosition).get(childPosition);
        if (handlePerson.isChecked) {
            perName = handlePerson.perName;
            perId = handlePerson.perId;
        } else {
            perName = "";
            perId = -1;
        }
        return false;
    }


    @OnClick(R.id.btn_selected_ok_handle_person)
    public void OnSelectedOk() {
        Intent intent = new Intent();
        intent.putExtra("perId",perId);
        intent.putExtra("perName",perName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getHandlePersonList() {
        // Request body built from the stored user ID and this screen's project ID.
        HashMap map = new HashMap<>();
        map.put("userId",PreferenceManager.getUserId());
        map.put("projectId", proId);
        mPresenter.getHandlePerson(map);
    }


    public void getHandlePersonCallBack(HandlePersonResponse handlePersonResponse) {



    }

    /**
     * Each call adds to what is already held. The visible list is rebuilt from all candidates,
     * filtered by the current search text.
     */
    public void toassignReturn(List<Person> userAssignList) {
        handlePersons.addAll(userAssignList);
        handleSearchList.clear();
        String key = et_search_bar.getText().toString();
        // With key "Li", only candidates whose userName contains "Li" are shown, so newly arrived
        // people respect a search typed before the response came back.
        if (key.length()>0) {
            handleSearchList.addAll(getMemberSearchList(key));
        } else {
            handleSearchList.addAll(handlePersons);
        }
        mSearchHandlePersonAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes handleSearchList, the list the adapter shows, so it matches the tapped
        // row as long as each change to that list is followed by notifyDataSetChanged.
        Person person = handleSearchList.get(position);
        Intent intent = new Intent();
        intent.putExtra("perId",person.id);
        intent.putExtra("perName",person.userName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class SearchBarWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke. An empty box restores all candidates; otherwise filtering
            // starts from all candidates rather than the previous result, so deleting characters
            // widens the match again.
            handleSearchList.clear();
            if (s.toString().length()>0) {
                List<Person> localDevices = getMemberSearchList(s.toString());
                handleSearchList.addAll(localDevices);
            } else {
                handleSearchList.addAll(handlePersons);
            }
            mSearchHandlePersonAdapter.notifyDataSetChanged();
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * 根据关键字搜索人员
     * @param key
     */
    private List getMemberSearchList(String key) {
        List amemberList = new ArrayList<>();
        for (int i = 0, size = handlePersons.size(); i < size; i++) {
            Person perInfo = handlePersons.get(i);
            // Candidates without a name are skipped; contains is case-sensitive and matches
            // anywhere in the name, so key "an" matches "Dan" but not "DAN".
            if (perInfo.userName != null) {
                if (perInfo.userName.contains(key)) {
                    amemberList.add(perInfo);
                }
            }
        }
        // Matches keep the order they have in handlePersons.
        return amemberList;
    }
}
