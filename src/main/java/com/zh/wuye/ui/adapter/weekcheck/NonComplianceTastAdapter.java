/*
 * Supplies four pages of standard pickers, each handed the selection list it should fill. Result
 * standards and process standards use LocaleOperationStandard with type codes "3" and "4", staff
 * types use StuffQualityStandard, and SOPs use LocaleOperationStandard with "2". The constructor
 * takes the lists in staff, SOP, result, process order, which differs from the page order.
 */
package com.zh.wuye.ui.adapter.weekcheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.weekcheck.LocaleOperationStandard;
import com.zh.wuye.ui.page.weekcheck.StuffQualityStandard;

import java.util.ArrayList;

public class NonComplianceTastAdapter extends FragmentPagerAdapter {
    private ArrayList resultStandardSelectedList;
    private ArrayList processStandardSelectedList;
    private ArrayList staffTypeSelectedList;
    private ArrayList sopSelectedList;

    public NonComplianceTastAdapter(FragmentManager fm,ArrayList staffTypeSelectedList,
                             ArrayList sopSelectedList,
                             ArrayList resultStandardSelectedList,
                             ArrayList processStandardSelectedList) {
        super(fm);
        this.staffTypeSelectedList = staffTypeSelectedList;
        this.sopSelectedList = sopSelectedList;
        this.resultStandardSelectedList = resultStandardSelectedList;
        this.processStandardSelectedList = processStandardSelectedList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each list is handed over when its page is created; any position past 2 gets the SOP
        // page.
        if (position==0){
            return LocaleOperationStandard.newInstance(resultStandardSelectedList, "3");
        } else if (position==1) {
            return LocaleOperationStandard.newInstance(processStandardSelectedList, "4");
        }else if (position==2) {
            return StuffQualityStandard.newInstance(staffTypeSelectedList);
        }else{
            return LocaleOperationStandard.newInstance(sopSelectedList, "2");
        }
    }

    @Override
    public int getCount() {
        return 4;
    }
}
