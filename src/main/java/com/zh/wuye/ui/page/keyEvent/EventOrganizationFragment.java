/*
 * Shows a pull-to-refresh, load-more list of the signed-in user's key events for request type "2",
 * and opens a screen for the tapped event. getData builds the request map for both refresh and
 * load-more and passes it to the presenter. Outcomes arrive through the public getEventInfoBack
 * (with a response) or LoadError (on failure). The isRefresh and currentPage fields carry the
 * latest request's mode and page into those callbacks. They decide whether rows are replaced or
 * appended and whether the page counter is rolled back. The adapter is built over eventslist, so
 * the list is only ever changed in place.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.KeyEvent;
import com.zh.wuye.model.response.keyEvent.GetKeyEventInfoResponse;
import com.zh.wuye.presenter.keyEvent.EventOrganizationPresenter;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.adapter.keyEvent.KeyEventItemAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventOrganizationFragment extends BaseFragment<EventOrganizationPresenter> implements SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.key_event_organizatioin_list)
    ListView mOrganizationList;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;
    private KeyEventItemAdapter mKeyEventItemAdapter;
    /**
     * True when the latest request was a refresh. It starts true, so the first load in initData
     * replaces the rows.
     */
    private  Boolean isRefresh = true;
    /**
     * Page the next load-more asks for. A refresh sets it to 2, and each load-more raises it by
     * one.
     */
    private int currentPage=1;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place and never
     * reassigned.
     */
    List<KeyEvent> eventslist = new ArrayList<KeyEvent>();
    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Shows the no-data state before the first request. getEventInfoBack hides it when a
        // response brings at least one row.
        showNoData();
        getData(isRefresh);

    }

    @Override
    protected void initView(View rootView) {
        mKeyEventItemAdapter = new KeyEventItemAdapter(getActivity(), eventslist);
        mOrganizationList.setAdapter(mKeyEventItemAdapter);
        mOrganizationList.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_event_organization;
    }

    @Override
    protected EventOrganizationPresenter createPresenter() {
        return new EventOrganizationPresenter(this);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // With no rows loaded, load-more is skipped, so the list cannot move past page 1 before a
        // first page has arrived.
        if (eventslist.size() != 0) {
            getData(false);
        }

    }
    private void getData(Boolean isRefresh){
        // The callbacks read this field to tell whether the response belongs to a refresh or a
        // load-more.
        this.isRefresh = isRefresh;
        HashMap<String, Object> map = new HashMap<>();
        // Example: a refresh sends begin 1 and leaves currentPage at 2. A load-more then sends
        // begin 2 and leaves 3. A failed load-more puts it back to 2 for the retry.
        if (isRefresh){
            map.put("begin", 1);
            currentPage=1;
        }else{
            map.put("begin", currentPage);
        }
        // Advances when the request is sent; a failed load-more steps it back.
        currentPage++;
        map.put("code", "03");
        map.put("type", "2");
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventInfo(map);
    }
    public void getEventInfoBack(GetKeyEventInfoResponse response){
        // The spinners stop for every response, successful or not.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Only msgCode "00" is treated as success. Any other code keeps the current rows.
        if(response.msgCode.equals("00")){
            //添加时间
            for (KeyEvent keyEvent :response.events) {
                // Each event gets a fresh list of its matching timeList entries, found by scanning
                // the whole timeList. An event with no match gets an empty list.
                List<KeyEvent.KeyEventTime> keyEventTimeList = new ArrayList<>();
                // Ids are compared by their text form, so two ids with the same value match even
                // when their types differ, e.g. 7 and 7L both give "7".
                String keyID = String.valueOf(keyEvent.id);
                for (KeyEvent.KeyEventTime eventTime :response.timeList) {
                    String eventID = String.valueOf(eventTime.eventId);
                    if (keyID.equals(eventID)){
                        keyEventTimeList.add(eventTime);
                    }
                }
                keyEvent.setKeyEventTimeList(keyEventTimeList);
            }
            // A refresh replaces the rows with the new page. A load-more adds the page after the
            // existing rows.
            if (isRefresh == true){
                eventslist.clear();
            }
            eventslist.addAll(response.events);
            // After an empty refresh the list is empty and the no-data state shows. After an empty
            // load-more the earlier rows stay visible.
            if (eventslist.size()>0){
                hideState();
            }else {
                showNoData();
            }
            mKeyEventItemAdapter.notifyDataSetChanged();
        }else if (!isRefresh){
            currentPage--;
        }
    }

    /**
     * Stops the spinners and, after a failed load-more, steps the page counter back; the rows are
     * left as they are.
     */
    public void LoadError() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (!isRefresh){
            currentPage--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap at a position with no loaded event does nothing.
        if (position < eventslist.size()){
            // For schedule types 1, 3, 4 and 5, isCreateGroup 0 or isChatPerson 0 leads to the
            // detail screen. Only when both are non-zero does the discussion screen open; for
            // example, type 5 with 1 and 1 opens EventDiscussActivity.
            if(eventslist.get(position).scheduleType == 5 || eventslist.get(position).scheduleType == 4 || eventslist.get(position).scheduleType == 3 || eventslist.get(position).scheduleType == 1){
                if(eventslist.get(position).isCreateGroup == 0){
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId",eventslist.get(position).id);
                    intent.putExtra("isChatPerson",eventslist.get(position).isChatPerson);
                    intent.putExtra("isCreateGroup",eventslist.get(position).isCreateGroup);
                    intent.putExtra("title",eventslist.get(position).title);
                    startActivity(intent);
                }
                else if(eventslist.get(position).isChatPerson == 0){
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId",eventslist.get(position).id);
                    intent.putExtra("isChatPerson",eventslist.get(position).isChatPerson);
                    intent.putExtra("isCreateGroup",eventslist.get(position).isCreateGroup);
                    intent.putExtra("title",eventslist.get(position).title);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), EventDiscussActivity.class);
                    intent.putExtra("eventId",eventslist.get(position).id);
                    intent.putExtra("isCreateGroup",eventslist.get(position).isCreateGroup);
                    intent.putExtra("isChatPerson",eventslist.get(position).isChatPerson);
                    intent.putExtra("title",eventslist.get(position).title);
                    startActivity(intent);
                }
            }else{
                // Other schedule types branch on the declarer. The current user's own events open
                // AddKeyEventActivity, and everyone else's open the detail screen with
                // isCreateGroup set to -1.
                String userId = PreferenceManager.getUserId();
                // Concatenating with an empty string gives the declarer id as text, e.g. 42
                // becomes "42", for comparison with the stored user id.
                String defendId = "" + eventslist.get(position).declarerId;
                if(userId.equals(defendId)){        //我提的事件
                    Intent intent = new Intent(getActivity(), AddKeyEventActivity.class);
                    // Schedule type 2 goes on as type 2, and any other type reaching this branch
                    // goes as 1.
                    if(eventslist.get(position).scheduleType == 2){
                        intent.putExtra("type", 2);
                    }else{
                        intent.putExtra("type", 1);
                    }
                    intent.putExtra("eventId",eventslist.get(position).id);
                    intent.putExtra("isCreateGroup",eventslist.get(position).isCreateGroup);
                    intent.putExtra("isChatPerson",eventslist.get(position).isChatPerson);
                    intent.putExtra("title",eventslist.get(position).title);
                    startActivity(intent);
                }else{//不是我提的事件
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId",eventslist.get(position).id);
                    intent.putExtra("isCreateGroup",-1);
                    intent.putExtra("title",eventslist.get(position).title);
                    intent.putExtra("isChatPerson",eventslist.get(position).isChatPerson);
                    startActivity(intent);
                }
            }

        }
    }
}
