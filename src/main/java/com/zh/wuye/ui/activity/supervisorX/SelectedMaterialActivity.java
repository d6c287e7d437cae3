/*
 * Shows a grid of materials in two tabs, the current plan's materials and a public library (planId
 * "0"), loaded 30 per page with top pull to refresh and bottom pull to load more. By default,
 * tapping an item previews it. After select, taps toggle the item in selectedMaterialList up to
 * maxNum, and sure returns that list to the caller with RESULT_OK. type switches between these two
 * tap behaviours; cancel and sure end selection mode. curPage, pageCount and isRefresh carry
 * paging state from getMaterialList to getMaterialListReturn. Every refresh, including a tab
 * change, clears the current selection.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.supervisorX.SelectedMaterialPresenter;
import com.zh.wuye.ui.adapter.supervisorX.SelectedMaterialAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.PhotoViewPagerActivity;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayout;
import com.bridarex.swipyrefresh_x.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class SelectedMaterialActivity extends BaseActivity<SelectedMaterialPresenter> implements AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener, OnTabSelectListener {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.material_container)
    GridView material_container;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.swipeRefresh)
    SwipyRefreshLayout swipeRefresh;
    @BindView(R.id.tab_bar)
    CommonTabLayout tab_bar;
    private SelectedMaterialAdapter mSelectedMaterialAdapter;
    /**
     * Shared with the adapter, which is given the same list instance.
     */
    private ArrayList<Material> materialList = new ArrayList<>();//素材库列表
    private ArrayList<Material> selectedMaterialList = new ArrayList<>();//已选择素材列表
    /**
     * select sets it to 1 and cancel resets it to 0; onItemClick branches on it.
     */
    private int type = 0;//当前操作：0：无，1：选择素材
    /**
     * A caller can override this through the maxNum extra; selection stops adding once the list
     * holds this many.
     */
    private int maxNum = 9;//限制选择的个数，默认9个

    //请求页数
    private int curPage;
    private int pageCount;
    //是否刷新
    private boolean isRefresh = true;
    /**
     * "0" is also the value onTabSelect uses for the public library tab.
     */
    private String planId = "0";

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        material_container.setAdapter(mSelectedMaterialAdapter = new SelectedMaterialAdapter(this, materialList, selectedMaterialList));
        material_container.setOnItemClickListener(this);
        // mTitles is declared further down but is set when the object is constructed, so it
        // already exists here.
        tab_bar.setTabData(mTitles);
        tab_bar.setOnTabSelectListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            maxNum = getIntent().getExtras().getInt("maxNum", 9);
            planId = getIntent().getExtras().getString("planId", "0");
        }
        getMaterialList(true);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_selected_material;
    }

    @Override
    protected SelectedMaterialPresenter createPresenter() {
        return new SelectedMaterialPresenter(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * 查询素材
     */
    private void getMaterialList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            curPage = 1;
        } else {
            // For example, curPage 1 and pageCount 4 requests page 2; at the last page the same
            // page is requested again.
            if (curPage < pageCount) {
                curPage++;
            }
        }
        // The page number and page size are sent as strings.
        mPresenter.querySupervisorMaterial(curPage + "", "30", planId);
    }

    /**
     * Unlike the problem list, this reply has no status-code check, and curPage and pageCount are
     * always copied from the response.
     */
    public void getMaterialListReturn(QuerySupervisorMaterialResponse response) {
        swipeRefresh.setRefreshing(false);
        if (isRefresh) {
            materialList.clear();
            // The selection is cleared along with the list, so a refresh or tab switch discards
            // picks made so far.
            selectedMaterialList.clear();
        }
        // A reply with null data leaves the list as it is, apart from the clear on refresh.
        if (response.data != null) {
            materialList.addAll(response.data);
        }
        curPage = response.curPage;
        pageCount = response.pageCount;
        mSelectedMaterialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In preview mode a video URL takes priority, then an audio URL, and an item with neither
        // opens as an image.
        if (type == 0) {
            if (! TextUtils.isEmpty(materialList.get(position).videoUrl)){
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_path", materialList.get(position).videoUrl);
                startActivity(intent);
            }else if(! TextUtils.isEmpty(materialList.get(position).audioUrl)){
                // Audio also plays in VideoPlayActivity, and the image URL is passed along only
                // when present.
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_path", materialList.get(position).audioUrl);
                if (!TextUtils.isEmpty(materialList.get(position).imageUrl)){
                    intent.putExtra("image_path", materialList.get(position).imageUrl);
                }
                startActivity(intent);
            }else{
                // The single image goes into a list and is sent as JSON under image_list.
                ArrayList<String> images = new ArrayList<>();
                images.add(materialList.get(position).imageUrl);
                Intent intent = new Intent(this, PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(images));
                startActivity(intent);
            }
        } else {

            // Tapping a selected item deselects it; contains and remove depend on how Material
            // defines equality.
            if (selectedMaterialList.contains(materialList.get(position))) {
                selectedMaterialList.remove(materialList.get(position));
            } else {
                // For example, with maxNum 9 and nine already picked, the tenth tap only shows the
                // limit toast.
                if(selectedMaterialList.size() < maxNum){
                    selectedMaterialList.add(materialList.get(position));
                }else {
                    Toast.makeText(this, "所选素材已经达到上限", Toast.LENGTH_SHORT).show();
                }
            }
            mSelectedMaterialAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.select)
    public void select() {
        cancel.setVisibility(View.VISIBLE);
        select.setVisibility(View.GONE);
        sure.setVisibility(View.VISIBLE);
        type = 1;
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        cancel.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        select.setVisibility(View.VISIBLE);
        type = 0;
        // Leaving selection mode discards all picks.
        selectedMaterialList.clear();
        mSelectedMaterialAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.sure)
    public void sure() {
        if(selectedMaterialList.size() == 0){
            Toast.makeText(SelectedMaterialActivity.this, "请选择素材", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent();
            // The ArrayList is sent as a Serializable extra, so Material must be serializable for
            // the result to arrive.
            intent.putExtra("selectedMaterialList", selectedMaterialList);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (direction == SwipyRefreshLayoutDirection.TOP) {//刷新
            getMaterialList(true);
        } else {//加载更多
            // At the last page the bottom pull only stops its spinner.
            if (curPage < pageCount) {
                getMaterialList(false);
            } else {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Tab titles; index 0 is this plan's materials and index 1 is the public library.
     */
    private final String[] mTitles = {"本任务素材", "公共素材库"};

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            // Tab 0 restores the plan from the extras; with no extras, planId keeps its current
            // value.
            if (getIntent().getExtras() != null) {
                planId = getIntent().getExtras().getString("planId", "0");
            }
        } else {
            planId = "0";
        }
        // Switching tabs reloads from page 1, which also clears the selection.
        getMaterialList(true);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
