/*
 * Creates the task page for each pager position. FragmentPagerAdapter calls getItem once per
 * position and reuses the fragment afterwards.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.supervisor.AllTask;
import com.zh.wuye.ui.page.supervisor.CurrentTask;
import com.zh.wuye.ui.page.supervisor.ReceivableTask;

/**
 * Pages of SupervisorActivity, in the order of its tab titles: current, all and receivable tasks.
 */
public class SupervisorTaskContainerAdapter extends FragmentPagerAdapter {

    public SupervisorTaskContainerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // 0 and 1 are matched exactly; every other position, including 2, gives the receivable
        // task page.
        if (position == 0) {
            return new CurrentTask();
        } else if (position == 1) {
            return new AllTask();
        } else {
            return new ReceivableTask();
        }
    }

    @Override
    public int getCount() {
        // Three pages, so positions 0 to 2 must line up with the three tab titles.
        return 3;
    }
}
