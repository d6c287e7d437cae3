/*
 * Runs one supervision task in a three-page pager that stays in step with a tab bar. Badges show
 * this user's local materials under the task's plan, the material total and the submitted-problem
 * total. The add popup matches the home screen's but carries the plan and project along. initData
 * reads planId, projectName and projectId from the launching intent, and they feed every query,
 * request and launched screen. The adapter gets two callbacks: this activity for material
 * refreshes, and OnProblemRefreshed, which requests the problem total again. Scanned codes return
 * under request code 10 and must match an address of this project.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.Manager.LightManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.MaterialDao;
import com.zh.wuye.db.gen.SupervisorAddressXDao;
import com.zh.wuye.model.entity.supervisorX.SupervisorAddressX;
import com.zh.wuye.model.response.supervisorX.GetSupervisorProblemListResponse;
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.supervisorX.SupervisorXTaskPresenter;
import com.zh.wuye.ui.adapter.supervisorX.SupervisorXTaskPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

public class SupervisorXTaskActivity extends BaseActivity<SupervisorXTaskPresenter> implements ViewPager.OnPageChangeListener, OnTabSelectListener, OnChildRefreshed {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.tab_bar)
    CommonTabLayout tab_bar;
    @BindView(R.id.container)
    ViewPager container;
    @BindView(R.id.material_num)
    TextView material_num;
    @BindView(R.id.tv_problem_num)
    TextView tv_problem_num;
    @BindView(R.id.material_num_one)
    TextView material_num_one;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    //控制闪光灯
    private LightManager mLightManager;

    private final String[] mTitles = {"任务信息", "已提交问题", "素材"};

    private SupervisorXTaskPagerAdapter mSupervisorXTaskPagerAdapter;

    /**
     * Stays "0" when the intent has no extras or no planId key, and then behaves like the home
     * screen's plan filter.
     */
    public String planId = "0";
    private String projectName = "";
    private String projectId = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_task;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        container.setAdapter(mSupervisorXTaskPagerAdapter = new SupervisorXTaskPagerAdapter(getSupportFragmentManager()));
        // The second listener handles refreshes of the problem page; the activity itself handles
        // material refreshes.
        mSupervisorXTaskPagerAdapter.setmOnChildRefreshed(this, new OnProblemRefreshed());
        container.addOnPageChangeListener(this);

        tab_bar.setTabData(mTitles);
        tab_bar.setOnTabSelectListener(this);

    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            // Each key has its own default, so a missing key does not overwrite the others.
            planId = getIntent().getExtras().getString("planId", "0");
            projectName = getIntent().getExtras().getString("projectName", "");
            projectId = getIntent().getExtras().getString("projectId", "");
        }
        //本地素材
        Query query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq(planId)).build();
        if (query != null && query.list().size() > 0) {
            material_num.setText("" + query.list().size());
            material_num.setVisibility(View.VISIBLE);
        } else {
            material_num.setVisibility(View.GONE);
        }
        // Unlike the home screen, role "2" plays no part here, and the button is hidden only for
        // company code "0" with user type "-1".
        if (PreferenceManager.getCompanyCode().equals("0") && PreferenceManager.getUserType().equals("-1")) {
            iv_add.setVisibility(View.GONE);
        } else {
            iv_add.setVisibility(View.VISIBLE);
        }
        // Both requests run after planId is read from the intent, so they use the task's plan
        // rather than the default.
        getDataList();
        mPresenter.querySupervisorMaterial("1", "1", planId);
    }

    @Override
    protected SupervisorXTaskPresenter createPresenter() {
        return new SupervisorXTaskPresenter(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tab_bar.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        container.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void childRefreshed(int count) {
        // Writes the adapter's count, for example "(4)", then recounts the local badge with this
        // task's planId.
        material_num_one.setText("(" + count + ")");
        //本地素材
        Query query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq(planId)).build();
        if (query != null && query.list().size() > 0) {
            material_num.setText("" + query.list().size());
            material_num.setVisibility(View.VISIBLE);
        } else {
            material_num.setVisibility(View.GONE);
        }
    }

    /**
     * 列表数据
     */
    public void getDataList() {
        // Asks for page 1 with a page size of 1. Only the total is read in getDataListReturn, so
        // one item is enough to get it.
        HashMap<String, String> map = new HashMap<>();
        map.put("curPage", "1");
        map.put("pageSize", "1");
        map.put("planId", planId);
        mPresenter.getProblemList(map);
    }

    public void getDataListReturn(GetSupervisorProblemListResponse itemsBean) {
        // The problem total sits under the response's data object, unlike the material total,
        // which is read from the top level.
        tv_problem_num.setText("(" + itemsBean.data.total + ")");
    }

    public void getMaterialListReturn(QuerySupervisorMaterialResponse itemsBean) {
        // Shares the label with childRefreshed, so the later call wins.
        material_num_one.setText("(" + itemsBean.total + ")");
    }

    /**
     * 创建
     */
    @OnClick(R.id.iv_add)
    public void iv_add(View view) {
        // There is no role check here, unlike the home screen, so any user who can see the button
        // gets the popup.
        View popupWindow_view = View.inflate(this, R.layout.pop_supervisor_material, null);
        final PopupWindow pop = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.showAsDropDown(view);
        popupWindow_view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXTaskActivity.this, permissions)) {
                    Intent intent = new Intent(SupervisorXTaskActivity.this, CameraActivity.class);
                    // The camera screen receives both the plan and the project; the recorder gets
                    // only the plan.
                    intent.putExtra("planId", planId);
                    intent.putExtra("projectId", projectId);
                    startActivity(intent);
                } else {
                    Toast.makeText(SupervisorXTaskActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXTaskActivity.this, permissions)) {
                    Intent intent = new Intent(SupervisorXTaskActivity.this, AudioRecorderActivity.class);
                    // Only planId is passed to the recorder.
                    intent.putExtra("planId", planId);
                    startActivity(intent);
                } else {
                    Toast.makeText(SupervisorXTaskActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_code_scan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXTaskActivity.this, permissions)) {
                    Intent openCameraIntent = new Intent(SupervisorXTaskActivity.this, MipcaActivityCapture.class);
                    // The plan is sent with the scan request, and request code 10 routes the
                    // result to onActivityResult.
                    openCameraIntent.putExtra("planId", planId);
                    startActivityForResult(openCameraIntent, 10);
                } else {
                    Toast.makeText(SupervisorXTaskActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_light).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Created lazily and reused until onDestroy; this option does not dismiss the
                // popup.
                if (mLightManager == null) {
                    mLightManager = new LightManager(SupervisorXTaskActivity.this);
                }
                mLightManager.switchLight();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                // Matches both the scanned code and this task's projectId, so an address from
                // another project is rejected. An empty projectId matches only rows stored with an
                // empty project id.
                Query<SupervisorAddressX> locationQuery = GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().queryBuilder()
                        .where(SupervisorAddressXDao.Properties.AddressCode.eq(result),
                                SupervisorAddressXDao.Properties.ProjectId.eq(projectId)
                        ).build();
                if (locationQuery != null && locationQuery.list().size() > 0) {
                    SupervisorAddressX addressInfo = locationQuery.list().get(0);
                    Intent intent_detail = new Intent(this, AddressDetailActivity.class);
                    // Passes the task context on, so the detail screen gets the same plan and
                    // project as this one.
                    intent_detail.putExtra("planId", planId);
                    intent_detail.putExtra("addressCode", addressInfo.addressCode);
                    intent_detail.putExtra("fullpath", addressInfo.fullpath);
                    intent_detail.putExtra("projectName", projectName);
                    intent_detail.putExtra("projectId", projectId);
                    startActivity(intent_detail);
                } else {
                    // Shown when no stored address of this project has the scanned code.
                    Toast.makeText(SupervisorXTaskActivity.this, "该位置不属于这个任务！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a flashlight that was actually created is released.
        if (mLightManager != null) {
            mLightManager.releaseLight();
            mLightManager = null;
        }
    }

    /**
     * Ignores the count it is given and asks the server again for the problem total, which then
     * reaches getDataListReturn.
     */
    private class OnProblemRefreshed implements OnChildRefreshed {
        @Override
        public void childRefreshed(int count) {
            getDataList();
        }
    }
}
