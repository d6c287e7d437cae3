/*
 * Supplies six TaskInfoPage fragments to a pager, one per tab, each built the first time it is
 * asked for with a tab id from "1" to "6" plus the shared start time, end time and project code.
 * The adapter keeps its own reference to every page it has built. That lets refreshChilden push a
 * new range and project to existing pages, while getItem hands the stored values to pages built
 * later.
 */
package com.bridarex.zhwy_chart.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bridarex.zhwy_chart.ui.page.TaskInfoPage;

public class TaskInfoPagerAdapter extends FragmentPagerAdapter {
    /**
     * Current query values. refreshChilden overwrites them so that pages created after a refresh
     * start with the new range instead of the one given to the constructor.
     */
    private String startTime;
    private String endTime;
    private String projectCode;

    /**
     * Cached pages stay null until getItem first asks for their position, and refreshChilden skips
     * the null ones.
     */
    private TaskInfoPage mTaskInfoPage1;
    private TaskInfoPage mTaskInfoPage2;
    private TaskInfoPage mTaskInfoPage3;
    private TaskInfoPage mTaskInfoPage4;
    private TaskInfoPage mTaskInfoPage5;
    private TaskInfoPage mTaskInfoPage6;

    public TaskInfoPagerAdapter(FragmentManager fm, String startTime, String endTime, String projectCode) {
        super(fm);
        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;
    }

    /**
     * Maps positions 0 to 5 onto tab ids "1" to "6". Any other index, including a negative one,
     * falls through to the last branch and returns the sixth page. Each page is created once and
     * then reused, so getItem(2) builds page "3" on its first call and returns that same instance
     * on every later call.
     */
    @Override
    public Fragment getItem(int i) {

        if (i == 0) {
            if (mTaskInfoPage1 == null) {
                mTaskInfoPage1 = TaskInfoPage.getInstance("1", startTime, endTime, projectCode);
            }
            return mTaskInfoPage1;

        } else if (i == 1) {
            if (mTaskInfoPage2 == null) {
                mTaskInfoPage2 = TaskInfoPage.getInstance("2", startTime, endTime, projectCode);
            }
            return mTaskInfoPage2;

        } else if (i == 2) {
            if (mTaskInfoPage3 == null) {
                mTaskInfoPage3 = TaskInfoPage.getInstance("3", startTime, endTime, projectCode);
            }
            return mTaskInfoPage3;

        } else if (i == 3) {
            if (mTaskInfoPage4 == null) {
                mTaskInfoPage4 = TaskInfoPage.getInstance("4", startTime, endTime, projectCode);
            }
            return mTaskInfoPage4;
        } else if (i == 4) {
            if (mTaskInfoPage5 == null) {
                mTaskInfoPage5 = TaskInfoPage.getInstance("5", startTime, endTime, projectCode);
            }
            return mTaskInfoPage5;

        } else {
            if (mTaskInfoPage6 == null) {
                mTaskInfoPage6 = TaskInfoPage.getInstance("6", startTime, endTime, projectCode);
            }
            return mTaskInfoPage6;

        }

    }

    /**
     * Stores the new values before touching any page. Pages already built reload through
     * refreshData, and pages not yet created pick up the stored values when getItem builds them.
     */
    public void refreshChilden(String startTime, String endTime, String projectCode) {

        this.startTime = startTime;
        this.endTime = endTime;
        this.projectCode = projectCode;

        if (mTaskInfoPage1 != null) {
            mTaskInfoPage1.refreshData(startTime, endTime, projectCode);
        }

        if (mTaskInfoPage2 != null) {
            mTaskInfoPage2.refreshData(startTime, endTime, projectCode);
        }
        if (mTaskInfoPage3 != null) {
            mTaskInfoPage3.refreshData(startTime, endTime, projectCode);

        }
        if (mTaskInfoPage4 != null) {
            mTaskInfoPage4.refreshData(startTime, endTime, projectCode);
        }
        if (mTaskInfoPage5 != null) {
            mTaskInfoPage5.refreshData(startTime, endTime, projectCode);

        }
        if (mTaskInfoPage6 != null) {
            mTaskInfoPage6.refreshData(startTime, endTime, projectCode);
        }
    }

    /**
     * Kept at six to match the six branches in getItem.
     */
    @Override
    public int getCount() {
        return 6;
    }
}
