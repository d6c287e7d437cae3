/*
 * Shows one supervision problem and, depending on the caller's power value and whether the current
 * user submitted it, offers rebuild, delete and forward actions. initView reads all arguments from
 * the intent. If PublicFunc.checkWirelessEnable returns false, the screen shows the Problem passed
 * in the intent and hides every action. Otherwise it requests the problem detail; that reply
 * triggers a request for the modify result, and this second reply chooses between a single page
 * and a two-tab pager. The delete and forward requests go through the presenter and close the
 * screen on a "00" reply.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.model.response.supervisor.QueryProblemDetailResponse;
import com.zh.wuye.presenter.supervisor.SupervisorProblemDetailPresenter;
import com.zh.wuye.ui.adapter.supervisor.SupervisorProblemDetailAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.MiddleDialog;
import com.zh.wuye.widget.SlidingTabLayout.CommonTabLayout;
import com.zh.wuye.widget.SlidingTabLayout.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SupervisorProblemDetailActivity extends BaseActivity<SupervisorProblemDetailPresenter>
    implements OnTabSelectListener, ViewPager.OnPageChangeListener {


  @BindView(R.id.toolbar_main)
  Toolbar mToolbar;
  @BindView(R.id.vp_container)
  ViewPager vp_container;
  @BindView(R.id.slidingTab)
  CommonTabLayout slidingTab;
  @BindView(R.id.dataError)
  LinearLayout dataError;
  @BindView(R.id.rebuild)
  TextView rebuild;
  @BindView(R.id.delete)
  ImageView delete;
  @BindView(R.id.toRead)
  TextView toRead;
  /**
   * Tab labels in pager order: index 0 is the problem detail, index 1 the modify result.
   */
  private final String[] mTitles = {
      "问题详情", "整改结果"
  };
  private int problemId;
  private String serviceType = "";
  private String serviceName = "";
  private int planId;
  private int projectId;
  /**
   * Caller-supplied level: 1 or 2 can reveal rebuild and delete for the submitter, 4 reveals
   * toRead, and any other value hides all three.
   */
  private int power;
  private Problem problemInfo;
  /**
   * Set only by the detail reply, so it is still null on the offline path and is passed on as null
   * there.
   */
  private ArrayList<SupervisorStandard> standardList;
  /**
   * These two start as "" and are replaced only when the extra is present, so they are never null
   * when passed to the adapter or to AddQuestionActivity.
   */
  private String serviceTypes = "";
  private String serviceValues = "";

  @Override
  protected SupervisorProblemDetailPresenter createPresenter() {
    return new SupervisorProblemDetailPresenter(this);
  }

  @Override
  public void initView() {
    // The intent must carry extras, because getExtras() is dereferenced; any missing int argument
    // reads as 0.
    this.problemId = getIntent().getExtras().getInt("problemId");
    this.serviceType = getIntent().getExtras().getString("serviceType");
    this.serviceName = getIntent().getExtras().getString("serviceName");
    this.planId = getIntent().getExtras().getInt("planId");
    this.projectId = getIntent().getExtras().getInt("projectId");
    this.power = getIntent().getExtras().getInt("power");
    if (getIntent().getExtras().getString("serviceTypes") != null) {
      this.serviceTypes = getIntent().getExtras().getString("serviceTypes");
    }
    if (getIntent().getExtras().getString("serviceValues") != null) {
      this.serviceValues = getIntent().getExtras().getString("serviceValues");
    }
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
  }

  @Override
  public void initData() {

    if (!PublicFunc.checkWirelessEnable(this)) {
      // On the offline path without a "problem" extra, the pager gets no adapter; the actions are
      // still hidden below.
      if (getIntent().getExtras().getSerializable("problem") != null) {
        problemInfo =
            (Problem) getIntent().getExtras().getSerializable("problem");
        slidingTab.setVisibility(View.GONE);
        // Uses the same mode value 1 as the online case where a modify result exists.
        vp_container.setAdapter(
            new SupervisorProblemDetailAdapter(power, 1,
                getSupportFragmentManager(), planId, problemId, serviceType, serviceName,
                problemInfo, standardList, serviceTypes, serviceValues));
        vp_container.addOnPageChangeListener(this);
      }
      toRead.setVisibility(View.GONE);
      rebuild.setVisibility(View.GONE);
      delete.setVisibility(View.GONE);
    } else {
      showLoading();
      // Starts the online chain: detail first, then the modify result from inside its listener.
      queryProblemDetail();
    }

  }

  @Override
  public void initListener() {

  }

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_supervisor_problem_detail;
  }

  @Override
  public void onTabSelect(int position) {
    // Tab clicks move the pager, and onPageSelected moves the tab back, so both stay in step.
    vp_container.setCurrentItem(position);
  }

  @Override
  public void onTabReselect(int position) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    slidingTab.setCurrentTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  //问题详情
  private void queryProblemDetail() {
    HashMap map = new HashMap();
    map.put("code", "06");
    map.put("userId", PreferenceManager.getUserId());
    map.put("problemId", problemId);
    mPresenter.queryProblemDetail(map);
  }

  /**
   * On a "00" reply this stores the problem and standards, hides the error panel, sets which
   * actions are visible and then requests the modify result. Any other reply shows the dataError
   * panel, which retries when clicked. For example, with power 2, user id "15", submitterId 15 and
   * type 4, rebuild is shown and delete is hidden.
   */
  public void queryProblemDetailListener(QueryProblemDetailResponse response) {
    if (response.msgCode.equals("00")) {
      problemInfo = response.problemInfo;
      standardList = response.standardList;
      dataError.setVisibility(View.GONE);
      if (power == 2 || power == 1) {
        //创建者权限
        if (PreferenceManager.getUserId().equals("" + problemInfo.submitterId)) {
          if (problemInfo.type == 1 || problemInfo.type == 3) {
            rebuild.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
          } else if (problemInfo.type == 4) {
            rebuild.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
          } else {
            rebuild.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
          }

        } else {
          //非创建者权限
          rebuild.setVisibility(View.GONE);
          delete.setVisibility(View.GONE);
        }
      } else if (power == 4) {
        toRead.setVisibility(View.VISIBLE);
        rebuild.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
      } else {
        toRead.setVisibility(View.GONE);
        rebuild.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
      }
      // Must come after problemInfo is set, because queryModifyResultListener reads
      // problemInfo.type.
      queryModifyResult();
    } else {
      dataError.setVisibility(View.VISIBLE);
    }
  }


  private void queryModifyResult() {
    HashMap map = new HashMap();
    map.put("code", "18");
    map.put("userId", PreferenceManager.getUserId());
    map.put("problemId", problemId);
    mPresenter.queryModifyResult(map);
  }

  /**
   * A null result gives a single page with the tabs hidden. A non-null result sets up both tabs,
   * but power 1 or 2 hides them again unless the problem type is 13. A reply other than "00"
   * leaves the pager without an adapter.
   */
  public void queryModifyResultListener(QueryModifyResultResponse response) {
    if (response.msgCode.equals("00")) {
      if (response.result == null) {
        slidingTab.setVisibility(View.GONE);
        vp_container.setAdapter(
            new SupervisorProblemDetailAdapter(power, 0, getSupportFragmentManager(), planId,
                problemId, serviceType, serviceName, problemInfo, standardList, serviceTypes,
                serviceValues));

      } else {
        slidingTab.setVisibility(View.VISIBLE);
        slidingTab.setTabData(mTitles);
        slidingTab.setOnTabSelectListener(this);
        // The tab data and listener are already set, so only visibility changes here.
        if ((power == 2 || power == 1) && problemInfo.type != 13) {
          slidingTab.setVisibility(View.GONE);
        }
        vp_container.setAdapter(
            new SupervisorProblemDetailAdapter(power, 1, getSupportFragmentManager(), planId,
                problemId, serviceType, serviceName, problemInfo, standardList, serviceTypes,
                serviceValues));
        vp_container.addOnPageChangeListener(this);
      }
    }
  }

  @OnClick(R.id.dataError)
  public void dataError(View view) {
    showLoading();
    queryProblemDetail();
  }

  @OnClick(R.id.delete)
  public void delete(View view) {
    ifDelete();
  }

  /**
   * Confirmation dialog: "sure" sends handlerProblem(5) and closes the dialog, while "cancel" only
   * closes it.
   */
  private void ifDelete() {
    final MiddleDialog dialog = new MiddleDialog(this);
    View dialogView = View.inflate(this, R.layout.dialog_common_error, null);
    TextView error_text = (TextView) dialogView.findViewById(R.id.error_text);
    error_text.setText("您确定要删除该条问题么？");
    dialog.addContentView(dialogView);
    dialog.show();
    dialogView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        handlerProblem(5);
        dialog.hint();
      }


    });
    dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.hint();
      }
    });
  }

  @OnClick(R.id.rebuild)
  public void rebuild(View view) {
    // Does nothing until problemInfo is loaded; otherwise it opens AddQuestionActivity with
    // questionType 2 and the current problem and standards.
    if (problemInfo != null) {
      Intent intent = new Intent(this, AddQuestionActivity.class);
      intent.putExtra("planId", planId);
      intent.putExtra("serviceValues", serviceValues);
      intent.putExtra("serviceTypes", serviceTypes);
      intent.putExtra("projectId", projectId);
      intent.putExtra("questionType", 2);
      intent.putExtra("problemInfo", problemInfo);
      intent.putExtra("standardList", standardList);
      startActivity(intent);
    }
  }

  @OnClick(R.id.toRead)
  public void toRead(View view) {
    Intent intent = new Intent(this, ToReadMemberListActivity.class);
    intent.putExtra("projectId", projectId);
    // Request code 2 is the one onActivityResult checks for the chosen member.
    startActivityForResult(intent, 2);
  }

  //问题处理
  private void handlerProblem(int type) {
    HashMap map = new HashMap();
    map.put("code", "10");
    map.put("userId", PreferenceManager.getUserId());
    map.put("planId", planId);
    map.put("problemId", problemId);
    map.put("handlerId", PreferenceManager.getUserId());
    map.put("handlerName", PreferenceManager.getUserName());
    map.put("disposeTime", System.currentTimeMillis());
    map.put("reasonAnalysis", "");
    map.put("handlResult", "");
    map.put("remark", "");
    map.put("fileId", problemInfo.fileId);
    map.put("type", type);
    mPresenter.handlerProblem(map);
  }


  /**
   * On "00" this reports RESULT_OK to the caller and closes; any other code leaves the screen
   * open.
   */
  public void handlerProblemListener(BaseResponse<BaseFragment> response) {
    if (response.msgCode.equals("00")) {
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  //问题转阅
  private void toRead(String acceptId) {
    HashMap map = new HashMap();
    map.put("code", "16");
    map.put("userId", PreferenceManager.getUserId());
    map.put("planId", planId);
    map.put("problemId", problemId);
    map.put("turnId", PreferenceManager.getUserId());
    map.put("acceptId", acceptId);
    map.put("remark", "");
    mPresenter.toRead(map);
  }

  /**
   * Closes after the toast without calling setResult, unlike the delete path.
   */
  public void toReadListener(BaseResponse<BaseFragment> response) {
    if (response.msgCode.equals("00")) {
      Toast.makeText(this, "转阅成功", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Acts only on request code 2 with RESULT_OK and extras; String.valueOf turns a missing
    // "userId" extra into the text "null".
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      if (data != null && data.getExtras() != null) {
        toRead(String.valueOf(data.getExtras().get("userId")));
      }

    }
  }
}
