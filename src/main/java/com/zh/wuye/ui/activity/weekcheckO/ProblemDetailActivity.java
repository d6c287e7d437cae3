/*
 * Shows one stored question: its description, up to three photos, a numbered list of standards,
 * and the work orders filed for it. initData loads the question by row id from the local GreenDao
 * database and asks the presenter for its work orders. selectDisposeListener receives the reply,
 * fills workSheetList and HeaderInfo, updates the question's status in the database and refreshes
 * the list. The ListView adapter shares that list and map by reference. The description and photos
 * are placed in a header view, which initView must create before initHeader fills it.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.ServiceAction;
import com.zh.wuye.model.entity.weekcheckO.ServiceStaff;
import com.zh.wuye.model.entity.weekcheckO.WorkSheet;
import com.zh.wuye.model.response.weekcheckO.SelectDisposeResponse;
import com.zh.wuye.presenter.weekcheckO.ProblemDetailPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.ProblemDetailAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ProblemDetailActivity extends BaseActivity<ProblemDetailPresenter> {

    /**
     * Public so that outside code can fill them; initStandard turns their standard text into rows.
     * This class never adds to them itself.
     */
    public ArrayList<ServiceStaff> serviceStaffList = new ArrayList();
    public ArrayList<ServiceAction> serviceActionList = new ArrayList();
    private ArrayList<WorkSheet> workSheetList = new ArrayList();
    /**
     * Summary shared with the adapter by reference. selectDisposeListener puts minTime, maxTime,
     * sheetList and ifCompleteTag here.
     */
    private HashMap HeaderInfo = new HashMap();
    @BindView(R.id.lv_problem_detail_protocal)
    ListView mProblemDetailProtocalView;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    private ProblemDetailAdapter mCheckProblemAdapter;
    public long questionKeyID;
    public long location_id;
    public long task_id;
    public Question question;
    private TextView problem_context;
    private LinearLayout image_container;
    private ImageView image_one;
    private ImageView image_two;
    private ImageView image_three;
    LinearLayout service_container;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // 添加header
        addHeader();

        // The adapter receives workSheetList and HeaderInfo as the same objects that
        // selectDisposeListener changes later, so notifyDataSetChanged is enough to show new data.
        mCheckProblemAdapter = new ProblemDetailAdapter(this, workSheetList, HeaderInfo);
        mProblemDetailProtocalView.setAdapter(mCheckProblemAdapter);
    }

    private void addHeader() {
        // The header is inflated without a parent and added above the list rows. Its child views
        // are kept in fields so that initHeader can fill them later.
        View headerView = View.inflate(this, R.layout.item_problem_detail_header_o, null);
        problem_context = (TextView) headerView.findViewById(R.id.problem_context);
        image_container = (LinearLayout) headerView.findViewById(R.id.image_container);
        image_one = (ImageView) headerView.findViewById(R.id.image_one);
        image_two = (ImageView) headerView.findViewById(R.id.image_two);
        image_three = (ImageView) headerView.findViewById(R.id.image_three);
        service_container = (LinearLayout) headerView.findViewById(R.id.service_container);
        mProblemDetailProtocalView.addHeaderView(headerView);
    }

    private void initHeader() {
        // Needs question from initData and the header views from addHeader; called before either,
        // it fails on a null reference.
        problem_context.setText(question.questionDes);
        if (!TextUtils.isEmpty(question.imageUrl)) {//URL里包含;分割符，说明有多张图片；
            image_container.setVisibility(View.VISIBLE);
            // Exactly two parts show two images. A single part, as left by a trailing ';', shows
            // one image. Any other count takes the three-image path, reads indexes 0 to 2 and
            // ignores any beyond.
            if (question.imageUrl.contains(";")) {//这里要分是两张图还是三张图
                String[] imgUrls = question.imageUrl.split(";");
                if (imgUrls.length == 2) {//图片是两张的情况
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    // Unused slots are INVISIBLE rather than GONE, so the filled images keep their
                    // positions in the row.
                    image_three.setVisibility(View.INVISIBLE);
                    // A path containing "storage" is loaded as it stands. Any other value is
                    // treated as relative and prefixed with PreferenceManager.getImgDoman(). The
                    // same test repeats for every image slot below.
                    if (!TextUtils.isEmpty(imgUrls[0]) && imgUrls[0].contains("storage"))//判断是本地图片还是线上图片
                        Glide.with(this).load(imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                    if (!TextUtils.isEmpty(imgUrls[1]) && imgUrls[1].contains("storage"))
                        Glide.with(this).load(imgUrls[1]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_two);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[1]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_two);
                } else if (imgUrls.length == 1) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.INVISIBLE);
                    image_three.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(imgUrls[0]) && imgUrls[0].contains("storage"))
                        Glide.with(this).load(imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                } else {//图片是三张的情况
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(imgUrls[0]) && imgUrls[0].contains("storage"))//判断是本地图片还是线上图片
                        Glide.with(this).load(imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[0]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                    if (!TextUtils.isEmpty(imgUrls[1]) && imgUrls[1].contains("storage"))
                        Glide.with(this).load(imgUrls[1]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_two);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[1]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_two);
                    if (!TextUtils.isEmpty(imgUrls[2]) && imgUrls[2].contains("storage"))
                        Glide.with(this).load(imgUrls[2]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_three);
                    else
                        Glide.with(this).load(PreferenceManager.getImgDoman() + imgUrls[2]).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_three);
                }
            } else {//图片是一张的情况
                image_one.setVisibility(View.VISIBLE);
                image_two.setVisibility(View.INVISIBLE);
                image_three.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(question.imageUrl) && question.imageUrl.contains("storage"))
                    Glide.with(this).load(question.imageUrl).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
                else
                    Glide.with(this).load(PreferenceManager.getImgDoman() + question.imageUrl).error(R.drawable.pic_logo).placeholder(R.drawable.icon_avatar).dontAnimate().into(image_one);
            }
        } else {//没有图片
            // With no URL at all, the whole image row is removed from the layout.
            image_container.setVisibility(View.GONE);
        }
    }

    public void initStandard() {
        //动态添加标准
        service_container.removeAllViews();
        // One counter runs across both loops, so numbering continues. With 2 staff standards and 3
        // action standards the rows read 1 to 5.
        int j = 0;
        for (int i = 0; i < serviceStaffList.size(); i++) {
            j++;
            View actionView = View.inflate(this, R.layout.item_obj_standard_text, null);
            ((TextView) actionView.findViewById(R.id.text)).setText(j + ".  " + serviceStaffList.get(i).standard);
            service_container.addView(actionView);
        }
        for (int i = 0; i < serviceActionList.size(); i++) {
            j++;
            View actionView = View.inflate(this, R.layout.item_obj_standard_text, null);
            ((TextView) actionView.findViewById(R.id.text)).setText(j + ".  " + serviceActionList.get(i).standard);
            service_container.addView(actionView);
        }
    }

    @Override
    public void initData() {
        questionKeyID = getIntent().getExtras().getLong("questionKeyID");
        location_id = getIntent().getExtras().getLong("location_id");
        task_id = getIntent().getExtras().getLong("task_id");

        // The row must exist. If loadByRowId finds nothing, question is null and the next line
        // fails.
        question = GreenDaoManager.getInstance().getSession().getQuestionDao().loadByRowId(questionKeyID);
        HashMap requestMap = new HashMap();
        // The work-order request is keyed by the question's server id plus the current user id.
        // Its reply comes back through selectDisposeListener.
        requestMap.put("questionId", question.questionId);
        requestMap.put("userId", PreferenceManager.getUserId());
        mPresenter.selectDispose(requestMap);
        mPresenter.initData();
    }

    @Override
    public void initListener() {
        initHeader();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_problem_detail;
    }

    public ProblemDetailActivity() {
    }

    @Override
    protected ProblemDetailPresenter createPresenter() {
        return new ProblemDetailPresenter(this);
    }


    /**
     * 获取workSheetList之后更新列表显示
     */
    public void selectDisposeListener(SelectDisposeResponse response) {
        // Only a "200" code changes anything. If data is null or empty, workSheetList ends up
        // cleared and HeaderInfo keeps whatever entries it held before.
        if (response.code.equals("200")) {
            workSheetList.clear();
            if (response.data != null && response.data.size() > 0) {
                workSheetList.addAll(response.data);
                ArrayList sheetList = new ArrayList();
                ArrayList<WorkSheet> removeList = new ArrayList();
                long maxTime = 0;
                long minTime = 0;
                // ifCompleteTag and question.status are overwritten on each pass, so only the last
                // work order in the response decides them.
                String ifCompleteTag = "";
                for (int i = 0; i < workSheetList.size(); i++) {
                    // Example: states "01", "06", "02" in that order. ifCompleteTag ends as "0"
                    // and status ends as 1. The "01" order is dropped from the display, but its
                    // number is still in sheetList.
                    if (workSheetList.get(i).workOrderState.equals("07")) {
                        ifCompleteTag = "1";
                    } else {
                        ifCompleteTag = "0";
                    }
                    sheetList.add(workSheetList.get(i).workOrderNumber);
                    // Orders in state "01" are collected and removed only after the loop, because
                    // removing them from workSheetList during the indexed loop would skip
                    // elements.
                    if (workSheetList.get(i).workOrderState.equals("01")) {
                        question.status = 0;
                        removeList.add(workSheetList.get(i));
                    } else if (workSheetList.get(i).workOrderState.equals("06")) {
                        question.status = 2;
                    } else {
                        question.status = 1;
                    }
                    // Minimum and maximum createTime are taken over every order, including those
                    // that removeAll later drops from the display.
                    if (i == 0)
                        minTime = workSheetList.get(i).createTime;
                    else if (minTime > workSheetList.get(i).createTime)
                        minTime = workSheetList.get(i).createTime;
                    if (i == 0)
                        maxTime = workSheetList.get(i).createTime;
                    else if (maxTime < workSheetList.get(i).createTime)
                        maxTime = workSheetList.get(i).createTime;
                }
                // If the last order is in state "07", status is forced to 2, overriding whatever
                // the last pass set.
                if (ifCompleteTag.equals("1"))
                    question.status = 2;
                // The status is written back to the local database before the header map is
                // refreshed.
                GreenDaoManager.getInstance().getSession().getQuestionDao().update(question);
                workSheetList.removeAll(removeList);
                HeaderInfo.put("minTime", minTime);
                HeaderInfo.put("sheetList", sheetList);
                HeaderInfo.put("ifCompleteTag", ifCompleteTag);
                HeaderInfo.put("maxTime", maxTime);
            }
        }
        // Runs for every response, including failures, so the list always redraws from the current
        // workSheetList.
        mCheckProblemAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            HashMap requestMap = new HashMap();
            requestMap.put("questionId", question.questionId);
            requestMap.put("userId", PreferenceManager.getUserId());
        }
    }
}
