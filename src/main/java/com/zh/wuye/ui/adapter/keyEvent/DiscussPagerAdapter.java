/*
 * Supplies three fragment pages for one key event, all built from the eventId given to the
 * constructor. The pages are the discussion group, the associated task list and the event detail
 * page. The first and last pages also receive the title and isCreateGroup.
 */
package com.zh.wuye.ui.adapter.keyEvent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zh.wuye.ui.page.keyEvent.AssociateTaskFragment;
import com.zh.wuye.ui.page.keyEvent.DiscussGroup;
import com.zh.wuye.ui.page.keyEvent.KeyEventDetailFragment;

public class DiscussPagerAdapter extends FragmentPagerAdapter {

    private int eventId;
    private String eventTitle;
    private int isCreateGroup;

    public DiscussPagerAdapter(FragmentManager fm, int eventId, String eventTitle, int isCreateGroup) {
        super(fm);
        this.eventId = eventId;
        this.eventTitle = eventTitle;
        this.isCreateGroup = isCreateGroup;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 map to fixed pages. Every other position gets the detail page, and
        // with getCount at 3 that is only position 2.
        if(position == 0) { // 讨论组
            return DiscussGroup.newInstance(eventId, eventTitle, isCreateGroup);
        } else if(position == 1) { // 关联任务单
            return AssociateTaskFragment.newInstance(eventId);
        } else {    // 重点事件详细
            return KeyEventDetailFragment.newInstance(eventId, eventTitle, isCreateGroup);
        }
    }

    @Override
    public int getCount() {
        // Must agree with the branches in getItem; a higher count would repeat the detail page for
        // each extra position.
        return 3;
    }
}
