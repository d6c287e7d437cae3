/*
 * Lets the user pick one address of a project from a searchable list and returns its code and full
 * path as the activity result. initData asks the presenter for the project's addresses, and the
 * reply arrives in getAddressReturn, which fills a master list. Search filters that master list
 * into the shown list, and taps toggle a single selection that sure returns. The adapter holds the
 * shown and selected lists, which are only ever changed in place and followed by
 * notifyDataSetChanged.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.model.response.supervisorX.GetAddressByProjectIdResponse;
import com.zh.wuye.presenter.supervisorX.AddressSelectionPresenter;
import com.zh.wuye.ui.adapter.supervisorX.AddressTypeSelectionListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;

public class AddressSelectionActivity extends BaseActivity<AddressSelectionPresenter> implements AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.et_search)
    EditText et_search;
    private String projectId;
    /**
     * Every address received from the server. Searches filter from this list rather than the shown
     * one, so a wider search after a narrow one finds entries again.
     */
    private ArrayList<SupervisorAddressX> originalAddressList = new ArrayList<>();
    private ArrayList<SupervisorAddressX> addressList = new ArrayList<>();
    /**
     * Holds at most one address, because a tap on a new row clears it first.
     */
    private ArrayList<SupervisorAddressX> selectedAddressList = new ArrayList<>();
    private AddressTypeSelectionListAdapter mAddressTypeSelectionListAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_address_type;
    }

    @Override
    protected AddressSelectionPresenter createPresenter() {
        return new AddressSelectionPresenter(this);
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mAddressTypeSelectionListAdapter = new AddressTypeSelectionListAdapter(this,addressList,selectedAddressList);
        list_content.setAdapter(mAddressTypeSelectionListAdapter);
        list_content.setOnItemClickListener(this);
        // Any editor action, such as the keyboard's search key, runs the search. Returning true
        // stops the default action from running.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showLoading();
                searchFromNative(et_search.getText().toString().trim());
                return true;
            }
        });
    }

    @Override
    public void initData() {
        projectId = getIntent().getExtras().getString("projectId","");
        mPresenter.getAddressByProjectId(projectId);
    }

    @Override
    public void initListener() {

    }

    /**
     * Only code "200" counts as success. Addresses are appended rather than replaced, so each
     * reply adds to what is already listed.
     */
    public void getAddressReturn(GetAddressByProjectIdResponse response) {
        if(response.code.equals("200")){
            originalAddressList.addAll(response.data);
            addressList.addAll(originalAddressList);
            mAddressTypeSelectionListAdapter.notifyDataSetChanged();
        }else{
            Toast.makeText(this,response.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the selected row clears the selection, and tapping any other row replaces it.
        // Index i refers to the shown, possibly filtered list.
        if(selectedAddressList.contains(addressList.get(i))){
            selectedAddressList.remove(addressList.get(i));
        }else{
            selectedAddressList.clear();
            selectedAddressList.add(addressList.get(i));
        }
        mAddressTypeSelectionListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sure)
    public void sure() {
        // Without a selection the screen stays open and no result is set.
        if(selectedAddressList.size()==0){
            Toast.makeText(this,"请选择位置！",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("addressCode",selectedAddressList.get(0).addressCode);
        intent.putExtra("fullpath",selectedAddressList.get(0).fullpath);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * This is a case-sensitive substring match on fullpath, and entries without a path never
     * match. Example: with paths A/B/1 and A/C/2, searching "B" leaves only A/B/1. The selection
     * is not cleared here, so sure can still return an entry that the filter has hidden.
     */
    public void searchFromNative(String address){
        ArrayList<SupervisorAddressX> tmp = new ArrayList<>();
        for (SupervisorAddressX addressDTO:originalAddressList) {
            if(addressDTO.fullpath!=null && addressDTO.fullpath.contains(address)){
                tmp.add(addressDTO);
            }
        }
        addressList.clear();
        addressList.addAll(tmp);
        mAddressTypeSelectionListAdapter.notifyDataSetChanged();
        dismissLoading();
    }
}
