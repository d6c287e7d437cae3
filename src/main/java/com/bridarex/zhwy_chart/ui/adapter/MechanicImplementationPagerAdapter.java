/*
 * Pager adapter with two pages: a device info page at position 0 and an alarm info page at any
 * other position, each built from the same start time, end time and project code. getItem creates
 * each page once and keeps it, and refreshChilden sends new query values to the pages it holds.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridarex.zhwy_chart.ui.page.AlarmInfoPage;
import com.bridarex.zhwy_chart.ui.page.EnergyConsumptionChartPage;
import com.bridarex.zhwy_chart.ui.page.MechanicInfoPage;

/**
 * 设备数据PagerAdapter
 * <p>
 * 包含设备信息
 * 包含报警信息
 * <p>
 */

public class MechanicImplementationPagerAdapter extends FragmentPagerAdapter {


    /**
     * Latest query values, read by getItem when a page is first created.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    public MechanicImplementationPagerAdapter(FragmentManager fm, String mStartTime, String mEndTime, String mProjectCode) {
        super(fm);
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
    }

    private MechanicInfoPage mMechanicInfoPage;
    private AlarmInfoPage mAlarmInfoPage;
    private EnergyConsumptionChartPage mEnergyConsumptionChartPage1;
    private EnergyConsumptionChartPage mEnergyConsumptionChartPage2;
    private EnergyConsumptionChartPage mEnergyConsumptionChartPage3;

    @Override
    public Fragment getItem(int position) {
        // Page references are set only here, so refreshChilden reaches only pages created through
        // this method.
        if (position == 0) {
            if (mMechanicInfoPage == null) {
                mMechanicInfoPage = MechanicInfoPage.getInstance(startTime, endTime, projectCode);
            }
            return mMechanicInfoPage;
        } else {
            if (mAlarmInfoPage == null) {
                mAlarmInfoPage = AlarmInfoPage.getInstance(startTime, endTime, projectCode);
            }
            return mAlarmInfoPage;
        }
    }

    /**
     * Saves the values first so pages created later use them, then refreshes each page already
     * held.
     */
    public void refreshChilden(String mStartTime, String mEndTime, String mProjectCode) {
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
        if (mMechanicInfoPage != null) {
            mMechanicInfoPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
        if (mAlarmInfoPage != null) {
            mAlarmInfoPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
