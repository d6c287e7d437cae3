/*
 * Supplies a new fragment for each of the pager's two positions. FragmentPagerAdapter calls
 * getItem only when that position has no fragment yet.
 */
package com.zh.wuye.ui.adapter.supervisor.projectmanager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.supervisor.projectmanager.RiskModifySheetFragment;
import com.zh.wuye.ui.page.supervisor.projectmanager.SupervisorModifySheetFragment;

/**
 * Pages of ProjectManagerActivity: the supervision rectification sheets, then the risk ones.
 */
public class ProjectManagerPagerAdapter extends FragmentPagerAdapter {

    public ProjectManagerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the supervision sheet page; every other position gives the risk sheet
        // page.
        if (position == 0) {
            return new SupervisorModifySheetFragment();
        } else {
            return new RiskModifySheetFragment();
        }
    }

    @Override
    public int getCount() {
        // Two pages, positions 0 and 1.
        return 2;
    }
}
