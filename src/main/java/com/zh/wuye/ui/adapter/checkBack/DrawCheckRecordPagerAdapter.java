/*
 * Maps pager positions to fresh page fragments. getItem runs only for positions whose fragment the
 * FragmentManager does not already hold.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.checkBack.DrawCheckRecordPage;
import com.zh.wuye.ui.page.checkBack.DrawCheckRecordProblemPage;
import com.zh.wuye.ui.page.checkBack.PatrolCheckRecordPage;

/**
 * Pages of DrawRecordActivity, in its tab order: records, problems, patrol.
 */
public class DrawCheckRecordPagerAdapter extends FragmentPagerAdapter {

    public DrawCheckRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 are tested; every other position falls through to the patrol page.
        if (position == 0)
            return new DrawCheckRecordPage();
        else if (position == 1)
            return new DrawCheckRecordProblemPage();
        else
            return new PatrolCheckRecordPage();
    }

    @Override
    public int getCount() {
        // Three pages, positions 0 to 2; raising this without a new branch would repeat the patrol
        // page.
        return 3;
    }
}
