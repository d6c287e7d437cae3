/*
 * Maps pager positions to new page fragments. FragmentPagerAdapter calls getItem only when no
 * fragment for that position is held yet, then keeps the one returned.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.checkBack.DoingRecordPage;
import com.zh.wuye.ui.page.checkBack.DoingRecordProblemPage;
import com.zh.wuye.ui.page.checkBack.PatrolCheckRecordPage;

/**
 * Pages of DoingRecordActivity, in its tab order: records, problems, patrol.
 */
public class DoingRecordPagerAdapter extends FragmentPagerAdapter {

    public DoingRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 are matched exactly; any other position, 2 included, yields the patrol
        // page.
        if (position == 0)
            return new DoingRecordPage();
        else if (position == 1)
            return new DoingRecordProblemPage();
        else
            return new PatrolCheckRecordPage();
    }

    @Override
    public int getCount() {
        // Fixes the pager at three pages, so positions run from 0 to 2.
        return 3;
    }
}
