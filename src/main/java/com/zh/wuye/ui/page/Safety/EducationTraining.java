/*
 * Shows the current user's education-training plans in a paged, pull-to-refresh list and handles
 * the actions on each plan: completing it, attaching a result with files, and opening its
 * assessment. Page requests go through the presenter, which passes raw JSON back to
 * getEducationTrainingFromServerBack. That method rebuilds or extends educationTrainingList, which
 * the adapter shares by reference, and then stops the refresh and load-more spinners. Completion
 * either submits at once or opens TrainingResultActivity; its result is submitted directly, or
 * after uploadFile and uploadFileBack turn the picked paths into server file ids. The fields
 * trainingResultId, describe, currentPlanId and dialog carry state from a request to its callback,
 * so each callback depends on the request that set them.
 */
package com.zh.wuye.ui.page.Safety;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.safety.vo.EducationTrainingVo;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.safety.SafetyCommonResponse;
import com.zh.wuye.presenter.safety.EducationTrainingPresenter;
import com.zh.wuye.ui.activity.safety.AssessActivity;
import com.zh.wuye.ui.activity.safety.TrainingResultActivity;
import com.zh.wuye.ui.adapter.safety.EducationTrainingAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.widget.ListSwipeRefreshView;
import com.zh.wuye.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教育培训
 *
 */
