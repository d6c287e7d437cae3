/*
 * Shows one supervision task: a header with title, project, service, date range, checked/total
 * counts and a state badge, above the task's list of addresses. initView reads planId and the
 * SupervisorTask from the arguments set by newInstance and fills the header at once. initData then
 * requests the task detail, and getTaskDetailListener refills the addresses and redraws the header
 * from the server copy. Tapping an address opens the check-standard screen, and returning with
 * request code 1 or 4 reloads the detail. The send button calls the presenter, and on success
 * sendProblemListener deletes this plan's stored problems flagged as sent and closes the activity.
 */
package com.zh.wuye.ui.page.supervisor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.Address;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorTask;
import com.zh.wuye.model.response.supervisor.GetTaskDetailResponse;
import com.zh.wuye.presenter.supervisor.TaskDetailFragmentPresenter;
import com.zh.wuye.ui.activity.supervisor.CheckStandardActivity;
import com.zh.wuye.ui.adapter.supervisor.SupervisorAddressListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TaskDetailFragment extends BaseFragment<TaskDetailFragmentPresenter>
        implements AdapterView.OnItemClickListener {

    @BindView(R.id.address_container)
    ListView address_container;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.checked_address)
    TextView checked_address;
    @BindView(R.id.total_address)
    TextView total_address;
    @BindView(R.id.checked_problem)
    TextView checked_problem;
    @BindView(R.id.total_problem)
    TextView total_problem;
    @BindView(R.id.task_tag)
    ImageView task_tag;
    private SupervisorAddressListAdapter mSupervisorAddressListAdapter;//地址列表适配器
    /**
     * Shared with the adapter, so it is cleared and refilled in place, never replaced.
     */
    private ArrayList<Address> addressList = new ArrayList<Address>();//地址列表数据
    public int planId;//传入的计划ID
    private SupervisorTask supervisorTask;//传递到检查标准中的数据

    /**
     * Puts the values into the arguments Bundle so they survive when the fragment is recreated.
     * supervisorTask goes in through putSerializable.
     */
    public static TaskDetailFragment newInstance(int planId, int projectId, SupervisorTask supervisorTask) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putInt("planId", planId);
        args.putInt("projectId", projectId);
        args.putSerializable("supervisorTask", supervisorTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_supervisor_task_detail;
    }

    @Override
    protected void initData() {
        getTaskDetail();
    }

    @Override
    protected void initView(View view) {
        // Relies on the fragment being built through newInstance. Without arguments,
        // getArguments() returns null and this line throws.
        planId = getArguments().getInt("planId");
        supervisorTask = (SupervisorTask) getArguments().getSerializable("supervisorTask");

        address_container.setAdapter(mSupervisorAddressListAdapter = new SupervisorAddressListAdapter(getActivity(), addressList));
        address_container.setOnItemClickListener(this);
        // The header is drawn from the passed-in task straight away, then redrawn if the server
        // reply carries a task.
        initHeader(supervisorTask);

    }

    /**
     * Counts appear as the checked number followed by "/total". For example, selfAddressNum 3 and
     * allAddressNum 8 show as "3" and "/8".
     */
    private void initHeader(SupervisorTask supervisorTask) {

        title.setText(supervisorTask.title);
        address.setText(supervisorTask.projectName);
        // When serviceValue is null, the service view keeps whatever text it already had.
        if (supervisorTask.serviceValue != null) {
            service_type.setText(supervisorTask.serviceValue);
        }
        time.setText(TimeUtils.getM_D_String(Long.valueOf(supervisorTask.starTime))
            + "-" + TimeUtils.getM_D_String(Long.valueOf(supervisorTask.endTime)));
        checked_address.setText(supervisorTask.selfAddressNum + "");
        total_address.setText("/" + supervisorTask.allAddressNum);
        checked_problem.setText(supervisorTask.selfProblemNum + "");
        total_problem.setText("/" + supervisorTask.allProblemNum);
        // Each planState from 2 to 6 shows its own badge image, and any other value hides the
        // badge.
        if (supervisorTask.planState == 2) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.daizhixing);
        } else if (supervisorTask.planState == 3) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_blue);
        } else if (supervisorTask.planState == 4) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_zhengai);
        } else if (supervisorTask.planState == 5) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.icon_g);
        } else if (supervisorTask.planState == 6) {
            task_tag.setVisibility(View.VISIBLE);
            task_tag.setImageResource(R.drawable.zhenggaichaoshi);
        } else {
            task_tag.setVisibility(View.GONE);
        }


    }

    @Override
    protected TaskDetailFragmentPresenter createPresenter() {
        return new TaskDetailFragmentPresenter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        //项目检查标准页面
        Intent intent = new Intent(getActivity(), CheckStandardActivity.class);
        // Extras are taken from addressList at the tapped position. Request code 1 makes
        // onActivityResult reload the detail on return.
        intent.putExtra("supervisionAddressId", addressList.get(i).id);
        intent.putExtra("addressPath", addressList.get(i).addressPath);
        intent.putExtra("planId", planId);
        intent.putExtra("supervisorTask", supervisorTask);
        startActivityForResult(intent, 1);
    }

    //获取地址列表数据
    public void getTaskDetail() {
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("code", "02");
        param.put("userId", PreferenceManager.getUserId());
        param.put("planId", planId);
        mPresenter.getTaskDetail(param);
    }

    public void getTaskDetailListener(GetTaskDetailResponse getAddressListResposeData) {
        // A reply whose code is not "00" is ignored without a message. A null addressList keeps
        // the current rows, and a null task keeps the current header.
        if (getAddressListResposeData.msgCode.equals("00")) {
            if (getAddressListResposeData.addressList != null) {
                addressList.clear();
                addressList.addAll(getAddressListResposeData.addressList);
            }
            if (getAddressListResposeData.task != null) {
                initHeader(getAddressListResposeData.task);
            }
            mSupervisorAddressListAdapter.notifyDataSetChanged();
        }
    }

    //提交问题
    @OnClick(R.id.send)
    public void send(View view) {
        // The presenter's reply comes back through sendProblemListener.
        mPresenter.senProblem();
    }


    public void sendProblemListener(BaseResponse<BaseFragment> baseResponse) {
        if (baseResponse.msgCode.equals("00")) {
            //删除已保存的数据
            ArrayList<Problem> list = (ArrayList<Problem>) GreenDaoManager.getInstance().getSession().getProblemDao().queryBuilder().
                    where(ProblemDao.Properties.PlanId.eq(planId), ProblemDao.Properties.IfSend.eq(1)).build().list();
            GreenDaoManager.getInstance().getSession().getProblemDao().deleteInTx(list);
            // Closing the host activity happens only after the local rows are deleted. On failure
            // the server's msg is shown as a toast instead.
            getActivity().finish();
        }else  Toast.makeText(getActivity(), baseResponse.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the same way, so counts and addresses reflect changes made on
        // the opened screen.
        if (requestCode == 1) {
            getTaskDetail();
        } else if (requestCode == 4) {
            getTaskDetail();
        }
    }


}
