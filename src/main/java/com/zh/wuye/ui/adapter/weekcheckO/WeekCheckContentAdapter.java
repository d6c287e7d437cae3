/*
 * Supplies the four pages of the week-check screen to a pager: position 0 gives CurrentTask, 1
 * AllTask, 2 TimeOutTask, and 3 or higher GetTask.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.weekcheckO.AllTask;
import com.zh.wuye.ui.page.weekcheckO.CurrentTask;
import com.zh.wuye.ui.page.weekcheckO.GetTask;
import com.zh.wuye.ui.page.weekcheckO.TimeOutTask;

public class WeekCheckContentAdapter extends FragmentPagerAdapter {
    public WeekCheckContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CurrentTask();
        } else if (position == 1) {
            return new AllTask();
        } else if (position == 2) {
            return new TimeOutTask();
        } else {
            return new GetTask();
        }
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem; a larger count would only add more GetTask pages.
        return 4;
    }
}
