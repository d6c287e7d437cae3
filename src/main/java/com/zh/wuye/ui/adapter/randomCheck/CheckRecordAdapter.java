/*
 * Builds the fragment for each of the pager's two positions. FragmentPagerAdapter asks for each
 * position once and keeps the fragment.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.randomCheck.CheckRecordFragment;
import com.zh.wuye.ui.page.randomCheck.ProblemListFragment;

/**
 * Pages of CheckRecordActivity, in its tab order: the check records, the problem list.
 */
public class CheckRecordAdapter extends FragmentPagerAdapter {

    public CheckRecordAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // 0 gives the record page; anything else gives the problem list.
        if (position == 0)
            return new CheckRecordFragment();
        else
            return new ProblemListFragment();
    }

    @Override
    public int getCount() {
        // Two pages, positions 0 and 1.
        return 2;
    }
}
