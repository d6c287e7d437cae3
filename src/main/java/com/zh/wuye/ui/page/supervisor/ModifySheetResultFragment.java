/*
 * Shows the recorded rectification result for one supervision problem and offers actions chosen by
 * the power level and the current status type. newInstance stores four ints as arguments. initData
 * reads them back, decides which bottom controls are visible, and asks the presenter for the
 * result. queryModifyResultListener then fills the text views and the photo grid. The pass buttons
 * post a status straight through handlerProblem. The reject buttons open a reason screen, upload
 * any photos it returns, and post from sendFileListener once the upload answers. A successful post
 * closes the host activity with RESULT_OK.
 */
package com.zh.wuye.ui.page.supervisor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.presenter.supervisor.ModifySheetResultPresenter;
import com.zh.wuye.ui.activity.supervisor.AddModifySheetResultActivity;
import com.zh.wuye.ui.activity.supervisor.AddProblemRejectReasonActivity;
import com.zh.wuye.ui.activity.supervisor.HandlerProgressActivity;
import com.zh.wuye.ui.adapter.supervisor.SupervisorProblemDetailImageAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.widget.BottomDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ModifySheetResultFragment extends BaseFragment<ModifySheetResultPresenter>implements AdapterView.OnItemClickListener {
    @BindView(R.id.reasonAnalysis)
    TextView reasonAnalysis;
    @BindView(R.id.handlResult)
    TextView handlResult;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView nsgv_check_detail;
    @BindView(R.id.apply_bottom)
    LinearLayout apply_bottom;
    @BindView(R.id.first_apply_bottom)
    LinearLayout first_apply_bottom;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.bottom)
    FrameLayout bottom;
    @BindView(R.id.tv_problem_status)
    TextView problemStatus;

    private SupervisorProblemDetailImageAdapter mSupervisorProblemDetailImageAdapter;
    /**
     * Image paths behind the photo grid; this list is handed to the adapter in initView, and
     * queryModifyResultListener appends to it before notifying the adapter.
     */
    private ArrayList<String> ims = new ArrayList<>();
    /**
     * Local photo paths returned by the reject-reason screen, passed to the presenter for upload.
     */
    private ArrayList<String>datas;
    private int problemId;
    private int planId;
    private int power;
    /**
     * Reject reason sent as "remark" by every handlerProblem call; it stays empty until a reject
     * screen returns a reason.
     */
    private String remark="";
    /**
     * Comma-joined ids from the last successful upload, sent as "fileId" by handlerProblem.
     */
    private String fileIds="";
    /**
     * Records which reject flow (1 or 2) started the pending upload, so sendFileListener can post
     * status 14 or 12 after the upload finishes.
     */
    private int requestCode;
    private int type;
    /**
     * Argument keys here must match the ones initData reads back.
     */
    public static ModifySheetResultFragment newInstance(int power,int planId,int problemId, int type) {
        ModifySheetResultFragment standard = new ModifySheetResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("problemId", problemId);
        bundle.putInt("planId", planId);
        bundle.putInt("power", power);
        bundle.putInt("type", type);
        standard.setArguments(bundle);
        return standard;
    }
    @Override
    protected void initData() {
        problemId = getArguments().getInt("problemId");
        planId = getArguments().getInt("planId");
        power= getArguments().getInt("power");
        type=getArguments().getInt("type");
        // The status label indexes the string array by type-1, so type 13 shows the thirteenth
        // entry.
        problemDatailStatus = getResources().getStringArray(R.array.supervisor_problem_status);
        problemStatus.setText("处理进度："+problemDatailStatus[type-1]);
        // Visibility by power and type: powers 1 and 2 with type 13 show only apply_bottom; power
        // 4 with type 14 shows only the sure button, and with type 11 only first_apply_bottom; any
        // other power with type 12 shows only sure. Every other combination hides the whole bottom
        // frame, e.g. power 4 with type 12.
        if (power==1){
            if (type==13){
                sure.setVisibility(View.GONE);
                first_apply_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.VISIBLE);
            }else {
                bottom.setVisibility(View.GONE);
            }
        }else if (power==2){
            if (type==13){
                sure.setVisibility(View.GONE);
                first_apply_bottom.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.VISIBLE);
            }else {
                bottom.setVisibility(View.GONE);
            }
        }else if (power==4){
            if (type==14){
                sure.setVisibility(View.VISIBLE);
                apply_bottom.setVisibility(View.GONE);
                first_apply_bottom.setVisibility(View.GONE);
            }else if (type==11){
                sure.setVisibility(View.GONE);
                apply_bottom.setVisibility(View.GONE);
                first_apply_bottom.setVisibility(View.VISIBLE);
            }else {
                bottom.setVisibility(View.GONE);
            }
        }else {
            if (type==12){
                sure.setVisibility(View.VISIBLE);
                apply_bottom.setVisibility(View.GONE);
                first_apply_bottom.setVisibility(View.GONE);
            }else {
                bottom.setVisibility(View.GONE);
            }
        }
        // The result query runs once per initData call, after the buttons are arranged.
        queryModifyResult();
    }

    @Override
    protected void initView(View view) {
        // The adapter wraps ims, which stays empty until the query answers.
        nsgv_check_detail.setAdapter(mSupervisorProblemDetailImageAdapter=new SupervisorProblemDetailImageAdapter(getActivity(),ims));
        nsgv_check_detail.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {}

    @Override
    protected void initListener() {}

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_modify_sheet_result;
    }

    @Override
    protected ModifySheetResultPresenter createPresenter() {
        return new ModifySheetResultPresenter(this);
    }

    @OnClick(R.id.sure)
    public void sure(View view){
        // The dialog offers three choices: cancel; send, which posts type 11 directly; and modify,
        // which opens the edit screen for this problem and plan without finishing this screen.
        final BottomDialog dialog = new BottomDialog(getActivity());
        View dialog_view=View.inflate(getActivity(),R.layout.dialog_modify_sheet_result_if_send_direct, null);
        dialog.addContentView(dialog_view);
        dialog.show();
        dialog_view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
            }
        });
        dialog_view.findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
                handlerProblem(11);
            }
        });
        dialog_view.findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hint();
                Intent intent=new Intent(getActivity(),AddModifySheetResultActivity.class);
                intent.putExtra("problemId",problemId);
                intent.putExtra("planId",planId);
                startActivity(intent);
            }
        });
    }
    /**
     * Posts a status change under request code "10", with the current user as both requester and
     * handler and disposeTime in epoch milliseconds. reasonAnalysis and handlResult are sent
     * empty. The type values used are 11 for send, 12 and 14 for reject, and 13 and 15 for pass.
     */
    private void handlerProblem(int actionType){
        HashMap map=new HashMap();
        map.put("code", "10");
        map.put("userId", PreferenceManager.getUserId());
        map.put("planId",planId);
        map.put("problemId",problemId);
        map.put("handlerId",PreferenceManager.getUserId());
        map.put("handlerName",PreferenceManager.getUserName());
        map.put("disposeTime",System.currentTimeMillis());
        map.put("reasonAnalysis","");
        map.put("handlResult","");
        map.put("remark",remark);
        map.put("fileId",fileIds);
        map.put("type",actionType);
        mPresenter.handlerProblem(map);
    }

    private String []problemDatailStatus;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The viewer opens only for positions inside ims. It receives the whole list as JSON and
        // starts at the tapped index.
        if (position<ims.size()){
            Intent intent=new Intent(getActivity(),PhotoViewPagerActivity.class);
            intent.putExtra("image_list", GJsonUtils.objectToJson(ims));
            intent.putExtra("page", position);
            startActivity(intent);
        }
    }
    /**
     * Requests the saved result for this problem under request code "18"; the answer arrives in
     * queryModifyResultListener.
     */
    private void queryModifyResult(){
        HashMap map=new HashMap();
        map.put("code", "18");
        map.put("userId", PreferenceManager.getUserId());
        map.put("problemId", problemId);
        mPresenter.queryModifyResult(map);
    }
    public void queryModifyResultListener(QueryModifyResultResponse response){
        // Responses whose msgCode is not "00" leave the screen unchanged.
        if (response.msgCode.equals("00")){
            reasonAnalysis.setText(response.result.reasonAnalysis);
            handlResult.setText(response.result.handlResult);
            if (!TextUtils.isEmpty(response.result.filePath)){
                // The regex "\\\\" matches one literal backslash. For example, "a\b.jpg,c\d.jpg"
                // becomes the two entries "a/b.jpg" and "c/d.jpg".
                response.result.filePath=response.result.filePath.replaceAll("\\\\","/");
                if (response.result.filePath.contains(",")){
                    String []s=response.result.filePath.split(",");
                    for (int i = 0; i < s.length; i++) {
                        ims.add(s[i]);
                    }
                }else {
                    ims.add(response.result.filePath);
                }
            }
            mSupervisorProblemDetailImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On "00" the host activity returns RESULT_OK and closes. Other codes keep the screen open
     * with no message.
     */
    public void handlerProblemListener(BaseResponse<BaseFragment> response){
        if (response.msgCode.equals("00")){
            Toast.makeText(getActivity(),"成功",Toast.LENGTH_SHORT).show();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
    /**
     * Request code 1 comes back through onActivityResult and is posted as status 14. first_reject
     * uses request code 2, which is posted as status 12.
     */
    @OnClick(R.id.reject)
    public void reject(View view){
        Intent intent=new Intent(getActivity(),AddProblemRejectReasonActivity.class);
        startActivityForResult(intent,1);
    }

    @OnClick(R.id.pass)
    public void pass(View view){
        //同意
        handlerProblem(15);
    }
    @OnClick(R.id.first_reject)
    public void first_reject(){
        Intent intent=new Intent(getActivity(),AddProblemRejectReasonActivity.class);
        startActivityForResult(intent,2);
    }
    @OnClick(R.id.first_pass)
    public void first_pass(){
        //同意
        handlerProblem(13);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. If photos came back, the upload runs first and the
        // post waits for sendFileListener. Without photos the status is posted at once with the
        // reason as remark.
        if (resultCode==getActivity().RESULT_OK){
            if (requestCode==1){
                //申请审批不同意
                remark=data.getExtras().getString("reason");
                datas = (ArrayList<String>) data.getExtras().getSerializable("images");
                if (datas!=null&&datas.size()>0){
                    this.requestCode=requestCode;
                    mPresenter.sendFile(datas);
                }else {
                    handlerProblem(14);
                }
            }else if (requestCode==2){
                remark=data.getExtras().getString("reason");
                datas = (ArrayList<String>) data.getExtras().getSerializable("images");
                if (datas!=null&&datas.size()>0){
                    this.requestCode=requestCode;
                    mPresenter.sendFile(datas);
                }else {
                    handlerProblem(12);
                }
            }
        }
    }
    /**
     * Upload results are handled here. For code 200 the returned ids are joined in order, so ids 7
     * and 9 give "7,9". The saved requestCode then picks status 14 or 12. Any other code only
     * shows a toast, and no status is posted.
     */
    public void sendFileListener(SendFileResponse response){
        if (response.code==200){
            for (int i = 0; i < response.data.size(); i++) {
                if (i==0){
                    fileIds=response.data.get(i).fileId+"";
                }else {
                    fileIds=fileIds+","+response.data.get(i).fileId;
                }
            }
            if (this.requestCode==1){
                handlerProblem(14);
            }else if (this.requestCode==2){
                handlerProblem(12);
            }
        }else {
            Toast.makeText(getActivity(),"上传图片失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Opens the handling-progress screen for this problem.
     */
    @OnClick(R.id.progress_bar)
    public void progress_bar(View view){
        Intent intent=new Intent(getActivity(),HandlerProgressActivity.class);
        intent.putExtra("problemId",problemId);
        startActivity(intent);
    }
}
