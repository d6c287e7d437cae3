/*
 * Supplies three pager pages: task info at position 0, sent problems at position 1 and materials
 * at position 2. The problem page and the material page each get their own inner forwarder. Each
 * forwarder reads its outer listener only when a refresh fires, so setmOnChildRefreshed works
 * whether it is called before or after getItem. Refreshes from the two pages reach separate
 * listeners.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.activity.supervisorX.OnChildRefreshed;
import com.zh.wuye.ui.page.supervisorX.MaterialPage;
import com.zh.wuye.ui.page.supervisorX.SendedProblemListPage;
import com.zh.wuye.ui.page.supervisorX.SupervisorTaskInfoPager;

public class SupervisorXTaskPagerAdapter extends FragmentPagerAdapter {

    private OnChildRefreshed mOnMaterialRefreshed;
    private OnChildRefreshed mOnProblemRefreshed;
    private MaterialPage mMaterialPage;
    private SendedProblemListPage mSendedProblemListPage;

    public SupervisorXTaskPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 3, so the final else serves only position 2, the material page.
        if (position == 0) {
            return new SupervisorTaskInfoPager();
        } else if (position == 1) {
            mSendedProblemListPage =  new SendedProblemListPage();
            mSendedProblemListPage.setmOnChildRefreshed(new OnProblemRefreshed());
            return mSendedProblemListPage;
        } else {
            mMaterialPage = new MaterialPage();
            mMaterialPage.setmOnChildRefreshed(new OnMaterialRefreshed());
            return mMaterialPage;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The argument order matters: the first listener receives material-page refreshes and the
     * second receives problem-page refreshes. Passing them in the other order would swap where
     * each page's refreshes go.
     */
    public void setmOnChildRefreshed(OnChildRefreshed mOnMaterialRefreshed, OnChildRefreshed mOnProblemRefreshed) {
        this.mOnMaterialRefreshed = mOnMaterialRefreshed;
        this.mOnProblemRefreshed = mOnProblemRefreshed;
    }

    /**
     * Forwards refreshes from the material page to mOnMaterialRefreshed and ignores them while
     * that field is null.
     */
    private class OnMaterialRefreshed implements OnChildRefreshed{

        @Override
        public void childRefreshed(int position) {
            if (mOnMaterialRefreshed != null) {
                mOnMaterialRefreshed.childRefreshed(position);
            }
        }
    }

    /**
     * Forwards refreshes from the sent-problem page to mOnProblemRefreshed and ignores them while
     * that field is null.
     */
    private class OnProblemRefreshed implements OnChildRefreshed{

        @Override
        public void childRefreshed(int position) {
            if (mOnProblemRefreshed != null) {
                mOnProblemRefreshed.childRefreshed(position);
            }
        }
    }
}
