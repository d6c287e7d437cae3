/*
 * Finds each view the check-back screen's fields need under a root view, assigns them directly
 * into the activity's fields, and routes clicks on the address panel to the activity's
 * address_info method. The one-argument constructor uses the window's decor view as the root and
 * passes it to the two-argument constructor, which does all the lookups. The binding keeps two
 * things until unbind: the activity and the one view that has a click listener. unbind nulls every
 * field it set and removes that listener, and it can succeed only once, because it clears target
 * first and a second call then throws.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.HorizontalScrollBarChart;
import com.zh.wuye.widget.PieChartView;
import com.zh.wuye.widget.ViewPagerIndicator;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;

public class CheckBackActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. It becomes null in unbind, which is how a second
     * unbind call is detected.
     */
    private CheckBackActivity target;

    /**
     * Kept only so unbind can remove the click listener attached in the constructor. No other view
     * gets a listener, so no other view needs a handle like this.
     */
    private View view7f090138;

    /**
     * Searches from the decor view, so the activity's content layout must already be set.
     * Otherwise every required lookup below fails.
     */
    @UiThread
    public CheckBackActivity_ViewBinding(CheckBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws if source has no view with that id, or if the view
     * is not of the given class. The quoted text names the field in the error message, so one
     * missing or mistyped id in the layout stops the whole binding.
     */
    @UiThread
    public CheckBackActivity_ViewBinding(final CheckBackActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", ViewPagerIndicator.class);
        target.pieChar = Utils.findRequiredViewAsType(source, R.id.pieChar, "field 'pieChar'", PieChartView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.addressCode = Utils.findRequiredViewAsType(source, R.id.addressCode, "field 'addressCode'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
        target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
        // The address panel is both a field and a click target. It is fetched once as a plain
        // View, cast for the field, and the same object is reused for the listener and for later
        // cleanup.
        view = Utils.findRequiredView(source, R.id.address_info, "field 'address_info' and method 'address_info'");
        target.address_info = Utils.castView(view, R.id.address_info, "field 'address_info'", LinearLayout.class);
        view7f090138 = view;
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // first one. A fast double tap therefore reaches address_info once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on. Because target is the final constructor parameter,
                // this anonymous listener holds the activity until unbind detaches it.
                target.address_info(p0);
            }
        });
        target.text_tag = Utils.findRequiredViewAsType(source, R.id.text_tag, "field 'text_tag'", TextView.class);
        target.tag_none = Utils.findRequiredViewAsType(source, R.id.tag_none, "field 'tag_none'", TextView.class);
        // The zuo_ye/zuoye, zicha and choucha groups each bind the same seven views: one circle
        // progress chart, one horizontal bar chart and five TextViews (total, to_check, checking,
        // checked, not_check). A change to one group's layout usually has a matching change in the
        // other two.
        target.zuo_ye_circle_progress = Utils.findRequiredViewAsType(source, R.id.zuo_ye_circle_progress, "field 'zuo_ye_circle_progress'", CircleProgressChart.class);
        target.zuo_ye_bar_chart = Utils.findRequiredViewAsType(source, R.id.zuo_ye_bar_chart, "field 'zuo_ye_bar_chart'", HorizontalScrollBarChart.class);
        target.zuoye_total_num = Utils.findRequiredViewAsType(source, R.id.zuoye_total_num, "field 'zuoye_total_num'", TextView.class);
        target.zuoye_to_check = Utils.findRequiredViewAsType(source, R.id.zuoye_to_check, "field 'zuoye_to_check'", TextView.class);
        target.zuoye_checking = Utils.findRequiredViewAsType(source, R.id.zuoye_checking, "field 'zuoye_checking'", TextView.class);
        target.zuoye_checked = Utils.findRequiredViewAsType(source, R.id.zuoye_checked, "field 'zuoye_checked'", TextView.class);
        target.zuoye_not_check = Utils.findRequiredViewAsType(source, R.id.zuoye_not_check, "field 'zuoye_not_check'", TextView.class);
        target.zicha_total_num = Utils.findRequiredViewAsType(source, R.id.zicha_total_num, "field 'zicha_total_num'", TextView.class);
        target.zicha_to_check = Utils.findRequiredViewAsType(source, R.id.zicha_to_check, "field 'zicha_to_check'", TextView.class);
        target.zicha_checking = Utils.findRequiredViewAsType(source, R.id.zicha_checking, "field 'zicha_checking'", TextView.class);
        target.zicha_checked = Utils.findRequiredViewAsType(source, R.id.zicha_checked, "field 'zicha_checked'", TextView.class);
        target.zicha_not_check = Utils.findRequiredViewAsType(source, R.id.zicha_not_check, "field 'zicha_not_check'", TextView.class);
        target.zicha_circle_progress = Utils.findRequiredViewAsType(source, R.id.zicha_circle_progress, "field 'zicha_circle_progress'", CircleProgressChart.class);
        target.zicha_bar_chart = Utils.findRequiredViewAsType(source, R.id.zicha_bar_chart, "field 'zicha_bar_chart'", HorizontalScrollBarChart.class);
        target.choucha_total_num = Utils.findRequiredViewAsType(source, R.id.choucha_total_num, "field 'choucha_total_num'", TextView.class);
        target.choucha_to_check = Utils.findRequiredViewAsType(source, R.id.choucha_to_check, "field 'choucha_to_check'", TextView.class);
        target.choucha_checking = Utils.findRequiredViewAsType(source, R.id.choucha_checking, "field 'choucha_checking'", TextView.class);
        target.choucha_checked = Utils.findRequiredViewAsType(source, R.id.choucha_checked, "field 'choucha_checked'", TextView.class);
        target.choucha_not_check = Utils.findRequiredViewAsType(source, R.id.choucha_not_check, "field 'choucha_not_check'", TextView.class);
        target.choucha_circle_progress = Utils.findRequiredViewAsType(source, R.id.choucha_circle_progress, "field 'choucha_circle_progress'", CircleProgressChart.class);
        target.choucha_bar_chart = Utils.findRequiredViewAsType(source, R.id.choucha_bar_chart, "field 'choucha_bar_chart'", HorizontalScrollBarChart.class);
        target.refresh_time = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'refresh_time'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before touching anything else. A repeat
        // call then fails at the check rather than nulling fields a second time.
        CheckBackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field that the constructor assigned, so the activity stops referring to its
        // views. Any activity code that reads these fields after unbind gets null.
        target.mToolbar = null;
        target.tab = null;
        target.pieChar = null;
        target.address = null;
        target.addressCode = null;
        target.tag = null;
        target.service_type = null;
        target.address_info = null;
        target.text_tag = null;
        target.tag_none = null;
        target.zuo_ye_circle_progress = null;
        target.zuo_ye_bar_chart = null;
        target.zuoye_total_num = null;
        target.zuoye_to_check = null;
        target.zuoye_checking = null;
        target.zuoye_checked = null;
        target.zuoye_not_check = null;
        target.zicha_total_num = null;
        target.zicha_to_check = null;
        target.zicha_checking = null;
        target.zicha_checked = null;
        target.zicha_not_check = null;
        target.zicha_circle_progress = null;
        target.zicha_bar_chart = null;
        target.choucha_total_num = null;
        target.choucha_to_check = null;
        target.choucha_checking = null;
        target.choucha_checked = null;
        target.choucha_not_check = null;
        target.choucha_circle_progress = null;
        target.choucha_bar_chart = null;
        target.refresh_time = null;
        target.location = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        // Clearing the field afterwards means the binding no longer holds this view either.
        view7f090138.setOnClickListener(null);
        view7f090138 = null;
    }
}
