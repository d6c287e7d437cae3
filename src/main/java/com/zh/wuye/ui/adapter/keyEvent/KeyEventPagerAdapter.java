/*
 * Serves four key-event tabs: position 0 gives the involved-events fragment, 1 the organization
 * fragment, 2 the declared-events fragment, and any other position, in practice 3, the all-events
 * fragment. FragmentPagerAdapter calls getItem only when no fragment for that position exists yet
 * in the FragmentManager.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.keyEvent.EventAllFragment;
import com.zh.wuye.ui.page.keyEvent.EventDeclareFragment;
import com.zh.wuye.ui.page.keyEvent.EventInvolvedFragment;
import com.zh.wuye.ui.page.keyEvent.EventOrganizationFragment;

public class KeyEventPagerAdapter extends FragmentPagerAdapter {

    public KeyEventPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new EventInvolvedFragment();
        } else if (position == 1) {
            return new EventOrganizationFragment();
        } else if (position == 2) {
            return new EventDeclareFragment();
        }
        return new EventAllFragment();
    }

    @Override
    public int getCount() {
        // Must stay in step with the branches of getItem, whose fallback is reached only at
        // position 3.
        return 4;
    }
}
