/*
 * Shows the training evaluation form and either submits it or displays a stored one read-only.
 * rbList holds 60 radio buttons ordered item by item, five per item, so index i*5 + (score - 1) is
 * item i's button for that score. initData uses this index to check stored scores, and
 * submitAssess uses it to read the chosen ones. A submission sends one flat map of typeN and
 * contentN keys, opens a non-cancelable loading dialog and waits for trainingAssessUploadBack.
 */
package com.zh.wuye.ui.activity.safety;

import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.safety.TrainingAssessPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 培训评价：12 项评分（每项 5 档）和 16 项意见。
 * Flag 0 填写新评价并提交；Flag 1 只读显示已有评价（extras type：12 项评分，content：16 项意见）。
 */
public class AssessActivity extends BaseActivity<TrainingAssessPresenter> {
    @BindView(R.id.submit)
    Button submit;
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8,
            R.id.tv_9, R.id.tv_10, R.id.tv_11, R.id.tv_12, R.id.tv_13, R.id.tv_14, R.id.tv_15, R.id.tv_16})
    List<TextView> tvList;
    @BindViews({R.id.group_1, R.id.group_2, R.id.group_3, R.id.group_4, R.id.group_5, R.id.group_6,
            R.id.group_7, R.id.group_8, R.id.group_9, R.id.group_10, R.id.group_11, R.id.group_12})
    List<RadioGroup> groupList;
    /**
     * The order runs point1_1 to point1_5, then point2_1 and so on. The index arithmetic in
     * initData and submitAssess depends on this order and on POINTS matching the five buttons per
     * item.
     */
    @BindViews({R.id.point1_1, R.id.point1_2, R.id.point1_3, R.id.point1_4, R.id.point1_5,
            R.id.point2_1, R.id.point2_2, R.id.point2_3, R.id.point2_4, R.id.point2_5,
            R.id.point3_1, R.id.point3_2, R.id.point3_3, R.id.point3_4, R.id.point3_5,
            R.id.point4_1, R.id.point4_2, R.id.point4_3, R.id.point4_4, R.id.point4_5,
            R.id.point5_1, R.id.point5_2, R.id.point5_3, R.id.point5_4, R.id.point5_5,
            R.id.point6_1, R.id.point6_2, R.id.point6_3, R.id.point6_4, R.id.point6_5,
            R.id.point7_1, R.id.point7_2, R.id.point7_3, R.id.point7_4, R.id.point7_5,
            R.id.point8_1, R.id.point8_2, R.id.point8_3, R.id.point8_4, R.id.point8_5,
            R.id.point9_1, R.id.point9_2, R.id.point9_3, R.id.point9_4, R.id.point9_5,
            R.id.point10_1, R.id.point10_2, R.id.point10_3, R.id.point10_4, R.id.point10_5,
            R.id.point11_1, R.id.point11_2, R.id.point11_3, R.id.point11_4, R.id.point11_5,
            R.id.point12_1, R.id.point12_2, R.id.point12_3, R.id.point12_4, R.id.point12_5})
    List<RadioButton> rbList;
    @BindViews({R.id.edit_1, R.id.edit_2, R.id.edit_3, R.id.edit_4, R.id.edit_5, R.id.edit_6, R.id.edit_7,
            R.id.edit_8, R.id.edit_9, R.id.edit_10, R.id.edit_11, R.id.edit_12, R.id.edit_13, R.id.edit_14,
            R.id.edit_15, R.id.edit_16})
    List<EditText> editList;
    @BindViews({R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5, R.id.layout6,
            R.id.layout7, R.id.layout8, R.id.layout9, R.id.layout10, R.id.layout11, R.id.layout12})
    List<LinearLayout> layoutList;

    /** 每项评分的档数 */
    private static final int POINTS = 5;
    /**
     * Read from the intent in initData and sent unchanged as planId with the evaluation.
     */
    private String planId;
    /**
     * Opened by submitAssess and closed by trainingAssessUploadBack.
     */
    private Dialog dialog;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_training_assess;
    }

    @Override
    protected TrainingAssessPresenter createPresenter() {
        return new TrainingAssessPresenter(this);
    }

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        toolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initData() {
        planId = getIntent().getStringExtra("planId");
        // A missing Flag counts as 0, so the form stays editable and the submit button stays
        // visible.
        if (getIntent().getIntExtra("Flag", 0) == 1) {
            // 已评价：显示评价内容，不可修改
            ArrayList<String> types = getIntent().getStringArrayListExtra("type");
            // In this mode both lists are required. types must hold at least 12 entries, each an
            // integer, and contents at least 16, or the parsing and indexing below throw.
            ArrayList<String> contents = getIntent().getStringArrayListExtra("content");
            for (int i = 0; i < groupList.size(); i++) {
                int point = Integer.parseInt(types.get(i));
                // A stored score outside 1 to 5 leaves that item with no button checked.
                if (point >= 1 && point <= POINTS) {
                    // For example, item 3 (i = 2) with the stored score "4" checks rbList index
                    // 2*5 + 4 - 1 = 13, which is point3_4.
                    rbList.get(i * POINTS + point - 1).setChecked(true);
                }
            }
            // Each button is disabled one by one, so checked scores stay visible but cannot be
            // changed.
            for (RadioButton rb : rbList) {
                rb.setEnabled(false);
            }
            for (int i = 0; i < editList.size(); i++) {
                editList.get(i).setText(contents.get(i));
                editList.get(i).setEnabled(false);
            }
            // Hiding the button keeps this mode from sending anything; initListener still attaches
            // its click handler.
            submit.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitAssess();
            }
        });
    }

    private void submitAssess() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", PreferenceManager.getUserId());
        map.put("planId", planId);
        for (int i = 0; i < groupList.size(); i++) {
            // -1 marks an item with no checked button. If more than one of the five were checked,
            // the loop would keep the highest index.
            int checked = -1;
            for (int m = 0; m < POINTS; m++) {
                if (rbList.get(i * POINTS + m).isChecked()) {
                    checked = m;
                }
            }
            // The first unscored item stops the submission with a toast naming it by its 1-based
            // number. Nothing is sent and no dialog opens.
            if (checked < 0) {
                Toast.makeText(this, "请为第" + (i + 1) + "项评分", Toast.LENGTH_SHORT).show();
                return;
            }
            // Scores are sent 1-based. For example, item 3 with its fourth button checked gives m
            // = 3, so "type3" is sent as "4".
            map.put("type" + (i + 1), String.valueOf(checked + 1));
        }
        for (int i = 0; i < editList.size(); i++) {
            // Opinions are optional: every contentN from content1 to content16 is sent with
            // whatever text its field holds.
            map.put("content" + (i + 1), editList.get(i).getText().toString());
        }
        dialog = LoadingDialog.createLoadingDialog(this, "正在提交...");
        // Not cancelable, so the user cannot dismiss the dialog and tap submit again while the
        // request is pending.
        dialog.setCancelable(false);
        mPresenter.trainingAssess(map);
    }

    /**
     * Receives the server's reply: it closes the dialog and shows the server's message. It
     * finishes only when code is "0"; otherwise the filled form stays open for another attempt.
     */
    public void trainingAssessUploadBack(BaseResponse_ baseResponse) {
        LoadingDialog.closeDialog(dialog);
        Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show();
        if ("0".equals(baseResponse.code)) {
            finish();
        }
    }
}
