/*
 * Collects one inspection problem for a task location and saves it locally, then submits it to the
 * server when a network is present. initData rebuilds the question and the chosen standards from
 * the launching Intent and looks up the Task, LocationInfo and company rows through greenDAO;
 * initListener then lists those standards and shows the task title and address. Photos come from
 * the gallery or camera, pass through GraffitiActivity, and the returned paths collect in datas.
 * sure validates the form, fills the question, then either stores it offline or goes through the
 * presenter, and the two public listener methods take the upload and submit responses to finish
 * the database updates.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.CompanyODao;
import com.zh.wuye.db.gen.LocationInfoDao;
import com.zh.wuye.db.gen.TaskDao;
import com.zh.wuye.model.entity.weekcheckO.CompanyO;
import com.zh.wuye.model.entity.weekcheckO.InspectType;
import com.zh.wuye.model.entity.weekcheckO.LocationInfo;
import com.zh.wuye.model.entity.weekcheckO.Question;
import com.zh.wuye.model.entity.weekcheckO.Task;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheckO.SendQuestionResponse;
import com.zh.wuye.presenter.weekcheckO.AddProblemPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.SelectionDialog;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.Query;

/**
 * 任务问题提交页面
 */
public class AddProblemActivity extends BaseActivity<AddProblemPresenter> {

    @BindView(R.id.task_title)
    TextView          task_title;
    @BindView(R.id.et_problem_type)
    TextView          et_problem_type;//问题类型
    @BindView(R.id.et_problem_attribute)
    TextView          et_problem_attribute;//问题属性
    @BindView(R.id.location)
    TextView          location;//地址
    @BindView(R.id.tv_problem_level)
    TextView          tv_problem_level;//问题级别
    @BindView(R.id.tv_responsibility)
    TextView          tv_responsibility;//责任主体
    @BindView(R.id.question_content)
    EditText          question_content;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView  mAddPicGridView;
    @BindView(R.id.standard_container)
    LinearLayout      standard_container;
    /**
     * 已选图片的路径
     */
    private List<String>         datas = new ArrayList<>();
    /**
     * Built over datas; onActivityResult adds paths to that list and then calls
     * notifyDataSetChanged so the grid shows them.
     */
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * File the camera is told to write into; openCamra points it at image.jpg in the external
     * storage root, and the TAKE_PICTURE branch rebuilds that same path as a string.
     */
    private File                   takePicFile;
    /**
     * With inSampleSize set to 4 in initView, a decode through these options yields a bitmap a
     * quarter of the width and height, e.g. 4000x3000 becomes 1000x750.
     */
    private BitmapFactory.Options  options;// 读取图片到内存时用
    private static final int TAKE_PICTURE           = 2;
    private static final int CHOOSE_PICTURE         = 1;
    private static final int SCALE                  = 5;//照片缩小比例
    public static final  int REQ_CODE_GRAFFITI      = 101;
    /**
     * Raw lists of maps parsed from the Intent JSON; entries are read as Maps with keys such as
     * standard, score, keyID, serviceCode, id and object_entity_id, and numeric values are cast to
     * Double. Staff entries also supply staffId, action entries supply standardId and
     * standardType.
     */
    private              ArrayList staffTypeSelectedList       = new ArrayList<>();
    private              ArrayList serviceActionTypeSelectedList    = new ArrayList<>();
    private              ArrayList<CompanyO> companyList    = new ArrayList<>();
    /**
     * Labels for the level dialog; the chosen index plus one is stored in problemlevelnum, so the
     * first, second and third labels give 1, 2 and 3.
     */
    private              String[]    problemlevel    = {"一般项", "观察项", "严重项"};
    /**
     * Starts at 1 and is changed only by the level dialog callback.
     */
    private              int         problemlevelnum = 1;
    private              int         problemScore    = 0;//问题总分
    private              InspectType serviceType;//问题类型
    /**
     * Set in the same callback that fills tv_responsibility, so the non-empty check on that text
     * in sure means a company has been picked.
     */
    private              CompanyO    selectedCompany;//选中的责任主体

    private LocationInfo mLocationInfo;
    private Task         task;
    private              Question          question;

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        setupHomeUp();

