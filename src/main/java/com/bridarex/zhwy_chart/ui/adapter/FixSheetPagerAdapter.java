/*
 * Pager adapter for five work-order statistics pages: work sheet info, work sheet type, fix type,
 * work sheet grade, and exception work sheet, at positions 0 to 3 and anything above. Each page is
 * built from the same start time, end time and project code. getItem creates a page only when none
 * is held for that position. instantiateItem overwrites the held reference with the fragment the
 * FragmentManager actually returns, and refreshChilden sends new query values to each held page.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.bridarex.zhwy_chart.ui.page.ExceptionWorkSheetPage;
import com.bridarex.zhwy_chart.ui.page.FixTypePage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetGradePage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetInfoPage;
import com.bridarex.zhwy_chart.ui.page.WorkSheetTypePage;

/**
 * 设备运维数据PagerAdapter
 * <p>
 * 包含工作单统计
 * 包含工作单类型统计
 * 包含维修类型统计
 * 包含工作单等级统计
 * 包含异常工作单统计
 */

public class FixSheetPagerAdapter extends FragmentPagerAdapter {


    /**
     * Current query values, replaced by refreshChilden and read by getItem when a page is first
     * created.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    public FixSheetPagerAdapter(FragmentManager fm, String mStartTime, String mEndTime, String mProjectCode) {
        super(fm);
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
    }

    private WorkSheetInfoPage mWorkSheetInfoPage;
    private WorkSheetTypePage mWorkSheetTypePage;
    private FixTypePage mFixTypePage;
    private WorkSheetGradePage mWorkSheetGradePage;
    private ExceptionWorkSheetPage mExceptionWorkSheetPage;

    @Override
    public Fragment getItem(int position) {
        // Position 4, and any other value past 3, maps to the exception work sheet page; getCount
        // keeps positions within 0 to 4.
        if (position == 0) {
            if (mWorkSheetInfoPage == null) {
                mWorkSheetInfoPage = WorkSheetInfoPage.getInstance(startTime, endTime, projectCode);
            }
            return mWorkSheetInfoPage;
        } else if (position == 1) {
            if (mWorkSheetTypePage == null) {
                mWorkSheetTypePage = WorkSheetTypePage.getInstance(startTime, endTime, projectCode);
            }
            return mWorkSheetTypePage;
        } else if (position == 2) {
            if (mFixTypePage == null) {
                mFixTypePage = FixTypePage.getInstance(startTime, endTime, projectCode);
            }
            return mFixTypePage;
        } else if (position == 3) {
            if (mWorkSheetGradePage == null) {
                mWorkSheetGradePage = WorkSheetGradePage.getInstance(startTime, endTime, projectCode);
            }
            return mWorkSheetGradePage;
        } else {
            if (mExceptionWorkSheetPage == null) {
                mExceptionWorkSheetPage = ExceptionWorkSheetPage.getInstance(startTime, endTime, projectCode);
            }
            return mExceptionWorkSheetPage;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment kept or restored by the FragmentManager without calling
        // getItem, for example after activity recreation, so the reference is updated here to keep
        // refreshChilden pointed at the page on screen. The casts rely on the same position order
        // as getItem.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            mWorkSheetInfoPage = (WorkSheetInfoPage) item;
        } else if (position == 1) {
            mWorkSheetTypePage = (WorkSheetTypePage) item;
        } else if (position == 2) {
            mFixTypePage = (FixTypePage) item;
        } else if (position == 3) {
            mWorkSheetGradePage = (WorkSheetGradePage) item;
        } else {
            mExceptionWorkSheetPage = (ExceptionWorkSheetPage) item;
        }
        return item;
    }

    /**
     * Stores the values before refreshing, so pages that getItem creates later use them too, and
     * pages not yet created are skipped. For example, calling this while only positions 0 and 1
     * exist refreshes those two, and position 2 gets the new values when first built.
     */
    public void refreshChilden(String mStartTime, String mEndTime, String mProjectCode) {
        startTime = mStartTime;
        endTime = mEndTime;
        projectCode = mProjectCode;
        if (mWorkSheetInfoPage != null) {
            mWorkSheetInfoPage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
        if (mWorkSheetTypePage != null) {
            mWorkSheetTypePage.refreshData(mStartTime, mEndTime, mProjectCode);
        }
        if(mFixTypePage != null){
            mFixTypePage.refreshData(mStartTime,mEndTime,mProjectCode);
        }
        if(mWorkSheetGradePage !=null){
            mWorkSheetGradePage.refreshData(mStartTime,mEndTime,mProjectCode);
        }
        if(mExceptionWorkSheetPage !=null){
            mExceptionWorkSheetPage.refreshData(mStartTime,mEndTime,mProjectCode);
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
