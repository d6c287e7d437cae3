/*
 * Lets the user pick failing standards from four categories, one per pager page, and forwards the
 * picks to AddProblemActivity. The initial category data, address, party list and service come
 * from the launching intent. The four selected-lists are given to StandardSelectionAdapter and are
 * read here only when paging or pressing next. The page-change listener and the indicator click
 * listener enforce one rule: once a category has selections, the user is held on that category and
 * shown a dialog. next() merges the selections, rejects an empty pick and names the chosen
 * category in the extras.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;
import com.zh.wuye.model.entity.randomCheck.RandomCheckCompany;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.randomCheck.StandardSelectionAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandardSelectionActivity extends BaseActivity {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.viewpager_indicator)
    ViewPagerIndicator viewpager_indicator;

    private RandomCheckService service;
    public RandomCheckAddress addressDtail;
    public ArrayList<RandomCheckCompany> partyList;
    /**
     * Each category list holds at most the one service passed in its extra, or stays empty.
     */
    public ArrayList<RandomCheckService> resultDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> sopDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> personDataList = new ArrayList<>();
    public ArrayList<RandomCheckService> processDataList = new ArrayList<>();
    /**
     * Lists handed to the adapter. This class reads their sizes in the page guards and copies
     * their contents in next().
     */
    private ArrayList resultSelectedDataList = new ArrayList();
    private ArrayList sopSelectedDataList = new ArrayList();
    private ArrayList personSelectedDataList = new ArrayList();
    private ArrayList processSelectedDataList = new ArrayList();

    /**
     * The tab order fixes the page indices used by the guards below: 0 result, 1 process, 2
     * person, 3 SOP.
     */
    private List<String> titles = Arrays.asList("结果标准", "过程标准", "人员标准", "SOP");

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_random_check_standard_selection;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // Each extra is a single RandomCheckService wrapped into a one-element list. An absent
        // extra leaves its list empty.
        if (getIntent().getExtras().getSerializable("resultDataList") != null)
            resultDataList.add((RandomCheckService) getIntent().getExtras().getSerializable("resultDataList"));
        if (getIntent().getExtras().getSerializable("sopDataList") != null)
            sopDataList.add((RandomCheckService) getIntent().getExtras().getSerializable("sopDataList"));
        if (getIntent().getExtras().getSerializable("personDataList") != null)
            personDataList.add((RandomCheckService) getIntent().getExtras().getSerializable("personDataList"));
        if (getIntent().getExtras().getSerializable("processDataList") != null)
            processDataList.add((RandomCheckService) getIntent().getExtras().getSerializable("processDataList"));
        addressDtail = (RandomCheckAddress) getIntent().getExtras().getSerializable("addressDtail");
        partyList = (ArrayList) getIntent().getExtras().getSerializable("partyList");
        service = (RandomCheckService) getIntent().getExtras().getSerializable("service");
        container.setAdapter(new StandardSelectionAdapter(getSupportFragmentManager(), resultDataList, sopDataList, personDataList, processDataList, resultSelectedDataList, sopSelectedDataList, personSelectedDataList, processSelectedDataList));
        container.addOnPageChangeListener(new onSelectionChangeListener());
        viewpager_indicator.setItemTitles(titles);
        viewpager_indicator.setSwitchListener(new ViewPagerIndicatorClickListener());
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.next)
    public void next(View view) {
        Intent intent = new Intent(this, AddProblemActivity.class);
        // SOP, result and process picks travel together as object standards, while person picks go
        // separately.
        ArrayList totalStandards = new ArrayList();
        totalStandards.addAll(sopSelectedDataList);
        totalStandards.addAll(resultSelectedDataList);
        totalStandards.addAll(processSelectedDataList);
        ArrayList personStandards = new ArrayList();
        personStandards.addAll(personSelectedDataList);
        // If nothing is picked in any category, a toast is shown and the screen stays open.
        if (totalStandards.size() == 0 && personStandards.size() == 0) {
            Toast.makeText(this, "请选择标准", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("selectedObjStandard", totalStandards);
        intent.putExtra("selectedPersonStandard", personStandards);
        intent.putExtra("service", service);
        intent.putExtra("addressDtail", addressDtail);
        // partyList is forwarded only when the launching intent supplied one.
        if (partyList != null)
            intent.putExtra("partyList", partyList);
        // attribute_name takes the first non-empty category in the order SOP, result, process,
        // person. For example, picks made only on the process page give the process title.
        if (sopSelectedDataList.size() > 0)
            intent.putExtra("attribute_name", "SOP");
        else if (resultSelectedDataList.size() > 0)
            intent.putExtra("attribute_name", "结果标准");
        else if (processSelectedDataList.size() > 0)
            intent.putExtra("attribute_name", "过程标准");
        else if (personSelectedDataList.size() > 0)
            intent.putExtra("attribute_name", "人员标准");
        startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    private class onSelectionChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Runs on every page change, including the ones caused by setCurrentItem inside it. If a
         * category already has selections and the new page is a different one, the dialog is shown
         * and the pager is sent back. That second call lands on the allowed page, passes the
         * checks and updates the indicator. Categories are checked in the order SOP, result,
         * process, person.
         */
        @Override
        public void onPageSelected(int position) {
            // 如果sop已经选择
            if (sopSelectedDataList.size() > 0) {
                if (position != 3) {
                    showErrorDialog("SOP");
                    container.setCurrentItem(3);
                    return;
                }
            }
            if (resultSelectedDataList.size() > 0) {
                if (position != 0) {
                    showErrorDialog("结果标准");
                    container.setCurrentItem(0);
                    return;
                }
            }
            if (processSelectedDataList.size() > 0) {
                if (position != 1) {
                    showErrorDialog("过程标准");
                    container.setCurrentItem(1);
                    return;
                }
            }
            if (personSelectedDataList.size() > 0) {
                if (position != 2) {
                    showErrorDialog("人员标准");
                    container.setCurrentItem(2);
                    return;
                }
            }
            // Reached only when nothing is selected or the page is the one whose category holds
            // the selections.
            viewpager_indicator.setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Explains that one problem may hold standards of only one category, and names the category
     * already in use.
     */
    public void showErrorDialog(String standardName) {
        CommonErrorDialog showErrorDialog = new CommonErrorDialog(this);
        showErrorDialog.show("提醒", "一个问题中只能选择相同分类、相同指标类型的标准，您已经在["
                + standardName + "]中选择了不达标标准，如果您需要选择其他类型的不达标标准，请您取消已选择的标准后再重新选择或提交一个新问题");
    }

    private class ViewPagerIndicatorClickListener implements ViewPagerIndicator.ClickListener {
        @Override
        public boolean onClick(int position, boolean selectState, int currentPage) {
            if (!selectState) {
                if (sopSelectedDataList.size() > 0) {
                    showErrorDialog("SOP");
                    viewpager_indicator.setCurrentPage(currentPage);
                    return false;
                }
                if (resultSelectedDataList.size() > 0) {
                    showErrorDialog("结果标准");
                    viewpager_indicator.setCurrentPage(currentPage);
                    return false;
                }
                if (processSelectedDataList.size() > 0) {
                    showErrorDialog("过程标准");
                    viewpager_indicator.setCurrentPage(currentPage);
                    return false;
                }
                if (personSelectedDataList.size() > 0) {
                    showErrorDialog("人员标准");
                    viewpager_indicator.setCurrentPage(currentPage);
                    return false;
                }
                container.setCurrentItem(position);
            }
            return true;
        }
    }
}
