/*
 * Requests one address's check details through AddressDetailPresenter and shows its services in an
 * expandable list. initData picks the request from the screen's extras. getAddressDetailReturn
 * stores the address and party list and refreshes the list. The add-problem button then sends one
 * chosen service, with its matching entry from each of four category lists, on to the next screen.
 * services is shared with the adapter.
 */
package com.zh.wuye.ui.page.randomCheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;
import com.zh.wuye.model.entity.randomCheck.RandomCheckCompany;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.model.response.randomCheck.RandomCheckGetAddressDetailResponse;
import com.zh.wuye.presenter.randomCheck.AddressDetailPresenter;
import com.zh.wuye.ui.activity.randomCheck.StandardSelectionActivity;
import com.zh.wuye.ui.adapter.randomCheck.AddressDetailAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.SelectionDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 位置详情 of a random check: the address's services, their check objects and standards. Loads by
 * the screen's "addressCode" extra (a scanned address: its standards) or else by its "orderID"
 * (a recorded check). "添加问题" takes one service's standards, split by category, to
 * StandardSelectionActivity.
 */
public class AddressDetailFragment extends BaseFragment<AddressDetailPresenter> {

    @BindView(R.id.list)
    ExpandableListView list;

    /**
     * Each category holds services; partOf picks out the entry equal to the chosen service.
     */
    public ArrayList<RandomCheckService> resultDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> sopDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> personDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> processDataList = new ArrayList<>();
    /**
     * The list the adapter displays; add_problem offers exactly these services.
     */
    public ArrayList<RandomCheckService> services = new ArrayList<>();

    private AddressDetailAdapter mAddressDetailAdapter;
    /**
     * Null until a successful detail response arrives; add_problem does nothing while it is null.
     */
    private RandomCheckAddress addressDtail;
    private ArrayList<RandomCheckCompany> partyList;

    @Override
    protected void initData() {
        // Reads the host activity's intent, which must carry extras because they are used without
        // a null check.
        Bundle extras = getActivity().getIntent().getExtras();
        String addressCode = extras.getString("addressCode");
        HashMap map = new HashMap();
        map.put("userId", PreferenceManager.getUserId());
        // showLoading is paired with dismissLoading in the response handler.
        showLoading();
        // A non-null addressCode takes precedence. orderID is read only when addressCode is
        // absent, and falls back to an empty string.
        if (addressCode != null) {
            map.put("addressCode", addressCode);
            mPresenter.getAddressDetail(map);
        } else {
            map.put("orderID", extras.getString("orderID", ""));
            mPresenter.getOrderDetail(map);
        }
    }

    @Override
    protected void initView(View view) {
        list.setAdapter(mAddressDetailAdapter = new AddressDetailAdapter(getActivity(), services));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AddressDetailPresenter createPresenter() {
        return new AddressDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_random_check_address_detail;
    }

    public void getAddressDetailReturn(RandomCheckGetAddressDetailResponse response) {
        dismissLoading();
        // code is compared as the string "200". Any other value shows the server's message and
        // leaves the stored data unchanged.
        if (response.code.equals("200")) {
            addressDtail = response.data.appRandomCheckOrder;
            partyList = response.data.partyList;
            mAddressDetailAdapter.notifyDataSetChanged();
            // Opens the first group only when there is one; with no services there is no group 0.
            if (services.size() > 0) {
                list.expandGroup(0);
            }
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.add_problem)
    public void add_problem(View view) {
        // Nothing is offered until the detail has loaded and at least one service is listed.
        if (addressDtail == null || services.size() == 0) {
            return;
        }
        // A single service skips the chooser.
        if (services.size() == 1) {
            selectStandards(services.get(0));
            return;
        }
        // Names follow the order of services, so the dialog's position indexes services directly.
        String[] names = new String[services.size()];
        for (int i = 0; i < services.size(); i++) {
            names[i] = services.get(i).serviceName;
        }
        new SelectionDialog(getActivity(), names, "选择服务").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String item) {
                selectStandards(services.get(position));
            }
        });
    }

    /** Opens the standard selection with this service's part of each category. */
    private void selectStandards(RandomCheckService service) {
        Intent intent = new Intent(getActivity(), StandardSelectionActivity.class);
        // Each category contributes at most its entry for this service; a category without one
        // sends a null extra.
        intent.putExtra("resultDataList", partOf(resultDataList, service));
        intent.putExtra("sopDataList", partOf(sopDataList, service));
        intent.putExtra("personDataList", partOf(personDataList, service));
        intent.putExtra("processDataList", partOf(processDataList, service));
        // putExtra accepts these objects only because they are Serializable or Parcelable.
        intent.putExtra("addressDtail", addressDtail);
        intent.putExtra("partyList", partyList);
        intent.putExtra("service", service);
        startActivity(intent);
    }

    /**
     * indexOf compares with equals, so matching is by identity unless RandomCheckService overrides
     * equals. For example, a category [A, B] with service B yields its B entry, while a category
     * [A] yields null.
     */
    private static RandomCheckService partOf(ArrayList<RandomCheckService> category, RandomCheckService service) {
        int i = category.indexOf(service);
        return i < 0 ? null : category.get(i);
    }
}
