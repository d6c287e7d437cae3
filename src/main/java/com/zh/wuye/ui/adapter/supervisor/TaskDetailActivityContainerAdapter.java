/*
 * Pages a supervisor task's detail screens: task detail, current problems, history problems and,
 * only when power is 1, a modify-sheet page. Each fragment gets the same plan id, project id and
 * task, and every page except the detail page also gets power. setPrimaryItem records whichever
 * fragment the pager currently shows, so callers can reach it through getCurrentFragment.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.CurrentProblemFragment;
import com.zh.wuye.ui.page.supervisor.HistoryProblemFragment;
import com.zh.wuye.ui.page.supervisor.ModifySheetFragment;
import com.zh.wuye.ui.page.supervisor.TaskDetailFragment;

public class TaskDetailActivityContainerAdapter extends FragmentPagerAdapter {

    private int planId;
    private int projectId;
    // power 1 shows the extra modify-sheet page
    private int power;
    private SupervisorTask supervisorTask;
    private BaseFragment mCurrentFragment;

    public TaskDetailActivityContainerAdapter(int power,FragmentManager fm, int planId, int projectId,
                                              SupervisorTask supervisorTask) {
        super(fm);
        this.planId = planId;
        this.projectId = projectId;
        this.supervisorTask = supervisorTask;
        this.power = power;

    }

    @Override
    public Fragment getItem(int position) {
        if(position ==0){
            return TaskDetailFragment.newInstance(planId, projectId, supervisorTask);
        }else if(position ==1){
            return CurrentProblemFragment.newInstance(power, planId, projectId, supervisorTask);
        }else if(position ==2){
            return HistoryProblemFragment.newInstance(power, planId, projectId, supervisorTask);
        }else{
            return ModifySheetFragment.newInstance(power, planId, projectId, supervisorTask);
        }
    }

    @Override
    public int getCount() {
        // With any power other than 1 the count is 3, so the pager never asks getItem for position
        // 3 and the ModifySheetFragment branch is not reached.
        if (power == 1) {
            return 4;
        }else{
            return 3;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every page to be a BaseFragment; the field stays null until the pager
        // first picks a primary item.
        mCurrentFragment = (BaseFragment) object;

    }
    public BaseFragment getCurrentFragment(){
        return mCurrentFragment;
    }
}
