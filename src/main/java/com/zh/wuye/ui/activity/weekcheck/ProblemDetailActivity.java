/*
 * Shows one week-check problem: its description, up to three photos and the standards it broke,
 * all in a list header, with the work-order progress records listed underneath. initView inflates
 * the header and sets the adapter. initData reads the question and task, asks the presenter for
 * progress, and adds the standards into header containers, so it needs the header views from
 * initView. initListener fills the description and photos from the question that initData loaded.
 * Progress comes back through getOrderProgressCallBack, which appends to the list the adapter
 * already holds.
 */
package com.zh.wuye.ui.activity.weekcheck;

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
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;
import com.zh.wuye.model.response.randomCheck.RandomCheckWorkOrderProgressResponse;
import com.zh.wuye.presenter.weekcheck.ProblemDetailPresenter;
import com.zh.wuye.ui.adapter.workOrder.WorkOrderProgressAdapter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProblemDetailActivity extends BaseActivity<ProblemDetailPresenter> {

    public WeekCheckTask task;
    public WeekCheckQuestion question;

    @BindView(R.id.lv_problem_detail_protocal)
    ListView mProblemDetailProtocalView;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    private TextView problem_context;
    private LinearLayout image_container;
    private ImageView image_one;
    private ImageView image_two;
    private ImageView image_three;
    private LinearLayout service_container;
    // 工单进度信息
    private List<WorkOrderProgress> workOrderProgressList = new ArrayList<>();
    /**
     * Every progress record with status 15 is copied here; the adapter gets this list next to the
     * main one.
     */
    private List<WorkOrderProgress> turnOrders = new ArrayList<>();
    private WorkOrderProgressAdapter adapter;
    private LinearLayout ll_standard;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());


        // The header has to be attached before the adapter is set so it appears above the progress
        // rows.
        addHeader();

        adapter = new WorkOrderProgressAdapter(this, workOrderProgressList, turnOrders);
        mProblemDetailProtocalView.setAdapter(adapter);
    }


    /**
     * Only inflates the header and keeps references to its views; initHeader and initStandard fill
     * them later, once the question is known.
     */
    private void addHeader() {
        View headerView = View.inflate(this, R.layout.item_problem_detail_header, null);
        problem_context = (TextView) headerView.findViewById(R.id.problem_context);
        image_container = (LinearLayout) headerView.findViewById(R.id.image_container);
        image_one = (ImageView) headerView.findViewById(R.id.image_one);
        image_two = (ImageView) headerView.findViewById(R.id.image_two);
        image_three = (ImageView) headerView.findViewById(R.id.image_three);
        service_container = (LinearLayout) headerView.findViewById(R.id.service_container);
        ll_standard = (LinearLayout) headerView.findViewById(R.id.ll_standard);
        mProblemDetailProtocalView.addHeaderView(headerView);

    }

    /**
     * 初始化头部视图
     */
    private void initHeader() {
        // Needs question from initData; with no image URL the whole photo row is hidden.
        problem_context.setText(question.questionDesc);
        if (!TextUtils.isEmpty(question.imageUrl)) {
            image_container.setVisibility(View.VISIBLE);
            // A URL list containing "native" is split on commas and element 0 is skipped; the
            // remaining parts load as given, with no image-domain prefix.
            if (question.imageUrl.contains("native")) {
                String[] pics = question.imageUrl.split(",");
                // Two parts give one photo, three give two, four give three; any other count
                // changes no visibility and loads nothing.
                if (pics.length == 2) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.INVISIBLE);
                    image_three.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(pics[1])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);

                } else if (pics.length == 3) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(pics[1])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);
                    Glide.with(this)
                            .load(pics[2])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_two);
                } else if (pics.length == 4) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(pics[1])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);
                    Glide.with(this)
                            .load(pics[2])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_two);
                    Glide.with(this)
                            .load(pics[3])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_three);
                }
            } else if (question.imageUrl.contains(",")) {
                String[] pics = question.imageUrl.split(",");
                if (pics.length == 2) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[0])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[1])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_two);
                } else if (pics.length == 1) {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.INVISIBLE);
                    image_three.setVisibility(View.INVISIBLE);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[0])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);
                } else {
                    image_one.setVisibility(View.VISIBLE);
                    image_two.setVisibility(View.VISIBLE);
                    image_three.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[0])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_one);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[1])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_two);
                    Glide.with(this)
                            .load(PreferenceManager.getImgDoman() + pics[2])
                            .error(R.drawable.pic_pic)
                            .dontAnimate()
                            .into(image_three);
                }
            } else {
                image_one.setVisibility(View.VISIBLE);
                image_two.setVisibility(View.INVISIBLE);
                image_three.setVisibility(View.INVISIBLE);
                Glide.with(ProblemDetailActivity.this)
                        .load(PreferenceManager.getImgDoman() + question.imageUrl)
                        .error(R.drawable.pic_pic)
                        .dontAnimate()
                        .into(image_one);
            }
        } else {
            image_container.setVisibility(View.GONE);
        }

    }

    private void initStandard() {
        // The presenter regroups the flat standards into objects, each with its own list of
        // standards; every object becomes one block in service_container.
        List<WeekCheckObject> objectList = mPresenter.reConstrutStandard(question.standards);
        for (WeekCheckObject o : objectList) {
            View standardObjView = View.inflate(this, R.layout.item_standard_object, null);
            TextView object_name = (TextView) standardObjView.findViewById(R.id.object_name);
            LinearLayout standard_container = (LinearLayout) standardObjView.findViewById(R.id.standard_container);
            // Each block is headed by the object's path; standards are only listed when the object
            // has a non-empty list, otherwise the header appears alone.
            object_name.setText(o.objectPath);
            if (o.questionStandard != null && o.questionStandard.size() > 0) {
                for (QuestionStandard s : o.questionStandard) {
                    View standardItemView = View.inflate(this, R.layout.item_obj_standard_text, null);
                    TextView text = (TextView) standardItemView.findViewById(R.id.text);
                    // Each line reads "servicePosition:description".
                    text.setText(s.servicePosition + ":" + s.description);
                    standard_container.addView(standardItemView);
                }
            }
            service_container.addView(standardObjView);

        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_problem_detail;
    }


    @Override
    public void initData() {

        // The extras bundle must contain "question"; every later step uses it.
        question = (WeekCheckQuestion) getIntent().getExtras().getSerializable("question");
        task = (WeekCheckTask) getIntent().getExtras().getSerializable("task");

        // The progress request is keyed by question and current user, and its answer arrives later
        // in getOrderProgressCallBack.
        HashMap requestBody = new HashMap<>();
        requestBody.put("questionId", question.questionId);
        requestBody.put("userId", PreferenceManager.getUserId());
        mPresenter.selectDispose(requestBody);
        // ll_standard and service_container come from addHeader, so this part only works once
        // initView has run.
        if (question.standards != null) {
            ll_standard.setVisibility(View.VISIBLE);
            initStandard();
        } else {
            ll_standard.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // initHeader reads question, so it must run after initData has loaded it.
        initHeader();
    }

    @Override
    protected ProblemDetailPresenter createPresenter() {
        return new ProblemDetailPresenter(this);
    }

    /**
     * 接单进度结果返回
     *
     * @param response
     */
    public void getOrderProgressCallBack(RandomCheckWorkOrderProgressResponse response) {
        // Only a "200" code updates the list; any other response leaves both lists untouched and
        // shows nothing new.
        if (response.code.equals("200")) {
            List<WorkOrderProgress> list = new ArrayList<WorkOrderProgress>();
            list.addAll(response.data);
            // 只保留第一条转单记录，所有转单记录另存
            boolean processFlag = true;
            for (int i = 0; i < list.size(); i++) {
                WorkOrderProgress itemData = list.get(i);
                // All status-15 records go to turnOrders, but only the first stays in the visible
                // list. Example: statuses [10,15,20,15] give list [10,15,20] and turnOrders
                // [15,15].
                if (itemData.status == 15) {
                    turnOrders.add(itemData);
                    if (processFlag) {
                        processFlag = false;
                    } else {
                        // Stepping i back after removal keeps the element that moved into slot i
                        // from being skipped.
                        list.remove(i);
                        i--;
                    }
                }
            }
            // Results are appended rather than replacing earlier ones, so a repeat callback adds
            // the same records again.
            workOrderProgressList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to request code 3 with RESULT_OK; the map built here is not passed anywhere.
        if (requestCode==3&&resultCode== Activity.RESULT_OK){
            HashMap requestBody = new HashMap<>();
            requestBody.put("questionId", question.questionId);
            requestBody.put("userId", PreferenceManager.getUserId());
        }
    }
}
