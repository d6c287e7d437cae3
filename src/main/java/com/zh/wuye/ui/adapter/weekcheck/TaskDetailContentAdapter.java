/*
 * Supplies the two pages of the task detail screen, with details at position 0 and problems at
 * position 1. It remembers whichever page the pager last made primary, so the hosting screen can
 * reach it through getCurrentFragment.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.weekcheck.TaskDetailsFragment;
import com.zh.wuye.ui.page.weekcheck.TaskProblemsFragment;

/**
 * 任务详情主界面
 */
public class TaskDetailContentAdapter extends FragmentPagerAdapter {
    private BaseFragment mCurrentFragment;

    public TaskDetailContentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0) return new TaskDetailsFragment();
        else if(position == 1) return new TaskProblemsFragment();
        return new TaskDetailsFragment();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every page to be a BaseFragment. The field stays null until the pager
        // first sets a primary item.
        mCurrentFragment = (BaseFragment) object;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
