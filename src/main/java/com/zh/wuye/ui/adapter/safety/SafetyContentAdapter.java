/*
 * Creates the fragment for each pager position; FragmentPagerAdapter keeps each one after the
 * first request.
 */
package com.zh.wuye.ui.adapter.safety;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.Safety.EducationTraining;
import com.zh.wuye.ui.page.Safety.PlanDrill;

/**
 * SafetyActivity 的页面：教育培训、预案演练（与标题顺序一致）
 */
public class SafetyContentAdapter extends FragmentPagerAdapter {

    public SafetyContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the drill page.
        if (position == 0) {
            return new EducationTraining();
        } else {
            return new PlanDrill();
        }
    }

    @Override
    public int getCount() {
        // The pager has exactly two pages.
        return 2;
    }
}