        options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Any tap on a grid cell opens the gallery/camera chooser, whatever the position.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        // Every value read here comes from the Intent extras, so the caller must supply
        // service_type, jsonQuestion, the two JSON standard lists and attribute_name.
        serviceType = (InspectType) getIntent().getExtras().getSerializable("service_type");

        // question is deserialized from JSON; its task_id and location_info_id drive the database
        // lookups that follow.
        question = (Question) GJsonUtils.jsonToBean(getIntent().getExtras().getString("jsonQuestion"), Question.class);
        String staffTypeList = getIntent().getExtras().getString("jsonStaffTypeSelectedList");
        String serviceActionTypeList = getIntent().getExtras().getString("jsonServiceActionTypeSelectedList");
        staffTypeSelectedList.addAll(GJsonUtils.jsonToList(staffTypeList));
        serviceActionTypeSelectedList.addAll(GJsonUtils.jsonToList(serviceActionTypeList));

        // The Task lookup matches id and current user, the LocationInfo lookup matches task,
        // location id and user; only the first row found is kept, and with no match the field
        // stays null.
        Query<Task> query = GreenDaoManager.getInstance().getSession().getTaskDao().queryBuilder()
                .where(TaskDao.Properties.Id.eq(question.task_id), TaskDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();

        if (query.list() != null && query.list().size() > 0){
            task = query.list().get(0);
        }
        Query<LocationInfo> build = GreenDaoManager.getInstance().getSession().getLocationInfoDao()
                .queryBuilder()
                .where(LocationInfoDao.Properties.Task_id.eq(question.task_id),
                        LocationInfoDao.Properties.Id.eq(question.location_info_id),
                        LocationInfoDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();
        if (build.list() != null && build.list().size() > 0){
            mLocationInfo = build.list().get(0);
        }
        //责任主体列表，末尾追加“其他”
        Query<CompanyO> build1 = GreenDaoManager.getInstance().getSession().getCompanyODao().queryBuilder()
                .where(CompanyODao.Properties.TaskId.eq(question.task_id))
                .build();
        // Companies are filtered by task only, not by user.
        if (build1.list() != null && build1.list().size() > 0){
            companyList.addAll(build1.list());
        }
        // The appended entry carries company code "0" and always sits last, after the rows found
        // for this task.
        CompanyO companyO = new CompanyO();
        companyO.companyName = "其他";
        companyO.companyCode = "0";
        companyList.add(companyO);
        et_problem_type.setText(serviceType.serviceClassName);
        et_problem_attribute.setText(getIntent().getExtras().getString("attribute_name"));
    }

    /**
     * 设置控件的事件监听
     */
    @Override
    public void initListener() {
        // Cleared first so the container shows only the current selection.
        standard_container.removeAllViews();

        // Numbering runs on across both loops, action standards first: with two action entries and
        // one staff entry the rows read 1., 2., 3.
        int size = 1;
        if (serviceActionTypeSelectedList.size() > 0){
            for (int i = 0; i < serviceActionTypeSelectedList.size(); i++) {
                View objStandardView = View.inflate(this, R.layout.item_obj_standard_text, null);
                TextView type = (TextView) objStandardView.findViewById(R.id.text);
                type.setText(size + ". " + (String) ((Map<String, Object>) serviceActionTypeSelectedList.get(i)).get("standard"));
                standard_container.addView(objStandardView);
                size++;
            }
        }
        if (staffTypeSelectedList.size() > 0){
            for (int i = 0; i < staffTypeSelectedList.size(); i++) {
                View objStandardView = View.inflate(this, R.layout.item_obj_standard_text, null);
                TextView type = (TextView) objStandardView.findViewById(R.id.text);
                type.setText(size + ". " + (String) ((Map<String, Object>) staffTypeSelectedList.get(i)).get("standard"));
                standard_container.addView(objStandardView);
                size++;
            }
        }

        // Reads fields filled by initData, so both the Task and LocationInfo lookups must have
        // found a row before this runs.
        task_title.setText(task.planTitle);
        location.setText(mLocationInfo.addressName);
    }

    /**
     * 创建Presenter
     *
     * @return
     */
    @Override
    protected AddProblemPresenter createPresenter() {
        return new AddProblemPresenter(this);
    }

    /**
     * 取消
     *
     * @param view
     */
    @OnClick(R.id.cancel)
    public void cancel(View view) {
    }

    /**
     * 显示Dialog
     */
    private void showTypeDialog() {
        // Chooser dialog; each option dismisses it after launching, except when camera permission
        // still has to be requested.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);


        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks apply from API 23; below that the camera opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddProblemActivity.this, android.Manifest.permission.CAMERA);
                    // When not granted, the request goes out with code 222, which
                    // onRequestPermissionsResult matches to open the camera once the user allows
                    // it.
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // 申请相机权限，对话框保持打开
                        ActivityCompat.requestPermissions(AddProblemActivity.this, new String[]{android.Manifest.permission.CAMERA}, 222);
                        return;
                    } else {
                        openCamra();
                    }
                } else {
                    openCamra();
                }
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * 权限申请之后调用
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // Only the first result is read because the request with code 222 asks for the
                // single CAMERA permission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 打开系统相机
     */
    private void openCamra() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Every capture targets the same file name, so a new shot replaces the previous image.jpg.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes to the Uri that FileUtils.getUriForFile builds for takePicFile, so
        // onActivityResult reads the file path rather than the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the picked content Uri is resolved to a file path by ImageUtil and
        // handed to GraffitiActivity with the user name and a paint size of 10.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            Uri uri = data.getData();
            String realPathFromUri = ImageUtil.getRealPathFromUri(this, uri);
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = realPathFromUri;
            params.mPaintSize = 10;
            // Both editor launches use request code 101, the value of REQ_CODE_GRAFFITI, so the
            // edited image comes back to the third branch.
            GraffitiActivity.startActivityForResult(AddProblemActivity.this, params, 101);
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(AddProblemActivity.this, params, 101);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            // Paths accumulate in the order they come back; sure later joins them with ";" or
            // uploads them as a list.
            datas.add(imagePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    /**
     * 点击确认按钮，保存问题并提交
     */
    @OnClick(R.id.sure)
    public void sure() {
        // Checks run in order, level, responsible company, description, at least one standard, and
        // stop at the first failure with a toast; showLoading runs only after all pass.
        if (TextUtils.isEmpty(tv_problem_level.getText())) {
            Toast.makeText(this, "请选择问题级别！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(tv_responsibility.getText())) {
            Toast.makeText(this, "请选择责任主体！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (question_content.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请填写评价！", Toast.LENGTH_SHORT).show();
            return;
        }

        if ((staffTypeSelectedList != null && staffTypeSelectedList.size() != 0) ||
                (serviceActionTypeSelectedList != null && serviceActionTypeSelectedList.size() != 0)) {
            showLoading();
        } else {
            Toast.makeText(this, "请添加有问题的标准！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fields that the loops below build with += are reset to "" first, so a null or
        // earlier value on the question doesn't end up in the joined strings.
        question.questionDes = question_content.getText().toString().trim();
        question.insertTimes = System.currentTimeMillis();
        question.status = 0;
        question.disposeDes = "";
        question.serviceClassCode = "";
        question.serviceStaffIDs = "";
        question.serviceActionIDs = "";
        question.attributeName = et_problem_attribute.getText().toString();
        question.typeName = et_problem_type.getText().toString();
        question.duityEntityName = tv_responsibility.getText().toString();
        // 1 to 3, from the level dialog.
        question.problemLevel = problemlevelnum;
        // Name and code come from selectedCompany; picking the appended last entry gives code "0".
        question.duityEntityName = selectedCompany.companyName;
        question.duityEntityCode = selectedCompany.companyCode;
        // e.g. two staff standards and one action standard give 3.
        question.standardNum = staffTypeSelectedList.size() + serviceActionTypeSelectedList.size();

        // Reset to 0 so a repeated tap sums afresh; each score is a Double truncated by intValue,
        // so 2.0 and 3.5 add up to 5.
        problemScore = 0;
        // Staff keyIDs are joined with ";" and their service codes with ",", a code being added
        // only if the string doesn't already contain it: codes A, A, B give A,B.
        for (int i = 0; i < staffTypeSelectedList.size(); i++) {
            problemScore += ((Double) ((Map) staffTypeSelectedList.get(i)).get("score")).intValue();
            if (i == 0) {
                question.serviceStaffIDs += (((Map) staffTypeSelectedList.get(i)).get("keyID"));
                question.serviceClassCode += (((Map) staffTypeSelectedList.get(i)).get("serviceCode"));
            } else {
                question.serviceStaffIDs += (";" + ((Map) staffTypeSelectedList.get(i)).get("keyID"));
                if (!question.serviceClassCode.contains(((Map) staffTypeSelectedList.get(i)).get("serviceCode") + "")) {
                    question.serviceClassCode += ("," + ((Map) staffTypeSelectedList.get(i)).get("serviceCode"));
                }
            }
        }
        // Action standards append the same way; the first action entry's code either starts
        // serviceClassCode when no staff code exists or is added after a comma when not already
        // present.
        for (int i = 0; i < serviceActionTypeSelectedList.size(); i++) {
            problemScore += ((Double) ((Map) serviceActionTypeSelectedList.get(i)).get("score")).intValue();
            if (i == 0) {
                question.serviceActionIDs += (((Map) serviceActionTypeSelectedList.get(i)).get("keyID"));
                if (question.serviceClassCode.isEmpty()) {
                    question.serviceClassCode = "" + ((Map) serviceActionTypeSelectedList.get(i)).get("serviceCode");
                } else if (!question.serviceClassCode.contains(((Map) serviceActionTypeSelectedList.get(i)).get("serviceCode") + "")) {
                    question.serviceClassCode += ("," + ((Map) serviceActionTypeSelectedList.get(i)).get("serviceCode"));
                }
            } else {
                question.serviceActionIDs += (";" + ((Map) serviceActionTypeSelectedList.get(i)).get("keyID"));
                if (!question.serviceClassCode.contains(((Map) serviceActionTypeSelectedList.get(i)).get("serviceCode") + "")) {
                    question.serviceClassCode += ("," + ((Map) serviceActionTypeSelectedList.get(i)).get("serviceCode"));
                }
            }
        }

        question.problemScore = problemScore;

        // Without a network the question is stored locally with ifSend "0", and imageUrl holds the
        // local file paths joined by ";", e.g. a.jpg;b.jpg.
        if (!PublicFunc.checkWirelessEnable(this)) {//未联网
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    if (i == 0) {
                        question.imageUrl =  datas.get(i);
                    } else {
                        question.imageUrl += (";" + datas.get(i));
                    }
                }
            }

            question.insertTimes = System.currentTimeMillis();

            // Location and task question counters go up by one and both rows are written back
            // before the question itself is inserted.
            mLocationInfo.questionsCont += 1;
            mLocationInfo.ifSend = "0";
            question.ifSend = "0";
            task.qustionsCount += 1;
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(mLocationInfo);
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);

            // With the key null, the insert takes a key from the database instead of one carried
            // in from the JSON.
            question.keyID = null;
            GreenDaoManager.getInstance().getSession().getQuestionDao().insert(question);
            dismissLoading();
            Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
            // Returns to CurrentAddressStandardActivity after saving; the loading indicator is
            // already dismissed.
            startActivity(new Intent(this, CurrentAddressStandardActivity.class));
        } else {//联网

            if (datas.size() > 0) {
                // With photos, nothing is inserted here; sendImageListener does the insert after
                // the upload and then calls sendQuestion.
                mPresenter.sendFile(datas);
            } else {
                question.keyID = null;
                // insert returns the new row id, which becomes keyID and is sent as questionId so
                // the server reply can be matched back to this row.
                long questionId = GreenDaoManager.getInstance().getSession().getQuestionDao().insert(question);
                question.keyID = questionId;

                mLocationInfo.questionsCont += 1;
                task.qustionsCount += 1;
                /**
                 * 更新本地数据库
                 */

                GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(mLocationInfo);
                GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
                // Same order as the upload path: insert, raise counters, update rows, then send.
                sendQuestion(question.keyID);
            }
        }
    }

    /**
     * 图片上传结果的处理
     *
     * @param sendFileResponse
     */
    public void sendImageListener(SendFileResponse sendFileResponse) {
        // The upload code is compared as an int; on any other code the loading indicator closes
        // and nothing is saved.
        if (sendFileResponse.code == 200) {
            // Server file paths replace the local ones and are joined with ";" in response order.
            if (sendFileResponse.data != null && sendFileResponse.data.size() > 0) {
                for (int i = 0; i < sendFileResponse.data.size(); i++) {
                    if (i == 0) {
                        question.imageUrl = sendFileResponse.data.get(i).filePath;
                    } else {
                        question.imageUrl += (";" + sendFileResponse.data.get(i).filePath);
                    }
                }
            }

            // As in the branch without images, keyID is cleared before this insert.
            question.keyID = null;
            question.keyID = GreenDaoManager.getInstance().getSession().getQuestionDao().insert(question);
            mLocationInfo.questionsCont += 1;
            task.qustionsCount += 1;
            /**
             * 更新本地数据库
             */
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(mLocationInfo);
            GreenDaoManager.getInstance().getSession().getTaskDao().update(task);
            // keyID here is the id the insert just returned.
            sendQuestion(question.keyID);
        } else {
            dismissLoading();
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 发送问题请求
     */
    public void sendQuestion(long keyId) {
        // Builds a nested request map: task-level fields, an address list with one entry for
        // mLocationInfo, holding a questions list with one question, holding a standards list; the
        // whole map is logged and passed to mPresenter.applyAudit.
        HashMap<String, Object> params = new HashMap<>();

        params.put("taskId", task.id);
        params.put("executeType", task.executeType);
        // beginTime and endTime are always sent empty.
        params.put("beginTime", "");
        params.put("endTime", "");
        params.put("planId", task.planId);
        params.put("userId", PreferenceManager.getUserId());
        params.put("businessType", task.businessType);

        /** 地址开始*/
        List<Map<String, Object>> addressList = new ArrayList<Map<String, Object>>();
        Map<String, Object> address = new HashMap<>();

        address.put("addressId", mLocationInfo.id);

        address.put("beginTimes", mLocationInfo.beginTimes);
        address.put("endTimes", mLocationInfo.endTimes);
        address.put("status", mLocationInfo.status);
        /**问题*/
        List<Map<String, Object>> taskOrderQuestions = new ArrayList<Map<String, Object>>();
        // This local map shadows the question field, so the stored entity is reached through
        // this.question inside this method.
        Map<String, Object> question = new HashMap<>();
        question.put("questionId", keyId);
        question.put("questionDes", this.question.questionDes);
        // The send time is taken afresh here rather than from the insertTimes saved on the entity.
        question.put("insertTimes", System.currentTimeMillis());
        question.put("status", this.question.status);
        question.put("disposeDes", "");
        question.put("problemLevel", this.question.problemLevel);
        question.put("companyCode", this.question.duityEntityCode);

        //添加图片
        List<String> imglist = new ArrayList<String>();
        // The ";"-joined imageUrl is split back into a list, e.g. x.jpg;y.jpg becomes [x.jpg,
        // y.jpg]; a single path gives a one-element list and null or empty gives an empty list.
        if (null != this.question.imageUrl && this.question.imageUrl.length() > 0) {
            if (this.question.imageUrl.contains(";")) {
                String[] imglistQuestion = this.question.imageUrl.split(";");
                for (int i = 0; i < imglistQuestion.length; i++) {
                    imglist.add( imglistQuestion[i]);
                }
            } else {
                imglist.add(this.question.imageUrl);
            }
        }
        question.put("imageUrl", imglist);
        /** 标准树开始*/
        String serviceClassCodes = "";
        List<Map<String, Object>> standards = new ArrayList<Map<String, Object>>();
        // Staff standards are marked type "1" with problemProperties fixed at 1, and take
        // standardId from staffId.
        for (int j = 0; j < staffTypeSelectedList.size(); j++) {
            Map<String, Object> standard = new HashMap<>();
            standard.put("standardId", ((Map) staffTypeSelectedList.get(j)).get("staffId"));
            standard.put("serviceClassCode", ((Map) staffTypeSelectedList.get(j)).get("serviceCode"));
            standard.put("score", ((Double) ((Map) staffTypeSelectedList.get(j)).get("score")).intValue());
            standard.put("type", "1");
            standard.put("id", ((Double) ((Map) staffTypeSelectedList.get(j)).get("id")).intValue());
            standard.put("objectId", ((Double) ((Map) staffTypeSelectedList.get(j)).get("object_entity_id")).intValue());
            standard.put("problemProperties",1);
            if (serviceClassCodes.isEmpty()) {
                serviceClassCodes += (((Map) staffTypeSelectedList.get(j)).get("serviceCode"));
            } else {
                if (!serviceClassCodes.contains(((Map) staffTypeSelectedList.get(j)).get("serviceCode") + "")) {
                    serviceClassCodes += ("," + ((Map) staffTypeSelectedList.get(j)).get("serviceCode"));
                }
            }
            standards.add(standard);
        }

        // Action standards are marked type "2", take standardId from standardId and
        // problemProperties from standardType, each converted from Double to int.
        for (int j = 0; j < serviceActionTypeSelectedList.size(); j++) {
            Map<String, Object> standard = new HashMap<>();
            standard.put("standardId", ((Double) ((Map) serviceActionTypeSelectedList.get(j)).get("standardId")).intValue());
            standard.put("serviceClassCode", ((Map) serviceActionTypeSelectedList.get(j)).get("serviceCode"));
            standard.put("score", ((Double) ((Map) serviceActionTypeSelectedList.get(j)).get("score")).intValue());
            standard.put("id", ((Double) ((Map) serviceActionTypeSelectedList.get(j)).get("id")).intValue());
            standard.put("type", "2");
            standard.put("objectId", ((Double) ((Map) serviceActionTypeSelectedList.get(j)).get("object_entity_id")).intValue());
            standard.put("problemProperties", ((Double) ((Map) serviceActionTypeSelectedList.get(j)).get("standardType")).intValue());

            // Service codes are gathered across both lists, staff first, in the same deduplicated
            // comma form that sure builds, e.g. A,B.
            if (serviceClassCodes.isEmpty()) {
                serviceClassCodes += (((Map) serviceActionTypeSelectedList.get(j)).get("serviceCode"));
            } else {
                if (!serviceClassCodes.contains(((Map) serviceActionTypeSelectedList.get(j)).get("serviceCode") + "")) {
                    serviceClassCodes += ("," + ((Map) serviceActionTypeSelectedList.get(j)).get("serviceCode"));
                }
            }
            standards.add(standard);
        }
        question.put("serviceClassCode", serviceClassCodes);
        /** 标准树结束*/
        question.put("standards", standards);
        /** 问题结束*/
        taskOrderQuestions.add(question);

        address.put("status", mLocationInfo.status);
        address.put("questions", taskOrderQuestions);
        /** 地址结束*/
        addressList.add(address);
        params.put("address", addressList);
        Log.i("AddProblemActivity", params.toString());
        mPresenter.applyAudit(params);
    }

    public void sendQuestionListener(SendQuestionResponse response) {
        // The submit code is compared as a string; on any other code neither row is updated.
        if (response.code.equals("200")) {
            this.question.ifSend = "1";
            mLocationInfo.ifSend = "1";
            // data maps the local keyID, as text, to the server's question id; e.g. keyID 42 reads
            // entry "42". The question and its location are then stored as sent with ifSend "1".
            this.question.questionId = response.data.get(question.keyID + "").intValue();
            GreenDaoManager.getInstance().getSession().getQuestionDao().update(
                    this.question);
            GreenDaoManager.getInstance().getSession().getLocationInfoDao().update(mLocationInfo);
            Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, CurrentAddressStandardActivity.class));
        }
    }

    /**
     * 问题级别
     */
    @OnClick(R.id.rl_problem_level)
    public void rl_problem_level() {
        SelectionDialog sds = new SelectionDialog(this, problemlevel, "问题级别");
        sds.showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int pos, String value) {
                tv_problem_level.setText(value);
                // e.g. the second label gives pos 1 and so level 2.
                problemlevelnum = pos + 1;
            }
        });
    }

    /**
     * 选择责任主体
     */
    @OnClick(R.id.rl_responsibility)
    public void rl_responsibility() {
        // Names are copied in list order, so the dialog index picks the matching entry from
        // companyList; the appended entry is shown last.
        String[] problemlevel = new String[companyList.size()];
        for (int i = 0; i < companyList.size(); i++) {
            problemlevel[i] = companyList.get(i).companyName;
        }
        SelectionDialog sds = new SelectionDialog(this, problemlevel, "责任主体");
        sds.showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int pos, String value) {
                tv_responsibility.setText(value);
                selectedCompany = companyList.get(pos);
            }
        });
    }

    /**
     * 加载布局
     *
     * @return
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_problem_o;
    }
}
