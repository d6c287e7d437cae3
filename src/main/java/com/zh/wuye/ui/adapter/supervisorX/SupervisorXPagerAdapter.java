/*
 * Supplies two pager pages, a SupervisorTaskPage at position 0 and a CommonMaterialPage at
 * position 1. The material page reports refreshes to this adapter, which passes them on to
 * whatever listener setmOnChildRefreshed installed. Because the listener is read when the callback
 * fires, it may be set before or after the pages are created.
 */
package com.zh.wuye.ui.adapter.supervisorX;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.activity.supervisorX.OnChildRefreshed;
import com.zh.wuye.ui.page.supervisorX.CommonMaterialPage;
import com.zh.wuye.ui.page.supervisorX.SupervisorTaskPage;

public class SupervisorXPagerAdapter extends FragmentPagerAdapter implements OnChildRefreshed{

    private OnChildRefreshed mOnChildRefreshed;
    private CommonMaterialPage commonMaterialPage;

    public SupervisorXPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 2, so the else branch serves only position 1.
        if (position == 0) {
            return new SupervisorTaskPage();
        } else {
            // The field holds the most recently created material page, and that page is wired to
            // report refreshes back through this adapter.
            commonMaterialPage = new CommonMaterialPage();
            commonMaterialPage.setmOnChildRefreshed(this);
            return commonMaterialPage;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void childRefreshed(int position) {
        // A refresh that arrives before any listener is set is dropped.
        if (mOnChildRefreshed != null) {
            mOnChildRefreshed.childRefreshed(position);
        }
    }

    public void setmOnChildRefreshed(OnChildRefreshed mOnChildRefreshed) {
        this.mOnChildRefreshed = mOnChildRefreshed;
    }
}
