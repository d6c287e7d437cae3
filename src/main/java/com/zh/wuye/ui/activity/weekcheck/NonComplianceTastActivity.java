/*
 * Shows the non-compliant standards for one week-check task on four swipeable pages (result,
 * process, staff, SOP), allows picking from only one page at a time, and then hands the picks on
 * to a new problem. The adapter gets the four selection lists. The tab indicator and the
 * page-change listener both read those lists and bounce the user back to the page that already has
 * picks. The add-problem button merges the lists and starts AddProblemActivity with the task,
 * address and service type that initData read from the launching intent.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.presenter.weekcheck.NonComplianceTastPresenter;
import com.zh.wuye.ui.adapter.weekcheck.NonComplianceTastAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonComplianceTastActivity extends BaseActivity<NonComplianceTastPresenter> {

    @BindView(R.id.vpi_task_question)
    ViewPagerIndicator mTaskQuestionView;
    @BindView(R.id.vp_contaner)
    ViewPager vp_contaner;

    private NonComplianceTastAdapter nonComplianceAdapter;

    /**
     * One selection list per page, handed to the adapter in initView; this activity never adds to
     * them itself and only reads their sizes and contents, so at most one of them is expected to
     * be non-empty at a time.
     */
    private ArrayList staffTypeSelectedList = new ArrayList<>();
    private ArrayList sopSelectedList = new ArrayList<>();
    private ArrayList resultStandardSelectedList = new ArrayList<>();
    private ArrayList processStandardSelectedList = new ArrayList<>();


    public Address address;
    public WeekCheckTask task;
    private WeekCheckService mWeekCheckService;
    /**
     * Tab order fixes the page indices used below: 0 result standard, 1 process standard, 2 staff
     * standard, 3 SOP.
     */
    private List<String> titles = Arrays.asList("结果标准", "过程标准", "人员标准", "SOP");

    @Override
    public void initView() {
        // The adapter is built with the same four list objects this activity later inspects, so
        // selections made on the pages are visible here without copying.
        nonComplianceAdapter = new NonComplianceTastAdapter(getSupportFragmentManager(), staffTypeSelectedList, sopSelectedList, resultStandardSelectedList, processStandardSelectedList);
        vp_contaner.setAdapter(nonComplianceAdapter);

        /**toolbar**/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        mTaskQuestionView.setItemTitles(titles);
        // Tab taps go through this listener: returning false keeps the indicator where it was, and
        // returning true accepts the tap.
        mTaskQuestionView.setSwitchListener(new ViewPagerIndicator.ClickListener() {
            @Override
            public boolean onClick(int currentPage, boolean requestState, int currentItem) {
                // When requestState is true the tap is accepted at once, with no selection check
                // and no page change.
                if (requestState) {
                    return true;
                } else {
                    // Checks run in the order SOP, result, process, staff; the first non-empty
                    // list names the category shown in the dialog.
                    if (sopSelectedList.size() > 0) {
                        showErrorDialog("SOP");
                        // Puts the indicator back on currentItem so the highlighted tab still
                        // matches the page the user stays on.
                        mTaskQuestionView.setCurrentPage(currentItem);
                        return false;
                    }

                    if (resultStandardSelectedList.size() > 0) {
                        showErrorDialog("结果标准");
                        mTaskQuestionView.setCurrentPage(currentItem);
                        return false;
                    }

                    if (processStandardSelectedList.size() > 0) {
                        showErrorDialog("过程标准");
                        mTaskQuestionView.setCurrentPage(currentItem);
                        return false;
                    }

                    if (staffTypeSelectedList.size() > 0) {
                        showErrorDialog("人员标准");
                        mTaskQuestionView.setCurrentPage(currentItem);
                        return false;
                    }
                    // Only with all four lists empty does a tab tap move the pager.
                    vp_contaner.setCurrentItem(currentPage);
                }
                return true;
            }
        });
        vp_contaner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes are guarded here as well. Example: with result picks present, a swipe to
                // page 1 shows the dialog and calls setCurrentItem(0), which fires this method
                // again with 0; that passes every check and reaches the else branch, syncing the
                // indicator to 0.
                if (sopSelectedList.size() > 0 && position != 3) {
                    showErrorDialog("SOP");
                    vp_contaner.setCurrentItem(3);
                } else if (resultStandardSelectedList.size() > 0 && position != 0) {
                    showErrorDialog("结果标准");
                    vp_contaner.setCurrentItem(0);
                } else if (processStandardSelectedList.size() > 0 && position != 1) {
                    showErrorDialog("过程标准");
                    vp_contaner.setCurrentItem(1);
                } else if (staffTypeSelectedList.size() > 0 && position != 2) {
                    showErrorDialog("人员标准");
                    vp_contaner.setCurrentItem(2);
                } else {
                    // No conflicting picks, so the indicator simply follows the page.
                    mTaskQuestionView.setCurrentPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Warns that one problem may only hold standards of the same category and indicator type,
     * naming the page in typeName where picks already exist and asking the user to clear them or
     * submit a separate problem.
     */
    public void showErrorDialog(String typeName){
        new CommonErrorDialog(this).show("提醒", "一个问题中只能选择相同分类、相同指标类型的标准，您已经在["+typeName+"]中选择了不达标标准，如果您需要选择其他类型的不达标标准，请您取消已选择的标准后再重新选择或提交一个新问题");
    }

    @Override
    public void initData() {
        // All three extras are read from the launching intent's bundle under the keys "task",
        // "address" and "serviceType"; they are only forwarded on in addProblemOnClick.
        task = (WeekCheckTask) getIntent().getExtras().getSerializable("task");
        address = (Address) getIntent().getExtras().getSerializable("address");
        mWeekCheckService = (WeekCheckService) getIntent().getExtras().getSerializable("serviceType");
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_non_compliance;
    }


    @Override
    protected NonComplianceTastPresenter createPresenter() {
        return new NonComplianceTastPresenter(this);
    }


    @Override
    public void initListener() {

    }

    @OnClick(R.id.btn_add_problem)
    public void addProblemOnClick(View view) {
        Intent intent = new Intent(this, AddProblemActivity.class);
        // SOP, result and process picks all go into one object-standard list, while staff picks
        // are sent on their own as person standards.
        ArrayList objStandard = new ArrayList<>();
        objStandard.addAll(sopSelectedList);
        objStandard.addAll(resultStandardSelectedList);
        objStandard.addAll(processStandardSelectedList);

        ArrayList personStandard = new ArrayList();
        personStandard.addAll(staffTypeSelectedList);
        // With nothing picked on any page, a toast asks the user to choose a standard and no
        // activity starts.
        if (objStandard.size() == 0 && personStandard.size() == 0) {
            Toast.makeText(this, "请选择标准", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("service_type", mWeekCheckService);
        intent.putExtra("selectedObjStandard", objStandard);
        intent.putExtra("selectedPersonStandard", personStandard);
        intent.putExtra("task", task);
        intent.putExtra("address",address);
        // attribute_name follows the same priority as the tab checks, so it names the page the
        // picks came from; e.g. with only process picks it is the process-standard title.
        if (sopSelectedList.size() > 0) {
            intent.putExtra("attribute_name", "SOP");
        } else if (resultStandardSelectedList.size() > 0) {
            intent.putExtra("attribute_name", "结果标准");
        } else if (processStandardSelectedList.size() > 0) {
            intent.putExtra("attribute_name", "过程标准");
        } else if (staffTypeSelectedList.size() > 0) {
            intent.putExtra("attribute_name", "人员标准");
        }
        startActivity(intent);
    }

}
