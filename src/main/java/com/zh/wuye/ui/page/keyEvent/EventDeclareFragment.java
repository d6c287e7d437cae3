/*
 * Shows the declared key events as a paged, pull-to-refresh list, requested through
 * EventDeclarePresenter with type "3". getData sets the request parameters and moves currentPage
 * forward before the reply arrives. The public getEventInfoBack and LoadError handle the reply,
 * and each undoes the page advance after an unsuccessful load-more. On success each event is given
 * its matching time entries before eventslist, shared with the adapter, is replaced or appended
 * to. Row taps open detail, discussion or edit screens based on schedule type, group flags and
 * declarer.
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
import com.zh.wuye.presenter.keyEvent.EventDeclarePresenter;
import com.zh.wuye.ui.activity.keyEvent.AddKeyEventActivity;
import com.zh.wuye.ui.activity.keyEvent.EventDiscussActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventDetailActivity;
import com.zh.wuye.ui.adapter.keyEvent.KeyEventItemAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventDeclareFragment extends BaseFragment<EventDeclarePresenter> implements SwipeRefreshLayout
        .OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener, AdapterView.OnItemClickListener {
    @BindView(R.id.key_event_declare_list)
    ListView mDeclareList;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView mSwipeRefresh;

    private KeyEventItemAdapter mKeyEventItemAdapter;

    /**
     * Same instance the adapter was given in initView; replacing it would disconnect the adapter.
     */
    List<KeyEvent> eventslist = new ArrayList<>();

    /**
     * True while the pending request is a refresh; read by both result handlers.
     */
    private Boolean isRefresh = true;
    /**
     * Next page for load-more. Example: a refresh sends begin=1 and leaves 2; the following
     * load-more sends begin=2 and leaves 3.
     */
    private int currentPage = 1;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_event_declare;
    }

    @Override
    protected void initView(View view) {
        mKeyEventItemAdapter = new KeyEventItemAdapter(getActivity(),eventslist);
        mDeclareList.setAdapter(mKeyEventItemAdapter);
        mDeclareList.setOnItemClickListener(this);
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
        // Here the empty state is shown before the request goes out; it is hidden only once a
        // response brings at least one event.
        showNoData();
        getData(isRefresh);
    }

    @Override
    protected EventDeclarePresenter createPresenter() {
        return new EventDeclarePresenter(this);
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // No load-more until the first page has produced rows.
        if (eventslist.size() != 0) {
            getData(false);
        }
    }

    private void getData(Boolean isRefresh){
        // Stored before sending so the handlers see the kind of load that produced the reply.
        this.isRefresh = isRefresh;
        HashMap<String,Object> params = new HashMap<String,Object>();
        if (isRefresh){
            params.put("begin", 1);
            currentPage = 1;
        }else {
            params.put("begin", currentPage);
        }
        // Runs for both kinds of load, leaving currentPage one past the page just requested.
        currentPage++;
        params.put("code","03");
        // Type "3" is the only parameter that differs from the all-events list.
        params.put("type","3");
        params.put("userId",PreferenceManager.getUserId());
        mPresenter.getEventInfo(params);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps on rows beyond the data, such as a footer, are ignored.
        if (i < eventslist.size()) {
            // Types 1, 3, 4 and 5 open detail or discussion; everything else falls to the declarer
            // check.
            if (eventslist.get(i).scheduleType == 5 || eventslist.get(i).scheduleType == 4 || eventslist.get(i).scheduleType == 3 || eventslist.get(i).scheduleType == 1) {
                if (eventslist.get(i).isCreateGroup == 0) {
                    Intent intent = new Intent(getActivity(), KeyEventDetailActivity.class);
                    intent.putExtra("eventId", eventslist.get(i).id);
                    intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                    intent.putExtra("isCreateGroup", eventslist.get(i).isCreateGroup);
                    intent.putExtra("title", eventslist.get(i).title);
                    startActivity(intent);
                } else {
                    // With a group already created, only isChatPerson decides between detail (0)
                    // and discussion (any other value).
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
                // The numeric declarerId is concatenated to a string for comparison with the saved
                // user id.
                if (PreferenceManager.getUserId().equals(eventslist.get(i).declarerId+"")) {
                    Intent intent = new Intent(getActivity(), AddKeyEventActivity.class);
                    // Schedule type 2 maps to edit type 2; any other type here maps to 1.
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
                    // Someone who did not declare the event is sent to detail with isCreateGroup
                    // set to -1.
                    intent.putExtra("isCreateGroup", -1);
                    intent.putExtra("title", eventslist.get(i).title);
                    intent.putExtra("isChatPerson", eventslist.get(i).isChatPerson);
                    startActivity(intent);
                }
            }
        }
    }

    public void getEventInfoBack(GetKeyEventInfoResponse respone) {
        // Indicators stop before the msgCode check, so they stop on failure too.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        if (respone.msgCode.equals("00")) {
            for (KeyEvent event:respone.events
                    ) {
                List<KeyEvent.KeyEventTime> list = new ArrayList<>();
                // Each event scans the whole time list and keeps entries whose eventId equals its
                // id; no match gives an empty list.
                for (KeyEvent.KeyEventTime te:respone.timeList
                        ) {
                    if (event.id == te.eventId){
                        list.add(te);
                    }
                }
                event.setKeyEventTimeList(list);
            }

            // A refresh replaces the rows, while a load-more appends to them.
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
            // A rejected load-more steps the page back so it is retried; a rejected refresh needs
            // no change because the next refresh restarts at 1.
            currentPage--;
        }
    }

    public void LoadError() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoading(false);
        // Mirrors the rollback above for requests that failed outright.
        if (!isRefresh) {
            currentPage--;
        }
    }
}
