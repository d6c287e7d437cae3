/*
 * Pages for one supervisor problem. Page 0 is SupervisorProblemDetailFragment, built from the
 * plan, problem, service and standard values, and page 1 is ModifySheetResultFragment. getCount
 * decides whether the second page exists from type, power and the problem's type.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.ui.page.supervisor.ModifySheetResultFragment;
import com.zh.wuye.ui.page.supervisor.SupervisorProblemDetailFragment;

import java.util.ArrayList;

public class SupervisorProblemDetailAdapter extends FragmentPagerAdapter {
	private int planId;
	private int problemId;
	private Problem problemInfo;
	private String serviceType = "";
	private String serviceName = "";
	private String serviceTypes = "";
	private String serviceNames = "";
	private ArrayList<SupervisorStandard> standardList;
	/**
	 * Starts at 1, but the constructor always overwrites it.
	 */
	int type = 1;
	private int power;
	
	public SupervisorProblemDetailAdapter(int power, int type, FragmentManager fm, int planId, int problemId,
			String serviceType, String serviceName, Problem problemInfo, ArrayList<SupervisorStandard> standardList,String serviceTypes,String serviceNames) {
		super(fm);
		
		this.planId = planId;
		this.problemId = problemId;
		this.serviceType = serviceType;
		this.serviceName = serviceName;
		this.problemInfo = problemInfo;
		this.standardList = standardList;
		this.type = type;
		this.power = power;
		this.serviceTypes = serviceTypes;
		this.serviceNames = serviceNames;
	}

	@Override
	public Fragment getItem(int position) {
		if (position == 0) {
			return SupervisorProblemDetailFragment.newInstance(power, planId, problemId, serviceType, serviceName, problemInfo, standardList,serviceTypes,serviceNames);
		} else {
			// Reads problemInfo.type, so problemInfo must be non-null whenever a second page is
			// shown.
			return ModifySheetResultFragment.newInstance(power, planId, problemId, problemInfo.type);
		}
	}

	@Override
	public int getCount() {
		// With type 1 and power 1 or 2, a second page appears only for problem type 13. Any other
		// power gets two pages, and any type other than 1 gets one. For example, type 1, power 2
		// and problem type 5 give one page.
		if (type == 1) {
			if (power == 2 || power == 1) {
				if (problemInfo.type == 13) {
					return 2;
				}

				return 1;
			}

			return 2;
		}

		return 1;
	}

}
