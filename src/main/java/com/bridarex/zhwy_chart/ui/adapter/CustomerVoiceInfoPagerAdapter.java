/*
 * Pager adapter with two pages: a problem report sheet page at position 0 and a customer complaint
 * page at any other position, both built from the same start time, end time and project code.
 * getItem creates a page only when none is held. instantiateItem replaces the held reference with
 * whatever fragment the FragmentManager returns. refreshChilden uses those references to push new
 * query values to the live pages.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bridarex.zhwy_chart.ui.page.CustomerComplainPage;
import com.bridarex.zhwy_chart.ui.page.ProblemReportSheetPage;

/**
 * 客户之声数据PagerAdapter
 */

public class CustomerVoiceInfoPagerAdapter extends FragmentPagerAdapter {


    /**
     * Latest query values; getItem uses them for pages created later.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    public CustomerVoiceInfoPagerAdapter(FragmentManager fm, String mStartTime, String mEndTime, String mProjectCode) {
        super(fm);
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
    }

    private ProblemReportSheetPage mProblemReportSheetPage;
    private CustomerComplainPage mCustomerComplainPage;

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (mProblemReportSheetPage == null) {
                mProblemReportSheetPage = ProblemReportSheetPage.getInstance(startTime, endTime, projectCode);
            }
            return mProblemReportSheetPage;
        } else {
            if (mCustomerComplainPage == null) {
                mCustomerComplainPage = CustomerComplainPage.getInstance(startTime, endTime, projectCode);
            }
            return mCustomerComplainPage;
        }
    }

    /**
     * Stores the values first so pages not yet created start with them, then refreshes only the
     * pages already made.
     */
    public void refreshChilden(String mStartTime, String mEndTime, String mProjectCode) {
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
        if (mProblemReportSheetPage != null) {
            mProblemReportSheetPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
        if (mCustomerComplainPage != null) {
            mCustomerComplainPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the FragmentManager already holds a fragment for this position, for example after
        // the activity is recreated, super returns it without calling getItem, so it is captured
        // here for refreshChilden to reach.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            mProblemReportSheetPage = (ProblemReportSheetPage) item;
        } else {
            mCustomerComplainPage = (CustomerComplainPage) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
