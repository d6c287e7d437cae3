/*
 * Collects the non-compliant standards a user picks for one new question and passes them on to
 * AddProblemActivity. The intent brings a location, a task, a service type and five JSON candidate
 * lists; initData parses these into list fields that initView has already handed to a four-page
 * ViewPager adapter, along with five selection lists. Both the tab indicator and page swipes are
 * guarded, so that once any selection list holds items the user stays on that category's page. The
 * add-problem button merges the selections, tags them with their category name and starts the next
 * screen.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.presenter.weekcheckO.NonComplianceTastPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.NonComplianceTastAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.GJsonUtils;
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
    /**
     * Candidate lists, filled from the intent JSON in initData. initView gives these same objects
     * to the adapter, so initData must append to them with addAll and never reassign the fields,
     * or the adapter would keep the empty lists.
     */
    private ArrayList staffTypeList = new ArrayList();
    private ArrayList serviceActionTypeList = new ArrayList();
    /**
     * Selection lists, also shared with the adapter. This activity only reads them, except
     * serviceActionTypeSelectedList, which addProblemOnClick rebuilds from the three standard
     * selections.
     */
    private ArrayList staffTypeSelectedList = new ArrayList();
    private ArrayList serviceActionTypeSelectedList = new ArrayList();
    private ArrayList sopList = new ArrayList();
    private ArrayList resultStandardList = new ArrayList();
    private ArrayList processStandardList = new ArrayList();
    private NonComplianceTastAdapter nonComplianceAdapter;
    ArrayList sopSelectedList = new ArrayList();
    ArrayList resultStandardSelectedList = new ArrayList();
    ArrayList processStandardSelectedList = new ArrayList();
    private InspectType serviceType;
    private Question question;
    /**
     * Tab order fixes the page indexes that onPageSelected hard-codes: 0 result standard, 1
     * process standard, 2 staff standard, 3 SOP.
     */
    private List<String> titles = Arrays.asList("结果标准", "过程标准", "人员标准", "SOP");

    @Override
    public void initView() {
        // The adapter gets every candidate and selection list at once. It runs before initData
        // fills the candidates, which works only because the list objects are shared.
        vp_contaner.setAdapter(nonComplianceAdapter = new NonComplianceTastAdapter(getSupportFragmentManager(), staffTypeList, serviceActionTypeList, sopList, resultStandardList, processStandardList, staffTypeSelectedList, serviceActionTypeSelectedList, sopSelectedList, resultStandardSelectedList, processStandardSelectedList));
        //工具栏
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();

        mTaskQuestionView.setItemTitles(titles);
        // Guards tab clicks. When canGo is false, selections are checked in the order SOP, result,
        // process, staff. The first non-empty list shows the warning, resets the indicator to
        // preCheckedPage and returns false. If all are empty, the pager moves to nexPage.
        mTaskQuestionView.setSwitchListener(new ViewPagerIndicator.ClickListener() {
            @Override
            public boolean onClick(int nexPage, boolean canGo, int preCheckedPage) {
                if (!canGo) {//不允许同时新增两次不同种类的问题
                    if (sopSelectedList.size() > 0) {
                        showErrorDialog("SOP");
                        mTaskQuestionView.setCurrentPage(preCheckedPage);
                        return false;
                    } else if (resultStandardSelectedList.size() > 0) {
                        showErrorDialog("结果标准");
                        mTaskQuestionView.setCurrentPage(preCheckedPage);
                        return false;
                    } else if (processStandardSelectedList.size() > 0) {
                        showErrorDialog("过程标准");
                        mTaskQuestionView.setCurrentPage(preCheckedPage);
                        return false;
                    } else if (staffTypeSelectedList.size() > 0) {
                        showErrorDialog("人员标准");
                        mTaskQuestionView.setCurrentPage(preCheckedPage);
                        return false;
                    } else {
                        vp_contaner.setCurrentItem(nexPage);
                        return true;
                    }
                } else {
                    // When canGo is true the listener returns true without moving the pager
                    // itself.
                    return true;
                }
            }
        });
        vp_contaner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
                    // The indicator is updated only for an allowed page, so it never shows a page
                    // the user was pushed off.
                    mTaskQuestionView.setCurrentPage(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void showErrorDialog(String showType) {
        // The category name is inserted into the warning text, so the user sees which category
        // already holds selections.
        new CommonErrorDialog(this).show("提醒", "一个问题中只能选择相同分类、相同指标类型的标准，您已经在[" + showType + "]中选择了不达标标准，如果您需要选择其他类型的不达标标准，请您取消已选择的标准后再重新选择或提交一个新问题");
    }

    @Override
    public void initData() {
        // Needs an extras bundle carrying all of these keys. getExtras() returns null when the
        // intent has no extras, and this line would then fail.
        serviceType = (InspectType) getIntent().getExtras().getSerializable("service_type");
        question = new Question();
        question.location_info_id = getIntent().getExtras().getLong("location_id");
        question.locationName = getIntent().getExtras().getString("location_name");
        question.task_id = getIntent().getExtras().getLong("task_id");
        String jsonStaffTypeList = getIntent().getExtras().getString("jsonStaffTypeList");
        String jsonServiceActionTypeList = getIntent().getExtras().getString("jsonServiceActionTypeList");
        String jsonSopList = getIntent().getExtras().getString("jsonSopList");
        String jsonResultStandardList = getIntent().getExtras().getString("jsonResultStandardList");
        String jsonProcessStandardList = getIntent().getExtras().getString("jsonProcessStandardList");
        staffTypeList.addAll(GJsonUtils.jsonToList(jsonStaffTypeList));
        serviceActionTypeList.addAll(GJsonUtils.jsonToList(jsonServiceActionTypeList));
        sopList.addAll(GJsonUtils.jsonToList(jsonSopList));
        resultStandardList.addAll(GJsonUtils.jsonToList(jsonResultStandardList));
        processStandardList.addAll(GJsonUtils.jsonToList(jsonProcessStandardList));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_non_compliance;
    }

    public NonComplianceTastActivity() {
    }

    @Override
    protected NonComplianceTastPresenter createPresenter() {
        return new NonComplianceTastPresenter(this);
    }

    /**
     * 新增问题：携带已选择的不达标标准跳转到新增问题页面
     */
    @OnClick(R.id.btn_add_problem)
    public void addProblemOnClick(View view) {
        Intent intent = new Intent(NonComplianceTastActivity.this, AddProblemActivity.class);
        // Cleared first so that repeated clicks do not add the same selections twice.
        serviceActionTypeSelectedList.clear();
        serviceActionTypeSelectedList.addAll(sopSelectedList);
        serviceActionTypeSelectedList.addAll(resultStandardSelectedList);
        serviceActionTypeSelectedList.addAll(processStandardSelectedList);
        // The staff selections stay in their own list; the other three are merged into one. The
        // next screen opens only if at least one of the two lists has items.
        if (serviceActionTypeSelectedList.size() == 0 && staffTypeSelectedList.size() == 0) {
            Toast.makeText(this, "请选择标准", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("service_type", serviceType);
        intent.putExtra("jsonQuestion", GJsonUtils.objectToJson(question));
        intent.putExtra("jsonStaffTypeSelectedList", GJsonUtils.objectToJson(staffTypeSelectedList));
        intent.putExtra("jsonServiceActionTypeSelectedList", GJsonUtils.objectToJson(serviceActionTypeSelectedList));
        // The first non-empty list in SOP, result, process, staff order names the category. With
        // the page guards keeping selections to one category, this is the category the user worked
        // in.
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
