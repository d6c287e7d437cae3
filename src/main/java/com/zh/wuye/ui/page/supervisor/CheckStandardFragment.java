/*
 * Shows the inspection standards for one supervision location of a task and lets the user record a
 * problem there or mark the location finished. Arguments from newInstance and the host activity's
 * addressPath seed the fields. queryAddressInfo sends them through CheckStandardPresenter, and
 * queryAddressInfoListener splits the returned standards by standardType into four service trees,
 * shows one of them, and replaces addressPath, supervisionAddressId and the problem count with the
 * server's address values. Two list headers sit above the ExpandableListView: a task summary with
 * the add-problem row, and a four-tab indicator that swaps which tree the adapter holds. The sure
 * button asks for confirmation, then checkFinish posts the current supervisionAddressId and
 * checkFinishListener closes the host activity with RESULT_OK.
 */
package com.zh.wuye.ui.page.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Obj;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.entity.supervisor.service;
import com.zh.wuye.model.response.supervisor.QueryAddressInfoResponse;
import com.zh.wuye.presenter.supervisor.CheckStandardPresenter;
import com.zh.wuye.ui.activity.supervisor.AddQuestionActivity;
import com.zh.wuye.ui.adapter.supervisor.StandardListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.MiddleDialog;
import com.zh.wuye.widget.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckStandardFragment extends BaseFragment<CheckStandardPresenter> {

    @BindView(R.id.standard_container)
    ExpandableListView standard_container;

    private StandardListAdapter mStandardListAdapter;
    private int supervisionAddressId;
    private int planId;
    private int projectId;
    private SupervisorTask supervisorTask;
    private String addressPath;
    /**
     * Kept as a field so queryAddressInfoListener can overwrite the count that addHeader first set
     * from the task.
     */
    private TextView problem_num;
    /**
     * Starts as "" so queryAddressInfo always sends a non-null addressCode, even when the argument
     * was absent.
     */
    private String addressCode = "";

    /**
     * The order of these titles fixes the index mapping in addTypeHeader's listener: 0 shows
     * resultServices, 1 sopServices, 2 personServices and 3 rateServices.
     */
    private List<String> titles = Arrays.asList("现场作业","SOP", "人员素质", "作业频次");
    /**
     * Filled by addHeader from the comma-separated serviceValue, and stays empty when serviceValue
     * is null or "".
     */
    private String[]  typeStrs = new String[]{};
    /**
     * The four trees are built by queryAddressInfoListener, one per standardType group. The
     * adapter is handed these same list objects, so switching tabs only swaps references.
     */
    private ArrayList<service> personServices =new ArrayList<>();
    private ArrayList<service> sopServices =new ArrayList<>();
    private ArrayList<service> rateServices =new ArrayList<>();
    private ArrayList<service> resultServices =new ArrayList<>();

    /**
     * Packs location, plan, task and address code into the argument Bundle so they survive
     * fragment recreation. supervisorTask must be Serializable for putSerializable.
     */
    public static CheckStandardFragment newInstance(int supervisionAddressId, int planId, SupervisorTask supervisorTask
            ,String addressCode) {

        CheckStandardFragment f = new CheckStandardFragment();
        Bundle args = new Bundle();
        args.putInt("supervisionAddressId", supervisionAddressId);
        args.putInt("planId", planId);
        args.putSerializable("supervisorTask", supervisorTask);
        args.putString("addressCode", addressCode);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initData() {
        supervisionAddressId = getArguments().getInt("supervisionAddressId");
        planId = getArguments().getInt("planId");
        projectId = getArguments().getInt("projectId");
        // addressPath comes from the host activity's intent extras rather than the arguments, and
        // defaults to "" when the key is absent. getExtras() must be non-null here.
        addressPath = getActivity().getIntent().getExtras().getString("addressPath", "");
        // getString returns null when no addressCode was put or it was null, and in that case the
        // "" default is kept.
        if (getArguments().getString("addressCode")!=null) {
            addressCode = getArguments().getString("addressCode");
        }
        // Loading is shown before the request, and the reply arrives at queryAddressInfoListener.
        showLoading();
        queryAddressInfo();
    }

    @Override
    protected void initView(View view) {

        // addHeader, called next, dereferences supervisorTask for every header field, so it must
        // be read first; a null task fails there.
        supervisorTask = (SupervisorTask) getArguments().getSerializable("supervisorTask");
        // Headers are added before setAdapter because older Android ListViews reject addHeaderView
        // once an adapter is set. This call order also puts the task summary above the tab bar.
        addHeader();
        addTypeHeader();
        mStandardListAdapter = new StandardListAdapter(getActivity());
        standard_container.setAdapter(mStandardListAdapter);
        // Opens the first service group. The adapter is still empty at this point and only gets
        // data in queryAddressInfoListener.
        standard_container.expandGroup(0);
    }

    private void addTypeHeader() {
        View header = View.inflate(getActivity(), R.layout.header_supervisor_standard_type, null);
        ViewPagerIndicator standard_type_indicator = header.findViewById(R.id.supervisor_standard_type_indicator);

        standard_type_indicator.setItemTitles(titles);
        standard_type_indicator.setSwitchListener(new ViewPagerIndicator.ClickListener() {
            @Override
            public boolean onClick(int position, boolean isSame, int previousPosition) {

                // Reselecting the current tab does nothing. Any other tab hands its list to the
                // adapter and re-expands group 0, so the first service of the new list opens.
                if (!isSame) {
                    if (position==0){
                        mStandardListAdapter.setDatas(resultServices);
                    }else if (position==1) {
                        mStandardListAdapter.setDatas(sopServices);
                    } else if (position==2) {
                        mStandardListAdapter.setDatas(personServices);
                    } else if (position==3) {
                        mStandardListAdapter.setDatas(rateServices);
                    }

                    standard_container.expandGroup(0);
                }

                return true;
            }
        });
        standard_container.addHeaderView(header);
    }

    private void addHeader() {
        // Example: serviceValue "a,b" gives typeStrs {"a","b"}, "a" gives {"a"}, and null or ""
        // leaves the empty array.
        if (!TextUtils.isEmpty(supervisorTask.serviceValue)) {
            if (supervisorTask.serviceValue.contains(",")) {
                typeStrs = supervisorTask.serviceValue.split(",");
            } else {
                typeStrs = new String[]{supervisorTask.serviceValue};
            }
        }
        View header = View.inflate(getActivity(), R.layout.header_standard, null);
        LinearLayout ll_problem = header.findViewById(R.id.ll_problem);
        ll_problem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read at click time, so the supervisionAddressId and addressPath sent
                // are the ones queryAddressInfoListener may already have replaced.
                Intent intent = new Intent(getActivity(), AddQuestionActivity.class);
                intent.putExtra("planId", planId);
                intent.putExtra("serviceValues", supervisorTask.serviceValue);
                intent.putExtra("serviceTypes", supervisorTask.serviceType);
                intent.putExtra("supervisionAddressId", supervisionAddressId);
                intent.putExtra("projectId", supervisorTask.projectId);
                intent.putExtra("addressPath", addressPath);
                intent.putExtra("questionType", 1);
                startActivity(intent);
            }
        });
        TextView title = header.findViewById(R.id.title);
        TextView address = header.findViewById(R.id.address);
        TextView service_type = header.findViewById(R.id.service_type);
        TextView time = header.findViewById(R.id.time);
        TextView people = header.findViewById(R.id.people);
        problem_num = header.findViewById(R.id.problem_num);
        ImageView task_tag = (ImageView) header.findViewById(R.id.task_tag);


        title.setText(supervisorTask.title);
        address.setText(supervisorTask.projectName);
        service_type.setText(supervisorTask.serviceValue);
        // Shows the range as two month-day strings joined by "-", taken from the task's start and
        // end times converted with Long.valueOf.
        time.setText(TimeUtils.getM_D_String(Long.valueOf(supervisorTask.starTime)) + "-" + TimeUtils.getM_D_String(Long.valueOf(supervisorTask.endTime)));
        people.setText(PreferenceManager.getUserName());
        // Initial count comes from the task; queryAddressInfoListener may replace it with the
        // address's problemNumTwo.
        problem_num.setText("" + supervisorTask.selfProblemNum);

        // setOnClickListener has already made the row clickable, so for planState 5
        // setClickable(false) must come after it to stop AddQuestionActivity from opening.
        if (supervisorTask.planState ==5){
            ll_problem.setClickable(false);
        } else {
            ll_problem.setClickable(true);
        }

        //设置任务状态标识
        if (supervisorTask.planState == 2) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.daizhixing);
        } else if (supervisorTask.planState == 3) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_blue);
        } else if (supervisorTask.planState == 4) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_zhengai);
        } else if (supervisorTask.planState == 5) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_g);
        } else if (supervisorTask.planState == 6) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.zhenggaichaoshi);
        } else {
            // Each planState from 2 to 6 picks its own tag image; any other state removes the tag
            // from the layout with GONE.
            task_tag.setVisibility(View.GONE);
        }

        standard_container.addHeaderView(header);

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_supervisor_standard;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected CheckStandardPresenter createPresenter() {
        return new CheckStandardPresenter(this);
    }


    /**
     * Builds the address query from request code "09", the current user, the plan and addressCode.
     * supervisionAddressId is left out when it is 0.
     */
    private void queryAddressInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "09");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        if (supervisionAddressId!=0) {
            params.put("supervisionAddressId", supervisionAddressId);
        }
        params.put("addressCode",addressCode);
        mPresenter.queryAddressInfo(params);
    }

    public void queryAddressInfoListener(QueryAddressInfoResponse queryAddressInfoResponse) {
        // Any msgCode other than "00" leaves the lists, header and ids unchanged.
        if (queryAddressInfoResponse.msgCode.equals("00")) {

            ArrayList<SupervisorStandard> personStandards = new ArrayList<>();
            ArrayList<SupervisorStandard> sopStandards = new ArrayList<>();
            ArrayList<SupervisorStandard> rateStandards = new ArrayList<>();
            ArrayList<SupervisorStandard> resultStandards = new ArrayList<>();

            // Standards are split by standardType: 1 goes to person, 2 to SOP and 3 to rate, while
            // every other value, including 0, goes to the result group. A null standardList yields
            // four empty trees.
            if (queryAddressInfoResponse.standardList != null) {
                for (SupervisorStandard supervisorStandard : queryAddressInfoResponse.standardList) {
                    if (supervisorStandard.standardType==1){
                        personStandards.add(supervisorStandard);
                    }else if (supervisorStandard.standardType==2){
                        sopStandards.add(supervisorStandard);
                    }else if (supervisorStandard.standardType==3){
                        rateStandards.add(supervisorStandard);
                    }else {
                        resultStandards.add(supervisorStandard);
                    }

                }
            }
            personServices.addAll(getServiceList(personStandards));
            sopServices.addAll(getServiceList(sopStandards));
            rateServices.addAll(getServiceList(rateStandards));
            resultServices.addAll(getServiceList(resultStandards));
            // The result group is shown first, matching tab index 0 in addTypeHeader's mapping.
            mStandardListAdapter.setDatas(resultServices);

            if (queryAddressInfoResponse.address!=null) {


                // addressPath and supervisionAddressId are taken from the found address, so
                // checkFinish and the add-problem screen use them; the count only when it is set.
                if (queryAddressInfoResponse.address.problemNumTwo != null) {
                    problem_num.setText("" + queryAddressInfoResponse.address.problemNumTwo);
                }
                addressPath= queryAddressInfoResponse.address.addressPath;
                supervisionAddressId=queryAddressInfoResponse.address.id;
            }
        }
    }

    /**
     * Builds a three-level tree of service, then object, then standards, in three passes over the
     * group.
     */
    private ArrayList<service> getServiceList(ArrayList<SupervisorStandard> supervisorStandards) {
        ArrayList<service> serviceList = new ArrayList<>();

        // Pass one creates one service per distinct serviceType, in first-seen order, compared
        // with equals.
        for (SupervisorStandard supervisorStandard : supervisorStandards) {
            if (!ifContainService(serviceList, supervisorStandard)) {
                service serv = new service();
                serv.serviceType = supervisorStandard.serviceType;
                serv.serviceTypeName = supervisorStandard.serviceTypeName;
                serviceList.add(serv);
            }
        }

        // Pass two gives every service one Obj per distinct objectId found across the whole group,
        // not only among standards of its own serviceType.
        for (service mservice : serviceList) {
            for (SupervisorStandard supervisorStandard : supervisorStandards) {
                if (!ifContainObj(mservice.objects, supervisorStandard)) {
                    Obj obj = new Obj();
                    obj.objectId = supervisorStandard.objectId;
                    obj.objectName = supervisorStandard.objectName;
                    mservice.objects.add(obj);
                }
            }
        }

        // Pass three adds a standard to each Obj with its objectId under the service with an equal
        // serviceType. Example: standards A(S1,7), B(S1,8) and C(S2,7) give services S1 and S2,
        // each with objects 7 and 8. A goes to S1/7, B to S1/8 and C to S2/7, while S2/8 stays
        // empty.
        for (SupervisorStandard supervisorStandard : supervisorStandards) {
            for (service mservice : serviceList) {
                for (Obj obj : mservice.objects) {
                    if (mservice.serviceType.equals(supervisorStandard.serviceType) && obj.objectId == supervisorStandard.objectId) {

                        obj.standards.add(supervisorStandard);
                    }
                }
            }
        }
        return serviceList;
    }

    /**
     * Linear scan that returns true at the first service with an equal serviceType.
     */
    private boolean ifContainService(ArrayList<service> serviceList, SupervisorStandard supervisorStandard) {
        for (service mservice : serviceList) {
            if (mservice.serviceType.equals(supervisorStandard.serviceType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when some Obj in the list already carries this standard's objectId.
     */
    private boolean ifContainObj(ArrayList<Obj> objs, SupervisorStandard supervisorStandard) {
        for (Obj obj : objs) {
            if (obj.objectId == supervisorStandard.objectId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bound to the sure button, and it opens a confirmation dialog rather than finishing directly.
     */
    @OnClick(R.id.sure)
    public void sure(View view) {

        ifFinish();
    }

    private void ifFinish() {
        final MiddleDialog dialog = new MiddleDialog(getActivity());
        View settingDialog = View.inflate(getActivity(), R.layout.dialog_common_error, null);
        dialog.addContentView(settingDialog);
        dialog.show();

        TextView error_text = settingDialog.findViewById(R.id.error_text);
        error_text.setText("您确定要完成该位置么？");

        // Confirm sends checkFinish and calls hint() on the dialog, while cancel only calls
        // hint(). The request's reply arrives at checkFinishListener.
        settingDialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFinish();
                dialog.hint();
            }
        });

        settingDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
    }

    /**
     * Sends request code "19" with the user and supervisionAddressId, which is the server's
     * address id if queryAddressInfoListener has already received one.
     */
    public void checkFinish() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "19");
        params.put("userId", PreferenceManager.getUserId());
        params.put("supervisionAddressId", supervisionAddressId);
        mPresenter.checkFinish(params);

    }


    public void checkFinishListener(BaseResponse<BaseFragment> checkFinishRseponse) {

        // On success the host activity gets RESULT_OK before it finishes, so a caller that started
        // it for a result sees the outcome; other codes leave the screen open.
        if (checkFinishRseponse.msgCode.equals("00")) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

    }
}
