/*
 * Shows one associated task in full. initView reads the task id from the launching intent, and
 * initData sends it with the stored user id to AssociateTaskDetailPressenter, so initData relies
 * on initView having run first. taskDetailCallBack takes an AssociateTaskDetailResponse and fills
 * the state, title, description and up to three images. The fields are injected by the matching
 * view binding class. Tapping the progress row opens TaskOrderDetailActivity for the same task.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.response.keyEvent.AssociateTaskDetailResponse;
import com.zh.wuye.presenter.keyEvent.AssociateTaskDetailPressenter;
import com.zh.wuye.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class AssociateTaskDetailActivity extends BaseActivity<AssociateTaskDetailPressenter> {

    @BindView(R.id.tv_order_state)
    TextView mOrderStateView;
    @BindView(R.id.tv_associate_task_title)
    TextView mAssociateTaskTitleView;
    @BindView(R.id.tv_associate_task_contents)
    TextView mAssociateTaskContentsView;
    @BindView(R.id.iv_associate_task_image_one)
    ImageView mImgOneView;
    @BindView(R.id.iv_associate_task_image_two)
    ImageView mImgTwoView;
    @BindView(R.id.iv_associate_task_image_three)
    ImageView mImgThreeView;
    /**
     * Task id from the launching intent, or -1 when the extra is absent; it is sent in the detail
     * request and passed on to the progress screen.
     */
    private int taskId;
    @Override
    public void initView() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar_main);
        // Clears the title before installing the toolbar as the action bar.
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setupHomeUp();

        taskId = getIntent().getIntExtra("taskId",-1);

    }

    @Override
    public void initData() {
        // Request parameters are a fixed code string, the stored user id and taskId; if initView
        // has not set taskId yet, the request carries 0, the field default.
        HashMap<String ,Object> mHashMap = new HashMap<>();
        mHashMap.put("code","18");
        mHashMap.put("userId", PreferenceManager.getUserId());
        mHashMap.put("taskId",taskId);
        mPresenter.getTaskDetail(mHashMap);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected AssociateTaskDetailPressenter createPresenter() {
        return new AssociateTaskDetailPressenter(this);
    }

    @OnClick(R.id.rl_associate_task_progress)
    public void OnClickProgress(){
        // Uses the same "taskId" extra key that initView reads, so the order detail screen gets
        // this task's id.
        Intent intent = new Intent(this,TaskOrderDetailActivity.class);
        intent.putExtra("taskId",taskId);
        startActivity(intent);
    }

    /**
     * Only a msgCode of "00" updates the views; any other reply leaves them as they were.
     */
    public void taskDetailCallBack(AssociateTaskDetailResponse mResponse) {
        if (mResponse.msgCode.equals("00")) {
            String[] workOrder= getResources().getStringArray(R.array.work_order_state);
            // orderState is a 1-based numeric string mapped onto the 0-based work_order_state
            // array: "2" gives index 1, the second label.
            mOrderStateView.setText("处理进度: "+workOrder[Integer.valueOf(mResponse.orderState)-1]);
            mAssociateTaskTitleView.setText(mResponse.title);
            mAssociateTaskContentsView.setText(mResponse.description);
            // Image paths fill the three image views in order; views left without a path are made
            // INVISIBLE, which keeps their space in the layout, unlike GONE.
            List<String>imgUrl =mResponse.fileList;
            switch (imgUrl.size()){
                case 0:
                    mImgOneView.setVisibility(View.INVISIBLE);
                    mImgTwoView.setVisibility(View.INVISIBLE);
                    mImgThreeView.setVisibility(View.INVISIBLE);
                    break;

                case 1:
                    mImgOneView.setVisibility(View.VISIBLE);
                    mImgTwoView.setVisibility(View.INVISIBLE);
                    mImgThreeView.setVisibility(View.INVISIBLE);
                    // Each path is normalised by imgUrl and prefixed with
                    // PreferenceManager.getImgDoman() before Glide loads it into the view.
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(0))).into(mImgOneView);
                    break;

                case 2:
                    mImgOneView.setVisibility(View.VISIBLE);
                    mImgTwoView.setVisibility(View.VISIBLE);
                    mImgThreeView.setVisibility(View.INVISIBLE);
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(0))).into(mImgOneView);
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(1))).into(mImgTwoView);
                    break;

                case 3:
                    mImgOneView.setVisibility(View.VISIBLE);
                    mImgTwoView.setVisibility(View.VISIBLE);
                    mImgThreeView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(0))).into(mImgOneView);
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(1))).into(mImgTwoView);
                    Glide.with(this).load(PreferenceManager.getImgDoman()+imgUrl(imgUrl.get(2))).into(mImgThreeView);
                    break;
            }

        }
    }

    //解决图片路径兼容性
    private String imgUrl(String url){
        // contains() looks for a backslash character, and replaceAll() treats its literal as a
        // regex for one backslash. So each backslash becomes a slash: `a\b.jpg` becomes `a/b.jpg`,
        // and `a\\b.jpg` becomes `a//b.jpg`.
        if(url.contains("\\")){
            return url.replaceAll("\\\\","/");
        }
        return url;
    }






    @Override
    protected int provideContentViewId() {
        // Layout that holds every id bound by the view binding class.
        return R.layout.activity_associate_task_detail;
    }

}
