package com.zh.wuye.ui.activity.supervisor;

import com.zh.wuye.R;

/**
 * Collects the reason (and optional photos) for applying to have a problem judged invalid. Same
 * contract as AddApplyRejectReasonActivity: returns the extras "reason" and "images", calls no
 * server.
 */
public class AddApplyReasonActivity extends AddApplyRejectReasonActivity {

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_add_apply_reason_layout;
    }
}
