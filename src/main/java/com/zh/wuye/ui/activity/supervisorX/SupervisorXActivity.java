/*
 * Runs the supervision home screen, where a two-page pager stays in step with a tab bar. Badges
 * show how many local materials this user has under plan id "0" and the material total from the
 * presenter. An add button opens a popup offering camera, audio recording, code scan and
 * flashlight. The pager adapter reports through childRefreshed and the presenter through
 * getDataListReturn, and both write the same total label. A scan result comes back through
 * onActivityResult under request code 10 and is matched against stored addresses to open the
 * address detail screen.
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
import com.zh.wuye.model.response.supervisorX.QuerySupervisorMaterialResponse;
import com.zh.wuye.presenter.supervisorX.SupervisorXPresenter;
import com.zh.wuye.ui.adapter.supervisorX.SupervisorXPagerAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.widget.CstViewPager;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import org.greenrobot.greendao.query.Query;

/**
 * Serves as the pager's page listener, the tab bar's select listener and the adapter's refresh
 * listener, so a swipe moves the tab and a tab tap moves the pager.
 */
public class SupervisorXActivity extends BaseActivity<SupervisorXPresenter> implements ViewPager.OnPageChangeListener, OnTabSelectListener, OnChildRefreshed {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.tab_bar)
    CommonTabLayout tab_bar;
    @BindView(R.id.container)
    CstViewPager container;
    @BindView(R.id.material_num)
    TextView material_num;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.material_num_one)
    TextView material_num_one;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    //控制闪光灯
    private LightManager mLightManager;

    /**
     * The array index is the tab position, and onTabSelect passes that same position to the pager
     * as the page index.
     */
    private final String[] mTitles = {"任务列表", "公共素材库"};

    private SupervisorXPagerAdapter mSupervisorXPagerAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisorx;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // The assignment inside the call keeps the adapter in a field so the refresh listener can
        // be set on it in the next step.
        container.setAdapter(mSupervisorXPagerAdapter = new SupervisorXPagerAdapter(getSupportFragmentManager()));
        mSupervisorXPagerAdapter.setmOnChildRefreshed(this);
        container.addOnPageChangeListener(this);

        tab_bar.setTabData(mTitles);
        tab_bar.setOnTabSelectListener(this);
        // The two "1" arguments are passed through as given; getDataListReturn is the method here
        // that accepts a QuerySupervisorMaterialResponse.
        mPresenter.querySupervisorMaterial("1", "1");
    }

    @Override
    public void initData() {
        //本地素材
        Query query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq("0")).build();
        // The badge counts stored materials of the current user whose plan id is "0". For example,
        // 3 rows show "3", and 0 rows hide the badge.
        if (query != null && query.list().size() > 0) {
            material_num.setText("" + query.list().size());
            material_num.setVisibility(View.VISIBLE);
        } else {
            material_num.setVisibility(View.GONE);
        }
        // When the company code is "0" and the user type is "-1", the add button and the empty
        // text are both hidden. Otherwise the add button is shown, and the empty text is hidden
        // only for role "2".
        if (PreferenceManager.getCompanyCode().equals("0") && PreferenceManager.getUserType().equals("-1")) {
            tv_empty.setVisibility(View.GONE);
            iv_add.setVisibility(View.GONE);
        } else {
            if (PreferenceManager.getRole().equals("2")) {
                tv_empty.setVisibility(View.GONE);
                iv_add.setVisibility(View.VISIBLE);
            } else {
                tv_empty.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected SupervisorXPresenter createPresenter() {
        return new SupervisorXPresenter(this);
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

    @OnClick(R.id.iv_add)
    public void iv_add(View view) {
        // The add button is also visible to roles other than "2", so those users reach this toast
        // instead of the popup.
        if (!PreferenceManager.getRole().equals("2")){
            Toast.makeText(this, "您不具备督导权限！", Toast.LENGTH_SHORT).show();
            return;
        }
        View popupWindow_view = View.inflate(this, R.layout.pop_supervisor_material, null);
        // The popup sizes itself to its content, and the last argument makes it focusable.
        final PopupWindow pop = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.showAsDropDown(view);
        popupWindow_view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                // Permissions are only checked, never requested here, so a missing grant ends with
                // a toast asking the user to enable it by hand.
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXActivity.this, permissions)) {
                    Intent intent = new Intent(SupervisorXActivity.this, CameraActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SupervisorXActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                String[] permissions = {Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXActivity.this, permissions)) {
                    Intent intent = new Intent(SupervisorXActivity.this, AudioRecorderActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(SupervisorXActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_code_scan).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                if (PermissionRequest.hassPermissions(SupervisorXActivity.this, permissions)) {
                    Intent openCameraIntent = new Intent(SupervisorXActivity.this, MipcaActivityCapture.class);
                    // Request code 10 is the value that onActivityResult checks to recognise a
                    // scan result.
                    startActivityForResult(openCameraIntent, 10);
                } else {
                    Toast.makeText(SupervisorXActivity.this, "权限已经被关闭，请手动打开！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow_view.findViewById(R.id.tv_light).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The manager is created on first use and kept in a field, so later taps reuse it
                // until onDestroy. Unlike the other options, this one leaves the popup open.
                if (mLightManager == null) {
                    mLightManager = new LightManager(SupervisorXActivity.this);
                }
                mLightManager.switchLight();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results and any other request code are ignored.
        if (resultCode == RESULT_OK && requestCode == 10) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                // Looks up stored addresses whose code equals the scanned text, across all
                // projects.
                Query<SupervisorAddressX> locationQuery = GreenDaoManager.getInstance().getSession().getSupervisorAddressXDao().queryBuilder()
                        .where(SupervisorAddressXDao.Properties.AddressCode.eq(result)
                        ).build();
                if (locationQuery != null && locationQuery.list().size() > 0) {
                    // If several addresses share the code, the first row returned is used.
                    SupervisorAddressX addressInfo = locationQuery.list().get(0);
                    Intent intent_detail = new Intent(this, AddressDetailActivity.class);
                    // Plan id "0" matches the plan filter used for the local material badge on
                    // this screen.
                    intent_detail.putExtra("planId", "0");
                    intent_detail.putExtra("addressCode", addressInfo.addressCode);
                    intent_detail.putExtra("fullpath", addressInfo.fullpath);
                    startActivity(intent_detail);
                } else {
                    Toast.makeText(SupervisorXActivity.this, "您还么有初始化相关任务！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void childRefreshed(int count) {
        // The adapter supplies the count, so 7 shows as "(7)". The local badge is then recounted
        // the same way as in initData.
        material_num_one.setText("(" + count + ")");
        //本地素材
        Query query = GreenDaoManager.getInstance().getSession().getMaterialDao().queryBuilder().where(MaterialDao.Properties.UserId.eq(PreferenceManager.getUserId()), MaterialDao.Properties.PlanId.eq("0")).build();
        if (query != null && query.list().size() > 0) {
            material_num.setText("" + query.list().size());
            material_num.setVisibility(View.VISIBLE);
        } else {
            material_num.setVisibility(View.GONE);
        }
    }

    public void getDataListReturn(QuerySupervisorMaterialResponse itemsBean) {
        // This writes the same label as childRefreshed, so whichever call comes last decides what
        // is shown.
        material_num_one.setText("(" + itemsBean.total + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the flashlight only if it was ever created, then clears the field.
        if (mLightManager != null) {
            mLightManager.releaseLight();
            mLightManager = null;
        }
    }
}
