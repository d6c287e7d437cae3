/*
 * Drives the supervisor task detail screen: it fetches a task's details and submits the plan's
 * problems that are stored locally. Submission starts at senProblem, which reads the rows for the
 * view's planId that have IfSend equal to 1 from the local GreenDao table. If any row holds local
 * file paths, sendFile uploads them first; its success handler reloads the same rows, puts in the
 * server file ids via replacePath and hands the rows to addProblems. Otherwise addProblems is
 * called directly. The view's planId must be set before senProblem runs, and every network result
 * goes back to the TaskDetailFragment only while mView is non-null.
 */
package com.zh.wuye.presenter.supervisor;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.ProblemDao;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.GetTaskDetailResponse;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.supervisor.TaskDetailFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.greendao.query.Query;

import rx.Subscriber;

public class TaskDetailFragmentPresenter extends BasePresenter<TaskDetailFragment> {

    public TaskDetailFragmentPresenter(TaskDetailFragment messageFragment) {
        super(messageFragment);
    }

    /**
     * Unlike sendFile, this method does not show the loading view; it only closes it. Loading is
     * closed on error and on any non-null response, and the response then goes to
     * getTaskDetailListener. A null response leaves the view untouched.
     */
    public void getTaskDetail(HashMap params){
        addSubscription(this.mApiService.getSupervisorTaskDetail(params), new Subscriber<GetTaskDetailResponse>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                if (TaskDetailFragmentPresenter.this.mView != null) {
                    TaskDetailFragmentPresenter.this.mView.dismissLoading();
                }
            }

            @Override
            public void onNext(GetTaskDetailResponse response) {

                if (response != null) {

                    if (TaskDetailFragmentPresenter.this.mView != null) {
                        TaskDetailFragmentPresenter.this.mView.dismissLoading();
                        TaskDetailFragmentPresenter.this.mView.getTaskDetailListener(response);
                    }
                }
            }
        });
    }

    /**
     * Only rows with IfSend equal to 1 for the current planId are collected. A path counts as
     * local only when it contains "storage". Comma-joined paths are split, so a row holding
     * "/storage/a.jpg,/storage/b.jpg" adds two entries. A row whose paths all lack "storage"
     * contributes no upload and is posted with the fileId it already has.
     */
    public void senProblem(){

        ProblemDao problemDao = GreenDaoManager.getInstance().getSession().getProblemDao();
        Query<Problem> sendProblemQuery =  problemDao.queryBuilder().where(ProblemDao.Properties.PlanId.eq(this.mView.planId),ProblemDao.Properties.IfSend.eq(1)).build();
        ArrayList<String> filePath = new ArrayList<>();
        if (sendProblemQuery.list() != null && sendProblemQuery.list().size() > 0){

            ArrayList<Problem> problems = (ArrayList<Problem>) sendProblemQuery.list();
            for (Problem p:problems) {

                if (!TextUtils.isEmpty(p.filePath) &&p.filePath.contains("storage")){
                    if (p.filePath.contains(",")){
                        String[] temp = p.filePath.split(",");
                        for (int i=0;i<temp.length;i++){
                            filePath.add(temp[i]);
                        }
                    }else{
                        filePath.add(p.filePath);
                    }
                }
            }

            // One local file is enough to route the whole batch through the upload. addProblems
            // then runs from the upload's success handler, so the posting waits for the upload to
            // finish.
            if (filePath.size() > 0){

                sendFile(filePath);
            }else {

                addProblems((ArrayList<Problem>) sendProblemQuery.list());
            }

        }else {

            // When the query returns no rows, nothing is sent and the user sees only a toast
            // saying there is nothing to submit.
            Toast.makeText(this.mView.getActivity(),"没有可以提交的问题",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All paths go in a single multipart request, each as a part named "file" with media type
     * image/jpg, whatever the file actually contains. The loading view shown here is closed by
     * either onCompleted or onError.
     */
    public void sendFile(List<String> filePath){

        this.mView.showLoading();
        List<MultipartBody.Part> fileParts = new ArrayList<>();

        for (String path :
                filePath) {

            File f = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), f);
            fileParts.add(MultipartBody.Part.createFormData("file", f.getName(), requestBody));
        }

        addSubscription(ApiRetrofit.getInstance().getFileApiService().multipleFile("070", fileParts), new Subscriber<SendFileResponse>() {
            @Override
            public void onCompleted() {
                Log.i("AddDiscussPresenter","onCompleted");
                if (TaskDetailFragmentPresenter.this.mView != null) {
                    TaskDetailFragmentPresenter.this.mView.dismissLoading();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (TaskDetailFragmentPresenter.this.mView != null) {
                    TaskDetailFragmentPresenter.this.mView.dismissLoading();
                    Toast.makeText(mView.getActivity(),"上传失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(SendFileResponse response) {

                // Only code 200 continues; any other code ends the flow without posting problems.
                // The rows are read from the database again here rather than taken from
                // senProblem, so the batch that gets posted is whatever matches when the upload
                // returns.
                if (response.code == 200){

                    ArrayList<Problem> p;
                    ProblemDao problemDao = GreenDaoManager.getInstance().getSession().getProblemDao();
                    Query<Problem> sendProblemForPlan =  problemDao.queryBuilder().where(ProblemDao.Properties.PlanId.eq(mView.planId),ProblemDao.Properties.IfSend.eq(1)).build();
                    p = (ArrayList<Problem>) sendProblemForPlan.list();

                    for (Problem problem:p
                         ) {

                        if (!TextUtils.isEmpty(problem.filePath)){
                            String fIds = replacePath(problem.filePath,response.data);
                            // replacePath returns "" when none of the uploaded names occur in this
                            // row's path. In that case the row keeps its old fileId instead of
                            // having it blanked.
                            problem.fileId = fIds.length() > 0 ? fIds : problem.fileId;
                        }
                    }
                    addProblems(p);
                }
            }
        });
    }

    /**
     * Each Problem becomes one map, and all the maps go to the server in a single sendAllProblem
     * call. isOvertime, relationProblemId and problemCode are always sent as empty strings.
     * submitterName comes from the stored preferences rather than from the row. Loading is closed
     * on error or on a non-null response, and the result reaches sendProblemListener.
     */
    public void addProblems(ArrayList<Problem> params){

        ArrayList<HashMap> maps =new ArrayList<>();
        for (Problem pm: params) {

            HashMap map = new HashMap<>();
            map.put("serviceType",pm.serviceType);
            map.put("isOvertime","");
            map.put("relationProblemId","");
            map.put("type",pm.type);
            map.put("problemCode", "");
            map.put("score",pm.score);

            map.put("details",pm.details);
            map.put("submitterName", PreferenceManager.getUserName());
            map.put("submitterId",pm.submitterId);
            map.put("happenTime",pm.happenTime);
            map.put("attribute",pm.attribute);

            map.put("state",pm.state);
            map.put("opinion",pm.opinion);
            map.put("planId",pm.planId);
            map.put("responsibleCode",pm.responsibleCode);
            map.put("responsibleName",pm.responsibleName);

            map.put("fileId",pm.fileId);
            maps.add(map);
        }

        addSubscription(this.mApiService.sendAllProblem(maps), new Subscriber<BaseResponse<BaseFragment>>() {
            @Override
            public void onCompleted() {

                if (TaskDetailFragmentPresenter.this.mView != null) {
                }
            }

            @Override
            public void onError(Throwable e) {

                if (TaskDetailFragmentPresenter.this.mView != null) {
                    TaskDetailFragmentPresenter.this.mView.dismissLoading();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseFragment> response) {

                if (response != null) {

                    if (TaskDetailFragmentPresenter.this.mView != null) {
                        TaskDetailFragmentPresenter.this.mView.dismissLoading();
                        TaskDetailFragmentPresenter.this.mView.sendProblemListener(response);
                    }
                }

            }
        });
    }


    // Collects the ids of uploaded files whose names occur in the given path list, comma separated
    private String replacePath(String filePath,ArrayList<MyFile> files){

        String fileNames = "";
        String fileStr = "";

        for (MyFile m:files
                ) {

            // Matching is by substring in the order of the server's list. For example, the path
            // "/storage/x/IMG_1.jpg,/storage/x/IMG_2.jpg" with uploaded files IMG_1.jpg (id 7) and
            // IMG_2.jpg (id 9) yields "7,9". A name contained in a longer name also matches.
            if (filePath.contains(m.fileName)){

                // The first match starts the list, so the result never begins with a comma.
                if (fileStr.length() == 0){

                    fileStr = m.filePath;
                    fileNames = "" + m.fileId;

                }else {

                    fileStr = fileStr + "," + m.filePath;
                    fileNames = fileNames + "," + m.fileId;
                }
            }
        }
        return fileNames;
    }
}
