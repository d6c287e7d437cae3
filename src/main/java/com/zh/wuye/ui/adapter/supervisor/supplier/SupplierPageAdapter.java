/*
 * Turns pager positions into fragments. FragmentPagerAdapter creates each page once through
 * getItem and then reuses it.
 */
package com.zh.wuye.ui.adapter.supervisor.supplier;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.supervisor.RiskProblemFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemFragment;

/**
 * Pages of SupplierActivity: the supervision problems, then the risk problems.
 */
public class SupplierPageAdapter extends FragmentPagerAdapter {

    public SupplierPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the supervision problems; any other gives the risk problems.
        if (position == 0) {
            return new SupervisorProblemFragment();
        } else {
            return new RiskProblemFragment();
        }
    }

    @Override
    public int getCount() {
        // Exactly two pages.
        return 2;
    }
}
