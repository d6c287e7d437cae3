/*
 * Supplies four pager pages for choosing non-compliant standards. Each page is built from a pair
 * of lists the caller passes in: an options list and its matching selected list. Pages 0, 1 and 3
 * are LocaleOperationStandard fragments over the result, process and sop pairs, and page 2 is a
 * StuffQualityStandard fragment over the staff-type pair. The adapter stores the caller's list
 * references and hands those same references to each page's newInstance call.
 */
package com.zh.wuye.ui.adapter.weekcheckO;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.weekcheckO.LocaleOperationStandard;
import com.zh.wuye.ui.page.weekcheckO.StuffQualityStandard;

import java.util.ArrayList;

public class NonComplianceTastAdapter extends FragmentPagerAdapter {
    ArrayList sopList;
    ArrayList resultStandardList;
    ArrayList processStandardList;
    ArrayList sopSelectedList;
    ArrayList resultStandardSelectedList;
    ArrayList processStandardSelectedList;
    private ArrayList staffTypeList;
    private ArrayList serviceActionTypeList;
    private ArrayList staffTypeSelectedList;
    private ArrayList serviceActionTypeSelectedList;
    /**
     * The parameter order differs from the page order: resultList and processList fill the result
     * and process fields, which feed pages 0 and 1, while sopList feeds the last page.
     */
    public NonComplianceTastAdapter(FragmentManager fm,ArrayList staffTypeList,ArrayList serviceActionTypeList,ArrayList sopList,
                                    ArrayList resultList,ArrayList processList,ArrayList staffTypeSelectedList,
                                    ArrayList serviceActionTypeSelectedList,ArrayList sopSelectedList,ArrayList resultSelectedList,
                                    ArrayList processSelectedList) {
        super(fm);
        this.staffTypeList=staffTypeList;
        this.serviceActionTypeList=serviceActionTypeList;
        this.staffTypeSelectedList=staffTypeSelectedList;
        this.serviceActionTypeSelectedList=serviceActionTypeSelectedList;
        this.sopList=sopList;
        this.resultStandardList=resultList;
        this.processStandardList=processList;
        this.sopSelectedList=sopSelectedList;
        this.resultStandardSelectedList=resultSelectedList;
        this.processStandardSelectedList=processSelectedList;
    }

    @Override
    public Fragment getItem(int position) {
        // Each position selects a fixed list pair. Any position other than 0, 1 or 2 falls through
        // to the sop pair, and getCount limits that case to position 3.
        if(position==0){
            return LocaleOperationStandard.newInstance(resultStandardList,resultStandardSelectedList);
        }else if(position==1){
            return LocaleOperationStandard.newInstance(processStandardList,processStandardSelectedList);
        }else if(position==2){
            return StuffQualityStandard.newInstance(staffTypeList,staffTypeSelectedList);
        }
        return LocaleOperationStandard.newInstance(sopList,sopSelectedList);
    }

    /**
     * Fixed at four to match the branches in getItem.
     */
    @Override
    public int getCount() {
        return 4;
    }
}
