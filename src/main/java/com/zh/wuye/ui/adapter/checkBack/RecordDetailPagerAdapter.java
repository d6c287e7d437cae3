/*
 * Turns the two pager positions into page fragments. FragmentPagerAdapter asks getItem once per
 * position and keeps the result.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.checkBack.RecordDetailPage;
import com.zh.wuye.ui.page.checkBack.AddressProblemListPage;

/**
 * Pages of RecordDetailActivity, in its tab order: the record's standards, its problems.
 */
public class RecordDetailPagerAdapter extends FragmentPagerAdapter {

    public RecordDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the detail page; every other position gives the problem list.
        if (position == 0)
            return new RecordDetailPage();
        else
            return new AddressProblemListPage();
    }

    @Override
    public int getCount() {
        // Two pages, so positions are 0 and 1.
        return 2;
    }
}
