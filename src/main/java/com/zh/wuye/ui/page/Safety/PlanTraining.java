/*
 * Shows a paged, pull-to-refresh list of the user's training plans and lets the user mark one as
 * completed. Page requests go out through mPresenter with the stored user id and currentPage, and
 * getPlanTrainingFromServerBack parses each JSON page into PlanTrainingVo rows. Page 1 replaces
 * the list and later pages append to it. Completion starts in trainingComplete, which either
 * submits at once or opens TrainingResultActivity. That page's result can lead to a file upload
 * (uploadFileBack) and then a completion call (planTrainingCompleteUploadBack), which reloads page
 * 1 on success; trainingResultId, describe and dialog carry state from one step to the next.
 */
package com.zh.wuye.ui.page.Safety;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.safety.vo.PlanTrainingVo;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.safety.PlanTrainingPresenter;
import com.zh.wuye.ui.activity.safety.TrainingResultActivity;
import com.zh.wuye.ui.adapter.safety.PlanTrainingAdapter;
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

public class PlanTraining extends BaseFragment<PlanTrainingPresenter> implements
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ListSwipeRefreshView.OnLoadMoreListener {
	
	@BindView(R.id.list_content)
	ListView list_content;
	
	@BindView(R.id.swipeRefresh)
	ListSwipeRefreshView mSwipeRefresh;
	
	/**
	 * Backing list shared with mPlanTrainingAdapter; it is changed in place and the adapter is
	 * notified, never swapped for a new list.
	 */
	private List<PlanTrainingVo> planTrainingList = new ArrayList<>();
	private PlanTrainingAdapter mPlanTrainingAdapter;
	/**
	 * currentPage is the last requested page and totalPage is the pageCount from the latest
	 * response; load-more stops once currentPage reaches totalPage.
	 */
	private int currentPage = 1;
	private int totalPage = 1;
	/**
	 * Set by trainingComplete and read later by onActivityResult and uploadFileBack, so it has to
	 * be stored before the result page opens.
	 */
	private Integer trainingResultId;
	/**
	 * Summary text returned by the result page, kept until uploadFileBack builds the completion
	 * request.
	 */
	private String describe = "";
	/**
	 * Loading dialog for the current submission; closed by planTrainingCompleteUploadBack, or by
	 * uploadFileBack when the upload fails.
	 */
	public Dialog dialog;
	
	@Override
	protected int provideContentViewId() {
		return R.layout.common_refresh_loadmore_listview;
	}
	
	@Override
	protected void initView(View view) {
		// Seeds the list with one empty entry before any data arrives; the first page-1 response
		// clears it.
		planTrainingList.add(new PlanTrainingVo());
		list_content.setOnItemClickListener(this);
		mSwipeRefresh.setOnRefreshListener(this);
		mSwipeRefresh.setOnLoadMoreListener(this);
		mSwipeRefresh.setColorSchemeResources(R.color.titlebar);
		// The adapter is only created here; it is attached to the ListView on the first response,
		// in getPlanTrainingFromServerBack.
		mPlanTrainingAdapter = new PlanTrainingAdapter(this, planTrainingList);
	}
	
	@Override
	protected void initListener() {
	}
	
	@Override
	protected void loadData() {
	}
	
	@Override
	protected void initData() {
		showNoData();
		currentPage = 1;
		mPresenter.getPlanTrainingFromServer(PreferenceManager.getUserId(), currentPage);
	}
	
	@Override
	protected PlanTrainingPresenter createPresenter() {
		return new PlanTrainingPresenter(this);
	}
	
	public void getPlanTrainingFromServerBack(String value) {
		// Clearing happens before parsing, so a page-1 parse error leaves only the rows parsed
		// before the error.
		if (currentPage == 1) {
			planTrainingList.clear();
		}
		try {
			JSONObject jsonObject = new JSONObject(value);
			// pageCount bounds onLoadMore; for example, pageCount 3 allows requests for pages 2
			// and 3 after page 1.
			totalPage = jsonObject.getInt("pageCount");
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			PlanTrainingVo planTrainingVo;
			PlanTrainingVo.Library libraryVo;
			for (int i = 0, n = jsonArray.length(); i < n; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				planTrainingVo = new PlanTrainingVo();
				planTrainingVo.setFinishTime(obj.getString("finishTime"));
				planTrainingVo.setResultId(obj.getInt("resultId"));
				planTrainingVo.setPlanId(obj.getString("planId"));
				planTrainingVo.setPlanName(obj.getString("planName"));
				planTrainingVo.setStartTime(obj.getString("startTime"));
				planTrainingVo.setEndTime(obj.getString("endTime"));
				planTrainingVo.setProjectId(obj.getString("projectId"));
				planTrainingVo.setProjectName(obj.getString("projectName"));
				planTrainingVo.setClassHour(obj.getString("classHour"));
				planTrainingVo.setUpload(obj.getString("upload"));
				libraryVo = planTrainingVo.new Library();
				// A JSON null in trainingContent reads back as the text "null" through getString,
				// so it is skipped and the row keeps an empty Library.
				if (!"null".equals(obj.getString("trainingContent"))) {
					JSONObject trainingObj = obj.getJSONObject("trainingContent");
					libraryVo.setId(trainingObj.getInt("id"));
					libraryVo.setTitle(trainingObj.getString("title"));
					libraryVo.setSummary(trainingObj.getString("summary"));
				}
				planTrainingVo.setTrainingContent(libraryVo);
				// Fresh lists are created for each row, so trainDataList and libraryList items
				// attach only to their own plan.
				planTrainingVo.setTrainDataList(new ArrayList<PlanTrainingVo.TrainData>());
				JSONArray trainDataList = obj.getJSONArray("trainDataList");
				for (int j = 0, len = trainDataList.length(); j < len; j++) {
					PlanTrainingVo.TrainData trainDataVo = planTrainingVo.new TrainData();
					JSONObject trainDataObj = trainDataList.getJSONObject(j);
					trainDataVo.setPlanId(trainDataObj.getString("id"));
					trainDataVo.setFilename(trainDataObj.getString("fileName"));
					trainDataVo.setFilepath(trainDataObj.getString("filePath"));
					planTrainingVo.getTrainDataList().add(trainDataVo);
				}
				planTrainingVo.setLibraryList(new ArrayList<PlanTrainingVo.Library>());
				JSONArray libraryList = obj.getJSONArray("libraryList");
				for (int j = 0, len = libraryList.length(); j < len; j++) {
					JSONObject libraryObj = libraryList.getJSONObject(j);
					libraryVo = planTrainingVo.new Library();
					libraryVo.setId(libraryObj.getInt("id"));
					libraryVo.setTitle(libraryObj.getString("title"));
					libraryVo.setSummary(libraryObj.getString("summary"));
					planTrainingVo.getLibraryList().add(libraryVo);
				}
				// A row is added only after all of its fields parse, so an exception partway
				// through a row drops that row but keeps the earlier ones.
				planTrainingList.add(planTrainingVo);
			}
		} catch (Exception e) {
			Toast.makeText(getActivity(), R.string.toast_json_err, Toast.LENGTH_SHORT).show();
		}
		// The adapter is attached on the first response; after that, responses only notify it.
		if (list_content.getAdapter() == null) {
			list_content.setAdapter(mPlanTrainingAdapter);
		} else {
			mPlanTrainingAdapter.notifyDataSetChanged();
		}
		if (planTrainingList.size() > 0) {
			hideState();
		} else {
			showNoData();
		}
		mSwipeRefresh.setRefreshing(false);
		mSwipeRefresh.setLoading(false);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onRefresh() {
		currentPage = 1;
		mPresenter.getPlanTrainingFromServer(PreferenceManager.getUserId(), currentPage);
	}
	
	@Override
	public void onLoadMore() {
		// Example: with totalPage 3, successive calls from page 1 request page 2, then page 3; at
		// page 3 only the loading indicator is cleared.
		if (currentPage < totalPage) {
			currentPage++;
			mPresenter.getPlanTrainingFromServer(PreferenceManager.getUserId(), currentPage);
		} else {
			mSwipeRefresh.setLoading(false);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is Activity.RESULT_CANCELED, so nothing is submitted.
		if (resultCode == 0) {
			Toast.makeText(getActivity(), "取消", Toast.LENGTH_LONG).show();
			return;
		}
		if (requestCode == 1) {
			dialog = LoadingDialog.createLoadingDialog(getActivity(), "正在提交...");
			dialog.setCancelable(false);
			// fileUrls is a comma-separated list of local paths. When it is empty the summary is
			// submitted directly; otherwise the files are uploaded first and uploadFileBack
			// submits.
			String fileUrls = data.getExtras().getString("fileUrls");
			describe = data.getExtras().getString("describe");
			if (TextUtils.isEmpty(fileUrls)) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("trainingType", "2");
				map.put("trainingResultId", trainingResultId);
				map.put("summary", describe);
				mPresenter.planTrainingComplete(map);
			} else {
				String[] fileList = fileUrls.split(",");
				List<MultipartBody.Part> requestBodyList = filesToMultipartBodyParts(fileList);
				mPresenter.uploadFile(requestBodyList);
			}
		}
	}

	/**
	 * 完成培训：upload 为 "1" 时直接提交，否则打开培训结果页
	 * @param trainingResultId 培训Id
	 */
	public void trainingComplete(Integer trainingResultId, String upload) {
		this.trainingResultId = trainingResultId;
		// An upload value of "1" submits with no summary and no files. Any other value, null
		// included, opens the result page with request code 1.
		if ("1".equals(upload)) {
			HashMap<String, Object> map = new HashMap<>();
			map.put("trainingType", "2");
			map.put("trainingResultId", trainingResultId);
			mPresenter.planTrainingComplete(map);
			dialog = LoadingDialog.createLoadingDialog(getActivity(), "正在提交...");
			dialog.setCancelable(false);
		} else {
			Intent intent = new Intent(getActivity(), TrainingResultActivity.class);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * 文件路径转成MultiPart
	 */
	private List<MultipartBody.Part> filesToMultipartBodyParts(String[] list) {
		List<MultipartBody.Part> parts = new ArrayList<>();
		for (String str : list) {
			File file = new File(str);
			// Every file is sent as image/jpg under the same form field name "file", whatever its
			// extension; "a.png,b.jpg" gives two parts, both typed image/jpg.
			RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
			MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
			parts.add(part);
		}
		return parts;
	}
	
	public void planTrainingCompleteUploadBack(BaseResponse_ data) {
		// Success here is the string code "0", and on success the list is rebuilt from page 1; the
		// dialog is closed in both branches.
		if ("0".equals(data.code)) {
			Toast.makeText(getActivity(), data.message, Toast.LENGTH_SHORT).show();
			currentPage = 1;
			mPresenter.getPlanTrainingFromServer(PreferenceManager.getUserId(), currentPage);
		} else {
			Toast.makeText(getActivity(), data.message, Toast.LENGTH_SHORT).show();
		}
		LoadingDialog.closeDialog(dialog);
	}
	
	public void uploadFileBack(SendFileResponse data) {
		// Upload success is the numeric code 200, unlike the string "0" checked in
		// planTrainingCompleteUploadBack.
		if (data.code == 200) {// 上传成功
			HashMap<String, Object> map = new HashMap<>();
			map.put("trainingType", "2");
			map.put("trainingResultId", trainingResultId);
			map.put("summary", describe);
			List datas = data.data;
			// Each returned item is cast to MyFile and its fileId is collected in response order;
			// the dialog stays open until the completion callback closes it.
			Integer[] fileIds = new Integer[datas.size()];
			for (int n = 0, len = datas.size(); n < len; n++) {
				fileIds[n] = ((MyFile) datas.get(n)).fileId;
			}
			map.put("fileIds", fileIds);
			mPresenter.planTrainingComplete(map);
		} else {// 上传失败
			Toast.makeText(getActivity(), "文件上传失败", Toast.LENGTH_SHORT).show();
			LoadingDialog.closeDialog(dialog);
		}
	}
	
}
