/*
 * Shows the detail of one supervision plan: a header with plan info, service types and members,
 * above a list of visited locations. The plan and project ids come from the hosting activity's
 * intent. Without a wireless connection the page is filled from the greenDAO tables; otherwise the
 * presenter is asked for the plan detail and the project's addresses. getDataListResponseReturn
 * writes the first server copy of a plan for the current user into those tables, so later offline
 * opens can read it back through getDataFromNative. initHeader fills the header views and the
 * lists behind the three adapters, so the views and adapters built in initView must exist before
 * any data arrives.
 */
package com.zh.wuye.ui.page.supervisorX;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.SupervisorAddressXDao;
import com.zh.wuye.db.gen.SupervisorLocationXDao;
import com.zh.wuye.db.gen.SupervisorTaskXDao;
import com.zh.wuye.db.gen.SupervisorUserEntityDao;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.model.entity.supervisorX.SupervisorLocationX;
import com.zh.wuye.model.entity.supervisorX.SupervisorTaskX;
import com.zh.wuye.model.entity.supervisorX.SupervisorUserEntity;
import com.zh.wuye.model.response.supervisorX.GetAddressByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.GetMobileCheckFruitResponse;
import com.zh.wuye.presenter.supervisorX.SupervisorTaskInfoPresenter;
import com.zh.wuye.ui.adapter.supervisorX.SupervisorTaskInfoListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.greendao.query.Query;

