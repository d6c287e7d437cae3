/*
 * Shows a paged, pull-to-refresh list of key events, requested through EventInfoPresenter with
 * type "4". getData builds the request parameters and advances currentPage before any answer
 * exists. Results arrive through the public getEventInfoBack, or LoadError on failure, and both
 * roll the page counter back when a load-more did not succeed. A successful response attaches each
 * event's matching time entries, then replaces or extends eventslist, which the adapter reads
 * directly. Tapping a row opens the detail, discussion or edit screen depending on schedule type,
 * group flags and whether the current user declared the event.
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
import com.zh.wuye.presenter.keyEvent.EventInfoPresenter;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.adapter.keyEvent.KeyEventItemAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventAllFragment extends BaseFragment<EventInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener
        , ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener{

    @BindView(R.id.key_event_all_list)
    ListView mAllKeyEventList;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    private KeyEventItemAdapter mKeyEventItemAdapter;
    /**
     * Records whether the request in flight is a refresh; the callbacks read it to choose between
     * clearing the list and undoing a page advance.
     */
    private Boolean isRefresh = true;
    /**
     * Page number the next load-more will send. Example: a refresh sends begin=1 and leaves 2; a
     * load-more then sends begin=2 and leaves 3.
     */
    private int currentPage = 1;

    /**
     * The adapter is built on this same list instance, so it must be mutated in place and followed
     * by notifyDataSetChanged.
     */
    List<KeyEvent> eventslist = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_event_all;
    }

    @Override
    protected void initView(View view) {

        mKeyEventItemAdapter = new KeyEventItemAdapter(getActivity(),eventslist);
        mAllKeyEventList.setAdapter(mKeyEventItemAdapter);
        mAllKeyEventList.setOnItemClickListener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setItemCount(10);
        
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // The first load is a refresh because isRefresh starts true; the empty state is shown
        // right after sending, and it stays until a non-empty response calls hideState.
        getData(isRefresh);
        showNoData();
    }

    @Override
    protected EventInfoPresenter createPresenter() {
        return new EventInfoPresenter(this);
    }

    /**
     * The parameter shadows the field on purpose: it is copied into the field first so the
     * response handlers know which kind of load this was.
     */
    private void getData(Boolean isRefresh){
        this.isRefresh = isRefresh;
        HashMap<String,Object> params = new HashMap<String,Object>();
        if (isRefresh){
            params.put("begin", 1);
            currentPage = 1;
        }else {
            params.put("begin", currentPage);
        }
        // Incremented on both paths, so after any request currentPage is one past the page just
        // asked for.
        currentPage++;
        params.put("code", "03");
        // Type "4" is what separates this list's query from the declare list, which sends "3" with
        // the same code.
        params.put("type", "4");
        params.put("userId", PreferenceManager.getUserId());
        mPresenter.getEventInfo(params);
    }

    public void getEventInfoBack(GetKeyEventInfoResponse respone) {
        // Both indicators are stopped first, whatever the outcome, so a failed msgCode never
        // leaves a spinner running.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (respone.msgCode.equals("00")) {
            // Joins time entries to events by id with a full scan per event; an event with no
            // matching entry still gets an empty list rather than keeping an older one.
            for (KeyEvent event:respone.events
                    ) {
                List<KeyEvent.KeyEventTime> list = new ArrayList<>();
                for (KeyEvent.KeyEventTime te:respone.timeList
                        ) {
                    if (event.id == te.eventId){
                        list.add(te);
                    }
                }
                event.setKeyEventTimeList(list);
            }

            // Only a refresh discards current rows; a load-more appends the new page after them.
            if (isRefresh) {
                eventslist.clear();
            }
            eventslist.addAll(respone.events);
            if (eventslist.size() > 0) {
                hideState();
            } else {
                showNoData();
            }
            mKeyEventItemAdapter.notifyDataSetChanged();

        } else if (!isRefresh) {
            currentPage--;
        }
    }
    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more is ignored until at least one page has loaded, so an empty list cannot trigger
        // a request for page 2.
        if (eventslist.size() != 0) {
            getData(false);
        }
    }
    public void LoadError() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Same rollback as a failed response code: a failed load-more leaves currentPage pointing
        // at the page that did not arrive.
        if (!isRefresh) {
            currentPage--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions past the data, such as footer rows, are ignored.
        if (i < eventslist.size()) {
            // Schedule types 1, 3, 4 and 5 go to the detail or discussion screen; any other type,
            // including 2, takes the declarer/edit branch below.
            if (eventslist.get(i).scheduleType == 5 || eventslist.get(i).scheduleType == 4 || eventslist.get(i).scheduleType == 3 || eventslist.get(i).scheduleType == 1) {
                // The detail screen opens when no group exists yet; with a group, it opens only
                // when isChatPerson is 0, otherwise the discussion screen opens.
                if (eventslist.get(i).isCreateGroup == 0) {
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId", eventslist.get(i).id);
                    intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                    intent.putExtra("isCreateGroup", eventslist.get(i).isCreateGroup);
                    intent.putExtra("title", eventslist.get(i).title);
                    startActivity(intent);
                } else {
                    if (eventslist.get(i).isChatPerson == 0) {
                        Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                        intent.putExtra("eventId", eventslist.get(i).id);
                        intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                        intent.putExtra("isCreateGroup", eventslist.get(i).isCreateGroup);
                        intent.putExtra("title", eventslist.get(i).title);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), EventDiscussActivity.class);
                        intent.putExtra("eventId", eventslist.get(i).id);
                        intent.putExtra("isCreateGroup", eventslist.get(i).isCreateGroup);
                        intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                        intent.putExtra("title", eventslist.get(i).title);
                        startActivity(intent);
                    }
                }
            } else {
                // declarerId is turned into a string to compare with the stored user id, so only
                // the declarer gets the edit screen.
                if (PreferenceManager.getUserId().equals(eventslist.get(i).declarerId+"")) {
                    Intent intent = new Intent(getActivity(), AddKeyEventActivity.class);
                    // The edit screen receives type 2 for schedule type 2 and type 1 for every
                    // other type reaching this branch.
                    if (eventslist.get(i).scheduleType == 2){
                        intent.putExtra("type",2);
                    } else {
                        intent.putExtra("type",1);
                    }
                    intent.putExtra("eventId",eventslist.get(i).id);
                    intent.putExtra("isCreateGroup",eventslist.get(i).isCreateGroup);
                    intent.putExtra("isChatPerson",eventslist.get(i).isChatPerson);
                    intent.putExtra("title",eventslist.get(i).title);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId", eventslist.get(i).id);
                    // Non-declarers get isCreateGroup forced to -1 instead of the event's real
                    // value.
                    intent.putExtra("isCreateGroup", -1);
                    intent.putExtra("title", eventslist.get(i).title);
                    intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                    startActivity(intent);
                }
            }
        }
    }
}
