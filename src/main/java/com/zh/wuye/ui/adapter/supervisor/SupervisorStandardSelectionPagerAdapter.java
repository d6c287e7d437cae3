/*
 * Supplies a four-page pager of standard-selection fragments. Position 0 shows the result
 * services, 1 the SOP services, 2 the person services and any other position the rate services.
 * Every page is built with its own service list plus the same selectedStandard list handed to the
 * constructor. The adapter only stores the lists it is given and creates a fragment in getItem
 * whenever the pager asks for one.
 */
package com.zh.wuye.ui.adapter.supervisor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.entity.supervisor.service;
import com.zh.wuye.ui.page.supervisor.RateStandard;
import com.zh.wuye.ui.page.supervisor.SopStandard;
import com.zh.wuye.ui.page.supervisor.StaffStandard;
import com.zh.wuye.ui.page.supervisor.ThingStandard;

import java.util.ArrayList;

public class SupervisorStandardSelectionPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<service> personServices;
    private ArrayList<service>  sopServices;
    private ArrayList<service>  rateServices;
    private ArrayList<service>  resultServices;
    private ArrayList<SupervisorStandard>  selectedStandard;

    public SupervisorStandardSelectionPagerAdapter(FragmentManager fm,
                                                   ArrayList<service> personServices,
                                                   ArrayList<service> sopServices,
                                                   ArrayList<service> rateServices,
                                                   ArrayList<service> resultServices,
                                                   ArrayList<SupervisorStandard> selectedStandard
                                                  ) {
        super(fm);
        this.personServices = personServices;
        this.sopServices = sopServices;
        this.rateServices = rateServices;
        this.resultServices =resultServices;
        this.selectedStandard=selectedStandard;
    }

    @Override
    public Fragment getItem(int position) {
        // The branch order fixes the tab order, and the final else catches position 3 as well as
        // any other index.
        if(position ==0){
            return  ThingStandard.newInstance(resultServices,selectedStandard);
        }else if(position ==1){
            return  SopStandard.newInstance(sopServices,selectedStandard);
        }else if(position ==2){
            return  StaffStandard.newInstance(personServices,selectedStandard);
        }else{
            return  RateStandard.newInstance(rateServices,selectedStandard);
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of pages getItem can build; a larger count would show the
        // rate page again.
        return 4;
    }


}
