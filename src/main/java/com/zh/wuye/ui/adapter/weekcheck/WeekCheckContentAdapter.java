/*
 * Supplies the pages of a four-page pager. Positions 0 to 2 each build their page on first request
 * and keep it in a field, while any other position gets a new GetTask on every call.
 * notifyChildRefresh calls onRefresh only on the pages already kept, so a page the pager has not
 * yet asked for is skipped.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.weekcheck.AllTask;
import com.zh.wuye.ui.page.weekcheck.CurrentTask;
import com.zh.wuye.ui.page.weekcheck.GetTask;
import com.zh.wuye.ui.page.weekcheck.TimeOutTask;

public class WeekCheckContentAdapter extends FragmentPagerAdapter{
    private CurrentTask currentTaskPage;
	private AllTask allTaskPage;
	private TimeOutTask timeOutTaskPage;
	public WeekCheckContentAdapter(FragmentManager fm) {
		super(fm);
	}
	@Override
	public Fragment getItem(int position) {
	    // Each kept page is reused on later requests, so a refresh reaches the same instance the
	    // pager shows.
	    if (position == 0) {
            if (currentTaskPage == null) {
                currentTaskPage = new CurrentTask();
            }
            return currentTaskPage;
        }
	    if (position == 1) {
            if (allTaskPage == null) {
                allTaskPage = new AllTask();
            }
            return allTaskPage;
        }
		if (position == 2) {
			if (timeOutTaskPage == null) {
				timeOutTaskPage = new TimeOutTask();
			}
			return timeOutTaskPage;
		}
		// With getCount at 4 this is reached for position 3, and since that page is not kept in a
		// field, notifyChildRefresh never reaches it.
		return new GetTask();
	}
	public void notifyChildRefresh(){
	    if(currentTaskPage!=null){
            currentTaskPage.onRefresh();
        }
		if(allTaskPage!=null){
			allTaskPage.onRefresh();
		}
		if(timeOutTaskPage!=null){
			timeOutTaskPage.onRefresh();
		}
	}
	@Override
	public int getCount() {
		return 4;
	}
}
