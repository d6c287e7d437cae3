/*
 * Supplies four pages for choosing standards, each built from one service list and its matching
 * selection list. Pages 0, 1 and 3 use ObjectStandardSelectionFragment with the result, process
 * and sop lists. Page 2 uses PersonalStandardSelectionFragment with the person lists.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.ui.page.randomCheck.ObjectStandardSelectionFragment;
import com.zh.wuye.ui.page.randomCheck.PersonalStandardSelectionFragment;

import java.util.ArrayList;

public class StandardSelectionAdapter extends FragmentPagerAdapter {


    private ArrayList resultSelectedDataList;
    private ArrayList sopSelectedDataList;
    private ArrayList personSelectedDataList;
    private ArrayList processSelectedDataList;
    public ArrayList<RandomCheckService> resultDataList;
    public ArrayList<RandomCheckService> sopDataList;
    public ArrayList<RandomCheckService> personDataList;
    public ArrayList<RandomCheckService> processDataList;

    public StandardSelectionAdapter(FragmentManager fm, ArrayList<RandomCheckService> resultList, ArrayList<RandomCheckService> sopList,
                                    ArrayList<RandomCheckService> personList, ArrayList<RandomCheckService> processList,
                                    ArrayList resultSelectedList, ArrayList sopSelectedList,
                                    ArrayList personSelectedList, ArrayList processSelectedList) {
        super(fm);
        resultDataList=resultList;
        sopDataList=sopList;
        personDataList=personList;
        processDataList=processList;
        resultSelectedDataList=resultSelectedList;
        sopSelectedDataList=sopSelectedList;
        personSelectedDataList=personSelectedList;
        processSelectedDataList=processSelectedList;
    }

    @Override
    public Fragment getItem(int position) {
        // The page order differs from the constructor's order: position 1 is the process page, and
        // position 3 (or any larger position) is the sop page. Each call builds a new fragment
        // from the stored lists.
        if(position==0)
            return ObjectStandardSelectionFragment.newInstance(resultSelectedDataList,resultDataList);
        else if(position==1)
            return ObjectStandardSelectionFragment.newInstance(processSelectedDataList,processDataList);
        else if(position==2)
            return PersonalStandardSelectionFragment.newInstance(personSelectedDataList,personDataList);
        else
            return ObjectStandardSelectionFragment.newInstance(sopSelectedDataList,sopDataList);
    }

    @Override
    public int getCount() {
        // The count is always four, even when some of the service lists are empty.
        return 4;
    }


}
