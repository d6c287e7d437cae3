/*
 * Lists the current user's random-check records page by page, with pull-to-refresh and load-more,
 * and opens a record's address detail when a row is tapped. initData starts the first load.
 * getAddressList sends page, page size and user id through the presenter, whose answer arrives at
 * getReandomAddressListReturn. That reply replaces or extends dataList according to isRefresh and
 * keeps the server's page in currentPage. The inner RecordAdapter reads dataList directly, so
 * notifyDataSetChanged after each change is what redraws the rows.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;
import com.zh.wuye.model.response.randomCheck.GetReandomAddressCheckRecordResponse;
import com.zh.wuye.presenter.randomCheck.CheckRecordPresenter;
import com.zh.wuye.ui.activity.randomCheck.AddressDetailActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.ListSwipeRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 抽查记录: the user's random checks (one per checked address), paged; a row opens that check's
 * address detail with its problems (type 1, "orderID").
 */
public class CheckRecordFragment extends BaseFragment<CheckRecordPresenter> implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {

    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;
    private ArrayList<RandomCheckAddress> dataList = new ArrayList<>();
    private RecordAdapter mRecordAdapter;
    /**
     * Written when a request is sent and read when its reply arrives, choosing between replacing
     * and appending.
     */
    private boolean isRefresh = false;
    private int currentPage = 1;

    @Override
    protected void initData() {
        showLoading();
        getAddressList(true);
    }

    @Override
    protected void initView(View view) {
        list_content.setAdapter(mRecordAdapter = new RecordAdapter(getContext()));
        list_content.setOnItemClickListener(this);
        swipeRefresh.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected CheckRecordPresenter createPresenter() {
        return new CheckRecordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    public void onRefresh() {
        getAddressList(true);
        // Stops any load-more spinner, since the refresh will replace the whole list.
        swipeRefresh.setLoading(false);
    }

    @Override
    public void onLoadMore() {
        getAddressList(false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions at or past the end of dataList are ignored.
        if (i < dataList.size()) {
            Intent intent = new Intent(getActivity(), AddressDetailActivity.class);
            // The detail screen is opened with type 1, and the record's id is passed as orderID.
            intent.putExtra("type", 1);
            intent.putExtra("orderID", dataList.get(i).id);
            startActivity(intent);
        }
    }

    private void getAddressList(Boolean refresh) {
        isRefresh = refresh;
        HashMap map = new HashMap();
        if (refresh) {
            map.put("page", "1");
        } else {
            // Example: if the last reply had curPage 4, load-more requests page 5, while refresh
            // resets to page 1.
            map.put("page", currentPage + 1);
        }
        map.put("pageSize", "10");
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.getAddressList(map);
    }

    public void getReandomAddressListReturn(GetReandomAddressCheckRecordResponse response) {
        dismissLoading();
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        // The spinners are stopped before the code check, so they stop on failure too. A code
        // other than "200" leaves the list untouched and shows the server's message.
        if (response.code.equals("200")) {
            if (isRefresh) {
                dataList.clear();
            }
            dataList.addAll(response.data.data);
            // Taken from the server so the next load-more follows the page actually delivered.
            currentPage = response.data.curPage;
            mRecordAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /** One row per check: address, service, checker and time. */
    private class RecordAdapter extends BaseListAdapter {

        RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Counts the fragment's dataList directly; the adapter keeps no copy and shows changes
            // only after notifyDataSetChanged.
            return dataList.size();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_random_check_record, null);
            }
            // Recycled rows are filled anew, and all four texts are set on every call, so a reused
            // row never keeps old values. A null checkTime shows as empty text instead of being
            // formatted.
            RandomCheckAddress record = dataList.get(i);
            ((TextView) convertView.findViewById(R.id.address_name)).setText(record.addressName);
            ((TextView) convertView.findViewById(R.id.service_name)).setText(record.serviceCodeAndName);
            ((TextView) convertView.findViewById(R.id.person)).setText("检查人：" + record.userName);
            ((TextView) convertView.findViewById(R.id.time)).setText(record.checkTime == null ? "" : TimeUtils.getM_D_H_M_String(record.checkTime));
            return convertView;
        }
    }
}
