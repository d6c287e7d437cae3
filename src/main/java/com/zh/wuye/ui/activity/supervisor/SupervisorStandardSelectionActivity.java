/*
 * Lets the supervisor pick inspection standards for one supervision address before raising a
 * question. On start it reads the plan, address, project and service extras and asks the presenter
 * for the address's standards. When the presenter calls back, it splits the standards by type into
 * four lists and groups each list into a service whose objects hold their standards. All four
 * lists feed a view pager, and the pager and the indicator keep each other on the same page. Next
 * hands the shared selection list to the add-question screen, and a successful result there closes
 * this screen as well.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisor.Obj;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.service;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.supervisor.SupervisorStandardSelectionPresenter;
import com.zh.wuye.ui.adapter.supervisor.SupervisorStandardSelectionPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupervisorStandardSelectionActivity extends BaseActivity<SupervisorStandardSelectionPresenter> implements ViewPager.OnPageChangeListener, ViewPagerIndicator.ClickListener{

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.indicator)
    ViewPagerIndicator indicator;
    private List<String> titles = Arrays.asList("现场作业","SOP","人员素质","作业频次");
    @BindView(R.id.vp_contaner)
    ViewPager vp_contaner;

    private SupervisorStandardSelectionPagerAdapter mSupervisorStandardSelectionPagerAdapter;

    private String serviceType, serviceTypeName, serviceValues, serviceTypes;
    private int planId, supervisionAddressId, projectId;

    /**
     * One-element service lists, one per standard category; the response callback fills them with
     * addAll, so each successful callback appends to what is already there.
     */
    private ArrayList<service> personServices = new ArrayList<>(), sopServices = new ArrayList<>(), rateServices = new ArrayList<>(), resultServices = new ArrayList<>();

    /**
     * The same list instance goes to the pager adapter and later into the next-screen intent, so
     * the intent carries whatever the list holds when Next is tapped.
     */
    private ArrayList<SupervisorStandard> selectedStandard = new ArrayList<>();

    private String addressPath;

    @Override
    protected int provideContentViewId()
    {
        return R.layout.activity_supervisor_standard_selection_layout;
    }

    @Override
    public void initView()
    {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        indicator.setItemTitles(titles);
        indicator.setSwitchListener(this);
    }

    @Override
    public void initData()
    {
        // Assumes the launching intent has extras, since getExtras() returning null would throw
        // here; these fields must be set before queryAddressInfo runs, because it sends planId and
        // supervisionAddressId.
        serviceType = getIntent().getExtras().getString("serviceType");
        serviceTypeName = getIntent().getExtras().getString("serviceTypeName");
        planId = getIntent().getExtras().getInt("planId");
        supervisionAddressId = getIntent().getExtras().getInt("supervisionAddressId");
        serviceValues = getIntent().getExtras().getString("serviceValues");
        serviceTypes = getIntent().getExtras().getString("serviceTypes");
        projectId = getIntent().getExtras().getInt("projectId");
        // addressPath falls back to an empty string when the extra is absent, while the other
        // string extras would be null then.
        addressPath = getIntent().getExtras().getString("addressPath","");
        queryAddressInfo();
    }

    @Override
    protected SupervisorStandardSelectionPresenter createPresenter() {
        return new SupervisorStandardSelectionPresenter(this);
    }

    @Override
    public void initListener()
    {

    }

    @OnClick({R.id.btn_next})
    public void btn_next(View view){
        Intent intent = new Intent(SupervisorStandardSelectionActivity.this, AddQuestionActivity.class);
        intent.putExtra("selectedStandard", selectedStandard);
        intent.putExtra("questionType",1);
        intent.putExtra("planId",planId);
        intent.putExtra("serviceValues",serviceValues);
        intent.putExtra("serviceTypes",serviceTypes);
        intent.putExtra("projectId",projectId);
        intent.putExtra("supervisionAddressId",supervisionAddressId);
        intent.putExtra("serviceValue",serviceTypeName);
        intent.putExtra("serviceType",serviceType);
        intent.putExtra("addressPath",addressPath);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator in step when the user swipes the pager.
        indicator.setCurrentPage(position);
    }

    @Override
    public boolean onClick(int position, boolean isClick, int usePatrolStatus) {
        // Tapping an indicator item moves the pager; the other two arguments are not used here.
        vp_contaner.setCurrentItem(position);
        return true;
    }

    /**
     * Looks the address up by supervisionAddressId and sends addressCode empty, since this screen
     * has no scanned code; the presenter's answer arrives in queryAddressInfoListener.
     */
    private void queryAddressInfo() {
        //唯一标示请求
        final HashMap<String, Object> params = new HashMap<>();
        params.put("code", "09");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("supervisionAddressId", supervisionAddressId);
        params.put("addressCode", "");
        mPresenter.queryAddressInfo(params);
    }

    public void queryAddressInfoListener(QueryAddressInfoResponse data){
        // Only msgCode "00" fills the lists; for any other code the adapter is still built over
        // the lists as they are, which are empty on the first call.
        if (data.msgCode.equals("00")) {
            ArrayList<SupervisorStandard> personList = new ArrayList<>(), sopList = new ArrayList<>(), rateList = new ArrayList<>(), resultList = new ArrayList<>();
            if (data.standardList != null){
                for (SupervisorStandard supervisorStandard : data.standardList) {
                    // standardType 1, 2 and 3 go to the person, SOP and rate lists; any other
                    // value, 0 included, lands in the result list.
                    if (supervisorStandard.standardType == 1){
                        personList.add(supervisorStandard);
                    }else if (supervisorStandard.standardType == 2){
                        sopList.add(supervisorStandard);
                    }else if (supervisorStandard.standardType == 3){
                        rateList.add(supervisorStandard);
                    }else {
                        resultList.add(supervisorStandard);
                    }
                }
            }
            // With a null standardList each category still gets one service that has no objects.
            personServices.addAll(getServiceList(personList));
            sopServices.addAll(getServiceList(sopList));
            rateServices.addAll(getServiceList(rateList));
            resultServices.addAll(getServiceList(resultList));
        }

        // The adapter is only set once the response has been handled, so the pager shows nothing
        // before then.
        vp_contaner.setAdapter(mSupervisorStandardSelectionPagerAdapter = new SupervisorStandardSelectionPagerAdapter(getSupportFragmentManager(), personServices, sopServices, rateServices, resultServices, selectedStandard));
        vp_contaner.setOnPageChangeListener(this);
    }

    /**
     * Builds a one-element list holding a service for this screen's serviceType, with one Obj per
     * distinct objectId. Each Obj holds the standards that share its objectId and whose
     * serviceType equals this screen's. Example: standards with objectIds 7, 7 and 9, all of the
     * matching serviceType, give object 7 with two standards and object 9 with one. A standard of
     * another serviceType still creates its Obj but is not attached, so that Obj stays empty.
     */
    private ArrayList<service> getServiceList(ArrayList<SupervisorStandard> list){
        ArrayList<service> serv = new ArrayList<>();

        service serviceO = new service();
        serviceO.serviceType = serviceType;
        serviceO.serviceTypeName = serviceTypeName;
        serv.add(serviceO);

        for (service service : serv){
            for (SupervisorStandard ss : list){
                // Objects are deduplicated by objectId, so the name from the first standard with
                // that id is the one kept.
                if (!ifContainObj(service.objects, ss)){
                    Obj obj = new Obj();
                    obj.objectId = ss.objectId;
                    obj.objectName = ss.objectName;
                    service.objects.add(obj);
                }
            }
        }

        for (SupervisorStandard ss : list){
            for (service service : serv){
                for (Obj obj : service.objects){
                    if (service.serviceType.equals(ss.serviceType) && obj.objectId == ss.objectId){
                        obj.standards.add(ss);
                    }
                }
            }
        }

        return serv;
    }

    /**
     * Linear scan by objectId; an empty list gives false, so the first standard always creates an
     * Obj.
     */
    private boolean ifContainObj(ArrayList<Obj> objs, SupervisorStandard ss){
        for (Obj obj : objs){
            if (obj.objectId == ss.objectId){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the add-question screen; on RESULT_OK this screen finishes too, and
        // any other result leaves it open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK){
                finish();
            }
        }
    }

}