public class EducationTraining extends BaseFragment<EducationTrainingPresenter>  implements  SwipeRefreshLayout.OnRefreshListener,
        ListSwipeRefreshView.OnLoadMoreListener{
  @BindView(R.id.list_content)
  ListView list_content;
  @BindView(R.id.swipeRefresh)
  ListSwipeRefreshView mSwipeRefresh;
  private EducationTrainingAdapter mEducationTrainingAdapter;
  /**
   * Backing list shared with the adapter; it is changed in place and never replaced, so
   * notifyDataSetChanged is enough to redraw the list.
   */
  private ArrayList<EducationTrainingVo> educationTrainingList= new ArrayList<EducationTrainingVo>();
  /**
   * Set by trainingComplete and read later by onActivityResult and uploadFileBack, so it must be
   * set before TrainingResultActivity returns.
   */
  private Integer trainingResultId;
  private Integer currentPage = 1;//第一页
  /**
   * Updated from pageCount on every response; onLoadMore only asks for a page while currentPage is
   * below it.
   */
  private Integer totalPage = 1;//总页数
  /**
   * One loading dialog shared by all requests; each new request replaces it, and the matching
   * callback closes whichever dialog is current.
   */
  public Dialog dialog;
  /**
   * Summary text returned by TrainingResultActivity, kept so uploadFileBack can still send it
   * after the upload finishes.
   */
  private String describe="";
  private final int writeAssess = 0;
  private final int lookAssess = 1;
  /**
   * Plan id of the last assessment query, passed on to AssessActivity when getTrainingAssessBack
   * returns.
   */
  private String currentPlanId;
  @Override
  protected void initData() {
    // The empty state shows until the first page answers; resetting to page 1 makes the callback
    // clear the list.
    showNoData();
    currentPage = 1;
    mPresenter.getEducationTrainingFromServer(PreferenceManager.getUserId(),currentPage);
  }

  @Override
  protected void initView(View view) {
    // The adapter receives this fragment together with the shared list.
    mEducationTrainingAdapter=new EducationTrainingAdapter(this,educationTrainingList);
    list_content.setAdapter(mEducationTrainingAdapter);
    mSwipeRefresh.setOnRefreshListener(this);
    mSwipeRefresh.setOnLoadMoreListener(this);
    mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
  }
  @Override
  protected int provideContentViewId() {
    return R.layout.common_refresh_loadmore_listview;
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected EducationTrainingPresenter createPresenter() {
    return new EducationTrainingPresenter(this);
  }
  @Override
  public void onRefresh() {
    // Going back to page 1 makes the callback clear the list before adding rows, so a refresh
    // replaces rows rather than appending them.
    currentPage = 1;
    mPresenter.getEducationTrainingFromServer(PreferenceManager.getUserId(),currentPage);
  }
  public void getEducationTrainingFromServerBack(String str) {
      // Page 1 means a fresh load or refresh, so old rows are dropped; later pages append.
      // Example: after pages 1 and 2 of 10 rows each, a refresh leaves only the new page 1's 10
      // rows.
      if(currentPage == 1){
        educationTrainingList.clear();
      }
      try {
          JSONObject json = new JSONObject(str);
          // pageCount bounds onLoadMore; a response with pageCount 3 lets pages 2 and 3 be
          // requested.
          totalPage=json.getInt("pageCount");
          JSONArray array = json.getJSONArray("data");
          int len = array.length();
          for (int i = 0; i < len; i++) {
              JSONObject jsonObject = array.getJSONObject(i);
              EducationTrainingVo vo = new EducationTrainingVo();
              vo.setFinishTime(jsonObject.getString("finishTime"));
              vo.setResultId(jsonObject.getInt("resultId"));
              vo.setPlanId(jsonObject.getString("planId"));
              vo.setPlanName(jsonObject.getString("planName"));
              vo.setStartTime(jsonObject.getString("startTime"));
              vo.setEndTime(jsonObject.getString("endTime"));
              vo.setClassHour(jsonObject.getString("classHour"));
              vo.setType(jsonObject.getString("assortmentName"));
              vo.setProject(jsonObject.getString("projectName"));
              vo.setIsFinish(jsonObject.getInt("isFinish"));
              vo.setAttend(jsonObject.getInt("attend"));
              vo.setIsAssess(jsonObject.getInt("isAssess"));

            // Every vo gets a Library here even when the content is empty, so readers get an empty
            // Library instead of null.
            EducationTrainingVo.Library  trainContents= vo.new  Library();
            vo.setTrainContents(trainContents);
            // An empty string means the plan has no training content; any other value must be an
            // object with id, title and summary, or parsing jumps to the catch.
            if(!"".equals(jsonObject.getString("trainingContent"))){
              JSONObject  objectLibrary=jsonObject.getJSONObject("trainingContent");
              trainContents.setId(objectLibrary.getInt("id"));
              trainContents.setTitle(objectLibrary.getString("title"));
              trainContents.setSummary(objectLibrary.getString("summary"));
            }
            vo.setContent(jsonObject.getString("content"));
            vo.setUpload(jsonObject.getString("upload"));

              // getJSONArray throws if libraryList or trainDataList is missing, which ends the
              // parse at this row.
              JSONArray  arrayLibrary=jsonObject.getJSONArray("libraryList");
              // Both lists are created before they are filled, so the getters below can add to
              // them.
              vo.setLibraryList(new ArrayList<EducationTrainingVo.Library>());
              vo.setTrainDataList(new ArrayList <EducationTrainingVo.TrainData>());
              int libraryLen = arrayLibrary.length();
              for (int m = 0; m < libraryLen; m++) {
                JSONObject  objectLibrary=arrayLibrary.getJSONObject(m);
                EducationTrainingVo.Library library = vo.new Library();
                library.setId(objectLibrary.getInt("id"));
                library.setTitle(objectLibrary.getString("title"));
                library.setSummary(objectLibrary.getString("summary"));
                vo.getLibraryList().add(library);
              }

            JSONArray  arrayTrainData=jsonObject.getJSONArray("trainDataList");
            int trainDataLen = arrayTrainData.length();
            for (int n = 0; n < trainDataLen; n++) {
              JSONObject  objectTrainData=arrayTrainData.getJSONObject(n);
              EducationTrainingVo.TrainData trainData = vo.new TrainData();
              trainData.setFilename(objectTrainData.getString("fileName"));
              trainData.setFilepath(objectTrainData.getString("filePath"));
              // The entry's id is stored in the planId field of TrainData.
              trainData.setPlanId(objectTrainData.getString("id"));
              vo.getTrainDataList().add(trainData);
            }
            educationTrainingList.add(vo);
          }
      }catch(Exception e){
          // A missing key or wrong type stops parsing; rows added before the failure are kept and
          // still shown.
          Toast.makeText(getActivity(), R.string.toast_json_err, Toast.LENGTH_SHORT).show();
      }
      // This runs even after a parse error, so the empty state and the spinners match the list as
      // it stands.
      if(educationTrainingList.size()>0){
          hideState();
      }else {
          showNoData();
      }
    mEducationTrainingAdapter.notifyDataSetChanged();
      // Both spinners are cleared because this callback answers refresh and load-more alike.
      mSwipeRefresh.setRefreshing(false);
      mSwipeRefresh.setLoading(false);
  }

  /**
   * 完成培训：type为1时直接提交完成状态，否则跳转填写培训结果页
   */
  public void trainingComplete( Integer trainingResultId,String type){
    // Stored for the later submit paths, which run after TrainingResultActivity returns.
    this.trainingResultId=trainingResultId;
      // Any type other than "1", including null, opens TrainingResultActivity with request code 1.
      if("1".equals(type)){
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("trainingType","1");//1：教育培训
        map.put("trainingResultId", trainingResultId);
        mPresenter.educationTrainingComplete(map);
        // The dialog is created after the request is sent; educationTrainingCompleteUploadBack
        // closes it.
        dialog = LoadingDialog.createLoadingDialog(getActivity(), "正在提交...");
        dialog.setCancelable(false);
      }else {
        Intent intent = new Intent(getActivity(), TrainingResultActivity.class);
        // Request code 1 is what onActivityResult checks before it reads fileUrls and describe.
        startActivityForResult(intent, 1);
      }
  }

  /**
   * 培训评价，先通过接口查询用户对该计划的评价信息
   */
  public void trainingAssess(String planId){
    //查询
    dialog = LoadingDialog.createLoadingDialog(getActivity(), "正在查询...");
    // Saved so getTrainingAssessBack can pass the plan to AssessActivity.
    currentPlanId = planId;
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("userId",PreferenceManager.getUserId());
    map.put("planId",planId);
    mPresenter.getTrainingAssess(map);
    dialog.setCancelable(false); //对话框不可以被用户的动作关闭
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 0 is Activity.RESULT_CANCELED, so any cancelled activity returns here before its extras are
    // read.
    if (resultCode == 0) {
      Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
      return;
    }
    // Only request code 1 (TrainingResultActivity) is handled; other codes are ignored after the
    // cancel check.
    if(requestCode== 1) {
      dialog = LoadingDialog.createLoadingDialog(getActivity(), "正在提交...");
      dialog.setCancelable(false);
      // fileUrls is a comma-separated list of local paths; for example "/a.jpg,/b.jpg" becomes two
      // upload parts.
      String fileUrls = data.getExtras().getString("fileUrls");
      describe = data.getExtras().getString("describe");
      //未有文件上传，直接提交
      if (TextUtils.isEmpty(fileUrls)) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("trainingType", "1");//1：教育培训
        map.put("trainingResultId", trainingResultId);
        map.put("summary", describe);
        mPresenter.educationTrainingComplete(map);
        return;
      }
      //文件上传，调用接口，上传成功后提交
      List<MultipartBody.Part> list = filesToMultipartBodyParts(fileUrls.split(","));
      ((EducationTrainingPresenter)this.mPresenter).uploadFile(list);
    }
  }
  @Override
  public void onLoadMore() {
    // Asks for the next page only while one remains; otherwise the load-more spinner is stopped
    // here, because no callback will stop it.
    if(currentPage < totalPage){
      currentPage++;
      mPresenter.getEducationTrainingFromServer(PreferenceManager.getUserId(),currentPage);
    }else{
      mSwipeRefresh.setLoading(false);
    }
  }

  /**
   * 教育培训完成提交
   */
  public void educationTrainingCompleteUploadBack(BaseResponse_ baseResponse) {
    // Code "0" means success, and the list reloads from page 1 so the finished plan shows its new
    // state. In either case the server message is shown and the loading dialog is closed.
    if ("0".equals(baseResponse.code)) {
      Toast.makeText(getActivity(), baseResponse.message, Toast.LENGTH_SHORT).show();
      currentPage = 1;
      mPresenter.getEducationTrainingFromServer(PreferenceManager.getUserId(), currentPage);
    } else {
      Toast.makeText(getActivity(), baseResponse.message, Toast.LENGTH_SHORT).show();
    }
    LoadingDialog.closeDialog(dialog);
  }

  /**
   * 评价查询返回：id为0时跳转评价页（Flag=0），否则带上已有评价内容跳转（Flag=1）
   */
  public void getTrainingAssessBack(SafetyCommonResponse datail) {
    try {
      // data holds a JSON array whose first element is the user's assessment for currentPlanId.
      JSONArray arr = new JSONArray(datail.data);
      JSONObject json =arr.getJSONObject(0);

      // An id of "0" is treated as "no assessment yet", so AssessActivity opens with Flag 0 and
      // only the plan id.
      if (json.getString("id").equals("0")) {
        Intent intent=new Intent(getActivity(),AssessActivity.class);
        intent.putExtra("Flag",0);
        intent.putExtra("planId",currentPlanId);
        startActivity(intent);
      }else {
        // Otherwise the twelve typeN and sixteen contentN values are copied in order into two
        // lists, so index 0 holds type1 and content1.
        String type1 = json.getString("type1");
        String type2 = json.getString("type2");
        String type3 = json.getString("type3");
        String type4 = json.getString("type4");
        String type5 = json.getString("type5");
        String type6 = json.getString("type6");
        String type7 = json.getString("type7");
        String type8 = json.getString("type8");
        String type9 = json.getString("type9");
        String type10 = json.getString("type10");
        String type11 = json.getString("type11");
        String type12 = json.getString("type12");

        String content1 = json.getString("content1");
        String content2 = json.getString("content2");
        String content3 = json.getString("content3");
        String content4 = json.getString("content4");
        String content5 = json.getString("content5");
        String content6 = json.getString("content6");
        String content7 = json.getString("content7");
        String content8 = json.getString("content8");
        String content9 = json.getString("content9");
        String content10 = json.getString("content10");
        String content11 = json.getString("content11");
        String content12 = json.getString("content12");
        String content13 = json.getString("content13");
        String content14 = json.getString("content14");
        String content15 = json.getString("content15");
        String content16 = json.getString("content16");

        ArrayList<String> list1 = new ArrayList<String>();
        ArrayList<String> list2 = new ArrayList<String>();
        list1.add(type1);
        list1.add(type2);
        list1.add(type3);
        list1.add(type4);
        list1.add(type5);
        list1.add(type6);
        list1.add(type7);
        list1.add(type8);
        list1.add(type9);
        list1.add(type10);
        list1.add(type11);
        list1.add(type12);
        list2.add(content1);
        list2.add(content2);
        list2.add(content3);
        list2.add(content4);
        list2.add(content5);
        list2.add(content6);
        list2.add(content7);
        list2.add(content8);
        list2.add(content9);
        list2.add(content10);
        list2.add(content11);
        list2.add(content12);
        list2.add(content13);
        list2.add(content14);
        list2.add(content15);
        list2.add(content16);
        Intent intent = new Intent(getActivity(), AssessActivity.class);
        intent.putExtra("Flag", 1);
        intent.putExtra("planId",currentPlanId);
        intent.putStringArrayListExtra("type", list1);
        intent.putStringArrayListExtra("content", list2);
        startActivity(intent);

      }
    }catch (Exception e){
    }
    // Closed after the try, so the query dialog goes away even when parsing fails.
    LoadingDialog.closeDialog(dialog);
  }

  private List<MultipartBody.Part> filesToMultipartBodyParts(String[] files) {
    List<MultipartBody.Part> parts = new ArrayList<>();
    for (String file : files) {
      File file1 = new File(file);
      // Every file is labelled image/jpg, whatever its real type.
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file1);
      //MultipartBody.Part  和后端约定好Key，这里partName是用file
      MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), requestBody);
      parts.add(part);
    }
    return parts;
  }
  public void uploadFileBack(SendFileResponse sendFileResponse) {
    // Success here is code 200, unlike the "0" used by educationTrainingCompleteUploadBack.
    if(sendFileResponse.code==200){
      //上传文件返回成功ID，直接提交
      HashMap<String, Object> map = new HashMap<String, Object>();
      map.put("trainingType","1");//1：教育培训
      map.put("trainingResultId", trainingResultId);
      map.put("summary", describe);
      List<MyFile> getdata = sendFileResponse.data;
      // Server file ids are copied in response order; for example, two uploaded files with ids 5
      // and 8 give fileIds [5, 8].
      Integer[] fileIds = new Integer[getdata.size()];
      for(int i=0;i<getdata.size();i++){
        fileIds[i]=getdata.get(i).fileId;
      }
      map.put("fileIds", fileIds);
      // The dialog opened in onActivityResult stays up until educationTrainingCompleteUploadBack
      // closes it.
      mPresenter.educationTrainingComplete(map);
    }else{
      // On failure the dialog is closed here, because no completion request follows.
      Toast.makeText(getActivity(), "文件上传失败", Toast.LENGTH_SHORT).show();
      LoadingDialog.closeDialog(dialog);
    }

  }
}
