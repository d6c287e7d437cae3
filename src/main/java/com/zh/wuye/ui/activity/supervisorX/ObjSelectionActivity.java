/*
 * Lists supervision objects for an address and a service type, lets the user search them by name,
 * and forwards the chosen object to StandardSelectionActivity. The presenter runs the query and
 * calls back selectObjectByAddressIdReturn, which refills objList, the list the adapter was built
 * with. When the standard screen returns RESULT_OK, its result intent gets the picked object's
 * name added and is passed on as this activity's own result, so the caller receives both in one
 * intent.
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

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorObj;
import com.zh.wuye.model.response.supervisorX.SelectObjectByAddressIdResponse;
import com.zh.wuye.presenter.supervisorX.ObjSelectionPresenter;
import com.zh.wuye.ui.adapter.supervisorX.ObjSelectionListAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjSelectionActivity extends BaseActivity<ObjSelectionPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.et_search)
    EditText et_search;
    private ObjSelectionListAdapter mObjSelectionListAdapter;
    /**
     * Filled only by successful responses; item positions and selectedPosition index into it.
     */
    public ArrayList<SupervisorObj> objList = new ArrayList<>();
    /**
     * Remembers which row was opened, so its name can be added when the result comes back.
     */
    private int selectedPosition = 0;
    private String adderCode;// 地址id
    private String serverTypeId;// 服务类型id

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_object_selection;
    }

    @Override
    protected ObjSelectionPresenter createPresenter() {
        return new ObjSelectionPresenter(this);
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mObjSelectionListAdapter = new ObjSelectionListAdapter(this, objList);
        list_content.setAdapter(mObjSelectionListAdapter);
        list_content.setOnItemClickListener(this);
    }


    @Override
    public void initData() {
        // The caller must pass extras; a missing key becomes an empty string.
        adderCode = getIntent().getExtras().getString("adderCode", "");
        serverTypeId = getIntent().getExtras().getString("serverTypeId", "");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showLoading();
                selectObjectByAddressId(et_search.getText().toString().trim());
                return true;
            }
        });
        // The first load sends an empty name, and no showLoading call comes before it.
        selectObjectByAddressId("");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入标准库选择页面
        Intent intent = new Intent(this, StandardSelectionActivity.class);
        intent.putExtra("objectId", objList.get(position).id);
        selectedPosition = position;
        startActivityForResult(intent, 10);
    }

    /**
     * 获取对象列表
     */
    public void selectObjectByAddressId(String objName) {
        // All three keys are sent on every query; the first load sends an empty objectName.
        HashMap<String, String> params = new HashMap<>();
        params.put("addressCode", adderCode);
        params.put("serverType", serverTypeId);
        params.put("objectName", objName);
        mPresenter.selectObjectByAddressId(params);
    }

    public void selectObjectByAddressIdReturn(SelectObjectByAddressIdResponse response) {
        dismissLoading();
        // On success the list is replaced, not appended to; on any other code the old rows stay
        // and the server message is shown.
        if (response.code.equals("200")) {
            objList.clear();
            objList.addAll(response.data);
            mObjSelectionListAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(ObjSelectionActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Adds objectName to the returned intent and finishes, so a result from the standard
            // screen closes this screen too.
            data.putExtra("objectName", objList.get(selectedPosition).objectName);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
