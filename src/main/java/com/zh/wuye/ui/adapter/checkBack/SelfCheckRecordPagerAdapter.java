/*
 * Maps each pager position to a new fragment. FragmentPagerAdapter only calls getItem for a
 * position it has no fragment for yet.
 */
package com.zh.wuye.ui.adapter.checkBack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.checkBack.SelfCheckRecordPage;
import com.zh.wuye.ui.page.checkBack.SelfCheckRecordProblemPage;
import com.zh.wuye.ui.page.checkBack.PatrolCheckRecordPage;

/**
 * Pages of SelfCheckRecordActivity, in its tab order: records, problems, patrol.
 */
public class SelfCheckRecordPagerAdapter extends FragmentPagerAdapter {

    public SelfCheckRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Exact checks for 0 and 1; any other position, including 2, yields the patrol page.
        if (position == 0)
            return new SelfCheckRecordPage();
        else if (position == 1)
            return new SelfCheckRecordProblemPage();
        else
            return new PatrolCheckRecordPage();
    }

    @Override
    public int getCount() {
        // Three pages in total; a fourth position would need its own branch, or it would show the
        // patrol page again.
        return 3;
    }
}
