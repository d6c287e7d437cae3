/*
 * Shows an inspection review screen for one address, identified by the address code the launching
 * intent supplies. It sends two requests through the presenter: one for address details and one
 * for task statistics over a time window. getAddressInfoReturn and getPieCharInfoReturn take the
 * responses and fill the address header, the pie chart and three task sections. The window lives
 * in beginTime and endTime. It starts as today, changes through the tab listener or the two custom
 * date dialogs, and is also passed to the record screens opened from the pie chart.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.checkBack.TaskInfoBean;
import com.zh.wuye.model.response.checkBack.GetAddressInfoResponse;
import com.zh.wuye.model.response.checkBack.GetPieCharInfoResponse;
import com.zh.wuye.presenter.checkBack.CheckBackPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.TimeUtils;
import com.zh.wuye.widget.HorizontalScrollBarChart;
import com.zh.wuye.widget.PieChartView;
import com.zh.wuye.widget.ViewPagerIndicator;
import com.bridarex.timeselector.DateListener;
import com.bridarex.timeselector.TimeSelectorDialog;
import com.bridarex.zhwy_chart.widget.CircleProgressChart;
import com.bridarex.zhwy_chart.widget.ItemType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * @Description:检查回顾
 */

public class CheckBackActivity extends BaseActivity<CheckBackPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.address_info)
    LinearLayout address_info;
    /**
     * Tab positions follow this order: 0 is today, 1 this week, 2 this month and 3 a custom range
     * chosen in OnTabChangeListener.
     */
    private List<String> titles = Arrays.asList("今日", "本周", "本月", "自定义");
    @BindView(R.id.tab)
    ViewPagerIndicator tab;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.pieChar)
    PieChartView pieChar;
    @BindView(R.id.tag_none)
    TextView tag_none;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.addressCode)
    TextView addressCode;
    /**
     * Both stay null until getAddressInfoReturn gets a "200" response, so a pie slice tapped
     * before then passes null for these extras.
     */
    private String addressID;
    private String addressName;
    /**
     * Filled in initData from the intent, then sent as addressCode in both requests and to
     * AddressDetailActivity.
     */
    private String addressCodeStr = "";
    /**
     * Epoch milliseconds bounding the statistics window; getPieCharInfo rejects windows where
     * begin is after end.
     */
    private long beginTime;
    private long endTime;
    //作业/////////////////
    @BindView(R.id.zuo_ye_circle_progress)
    CircleProgressChart zuo_ye_circle_progress;
    @BindView(R.id.zuoye_total_num)
    TextView zuoye_total_num;
    @BindView(R.id.zuoye_checked)
    TextView zuoye_checked;
    @BindView(R.id.zuoye_not_check)
    TextView zuoye_not_check;
    @BindView(R.id.zuoye_to_check)
    TextView zuoye_to_check;
    @BindView(R.id.zuoye_checking)
    TextView zuoye_checking;
    @BindView(R.id.zuo_ye_bar_chart)
    HorizontalScrollBarChart zuo_ye_bar_chart;
    //自查////////////////////////
    @BindView(R.id.zicha_circle_progress)
    CircleProgressChart zicha_circle_progress;
    @BindView(R.id.zicha_total_num)
    TextView zicha_total_num;
    @BindView(R.id.zicha_checked)
    TextView zicha_checked;
    @BindView(R.id.zicha_not_check)
    TextView zicha_not_check;
    @BindView(R.id.zicha_to_check)
    TextView zicha_to_check;
    @BindView(R.id.zicha_checking)
    TextView zicha_checking;
    @BindView(R.id.zicha_bar_chart)
    HorizontalScrollBarChart zicha_bar_chart;
    //抽查////////////////////////
    @BindView(R.id.choucha_circle_progress)
    CircleProgressChart choucha_circle_progress;
    @BindView(R.id.choucha_total_num)
    TextView choucha_total_num;
    @BindView(R.id.choucha_checked)
    TextView choucha_checked;
    @BindView(R.id.choucha_not_check)
    TextView choucha_not_check;
    @BindView(R.id.choucha_to_check)
    TextView choucha_to_check;
    @BindView(R.id.choucha_checking)
    TextView choucha_checking;
    @BindView(R.id.choucha_bar_chart)
    HorizontalScrollBarChart choucha_bar_chart;

    @BindView(R.id.text_tag)
    TextView text_tag;
    @BindView(R.id.refresh_time)
    TextView refresh_time;


    /**
     * Blanks the toolbar title so only the layout content shows, and sets up the tab titles and
     * the listener that changes the window.
     */
    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        tab.setItemTitles(titles);
        tab.setSwitchListener(new OnTabChangeListener());
    }

    @Override
    public void initData() {
        // The launching intent must carry an extras bundle; the empty default only covers a
        // missing key inside that bundle.
        addressCodeStr = getIntent().getExtras().getString("addressCode", "");//获取上个界面传来的地址编号
        // The address request does not depend on the window, so it goes out before beginTime and
        // endTime are set.
        getAddressInfo();//获取地址信息
        // The starting window of today matches tab position 0.
        beginTime = TimeUtils.getTodayBeginTime();//获取获取今天开始时间
        endTime = TimeUtils.getTodayEndTime();//获取今天结束时间
        getPieCharInfo();//获取pieChar图形数据
    }

    @OnClick(R.id.address_info)
    public void address_info(View view) {
        // Opens the detail screen for the same address code this screen was started with.
        Intent intent = new Intent(CheckBackActivity.this, AddressDetailActivity.class);
        intent.putExtra("addressCode", addressCodeStr);
        startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_check_back;
    }

    @Override
    protected CheckBackPresenter createPresenter() {
        return new CheckBackPresenter(this);
    }

    /**
     * @Description:刷新地址信息ui
     */

    private void setAddressUi(GetAddressInfoResponse response) {
        address.setText(response.data.addressName);
        addressCode.setText(response.data.addressCode);
        service_type.setText(response.data.serviceName);
        location.setText(response.data.fullPath);
        tag.setText(response.data.valid.equals("1") ? "启用" : "关闭");
    }

    /**
     * @Description:切换Tab
     */

    private class OnTabChangeListener implements ViewPagerIndicator.ClickListener {


        /**
         * Positions 0 to 2 only reset the window when fromUser is false, while position 3 opens
         * the date pickers either way; every path returns true.
         */
        @Override
        public boolean onClick(int position, boolean fromUser, int positionOffsetPixels) {


            if (!fromUser) {
                if (position == 0) {
                    beginTime = TimeUtils.getTodayBeginTime();
                    endTime = TimeUtils.getTodayEndTime();
                    getPieCharInfo();
                } else if (position == 1) {
                    beginTime = TimeUtils.getWeekBeginTime();
                    endTime = TimeUtils.getWeekEndTime();
                    getPieCharInfo();
                    return true;
                } else if (position == 2) {
                    beginTime = TimeUtils.getBeginDayOfMonth();
                    endTime = TimeUtils.getEndDayOfMonth();
                    getPieCharInfo();
                    return true;
                }
            }

            if (position == 3) {

                // Empties the pie before the dates are picked, so the old window's data is not
                // shown while a new range is being chosen.
                pieChar.clearData();
                pieChar.update();

                TimeSelectorDialog dialog = new TimeSelectorDialog(CheckBackActivity.this);
                dialog.setTimeTitle("选择开始时间");
                dialog.setIsShowtype(2);
                dialog.setEmptyIsShow(false);
                dialog.setStartYear(1970);
                // Both dialogs open on today's date, formatted as yyyy-MM-dd.
                dialog.setCurrentDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
                dialog.setDateListener(new DateListener() {
                    @Override
                    public void onReturnDate(String time, int year, int month, int day, int hour, int minute, int second) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = format.parse(time);
                            beginTime = date.getTime();

                        } catch (ParseException e) {
                        }

                        TimeSelectorDialog dialog = new TimeSelectorDialog(CheckBackActivity.this);
                        dialog.setTimeTitle("选择结束时间");
                        dialog.setIsShowtype(2);
                        dialog.setEmptyIsShow(false);
                        dialog.setStartYear(1970);
                        dialog.setCurrentDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
                        dialog.setDateListener(new DateListener() {
                            @Override
                            public void onReturnDate(String time, int year, int month, int day, int hour, int minute, int second) {
                                // The end is set to 23:59:59 of the chosen day so the whole day is
                                // included; picking the same day twice gives a window of
                                // 86,399,000 ms.
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date = format.parse(time + " 23:59:59");
                                    endTime = date.getTime();

                                } catch (ParseException e) {
                                }
                                // Requests only after both dates are picked; if either dialog is
                                // dismissed, no request is made and the pie stays cleared.
                                getPieCharInfo();
                            }

                            @Override
                            public void onReturnDate(String time) {
                            }
                        });
                        dialog.show();
                    }

                    // The single-string callback is not used by either dialog.
                    @Override
                    public void onReturnDate(String time) {
                    }
                });
                dialog.show();

            }

            return true;
        }
    }

    /**
     * @Description:获取PieChar图形数据
     */
    public void getPieCharInfo() {

        // Checked first, because a reversed custom range would otherwise pass the span check below
        // through Math.abs.
        if (beginTime > endTime) {
            Toast.makeText(this, "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }


        long l = Math.abs(endTime - beginTime);

        // The limit is 3,600,000 × 24 × 65 = 5,616,000,000 ms, computed in long because of the L
        // suffix. A custom range from day 1 at 00:00 to day 65 at 23:59:59 is 1 s under the limit;
        // ending on day 66 goes over it. A custom range therefore spans at most 65 calendar days.
        if (l > 3600000L * 24 * 65) {
            Toast.makeText(this, "自定义时间跨度在65天以内", Toast.LENGTH_SHORT).show();
            return;
        }

        // The same addressCode and userId pair as getAddressInfo, plus the window in milliseconds.
        HashMap<String, Object> param = new HashMap<>();
        param.put("addressCode", addressCodeStr);
        param.put("userId", PreferenceManager.getUserId());
        param.put("startTime", beginTime);
        param.put("endTime", endTime);
        mPresenter.getPieCharInfo(param);
    }

    /**
     * @Description:获取PieChar图形数据返回
     */
    public void getPieCharInfoReturn(GetPieCharInfoResponse response) {

        // The error tag is hidden up front and shown again only when the code is not "200".
        text_tag.setVisibility(View.GONE);

        // On a failed code, the sections and pie keep whatever the previous response drew.
        if (!response.code.equals("200")) {
            text_tag.setVisibility(View.VISIBLE);
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
            return;
        }

        refresh_time.setText("数据上次更新" + TimeUtils.getH_M_String(System.currentTimeMillis()));

        // Each entry is routed by businessType: 3 fills the work section, 2 the self-check
        // section, and any other value the spot-check section. If the list is null, none of the
        // sections change. If a type appears twice, the later entry overwrites the earlier one.
        List<TaskInfoBean> taskInfoBeanList = response.data.taskList;
        if (taskInfoBeanList != null){
            for (TaskInfoBean taskInfoBean : taskInfoBeanList) {

                if (taskInfoBean.businessType == 3) {
                    zuoye_total_num.setText(String.valueOf(taskInfoBean.tcount));
                    zuoye_to_check.setText(String.valueOf(taskInfoBean.tobeChecked));
                    zuoye_checking.setText(String.valueOf(taskInfoBean.checking));
                    zuoye_checked.setText(String.valueOf(taskInfoBean.checked));
                    zuoye_not_check.setText(String.valueOf(taskInfoBean.notChecked));
                    // Progress is the checked share of the total, with zero used when tcount is 0
                    // to avoid dividing by zero; for example, 3 checked out of 12 gives 0.25.
                    zuo_ye_circle_progress.setProgress(taskInfoBean.tcount == 0 ? 0 : (float) taskInfoBean.checked / (float) taskInfoBean.tcount);
                    zuo_ye_circle_progress.update();
                    // Cleared before adding, so bars from the previous window do not pile up;
                    // commit still runs when the chart is hidden and empty.
                    zuo_ye_bar_chart.clearData();
                    // A null or empty userMap hides the bar chart; otherwise each entry becomes
                    // one bar of userName and num.
                    if (taskInfoBean.userMap != null && taskInfoBean.userMap.size()>0) {
                        zuo_ye_bar_chart.setVisibility(View.VISIBLE);
                        for (int i = 0; i < taskInfoBean.userMap.size(); i++) {
                            zuo_ye_bar_chart.addItemTipe(new ItemType(taskInfoBean.userMap.get(i).userName, taskInfoBean.userMap.get(i).num));
                        }
                    } else {
                        zuo_ye_bar_chart.setVisibility(View.GONE);
                    }
                    zuo_ye_bar_chart.commit();
                } else if (taskInfoBean.businessType == 2) {
                    zicha_total_num.setText(String.valueOf(taskInfoBean.tcount));
                    zicha_to_check.setText(String.valueOf(taskInfoBean.tobeChecked));
                    zicha_checking.setText(String.valueOf(taskInfoBean.checking));
                    zicha_checked.setText(String.valueOf(taskInfoBean.checked));
                    zicha_not_check.setText(String.valueOf(taskInfoBean.notChecked));
                    zicha_circle_progress.setProgress(taskInfoBean.tcount == 0 ? 0 : (float) taskInfoBean.checked / (float) taskInfoBean.tcount);
                    zicha_circle_progress.update();
                    zicha_bar_chart.clearData();
                    if (taskInfoBean.userMap != null && taskInfoBean.userMap.size()>0) {
                        zicha_bar_chart.setVisibility(View.VISIBLE);
                        for (int i = 0; i < taskInfoBean.userMap.size(); i++) {
                            zicha_bar_chart.addItemTipe(new ItemType(taskInfoBean.userMap.get(i).userName, taskInfoBean.userMap.get(i).num));
                        }
                    } else {
                        zicha_bar_chart.setVisibility(View.GONE);
                    }
                    zicha_bar_chart.commit();
                } else {
                    choucha_total_num.setText(String.valueOf( taskInfoBean.tcount));
                    choucha_to_check.setText(String.valueOf(taskInfoBean.tobeChecked));
                    choucha_checking.setText(String.valueOf(taskInfoBean.checking));
                    choucha_checked.setText(String.valueOf(taskInfoBean.checked));
                    choucha_not_check.setText(String.valueOf(taskInfoBean.notChecked));
                    // Casting only the numerator is enough to make this float division, the same
                    // as the other two sections.
                    choucha_circle_progress.setProgress(taskInfoBean.tcount == 0 ? 0 : (float) taskInfoBean.checked / taskInfoBean.tcount);
                    choucha_circle_progress.update();
                    choucha_bar_chart.clearData();
                    if (taskInfoBean.userMap != null && taskInfoBean.userMap.size()>0) {
                        choucha_bar_chart.setVisibility(View.VISIBLE);
                        for (int i = 0; i < taskInfoBean.userMap.size(); i++) {
                            choucha_bar_chart.addItemTipe(new ItemType(taskInfoBean.userMap.get(i).userName, taskInfoBean.userMap.get(i).num));
                        }
                    } else {
                        choucha_bar_chart.setVisibility(View.GONE);
                    }
                    choucha_bar_chart.commit();
                }
            }
        }
        // The pie is rebuilt from scratch on every successful response.
        pieChar.clearData();

        // The empty hint appears only when all three counts are zero.
        if (response.data.selfCheckNumber == 0 && response.data.workNumber == 0 && response.data.spotCheckNumber == 0) {
            tag_none.setVisibility(View.VISIBLE);
        } else {
            tag_none.setVisibility(View.GONE);
        }

        // Only counts above zero get a slice, each with a fixed ARGB colour. The slice titles must
        // match the strings checked in OnTitleClickListener.
        if (response.data.selfCheckNumber > 0) {
            pieChar.addItemType(new PieChartView.ItemType("自查记录", response.data.selfCheckNumber, 0xffe7b93f, new OnTitleClickListener()));
        }
        if (response.data.workNumber > 0) {
            pieChar.addItemType(new PieChartView.ItemType("作业记录", response.data.workNumber, 0xff59aafa, new OnTitleClickListener()));
        }

        if (response.data.spotCheckNumber > 0) {
            pieChar.addItemType(new PieChartView.ItemType("抽查记录", response.data.spotCheckNumber, 0xff7f70e1, new OnTitleClickListener()));
        }
        pieChar.setInnerRadius(0.7f);
        // The centre total comes from allNumber as sent, not from the sum of the slices.
        pieChar.setTotalNum(response.data.allNumber);
        pieChar.update();

    }


    /**
     * Opens the record screen for the tapped slice, passing the current window and address. The
     * businessType extra is "2" for self-check, "1" for spot-check and "3" for work records.
     */
    private class OnTitleClickListener implements PieChartView.OnTitleClickListener {

        @Override
        public void onClick(String title) {
            if (title.equals("自查记录")) {
                Intent intent = new Intent(CheckBackActivity.this, SelfCheckRecordActivity.class);
                intent.putExtra("addressID", addressID);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("addressName", addressName);
                // The second put under the same key replaces the first, so the record screen gets
                // the name currently shown in the address view.
                intent.putExtra("addressName", address.getText().toString().trim());
                intent.putExtra("endTime", endTime);
                intent.putExtra("businessType", "2");
                startActivity(intent);
            } else if (title.equals("抽查记录")) {
                Intent intent = new Intent(CheckBackActivity.this, DrawRecordActivity.class);
                intent.putExtra("addressID", addressID);
                intent.putExtra("addressName", addressName);
                // As above, the displayed address text replaces addressName under this key.
                intent.putExtra("addressName", address.getText().toString().trim());
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("businessType", "1");
                startActivity(intent);
            } else if (title.equals("作业记录")) {
                Intent intent = new Intent(CheckBackActivity.this, DoingRecordActivity.class);
                intent.putExtra("addressID", addressID);
                intent.putExtra("addressName", addressName);
                intent.putExtra("beginTime", beginTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("businessType", "3");
                // Placed after the field value, so the displayed text wins here as well.
                intent.putExtra("addressName", address.getText().toString().trim());
                startActivity(intent);
            }

        }
    }

    /**
     * @Description:获取地址信息
     */

    public void getAddressInfo() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("addressCode", addressCodeStr);
        param.put("userId", PreferenceManager.getUserId());
        mPresenter.getAddressInfo(param);
    }

    /**
     * @Description:获取地址信息返回
     */

    public void getAddressInfoReturn(GetAddressInfoResponse response) {
        // Only a "200" response updates the header and the addressID and addressName used by the
        // record screens; any other code just shows the server message.
        if (response.code.equals("200")) {
            setAddressUi(response);
            addressID = response.data.addressID;
            addressName = response.data.addressName;
        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

}
