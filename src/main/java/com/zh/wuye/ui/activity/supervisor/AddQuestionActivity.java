/*
 * Lets a supervisor record a problem against an inspection plan, or edit or handle an existing
 * one, by collecting a score, service category, severity, responsible party, description,
 * improvement advice and annotated photos. initData reads the mode from the launching intent and
 * fills the form from the intent extras or from a passed Problem. Photos are picked or taken,
 * annotated in GraffitiActivity, and gathered in datas, which the grid adapter shows. On submit,
 * new photos go to the presenter for upload, its callbacks join the returned IDs, and addProblem
 * sends the form; in handle mode a second handlerProblem call follows. A new problem entered with
 * no wireless connection is stored in the local database.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.supervisor.DuityEntity;
import com.zh.wuye.model.entity.supervisor.Problem;
import com.zh.wuye.model.entity.supervisor.SupervisorStandard;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.GetDuityEntityResponse;
import com.zh.wuye.presenter.supervisor.AddQuestionPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.FileUtils;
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

/**
 * Acts as the view for AddQuestionPresenter: the presenter calls back sendFileListener,
 * addProblemListener, handlerProblemListener and the responsible-party listeners, and each
 * callback moves the submit flow on a step.
 */
public class AddQuestionActivity extends BaseActivity<AddQuestionPresenter> implements GridViewAddImgesAdpter.OnImageRemoveListener {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.standard_container)
    LinearLayout standard_container;

    @BindView(R.id.dutyEntity)
    TextView dutyEntity;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.question_property)
    TextView question_property;
    @BindView(R.id.advance_idea)
    EditText advance_idea;
    @BindView(R.id.problem_context)
    EditText problem_context;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.standard_view)
    LinearLayout standard_view;

    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    private static final int SCALE = 5;
    /**
     * Set by openCamra and points at a fixed file name in external storage, so each capture
     * overwrites the previous temporary photo.
     */
    private File takePicFile;

    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;

    private int planId;
    private String serviceValues, serviceTypes;
    /**
     * Standards the problem fails; initStandard renders them and joins their ids into noQualified.
     */
    private ArrayList<SupervisorStandard> selectedStandard;
    private int questionType = 0;//0 无 1 申请问题 2修改问题 3处理问题
    private int supervisionAddressId;
    /**
     * The same list instance is handed to the grid adapter, so adding here and calling
     * notifyDataSetChanged is what makes a photo appear.
     */
    private List<String> datas = new ArrayList<String>();//图片的路径
    /**
     * Holds server file IDs of photos already attached to an existing problem, and is filled only
     * by initProblem.
     */
    private List<String> imageIDs = new ArrayList<>();//图片的ID
    private int attribute = 1; //问题属性
    public int projectId; //项目ID
    private String fileIds = ""; //提交的图片ID串
    private String serviceType = "";
    private String serviceName = "";
    /**
     * Seeded with two entries in initData and replaced by either responsible-party listener; each
     * fill ends with the "其他" entry whose code is "0".
     */
    public ArrayList<DuityEntity> companyList = new ArrayList<>();
    /**
     * Responsible-party code sent as responsibleCode; set from the chosen companyList entry or
     * from the existing problem.
     */
    private String entityCode = "";
    private Problem problemInfo;
    /**
     * Comma-joined standard ids, for example ids 4 and 9 give "4,9"; stays empty when no standards
     * were passed.
     */
    private String noQualified = "";
    private String addressPath = "";
    /**
     * Points deducted; ll_grade maps the dialog position to this value and initProblem copies it
     * from the existing problem.
     */
    private int score;

    private static final int REQ_CODE_GRAFFITI = 101;

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // The adapter is created over datas before initData runs, so later additions to datas only
        // need a notifyDataSetChanged.
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mGridViewAddImgesAdpter.setOnImageRemoveListener(AddQuestionActivity.this);
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid cell opens the source dialog, so each tap adds a photo rather than
                // opening the tapped one.
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {
        // All modes read these extras unconditionally, so the launching intent must carry an
        // extras bundle or this line fails.
        planId = getIntent().getExtras().getInt("planId");
        serviceValues = getIntent().getExtras().getString("serviceValues");
        serviceTypes = getIntent().getExtras().getString("serviceTypes");
        questionType = getIntent().getExtras().getInt("questionType"); //申请问题为1 修改问题为2处理问题为3
        projectId = getIntent().getExtras().getInt("projectId");
        // Mode 1 takes the failed standards and address from the intent; modes 2 and 3 rebuild the
        // form from a passed Problem; any other value hides the standards section.
        if (questionType == 1) {
            selectedStandard = (ArrayList<SupervisorStandard>) getIntent().getExtras().getSerializable("selectedStandard");
            supervisionAddressId = getIntent().getExtras().getInt("supervisionAddressId");
            addressPath = getIntent().getExtras().getString("addressPath", "");
            initStandard();
        } else if (questionType == 2) {
            problemInfo = (Problem) getIntent().getExtras().getSerializable("problemInfo");
            selectedStandard = (ArrayList<SupervisorStandard>) getIntent().getExtras().getSerializable("standardList");
            initProblem();
        } else if (questionType == 3) {
            problemInfo = (Problem) getIntent().getExtras().getSerializable("problemInfo");
            selectedStandard = (ArrayList<SupervisorStandard>) getIntent().getExtras().getSerializable("standardList");
            initProblem();
        } else {
            standard_view.setVisibility(View.GONE);
        }
        // Builds the service-category choices from the comma-separated names; a single name with
        // no comma becomes a one-item array, and a null or empty value leaves the array empty.
        if (serviceValues != null && serviceValues.length() > 0) {
            if (serviceValues.contains(",")) {
                typeStrs = serviceValues.split(",");
            } else {
                typeStrs = new String[]{serviceValues};
            }
        }
        // Optional preset category code and name; when the name is present it is also shown, so
        // the category check in sure passes without opening the dialog.
        if (getIntent().getExtras().getString("serviceType") != null) {
            serviceType = getIntent().getExtras().getString("serviceType");
        }
        if (getIntent().getExtras().getString("serviceValue") != null) {
            serviceName = getIntent().getExtras().getString("serviceValue");
            type.setText(serviceName);
        }
        // Default responsible-party choices used until a listener supplies a list.
        DuityEntity duityEntity = new DuityEntity();
        duityEntity.code = "10038";
        duityEntity.companyName = "中航物业";
        companyList.add(duityEntity);
        DuityEntity duityEntity2 = new DuityEntity();
        duityEntity2.code = "0";
        duityEntity2.companyName = "其他";
        companyList.add(duityEntity2);
    }

    private void initProblem() {
        // The stored score is cast to int for display, so a value like 5.0 shows as "扣5分".
        grade.setText("扣" + (int)problemInfo.score + "分");
        type.setText(problemInfo.serviceName);
        // Maps attribute 1, 2 and 3 to the same labels the property dialog offers; any other value
        // leaves the label empty, which blocks submit until a property is chosen.
        if (problemInfo.attribute == 1) {
            question_property.setText("一般项");
        } else if (problemInfo.attribute == 2) {
            question_property.setText("观察项");
        } else if (problemInfo.attribute == 3) {
            question_property.setText("严重项");
        }
        dutyEntity.setText(problemInfo.responsibleName);
        problem_context.setText(problemInfo.details);
        advance_idea.setText(problemInfo.opinion);
        if (problemInfo.filePath != null && problemInfo.filePath.length() > 0) {
            // The regex matches one backslash, so a path like "a\b.jpg" becomes "a/b.jpg" before
            // it is split and shown.
            problemInfo.filePath = problemInfo.filePath.replaceAll("\\\\", "/");
            if (problemInfo.filePath.contains(",")) {
                String[] images = problemInfo.filePath.split(",");
                for (int i = 0; i < images.length; i++) {
                    datas.add(images[i]);
                }
            } else {
                datas.add(problemInfo.filePath);
            }
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
        // Existing file IDs are kept separately from paths so they can be sent again without
        // re-uploading the images.
        if (problemInfo.fileId != null && problemInfo.fileId.length() > 0) {
            if (problemInfo.fileId.contains(",")) {
                String[] ids = problemInfo.fileId.split(",");
                for (int i = 0; i < ids.length; i++) {
                    imageIDs.add(ids[i]);
                }
            } else {
                imageIDs.add(problemInfo.fileId);
            }
        }
        // Keeps the address id from the intent default of 0 unless the problem carries one.
        if (problemInfo.supervisionAddressId != null) {
            supervisionAddressId = problemInfo.supervisionAddressId;
        }
        serviceType = problemInfo.serviceType;
        score = (int)problemInfo.score;
        attribute = problemInfo.attribute;
        if (problemInfo.responsibleCode != null) {
            entityCode = problemInfo.responsibleCode;
        }
        if (selectedStandard != null && selectedStandard.size() > 0) {
            initStandard();
        } else {
            standard_view.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the standards list from scratch, numbering items from 1, and recomputes noQualified
     * in the same loop so the text shown and the ids sent stay in the same order.
     */
    private void initStandard() {
        if (selectedStandard != null && selectedStandard.size() > 0) {
            standard_view.setVisibility(View.VISIBLE);
            // Clearing first means a repeated call does not duplicate rows.
            standard_container.removeAllViews();
            for (int i = 0; i < selectedStandard.size(); i++) {
                View view = View.inflate(AddQuestionActivity.this, R.layout.item_supervisor_standard_text, null);
                TextView standard_text = (TextView) view.findViewById(R.id.standard_text);
                standard_text.setText((i + 1) + "." + selectedStandard.get(i).standard);
                standard_container.addView(view);
                if (i == 0) {
                    noQualified = "" + selectedStandard.get(i).id;
                } else {
                    noQualified += "," + selectedStandard.get(i).id;
                }
            }
        }
    }

    @Override
    protected AddQuestionPresenter createPresenter() {
        AddQuestionPresenter addQuestionPresenter = new AddQuestionPresenter(AddQuestionActivity.this);
        return addQuestionPresenter;
    }

    /**
     * 从相册还是相机获取图片
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView album = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture(dialog);
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission is checked at runtime; if it is missing the
                // request is made with code 222 and the early return leaves the dialog open, so
                // the user taps the camera again once it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AddQuestionActivity.this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddQuestionActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 222);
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
     * 从相册获取照片
     */
    private void choosePicture(AlertDialog dialog) {
        // ACTION_PICK on the external images URI lets the user choose one existing photo; its URI
        // comes back in onActivityResult under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
        dialog.dismiss();
    }

    /**
     * 调用系统相机
     */
    public void openCamra() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture target is handed to the camera as EXTRA_OUTPUT through a content URI, with
        // read permission granted, so the full-size image is written to this file.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri tempUri = FileUtils.getUriForFile(this, takePicFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both a picked photo and a captured photo go to GraffitiActivity for annotation before
        // they are added; only the annotated result in the third branch reaches datas.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            String imagePath = ImageUtil.getRealPathFromUri(this, data.getData());
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = imagePath; //路径
            params.mPaintSize = 10;  //画笔大小
            GraffitiActivity.startActivityForResult(AddQuestionActivity.this, params, REQ_CODE_GRAFFITI);
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            // Rebuilds the same path openCamra used, so this branch relies on that fixed file name
            // rather than on takePicFile.
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg"; //路径
            params.mPaintSize = 10;  //画笔大小
            GraffitiActivity.startActivityForResult(AddQuestionActivity.this, params, REQ_CODE_GRAFFITI);
        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // A cancelled or empty annotation result adds nothing.
            if (data == null) {
                return;
            }
            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            datas.add(imagePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // Deletes the temporary camera file once the annotated copy is kept; after a gallery
            // pick the file may not exist.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), "image.jpg");
        }
    }

    /**
     * Positions 0 to 10 stand for 0 to 10 points and positions 11 to 15 for 20 to 60 points, which
     * is the mapping ll_grade applies.
     */
    private String[] gradeStrs = {"扣0分", "扣1分", "扣2分", "扣3分", "扣4分", "扣5分", "扣6分", "扣7分",
            "扣8分", "扣9分", "扣10分", "扣20分", "扣30分", "扣40分", "扣50分", "扣60分",};

    @OnClick(R.id.ll_grade)
    public void ll_grade(View v) {
        new SelectionDialog(AddQuestionActivity.this, gradeStrs, "选择扣分分数").showMiddleDialog()
                .setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
                    @Override
                    public void OnSure(int position, String itemValue) {
                        // For positions past 10 the score is (position % 10) * 10 + 10, for
                        // example position 11 gives 1 * 10 + 10 = 20 and position 15 gives 5 * 10
                        // + 10 = 60.
                        if (position <= 10) {
                            score = position;
                        } else {
                            score = (position % 10) * 10 + 10;
                        }
                        grade.setText(itemValue);
                    }
                });
    }

    private String[] typeStrs = {};


    @OnClick(R.id.ll_type)
    public void ll_type(View v) {
        // The choices come from serviceValues, and the chosen position indexes serviceTypes, so
        // both extras must list codes and names in the same order.
        new SelectionDialog(AddQuestionActivity.this, typeStrs, "发生问题的服务类别").showMiddleDialog()
                .setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
                    @Override
                    public void OnSure(int position, String itemValue) {
                        if (serviceTypes.contains(",")) {
                            String[] types = serviceTypes.split(",");
                            serviceType = types[position];
                        } else {
                            serviceType = serviceTypes;
                        }
                        serviceName = itemValue;
                        type.setText(itemValue);
                    }
                });
    }

    private String[] questionPropertyStrs = new String[]{"一般项", "观察项", "严重项"};

    @OnClick(R.id.ll_question_property)
    public void ll_question_property(View v) {
        new SelectionDialog(AddQuestionActivity.this, questionPropertyStrs, "问题属性").showMiddleDialog()
                .setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
                    @Override
                    public void OnSure(int position, String itemValue) {
                        question_property.setText(itemValue);
                        // Dialog positions 0, 1 and 2 become attributes 1, 2 and 3, matching the
                        // labels initProblem shows.
                        attribute = position + 1;
                    }
                });
    }

    @OnClick(R.id.ll_dutyEntity)
    public void ll_dutyEntity(View v) {
        // The names are copied out at each tap, so a list replaced by a listener since the last
        // tap is what the dialog shows.
        ArrayList<String> companyNameList = new ArrayList<>();
        for (DuityEntity duityEntity : companyList) {
            companyNameList.add(duityEntity.companyName);
        }
        String[] duityStrs = companyNameList.toArray(new String[0]);
        new SelectionDialog(AddQuestionActivity.this, duityStrs, "责任主体").showMiddleDialog()
                .setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
                    @Override
                    public void OnSure(int position, String itemValue) {
                        dutyEntity.setText(itemValue);
                        // The position indexes companyList directly, which holds because the names
                        // were built from that list in the same order.
                        entityCode = companyList.get(position).code;
                    }
                });
    }

    @OnClick(R.id.sure)
    public void sure(View v) {
        // Each check reads the visible label or text rather than the fields behind it, so a field
        // counts as filled once its label has any text.
        if (TextUtils.isEmpty(grade.getText().toString())) {
            Toast.makeText(this, "请打分", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(type.getText().toString())) {
            Toast.makeText(this, "请添加分类", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(question_property.getText().toString())) {
            Toast.makeText(this, "请添加问题属性", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(dutyEntity.getText().toString())) {
            Toast.makeText(this, "请选择责任主体", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(problem_context.getText().toString())) {
            Toast.makeText(this, "请添加问题描述", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(advance_idea.getText().toString())) {
            Toast.makeText(this, "请添加改进意见", Toast.LENGTH_SHORT).show();
            return;
        }
        // In edit and handle modes a path containing "storage" counts as a new local photo to
        // upload; other paths belong to images already on the server, whose IDs sit in imageIDs.
        if (questionType == 2 || questionType == 3) {
            if (datas.size() > 0) {
                ArrayList<String> images = new ArrayList<>();
                for (String path : datas) {
                    if (path.contains("storage")) {
                        images.add(path);
                    }
                }
                // When there are new photos, the upload callback sendFileListener adds the
                // existing IDs and submits; otherwise the stored IDs are joined directly, for
                // example "3" and "5" give "3,5".
                if (images.size() > 0) {
                    mPresenter.sendFile(images);
                } else {
                    String fileIdString = "";
                    for (int i = 0; i < imageIDs.size(); i++) {
                        if (i == 0) {
                            fileIdString += imageIDs.get(i);
                        } else {
                            fileIdString += "," + imageIDs.get(i);
                        }
                    }
                    fileIds = fileIdString;
                    addProblem(fileIds);
                }
            } else {
                addProblem("");
            }
        } else {
            // A new problem goes to the local database when checkWirelessEnable reports false;
            // otherwise all photos are uploaded first, or the form is sent at once when there are
            // none.
            if (!PublicFunc.checkWirelessEnable(this)) {
                saveProblem();
            } else if (datas.size() > 0) {
                mPresenter.sendFile(datas);
            } else {
                addProblem("");
            }
        }
    }

    /**
     * Offline path: stores the form as a Problem with local photo paths rather than server file
     * IDs, then closes without setting a result.
     */
    private void saveProblem() {
        Problem problem = new Problem();
        problem.type = 1;
        problem.submitterId = new Integer(PreferenceManager.getUserId());
        problem.submitterName = PreferenceManager.getUserName();
        problem.happenTime = System.currentTimeMillis();
        problem.state = 1;
        problem.addressPath = "";
        problem.attribute = attribute; //问题属性
        problem.details = problem_context.getText().toString().trim(); //问题描述
        problem.serviceType = serviceType; //服务类别
        problem.serviceName = serviceName; //服务名称
        problem.projectId = projectId; //项目ID
        problem.planId = planId; //计划ID
        problem.opinion = advance_idea.getText().toString().trim(); //改进意见
        problem.responsibleName = dutyEntity.getText().toString(); //责任主体
        problem.responsibleCode = entityCode; //责任主体
        problem.score = score; //分数
        problem.ifSend = 1;
        // Joins the photo paths with commas, for example two paths p1 and p2 give "p1,p2".
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (i == 0) {
                    problem.filePath = datas.get(i);
                } else {
                    problem.filePath += "," + datas.get(i);
                }
            }
        } else {
            problem.filePath = "";
        }
        GreenDaoManager.getInstance().getSession().getProblemDao().insert(problem);
        Toast.makeText(this, "问题已经插入！", Toast.LENGTH_SHORT).show();
        finish();
    }

    /***
     * 上传图片结果
     */
    public void sendFileListener(SendFileResponse sendFileResponse) {
        if (sendFileResponse.code == 200) {
            String fileIdString = "";
            for (int i = 0; i < sendFileResponse.data.size(); i++) {
                if (i == 0) {
                    fileIdString += sendFileResponse.data.get(i).fileId;
                } else {
                    fileIdString += "," + sendFileResponse.data.get(i).fileId;
                }
            }
            // In edit and handle modes the existing IDs are appended after the new ones, for
            // example new IDs 7 and 8 plus existing ID 3 give "7,8,3".
            if (questionType == 2 || questionType == 3) {
                for (int i = 0; i < imageIDs.size(); i++) {
                    fileIdString += "," + imageIDs.get(i);
                }
            }
            fileIds = fileIdString;
            addProblem(fileIds);
        } else {
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the request for a new or changed problem; in edit and handle modes the existing
     * problem id is included.
     */
    public void addProblem(String ids) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "08");
        params.put("userId", PreferenceManager.getUserId());
        if (questionType == 2 || questionType == 3) {
            params.put("id", problemInfo.id);
        }
        params.put("supervisionAddressId", supervisionAddressId);
        params.put("addressPath", addressPath);
        params.put("planId", planId);
        params.put("submitterId", PreferenceManager.getUserId());
        params.put("submitterName", PreferenceManager.getUserName());
        params.put("happenTime", System.currentTimeMillis());
        params.put("problemType", "");
        params.put("serviceType", serviceType);
        params.put("noQualified", noQualified);
        params.put("score", score);
        params.put("attribute", attribute);
        params.put("responsibleCode", entityCode);
        params.put("responsibleName", dutyEntity.getText().toString());
        params.put("isHang", "");
        params.put("details", problem_context.getText().toString().trim());
        params.put("opinion", advance_idea.getText().toString().trim());
        params.put("fileId", ids);
        params.put("relationProblemId", "");
        // Handle mode leaves out state and type; those modes set them to 1.
        if (questionType != 3) {
            params.put("state", 1);
            params.put("type", 1);
        }
        mPresenter.addProblem(params);
    }

    /**
     * On msgCode "00" handle mode goes on to the handling call with type 10, while other modes
     * return RESULT_OK to the caller and close; any other code shows the server message and keeps
     * the form open.
     */
    public void addProblemListener(BaseResponse<BaseFragment> baseResponse) {
        if (baseResponse.msgCode.equals("00")) {
            if (questionType == 3) {
                handlerProblem(10);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            Toast.makeText(this, baseResponse.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step of handle mode, sent only after the problem update succeeds; it reuses fileIds
     * from the submit flow and the given state as type.
     */
    private void handlerProblem(int state) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "10");
        params.put("userId", PreferenceManager.getUserId());
        params.put("planId", planId);
        params.put("problemId", problemInfo.id);
        params.put("handlerId", PreferenceManager.getUserId());
        params.put("handlerName", PreferenceManager.getUserName());
        params.put("disposeTime", System.currentTimeMillis());
        params.put("reasonAnalysis", "");
        params.put("handlResult", "");
        params.put("remark", "");
        params.put("fileId", fileIds);
        params.put("type", state);
        params.put("result", "1");
        mPresenter.handlerProblem(params);
    }

    /**
     * Only a "00" response closes the screen with RESULT_OK; other responses leave it open with no
     * message.
     */
    public void handlerProblemListener(BaseResponse<BaseFragment> baseResponse) {
        if (baseResponse.msgCode.equals("00")) {
            Toast.makeText(this, "成功", Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Requests the responsible parties for projectId; the response arrives in
     * getDuityEntityListener.
     */
    private void getDuityEntity() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "17");
        params.put("userId", PreferenceManager.getUserId());
        params.put("projectId", projectId);
        mPresenter.getDuityEntity(params);
    }

    /**
     * Replaces the defaults only on a "00" code with a non-null list, and appends the "其他" entry
     * again since the server list is taken as it comes.
     */
    public void getDuityEntityListener(GetDuityEntityResponse getDuityEntityResponse) {
        if (getDuityEntityResponse.msgCode.equals("00") && getDuityEntityResponse.companyList != null) {
            companyList.clear();
            companyList.addAll(getDuityEntityResponse.companyList);
            DuityEntity duityEntity2 = new DuityEntity();
            duityEntity2.code = "0";
            duityEntity2.companyName = "其他";
            companyList.add(duityEntity2);

        }
    }

    /**
     * Same replacement as getDuityEntityListener, fed with a list the presenter supplies directly;
     * a null list keeps the current choices.
     */
    public void getDataFormNativeListener(ArrayList<DuityEntity> companys) {
        if (companys != null) {
            companyList.clear();
            companyList.addAll(companys);
            DuityEntity duityEntity2 = new DuityEntity();
            duityEntity2.code = "0";
            duityEntity2.companyName = "其他";
            companyList.add(duityEntity2);
        }
    }

    /**
     * Keeps imageIDs in step when the adapter removes a photo; positions past the end of imageIDs
     * have no stored ID, so nothing is removed for them.
     */
    @Override
    public void onRemove(int position) {
        if (position < imageIDs.size()) {
            imageIDs.remove(position);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_add_question;
    }
}
