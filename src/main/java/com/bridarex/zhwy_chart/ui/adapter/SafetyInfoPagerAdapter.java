/*
 * Pager adapter with two safety pages: a risks chart page at position 0 and a key event chart page
 * at any other position, each built from the same start time, end time and project code. getItem
 * creates each page once and keeps it, and refreshChilden passes new query values to the pages
 * already held.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.bridarex.zhwy_chart.ui.page.KeyEventChartPage;
import com.bridarex.zhwy_chart.ui.page.RisksChartPage;

/**
 * 隐患数据PagerAdapter
 *
 * 包含针对隐患监控数据
 * 包含针对重大事件监控数据
 *
 */

public class SafetyInfoPagerAdapter extends FragmentPagerAdapter {


    /**
     * Latest query values, read by getItem when a page is first created.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    public SafetyInfoPagerAdapter(FragmentManager fm, String startTime, String endTime, String projectCode) {
        super(fm);
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
    }

    private RisksChartPage mRisksChartPage;
    private KeyEventChartPage mKeyEventChartPage;

    @Override
    public Fragment getItem(int position) {
        // Logs every call to getItem under the SafetyInfoActivity tag.
        Log.i("SafetyInfoActivity","当前：Item");
        if (position == 0) {
            if (mRisksChartPage == null) {
                mRisksChartPage = RisksChartPage.getInstance(startTime, endTime, projectCode);
            }
            return mRisksChartPage;
        } else {
            if (mKeyEventChartPage == null) {
                mKeyEventChartPage = KeyEventChartPage.getInstance(startTime, endTime, projectCode);
            }
            return mKeyEventChartPage;
        }
    }

    /**
     * Stores the values first so pages created later use them; pages not yet created are skipped.
     */
    public void refreshChilden(String startTime, String endTime, String projectCode) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
        if(mRisksChartPage != null){
            mRisksChartPage.refreshData(startTime, endTime, projectCode);
        }
        if(mKeyEventChartPage != null){
            mKeyEventChartPage.refreshData(startTime, endTime, projectCode);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
