/*
 * Builds the home screen. It shows a grid of seven module tiles, the user's avatar and name read
 * from PreferenceManager, and a pending-item count that is passed to the adapter. initView fills
 * moduleList, wires the adapter and click listener, and loads the avatar. It then asks the
 * presenter for the pending count and the role, and the presenter answers through
 * qureyWaitProcessFutureResponse and getRoleReturn. headPic remembers the avatar path last loaded,
 * so onResume reloads the image only when the stored path has changed.
 */
package com.zh.wuye.ui.page.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.main.Module;
import com.zh.wuye.model.response.supervisorX.GetUserRoleResponse;
import com.zh.wuye.model.response.workOrder.QureyWaitProcessFutureResponse;
import com.zh.wuye.presenter.home.HomeFragmentPresenter;
import com.zh.wuye.ui.activity.customervoice.CustomerVoiceActivity;
import com.zh.wuye.ui.activity.keyEvent.KeyEventActivity;
import com.zh.wuye.ui.activity.safety.SafetyActivity;
import com.zh.wuye.ui.activity.supervisor.projectmanager.ProjectManagerActivity;
import com.zh.wuye.ui.activity.supervisorX.ProjectListActivity;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;
import com.zh.wuye.ui.activity.weekcheck.WeekCheckActivity;
import com.zh.wuye.ui.activity.workOrder.WorkOrderMainActivity;
import com.zh.wuye.ui.adapter.main.HomeMeunAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.home_meun)
    GridView mHomeMeunView;
    private HomeMeunAdapter mHomeMeunAdapter;

    @BindView(R.id.ic_avator)
    CircleImageView avatorView;
    @BindView(R.id.tv_user_name)
    TextView userNameView;

    /**
     * Avatar path last handed to Glide. It starts empty, so any stored path differs from it until
     * initView sets it.
     */
    private String headPic = "";

    /**
     * Backs the grid. The position passed to onItemClick indexes this list, so its order decides
     * which title a tap resolves to.
     */
    private ArrayList<Module> moduleList = new ArrayList<>();

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Insertion order is the grid order, so adding or moving an entry changes which position
        // maps to which module.
        moduleList.add(new Module(R.drawable.home_week_task, R.string.main_meun_title_current_week_task));
        moduleList.add(new Module(R.drawable.home_custom_plan, R.string.main_meun_title_key_event));
        moduleList.add(new Module(R.drawable.home_customer_service, R.string.main_meun_title_customer_voice));
        moduleList.add(new Module(R.drawable.home_plan_review, R.string.main_meun_title_work_order));
        moduleList.add(new Module(R.drawable.home_education_training, R.string.main_meun_title_education_training));
        moduleList.add(new Module(R.drawable.home_temporary_task, R.string.main_meun_title_temporary_task));
        moduleList.add(new Module(R.drawable.home_problem_tracking, R.string.main_meun_title_customer_service));

        // The adapter is created only here, so qureyWaitProcessFutureResponse relies on initView
        // having run first.
        mHomeMeunAdapter = new HomeMeunAdapter(getActivity(), moduleList);
        mHomeMeunView.setAdapter(mHomeMeunAdapter);
        mHomeMeunView.setOnItemClickListener(this);

        // strip the leading slash before appending to the image domain
        String picPath = PreferenceManager.getAvatar().startsWith("/") ?
                PreferenceManager.getAvatar().substring(1, PreferenceManager.getAvatar().length())
                :
                PreferenceManager.getAvatar();

        // Recorded so onResume can tell whether the avatar changed. For a stored path "/img/a.png"
        // the URL loaded is the image domain followed by "img/a.png".
        headPic = PreferenceManager.getAvatar();
        // The memory cache is skipped so a changed avatar is fetched again rather than served from
        // memory, while disk caching still applies.
        Glide.with(getContext())
                .load(PreferenceManager.getImgDoman() + picPath)
                .placeholder(R.drawable.icon_avatar)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(avatorView);
        userNameView.setText(PreferenceManager.getUserName());
        // Both calls go through the presenter, and their results arrive later via the response
        // methods below.
        qureyWaitProcessFuture();
        mPresenter.getRole();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected HomeFragmentPresenter createPresenter() {
        return new HomeFragmentPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The title comes from a string resource, so routing works only while that resource text
        // equals one of the literals below. A tile whose title matches none of them opens nothing.
        String title = getActivity().getResources().getString(moduleList.get(position).title);
        if ("抽查/自查".equals(title)) {
            // The domain name is read on each tap. Four listed domains open the WeekCheckActivity
            // from the weekcheckO package, and every other domain opens the default one.
            String domenName = PreferenceManager.getDomenName();
            if (!domenName.equals("四川宜宾")&&!domenName.equals("黄寺环境")&&!domenName.equals("武汉建行环境")&&!domenName.equals("北京机关")){
                startActivity(new Intent(getActivity(), WeekCheckActivity.class));
            } else {
                startActivity(new Intent(getActivity(), com.zh.wuye.ui.activity.weekcheckO.WeekCheckActivity.class));
            }
        } else if ("关键事件".equals(title)) {
            startActivity(new Intent(getActivity(), KeyEventActivity.class));
        } else if ("客户声音".equals(title)) {
            startActivity(new Intent(getActivity(), CustomerVoiceActivity.class));
        } else if ("工单管理".equals(title)) {
            startActivity(new Intent(getActivity(), WorkOrderMainActivity.class));
        } else if ("督导任务".equals(title)) {
            startActivity(new Intent(getActivity(), SupervisorXActivity.class));
        } else if ("督导整改单".equals(title)) {
            startActivity(new Intent(getActivity(), ProjectManagerActivity.class));
        } else if ("督导问题".equals(title)) {
            startActivity(new Intent(getActivity(), ProjectListActivity.class));
        } else if ("培训计划".equals(title)) {
            startActivity(new Intent(getActivity(), SafetyActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Comparing with the last loaded path means returning to this fragment reloads the avatar
        // only after the stored path has changed.
        if (!headPic.equals(PreferenceManager.getAvatar())) {
            String picPath = PreferenceManager.getAvatar().startsWith("/") ?
                    PreferenceManager.getAvatar().substring(1, PreferenceManager.getAvatar().length())
                    :
                    PreferenceManager.getAvatar();

            headPic = PreferenceManager.getAvatar();
            Glide.with(getContext())
                    .load(PreferenceManager.getImgDoman() + picPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatorView);
        }
    }

    /**
     * 获取待处理数量
     */
    public void qureyWaitProcessFuture() {
        // The request carries only the user id, under the key "userId".
        HashMap<String, String> map = new HashMap();
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.qureyWaitProcessFuture(map);
    }

    public void qureyWaitProcessFutureResponse(QureyWaitProcessFutureResponse response) {
        // Only code "200" counts as success. Any other code shows the server message in a short
        // toast and leaves the adapter's count unchanged.
        if (response.code.equals("200")) {
            mHomeMeunAdapter.setWaitProcessNum(response.data.statistics.waitProcessNum);
        } else {
            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询当前角色
     */
    public void getRoleReturn(GetUserRoleResponse response) {
        // The role is stored as the string form of data. A null data leaves whatever role was
        // stored before untouched.
        if (response.data != null) {
            PreferenceManager.setRole(response.data + "");
        }
    }

}
