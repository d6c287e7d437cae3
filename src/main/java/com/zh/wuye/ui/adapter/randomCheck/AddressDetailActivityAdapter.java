/*
 * Supplies the pages of a fragment pager: position 0 gives a new AddressDetailFragment and any
 * other position a new AddressProblemListFragment. The type passed in sets the page count, so type
 * 0 shows only the detail page and any other value shows both.
 */
package com.zh.wuye.ui.adapter.randomCheck;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.randomCheck.AddressDetailFragment;
import com.zh.wuye.ui.page.randomCheck.AddressProblemListFragment;

public class AddressDetailActivityAdapter extends FragmentPagerAdapter {
    private int type;
    public AddressDetailActivityAdapter(FragmentManager fm,int type) {
        super(fm);
        this.type=type;
    }

    @Override
    public Fragment getItem(int position) {
        if(position==0)
            return new AddressDetailFragment();
        else
            return new AddressProblemListFragment();

    }

    @Override
    public int getCount() {
        if(type==0)
            return 1;
        else
            return 2;
    }
}