public class SupervisorTaskInfoPager extends BaseFragment<SupervisorTaskInfoPresenter> implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Assigned by SupervisorTaskInfoPager_ViewBinding. These fields are package-private so that
     * class can set them directly.
     */
    @BindView(R.id.list_content)
    ListView list_content;
    @BindView(R.id.swipeRefresh)
    ListSwipeRefreshView swipeRefresh;

    private SupervisorTaskInfoListAdapter supervisorTaskInfoListAdapter;

    /**
     * Read from the intent extras in initData. They stay null when the intent carries no extras.
     */
    public String planId,projectId,role;

    private TextView commit_problem_num,project_name,end_time,plan_name,time,totalScore,problem_num,modified_num,tv_caption,tv_extend;
    private LinearLayout ll_caption,ll_extend_view;

    private ImageView iv_task_tag;

    private NoScrollGridView service_type_container;
    private ServiceAdapter serviceAdapter;
    /**
     * Starts empty, so ServiceAdapter.getCount returns 0 until initHeader splits checkContent.
     */
    private String[] serviceList = {};

    private ListView member;
    private MemberListAdapter memberListAdapter;
    /**
     * Lists behind the member and location views. They are refilled in place with clear then
     * addAll, and each refill is followed by notifyDataSetChanged.
     */
    private ArrayList<SupervisorUserEntity> proSupervisePlanUserRelationList = new ArrayList<>();
    private ArrayList<SupervisorLocationX> addrVisitList = new ArrayList<>();

    /**
     * Indexed by planTaskstatus in initHeader, so a status of 0 to 3 picks one of these four
     * badges.
     */
    private int[] tagImg = {R.drawable.wei_kai_shi,R.drawable.yi_kai_shi,R.drawable.zhi_xing_zhong,R.drawable.yi_wan_chen};

    @Override
    protected void initData() {
        if(getActivity().getIntent().getExtras() != null) {
            planId = getActivity().getIntent().getExtras().getString("planId");
            projectId = getActivity().getIntent().getExtras().getString("projectId");
            // The int extra is kept as text; for example, role 1 becomes "1".
            role = "" + getActivity().getIntent().getExtras().getInt("role");
        }
        // Offline, the page reads the local copy. Online, it requests both the plan detail and the
        // project's address list.
        if(!PublicFunc.checkWirelessEnable(getActivity())) {
            getDataFromNative();
        }else{
            mPresenter.getMobileCheckFruit(planId);
            mPresenter.getAddressByProjectId(projectId);
        }
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View inflateView) {
        // The header is added before setAdapter because older Android versions throw when
        // addHeaderView follows setAdapter on a ListView.
        addHeaderInfoView();
        supervisorTaskInfoListAdapter = new SupervisorTaskInfoListAdapter(getActivity(),addrVisitList);
        list_content.setAdapter(supervisorTaskInfoListAdapter);
    }

    /**
     * Inflates the header layout and caches its views in fields for initHeader. It also attaches
     * the service grid and member list adapters and routes taps on tv_extend to onClick.
     */
    private void addHeaderInfoView() {
        View headView = View.inflate(getContext(), R.layout.header_supervisor_task_info, null);
        service_type_container = (NoScrollGridView)headView.findViewById(R.id.service_type_container);
        member = (NoScrollListView) headView.findViewById(R.id.member);
        commit_problem_num = (TextView) headView.findViewById(R.id.commit_problem_num);
        project_name = (TextView) headView.findViewById(R.id.project_name);
        end_time = (TextView) headView.findViewById(R.id.end_time);
        plan_name = (TextView) headView.findViewById(R.id.plan_name);
        time = (TextView) headView.findViewById(R.id.time);
        totalScore = (TextView) headView.findViewById(R.id.totalScore);
        problem_num = (TextView) headView.findViewById(R.id.problem_num);
        modified_num = (TextView) headView.findViewById(R.id.modified_num);
        tv_caption = (TextView) headView.findViewById(R.id.tv_caption);
        iv_task_tag = (ImageView) headView.findViewById(R.id.iv_task_tag);
        ll_caption = (LinearLayout) headView.findViewById(R.id.ll_caption);
        tv_extend = (TextView) headView.findViewById(R.id.tv_extend);
        ll_extend_view = (LinearLayout)headView.findViewById(R.id.ll_extend_view);
        serviceAdapter = new ServiceAdapter(getActivity());
        service_type_container.setAdapter(serviceAdapter);
        memberListAdapter = new MemberListAdapter(getActivity());
        member.setAdapter(memberListAdapter);
        list_content.addHeaderView(headView);
        tv_extend.setOnClickListener(this);
    }

    /**
     * Copies one plan into the header and the backing lists. Null counts are shown as "0".
     * checkContent is comma separated: "A,B" gives two grid cells, and a value without a comma
     * gives one cell.
     */
    private void initHeader(SupervisorTaskX data) {
        commit_problem_num.setText(""+data.commitProblemNumber);
        project_name.setText(data.projectName);
        end_time.setText("任务截止时间："+data.planEndDate);
        plan_name.setText(data.planName);
        time.setText(data.planStartDate+" - "+data.planEndDate);
        totalScore.setText(data.totalScore == null ? "0" : data.totalScore);
        problem_num.setText(data.questionNumber == null ? "0" : data.questionNumber);
        modified_num.setText(data.correctionNumber == null ? "0" : data.correctionNumber);
        iv_task_tag.setImageResource(tagImg[data.planTaskstatus.intValue()]);
        if(data.checkContent != null) {
            if (data.checkContent.contains(",")) {
                serviceList = data.checkContent.split(",");
            } else {
                serviceList = new String[]{data.checkContent};
            }
            serviceAdapter.notifyDataSetChanged();
        }

        if(data.proSupervisePlanUserRelationList != null) {
            // only the first member is checked for the caption role
            captionEntity = null;
            Iterator<SupervisorUserEntity> iterator = data.proSupervisePlanUserRelationList.iterator();
            if (iterator.hasNext()) {
                SupervisorUserEntity entity = iterator.next();
                // roleType "0" marks the caption. equals is called on roleType, so that field must
                // be non-null for the first member.
                if (entity.roleType.equals("0")) {
                    captionEntity = entity;
                }
            }
            if (captionEntity != null) {
                data.proSupervisePlanUserRelationList.remove(captionEntity);
                // The caption row is hidden when the caption has no user name, and the caption is
                // no longer listed among the members.
                if (captionEntity.userName == null) {
                    ll_caption.setVisibility(View.GONE);
                } else {
                    ll_caption.setVisibility(View.VISIBLE);
                }
                tv_caption.setText(captionEntity.userName == null ? "" : captionEntity.userName);
            } else {
                ll_caption.setVisibility(View.GONE);
            }

            if(data.proSupervisePlanUserRelationList != null) {
                proSupervisePlanUserRelationList.clear();
                proSupervisePlanUserRelationList.addAll(data.proSupervisePlanUserRelationList);
                memberListAdapter.notifyDataSetChanged();
            }
        }

        // When the response has no location list, the locations shown before stay on screen.
        if(data.addrVisitList != null){
            addrVisitList.clear();
            addrVisitList.addAll(data.addrVisitList);
            supervisorTaskInfoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.common_list;
    }

    @Override
    protected SupervisorTaskInfoPresenter createPresenter() {
        return new SupervisorTaskInfoPresenter(this);
    }

    /**
     * Offline, the spinner is stopped at once because the local read finishes synchronously.
     * Online, only the plan detail is reloaded and the spinner stops in getDataListResponseReturn.
     */
    @Override
    public void onRefresh() {
        if(!PublicFunc.checkWirelessEnable(getActivity())) {
            getDataFromNative();
            swipeRefresh.setRefreshing(false);
        }else{
            mPresenter.getMobileCheckFruit(planId);
        }
    }


    /**
     * Reads the cached plan for planId and the current user, then that plan's members, and builds
     * the header from the first matching plan row. Member rows replace the plan's member list only
     * when at least one exists. Locations are queried on their own, so they still appear when no
     * plan row matches. A table with no rows leaves the screen unchanged.
     */
    public void getDataFromNative(){
        Query<SupervisorTaskX> supervisorTaskXQuery = GreenDaoManager.getInstance().getSession().getSupervisorTaskXDao().queryBuilder().where(
                SupervisorTaskXDao.Properties.PlanId.eq(planId),
                SupervisorTaskXDao.Properties.UserId.eq(PreferenceManager.getUserId())
        ).build();
        Query<SupervisorUserEntity> supervisorUserEntityQuery = GreenDaoManager.getInstance().getSession().getSupervisorUserEntityDao().queryBuilder().where(
                SupervisorUserEntityDao.Properties.Task_id.eq(planId)
        ).build();
        if(supervisorTaskXQuery != null ) {
            // Each list() call runs the query against the database again.
            if(supervisorTaskXQuery.list().size() > 0){
                SupervisorTaskX data = supervisorTaskXQuery.list().get(0);
                if(supervisorUserEntityQuery != null ) {
                    if(supervisorUserEntityQuery.list().size() > 0){
                        data.proSupervisePlanUserRelationList = supervisorUserEntityQuery.list();
                    }
                }
                initHeader(data);
            }
        }
        Query<SupervisorLocationX> supervisorLocationXQuery = GreenDaoManager.getInstance().getSession().getSupervisorLocationXDao().queryBuilder().where(
                SupervisorLocationXDao.Properties.Task_id.eq(planId)
        ).build();
        if(supervisorLocationXQuery != null ) {
            if(supervisorLocationXQuery.list().size() > 0){
                addrVisitList.clear();
                addrVisitList.addAll(supervisorLocationXQuery.list());
                supervisorTaskInfoListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Grid of service names taken from serviceList. Each cell is inflated anew. The four names
     * checked below each get their own icon, and any other name gets the generic icon.
     */
    private class ServiceAdapter extends BaseListAdapter {

        public ServiceAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return serviceList.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext,R.layout.item_supervisor_service_text,null);

            TextView tv = (TextView)view.findViewById(R.id.text);
            tv.setText(serviceList[position]);

            ImageView img_tag = (ImageView)view.findViewById(R.id.img_tag);
            if(serviceList[position].equals("环境服务")){
                img_tag.setImageResource(R.drawable.service_huan_jing);
            }else if(serviceList[position].equals("安保服务")){
                img_tag.setImageResource(R.drawable.service_an_bao);
            }else if(serviceList[position].equals("设备服务")){
                img_tag.setImageResource(R.drawable.service_she_bei);
            }else if(serviceList[position].equals("延伸服务")){
                img_tag.setImageResource(R.drawable.service_yan_sheng);
            }else{
                img_tag.setImageResource(R.drawable.service_other);
            }
            return view;
        }
    }

    /**
     * Shows member names from proSupervisePlanUserRelationList, which no longer holds the caption
     * once initHeader has run.
     */
    private class MemberListAdapter extends BaseListAdapter {

        public MemberListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return proSupervisePlanUserRelationList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext,R.layout.item_supervisor_member,null);

            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(proSupervisePlanUserRelationList.get(position).userName);

            return view;
        }
    }

    /**
     * Set by initHeader to the first member when that member's roleType is "0"; otherwise it is
     * null.
     */
    private SupervisorUserEntity captionEntity;

    /**
     * Handles the plan detail response and always stops the refresh spinner first. For code "200"
     * with data, the plan is stored locally only when no row exists yet for this plan and user,
     * and then it is shown. Any other code shows the server message in a toast.
     */
    public void getDataListResponseReturn(GetMobileCheckFruitResponse response) {
        swipeRefresh.setRefreshing(false);
        if(response.code.equals("200")){
            if(response.data != null) {

                Query<SupervisorTaskX> supervisorTaskXQuery = GreenDaoManager.getInstance().getSession().getSupervisorTaskXDao().queryBuilder().where(
                        SupervisorTaskXDao.Properties.PlanId.eq(planId),
                        SupervisorTaskXDao.Properties.UserId.eq(PreferenceManager.getUserId())

                ).build();
                // Rows are inserted only once and an existing local copy is never updated, so
                // offline reads keep the first saved version.
                if(supervisorTaskXQuery == null || supervisorTaskXQuery.list().size() <= 0){
                    // Stamps the keys that getDataFromNative filters on: userId and planId on the
                    // plan, and planId as task_id on each location and member.
                    response.data.userId = PreferenceManager.getUserId();
                    response.data.planId = planId;
                    GreenDaoManager.getInstance().getSession().getSupervisorTaskXDao().insert(response.data);
                    if(response.data.addrVisitList != null) {
                        for(SupervisorLocationX lx:response.data.addrVisitList){
                            // planId must be numeric text here, because Long.valueOf throws
                            // otherwise; for example, "42" becomes 42L.
                            lx.task_id = Long.valueOf(planId);
                        }
                        GreenDaoManager.getInstance().getSession().getSupervisorLocationXDao().insertInTx(response.data.addrVisitList);
                    }
                    if(response.data.proSupervisePlanUserRelationList != null) {
                        for(SupervisorUserEntity ux:response.data.proSupervisePlanUserRelationList){
                            ux.task_id = Long.valueOf(planId);
                        }
                        GreenDaoManager.getInstance().getSession().getSupervisorUserEntityDao().insertInTx(response.data.proSupervisePlanUserRelationList);
                    }
                }
                // After the copy is kept: initHeader takes the caption out of the member list.
                initHeader(response.data);
            }
        }else{
            Toast.makeText(mActivity,response.message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the extra header section. isShown is false when the view or any ancestor is hidden,
     * and the arrow glyph flips to match the new state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_extend:
                if(ll_extend_view.isShown()){
                    ll_extend_view.setVisibility(View.GONE);
                    tv_extend.setText("︾");
                }else{
                    ll_extend_view.setVisibility(View.VISIBLE);
                    tv_extend.setText("︽");
                }
                break;
        }
    }

    /**
     * Replaces the cached addresses for this project. On code "200" it deletes every stored row
     * with this projectId, stamps each returned address with projectId and inserts them in one
     * transaction. Other codes show the server message. Nothing on screen changes here.
     */
    public void getAddressReturn(GetAddressByProjectIdResponse response) {
        if(response.code.equals("200")){
            Query<SupervisorAddressX> supervisorAddressXQuery = GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().queryBuilder().where(
                    SupervisorAddressXDao.Properties.ProjectId.eq(projectId)
            ).build();
            if(supervisorAddressXQuery != null){
                if(supervisorAddressXQuery.list().size() > 0) {
                    GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().deleteInTx(supervisorAddressXQuery.list());
                }
            }
            ArrayList<SupervisorAddressX> list = response.data;
            for(SupervisorAddressX sx:list){
                sx.projectId = projectId;
            }
            GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().insertInTx(list);
        }else{
            Toast.makeText(getActivity(),response.message,Toast.LENGTH_SHORT).show();
        }
    }
}
