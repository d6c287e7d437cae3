/*
 * Shows a CstViewPager filled by a FragmentPagerAdapter with two pages, each holding a new
 * TestFragment. The layout comes from provideContentViewId, vp is bound by
 * TestActivity_ViewBinding, and initData sets the adapter; the other hooks are empty and no
 * presenter is created.
 */
package com.zh.wuye;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.CstViewPager;

public class TestActivity extends BaseActivity {
    @BindView(R.id.vp)
    CstViewPager vp;
    @Override
    protected int provideContentViewId() {
        return R.layout.test;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the fragment manager, so a new TestFragment per call does not pile up pages.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new TestFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
