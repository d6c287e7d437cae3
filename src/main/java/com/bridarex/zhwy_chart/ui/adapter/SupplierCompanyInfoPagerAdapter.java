/*
 * Pager adapter with two pages: a partner company count page at position 0 and a cycle review page
 * at any other position, both built from the same start time, end time and project code. getItem
 * creates each page once and holds it, and refreshChilden passes new query values to the held
 * pages.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridarex.zhwy_chart.ui.page.CycleReviewPage;
import com.bridarex.zhwy_chart.ui.page.SupplierCompanyNumPage;

/**
 *
 * 供应商/分包商安全数据PagerAdapter
 *
 * 包含合作企业数量统计
 * 包含安全月审统计
 *
 */

public class SupplierCompanyInfoPagerAdapter extends FragmentPagerAdapter {


    /**
     * Latest query values, read by getItem when a page is first created.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    public SupplierCompanyInfoPagerAdapter(FragmentManager fm, String mStartTime, String mEndTime, String mProjectCode) {
        super(fm);
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
    }

    private SupplierCompanyNumPage mSupplierCompanyNumPage;
    private CycleReviewPage mCycleReviewPage;

    @Override
    public Fragment getItem(int position) {
        // Page references are set only here, so refreshChilden reaches only pages created through
        // this method.
        if (position == 0) {
            if (mSupplierCompanyNumPage == null) {
                mSupplierCompanyNumPage = SupplierCompanyNumPage.getInstance(startTime, endTime, projectCode);
            }
            return mSupplierCompanyNumPage;
        } else {
            if (mCycleReviewPage == null) {
                mCycleReviewPage = CycleReviewPage.getInstance(startTime, endTime, projectCode);
            }
            return mCycleReviewPage;
        }
    }

    /**
     * Stores the values before refreshing so a page built later starts with them; pages not yet
     * built are skipped.
     */
    public void refreshChilden(String mStartTime, String mEndTime, String mProjectCode) {
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
        if (mSupplierCompanyNumPage != null) {
            mSupplierCompanyNumPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
        if (mCycleReviewPage != null) {
            mCycleReviewPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
