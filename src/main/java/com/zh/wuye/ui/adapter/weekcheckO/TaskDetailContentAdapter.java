/*
 * Provides the task detail pager pages: a TaskDetailsFragment at position 0 and a
 * TaskProblemsFragment at position 1. The problems page is dropped when businessType is 3. It also
 * records whichever fragment the pager marks as primary, so callers can reach the visible page
 * through getCurrentFragment.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.weekcheckO.TaskDetailsFragment;
import com.zh.wuye.ui.page.weekcheckO.TaskProblemsFragment;

public class TaskDetailContentAdapter extends FragmentPagerAdapter {
    private int businessType;

    public TaskDetailContentAdapter(FragmentManager fm, int businessType) {
        super(fm);
        this.businessType = businessType;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return new TaskDetailsFragment();
        }else if(position==1){
            return new TaskProblemsFragment();
        }else{
            return new TaskDetailsFragment();
        }
    }

    @Override
    public int getCount() {
        // With businessType 3 only the details page exists. Every other value gives two pages.
        if(businessType==3){
            return 1;
        }
        return 2;
    }
    /**
     * Null until the pager first calls setPrimaryItem. The cast there requires every page to be a
     * BaseFragment.
     */
    private BaseFragment mCurrentFragment;
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mCurrentFragment = (BaseFragment) object;
    }

    public BaseFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
