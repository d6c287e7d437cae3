/*
 * Shows one address's details, loaded by the address code passed in the launching intent. initView
 * binds the image grid to the imgs list, and initData shows a loading state and asks the presenter
 * for the address. The presenter answers through getAddressByCodeReturn, which hides the loading
 * state and fills the text views and up to three images.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.AddressDetail;
import com.zh.wuye.presenter.checkBack.AddressDetailPresenter;
import com.zh.wuye.ui.adapter.randomCheck.RandomCheckProblemImageAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressDetailActivity extends BaseActivity<AddressDetailPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.address_name)
    TextView address_name;
    @BindView(R.id.address_code)
    TextView address_code;
    @BindView(R.id.apply_state)
    TextView apply_state;
    @BindView(R.id.address_type)
    TextView address_type;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.point_service)
    TextView point_service;
    @BindView(R.id.img_container)
    NoScrollGridView img_container;
    private RandomCheckProblemImageAdapter mRandomCheckProblemImageAdapter;
    private String addressCode;
    /**
     * The same list instance is handed to the grid adapter, so filling it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mRandomCheckProblemImageAdapter = new RandomCheckProblemImageAdapter(AddressDetailActivity.this, imgs);
        img_container.setAdapter(mRandomCheckProblemImageAdapter);
    }

    public void initData() {
        // The intent must carry extras; if the key is missing, an empty code is sent to the
        // presenter.
        addressCode = getIntent().getExtras().getString("addressCode", "");
        showLoading();
        mPresenter.getAddressByCode(addressCode);
    }

    public void initListener() {

    }

    protected int provideContentViewId() {
        return R.layout.activity_check_back_address_detail;
    }

    @Override
    protected AddressDetailPresenter createPresenter() {
        return new AddressDetailPresenter(this);
    }


    public void getAddressByCodeReturn(AddressDetail response) {
        dismissLoading();
        setAddressInfo(response);
    }

    private void setAddressInfo(AddressDetail entity) {
        address_name.setText(entity.addressName);
        address_code.setText(entity.addressCode);
        // Only the exact value "1" shows as enabled; any other value shows as closed.
        apply_state.setText(entity.valid.equals("1") ? "启用" : "关闭");
        address_type.setText(entity.fullPath);
        service_type.setText(entity.serviceName);
        point_service.setText(entity.importantService);
        if (!TextUtils.isEmpty(entity.addressImages)) {
            // The stored images are one comma-separated string. For example, "a,b,c,d" is split
            // into four entries and only a, b and c are shown.
            List<String> imgArr = Arrays.asList(entity.addressImages.split(","));
            if (imgArr.size() > 3) {
                // The list is appended to rather than cleared, so each call adds to the images
                // already shown.
                imgs.addAll(imgArr.subList(0, 3));
            } else
                imgs.addAll(imgArr);
        }
        mRandomCheckProblemImageAdapter.notifyDataSetChanged();
    }
}
