/*
 * Supplies a two-page fragment pager for one supervision address, building both pages from the
 * ids, task and address code given to the constructor. Position 0 builds a CheckStandardFragment
 * and any other position builds a CurrentAddressProblemFragment.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.ui.page.supervisor.CheckStandardFragment;
import com.zh.wuye.ui.page.supervisor.CurrentAddressProblemFragment;

public class CheckStandardAdapter extends FragmentPagerAdapter {

    private int supervisionAddressId, planId;
    private String addressCode;
    private SupervisorTask supervisorTask;

    public CheckStandardAdapter(FragmentManager fm, int supervisionAddressId, int planId, SupervisorTask supervisorTask, String addressCode) {
        super(fm);
        this.supervisionAddressId = supervisionAddressId;
        this.planId = planId;
        this.supervisorTask = supervisorTask;
        this.addressCode = addressCode;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CheckStandardFragment.newInstance(supervisionAddressId, planId, supervisorTask, addressCode);
        } else {
            // Reads supervisorTask.projectId, so the task passed to the constructor must be
            // non-null whenever this page is created.
            return CurrentAddressProblemFragment.newInstance(planId, supervisorTask.projectId, supervisorTask, addressCode, supervisionAddressId);
        }
    }

    @Override
    public int getCount() {
        // The page count is fixed, and getItem treats every position other than 0 as the second
        // page.
        return 2;
    }
}
