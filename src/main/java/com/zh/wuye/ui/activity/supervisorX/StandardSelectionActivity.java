/*
 * Lets the user pick one or more standards belonging to one object and hands the picks back to the
 * calling screen. initData reads the object id and asks the presenter for the unfiltered list. A
 * search action asks again, filtered by the typed text. The presenter answers through
 * selectStandardByObjectIdReturn, which refills the shared list in place. Taps toggle entries in a
 * selection list that the adapter also holds, and sure() returns that selection as the activity
 * result.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorStandard;
import com.zh.wuye.model.response.supervisorX.SelectStandardByObjectIdResponse;
import com.zh.wuye.presenter.supervisorX.StandardSelectionPresenter;
import com.zh.wuye.ui.adapter.supervisorX.StandardSelectionAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;

public class StandardSelectionActivity extends BaseActivity<StandardSelectionPresenter> implements StandardSelectionAdapter.OnContentClickListener {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.et_search)
    EditText et_search;
    private String objectId;
    /**
     * Shared by reference with the adapter, so it is refilled with clear/addAll rather than
     * replaced; assigning a new list would leave the adapter drawing the old one.
     */
    private ArrayList<SupervisorStandard> supervisorStandardList = new ArrayList<>();
    /**
     * Also shared with the adapter, which uses it to mark rows as picked. Reloads never clear it,
     * so picks made under one search remain selected after the text changes.
     */
    private ArrayList<SupervisorStandard> selectedSupervisorStandardList = new ArrayList<>();    //选中的
    private StandardSelectionAdapter mStandardSelectionAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_selection_standard_x;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // Both lists go in by reference, so the notifyDataSetChanged calls in this class are
        // enough for the adapter to show list or selection changes.
        mStandardSelectionAdapter = new StandardSelectionAdapter(StandardSelectionActivity.this, supervisorStandardList, selectedSupervisorStandardList);
        list_content.setAdapter(mStandardSelectionAdapter);
        mStandardSelectionAdapter.setOnContentClickListener(StandardSelectionActivity.this);
        // Fires on any editor action; actionId and event are not checked, so the IME's search key,
        // done key or Enter all start a query. Returning true consumes the action.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                showLoading();
                // Trimmed text is the filter; "   " becomes "", which asks for the same unfiltered
                // list that initData loads.
                selectStandardByObjectId(et_search.getText().toString().trim());
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to "" when the extra is absent. It must be read before the next line, because
        // selectStandardByObjectId sends this field with every request.
        objectId = getIntent().getExtras().getString("objectId", "");
        selectStandardByObjectId("");
    }

    @Override
    public void initListener() {
    }

    @Override
    protected StandardSelectionPresenter createPresenter() {
        return new StandardSelectionPresenter(this);
    }

    //获取指定对象下属标准列表
    public void selectStandardByObjectId(String standardQuotaName) {
        // The object id comes from the field set in initData; only the name filter varies between
        // calls.
        mPresenter.selectStandardByObjectId(objectId, standardQuotaName);
    }

    public void selectStandardByObjectIdReturn(SelectStandardByObjectIdResponse selectStandardByObjectIdResponse) {
        // Runs on both branches, closing the loading indicator opened by a search action.
        dismissLoading();
        // Success is the literal string "200"; any other code leaves the current list as it was.
        if (selectStandardByObjectIdResponse.code.equals("200")) {
            supervisorStandardList.clear();
            supervisorStandardList.addAll(selectStandardByObjectIdResponse.data);
            mStandardSelectionAdapter.notifyDataSetChanged();
        }else {
            // Shows the server's message text and keeps whatever rows were already listed.
            Toast.makeText(StandardSelectionActivity.this, selectStandardByObjectIdResponse.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the tapped row using contains/remove, so it depends on SupervisorStandard equality:
     * tapping the same row twice adds it and then removes it, leaving the selection as before.
     */
    @Override
    public void onItemSelected(int position) {
        //如果已经选择了
        if (selectedSupervisorStandardList.contains(supervisorStandardList.get(position))) {
            selectedSupervisorStandardList.remove(supervisorStandardList.get(position));
        } else {
            selectedSupervisorStandardList.add(supervisorStandardList.get(position));
        }
        mStandardSelectionAdapter.notifyDataSetChanged();

    }

    @OnClick(R.id.sure)
    public void sure() {
        // An empty selection is refused with a prompt and the activity stays open, so the caller
        // only ever receives RESULT_OK with at least one standard.
        if (selectedSupervisorStandardList.size() == 0) {
            Toast.makeText(StandardSelectionActivity.this, "请添加标准！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // ArrayList matches the Serializable overload of putExtra, so the caller reads it back
        // under this same key as a serializable extra.
        intent.putExtra("selectedSupervisorStandardList", selectedSupervisorStandardList);
        setResult(RESULT_OK, intent);
        finish();
    }

}
