/*
 * Displays one inspection problem: a header with its description, photo grid and the broken
 * standards grouped by object, above a list of work-order progress entries. initView builds the
 * header and the list adapter. initData then reads questionID from the launching intent and sends
 * two requests through ProblemDetailPresenter, one for the detail and one for progress. The detail
 * response fills the header through initProblemUi, and the progress response fills the lists that
 * WorkOrderProgressAdapter was given. Both handlers depend on the views and adapters from initView
 * already existing.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckQuestionStandard;
import com.zh.wuye.model.entity.workOrder.WorkOrderProgress;
import com.zh.wuye.model.response.randomCheck.GetProblemDetailResponse;
import com.zh.wuye.model.response.randomCheck.RandomCheckWorkOrderProgressResponse;
import com.zh.wuye.presenter.randomCheck.ProblemDetailPresenter;
import com.zh.wuye.ui.adapter.randomCheck.RandomCheckProblemImageAdapter;
import com.zh.wuye.ui.adapter.workOrder.WorkOrderProgressAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ProblemDetailActivity extends BaseActivity<ProblemDetailPresenter> {
    private WorkOrderProgressAdapter adapter;
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.container)
    ListView container;
    private NoScrollGridView img_container;
    private TextView problem_context;
    private LinearLayout service_container;
    /**
     * Both lists are handed to WorkOrderProgressAdapter in initView and are only appended to
     * afterwards. Because of that, notifyDataSetChanged is enough to refresh the list.
     */
    private List<WorkOrderProgress> workOrderProgressList = new ArrayList<>();
    private List<WorkOrderProgress> turnOrders = new ArrayList<>();
    public String questionID;
    private RandomCheckProblemImageAdapter mRandomCheckProblemImageAdapter;
    /**
     * Backing list for the photo grid adapter, filled from the comma-separated imgUrl.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_random_check_problem_detail;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        addProblemDetailHeader();
        adapter = new WorkOrderProgressAdapter(this, workOrderProgressList, turnOrders);
        container.setAdapter(adapter);
    }

    private void addProblemDetailHeader() {
        // Inflated with a null parent and then added as a ListView header, so it scrolls together
        // with the progress entries.
        View headerView = View.inflate(this, R.layout.header_random_check_problem_detail, null);
        problem_context = headerView.findViewById(R.id.problem_context);
        img_container = headerView.findViewById(R.id.img_container);
        service_container = headerView.findViewById(R.id.service_container);
        img_container.setAdapter(mRandomCheckProblemImageAdapter = new RandomCheckProblemImageAdapter(this, imgs));
        container.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        // A missing questionID extra yields an empty string, which is still sent in both requests.
        questionID = getIntent().getExtras().getString("questionID", "");
        getProblemDetail();
        getOrderProgess();
    }

    public void initProblemUi(GetProblemDetailResponse getProblemDetailResponse) {
        problem_context.setText(getProblemDetailResponse.data.questionDesc);
        // Example: imgUrl "a.jpg,b.jpg" adds two grid items. An empty or null value leaves the
        // grid unchanged.
        if (!TextUtils.isEmpty(getProblemDetailResponse.data.imgUrl)) {
            String[] split = getProblemDetailResponse.data.imgUrl.split(",");
            imgs.addAll(Arrays.asList(split));
            mRandomCheckProblemImageAdapter.notifyDataSetChanged();
        }
        // The presenter regroups the flat standard list into objects that each hold their own
        // standards. One object block is inflated per entry, with one text row per standard inside
        // it.
        List<RandomCheckObject> randomCheckObjectList = mPresenter.reConstrutStandard(getProblemDetailResponse.data.list);
        for (RandomCheckObject object : randomCheckObjectList) {
            View objectView = View.inflate(this, R.layout.item_standard_object, null);
            TextView object_name = objectView.findViewById(R.id.object_name);
            LinearLayout standard_container = objectView.findViewById(R.id.standard_container);
            object_name.setText(object.objectName);
            // Id of the TextView looked up inside every inflated standard row.
            int test = R.id.text;
            if (object.questionStandard != null && object.questionStandard.size() > 0) {
                for (RandomCheckQuestionStandard standard : object.questionStandard) {
                    View standardView = View.inflate(this, R.layout.item_obj_standard_text, null);
                    TextView text = standardView.findViewById(test);
                    // Service position and standard text are rendered as HTML in two colours,
                    // separated by a colon.
                    String s = "<font color='#1ba2e8'>" + standard.servicePosition + "</font>" +
                            "<font color='#888888'> : " + standard.standardInfo + "</font>";
                    // The flags overload of Html.fromHtml exists only from API 24, so older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        text.setText(Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        text.setText(Html.fromHtml(s));
                    }
                    standard_container.addView(standardView);
                }
            }
            service_container.addView(objectView);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected ProblemDetailPresenter createPresenter() {
        return new ProblemDetailPresenter(this);
    }

    public void getProblemDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionID", questionID);
        mPresenter.getProblemDetail(params);
    }

    public void getProblemDetailReturn(GetProblemDetailResponse getProblemDetailResponse) {
        // Only code "200" fills the UI. Any other code shows the server message as a prompt
        // instead.
        if (getProblemDetailResponse.code.equals("200")) {
            initProblemUi(getProblemDetailResponse);
        } else {
            PublicFunc.showMsg(ProblemDetailActivity.this, getProblemDetailResponse.message);
        }
    }

    /**
     * 获取工单进展状态
     */
    private void getOrderProgess() {
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", questionID);
        params.put("userId", PreferenceManager.getUserId());
        mPresenter.selectDispose(params);
    }

    /**
     * 工单转交的显示一个
     */
    public void getOrderProgressCallBack(RandomCheckWorkOrderProgressResponse workOrderProgressResponse) {
        // Non-200 responses are dropped without any message.
        if (workOrderProgressResponse.code.equals("200")) {
            // Working copy, so removing entries below does not alter the response's own list.
            List<WorkOrderProgress> workOrderProgresses = new ArrayList<>();
            workOrderProgresses.addAll(workOrderProgressResponse.data);
            boolean isFirst = true;
            // Every status-15 (handed-over) entry goes into turnOrders, but only the first one
            // stays in the main list. Example: statuses [10, 15, 20, 15, 15] leave [10, 15, 20] in
            // the list and put three entries in turnOrders.
            for (int i = 0; i < workOrderProgresses.size(); i++) {
                // 如果是转交工单
                if (workOrderProgresses.get(i).status == 15) {
                    turnOrders.add(workOrderProgresses.get(i));
                    if (isFirst) {
                        isFirst = false;
                    } else {
                        // Decrementing i after the removal re-checks the element that shifted into
                        // this index, which would otherwise be skipped.
                        workOrderProgresses.remove(i);
                        i--;
                    }
                }
            }
            // The adapter sees the filtered entries through the shared list it was given.
            workOrderProgressList.addAll(workOrderProgresses);
            adapter.notifyDataSetChanged();
        }
    }

}
