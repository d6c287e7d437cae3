/*
 * Records one problem found during a week check at a single address. The launching intent supplies
 * the task, address, service and any standards picked earlier, and initData and initStandard turn
 * these into the form. Photos come from the gallery or the camera and pass through the graffiti
 * editor before their paths join the shared datas list shown in the grid. On submit, sure()
 * validates the form and builds the question once. When wireless is enabled, local images are
 * uploaded first, then sendImageListener and addQuestion submit it, and sendQuestionListener saves
 * it locally. Otherwise sure() writes it straight to GreenDao.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.Manifest;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.weekcheck.Address;
import com.zh.wuye.model.entity.weekcheck.Company;
import com.zh.wuye.model.entity.weekcheck.ObjStandard;
import com.zh.wuye.model.entity.weekcheck.PersonStandard;
import com.zh.wuye.model.entity.weekcheck.QuestionStandard;
import com.zh.wuye.model.entity.weekcheck.WeekCheckObject;
import com.zh.wuye.model.entity.weekcheck.WeekCheckQuestion;
import com.zh.wuye.model.entity.weekcheck.WeekCheckService;
import com.zh.wuye.model.entity.weekcheck.WeekCheckTask;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheck.SubmitTaskResponse;
import com.zh.wuye.presenter.weekcheck.AddProblemPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.SelectionDialog;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter comes from createPresenter as mPresenter. sendImageListener and
 * sendQuestionListener are public so the upload and submit responses can be fed back into this
 * screen.
 */
public class AddProblemActivity extends BaseActivity<AddProblemPresenter> {
    @BindView(R.id.rl_problem_attribute)
    RelativeLayout rl_problem_attribute;
    @BindView(R.id.et_problem_attribute)
    TextView et_problem_attribute;
    @BindView(R.id.rl_responsibility)
    RelativeLayout rl_responsibility;
    @BindView(R.id.tv_responsibility)
    TextView tv_responsibility;
    @BindView(R.id.rl_problem_level)
    RelativeLayout rl_problem_level;
    @BindView(R.id.tv_problem_level)
    TextView tv_problem_level;
    @BindView(R.id.question_content)
    EditText question_content;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.ll_standard)
    LinearLayout ll_standard;
    @BindView(R.id.et_problem_type)
    TextView et_problem_type;
    @BindView(R.id.object_container)
    LinearLayout object_container;
    @BindView(R.id.service_type)
    TextView service_type;
    private WeekCheckTask task;
    private Address address;
    private WeekCheckService weekCheckService;
    /**
     * Standards chosen on the previous screen, copied from intent extras. They drive both the
     * standards section built in initStandard and the QuestionStandard list built in
     * createQuestion.
     */
    private ArrayList<ObjStandard> selectedObjStandard = new ArrayList<>();
    private ArrayList<PersonStandard> selectedPersonStandard = new ArrayList<>();
    /**
     * File paths of edited images. The grid adapter is built on this same list, so adding a path
     * and calling notifyDataSetChanged shows the new image, and sendFile uploads exactly these
     * paths.
     */
    private List<String> datas = new ArrayList<>();
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    private BitmapFactory.Options options;
    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * Camera output target with a fixed name in external storage, so each capture overwrites the
     * previous one. onActivityResult rebuilds the same path as a string.
     */
    private File takePicFile;
    /**
     * Built on the first submit that passes validation. Later taps reuse this object, including an
     * imageUrl that may already hold server paths, instead of rebuilding it.
     */
    private WeekCheckQuestion question;
    private ArrayList<Company> companyList = new ArrayList<>();
    /**
     * Stays null until a company is picked in rl_responsibility(). createQuestion then writes "-1"
     * as the company code.
     */
    private Company selectedCompany;
    private String[] problemlevel = new String[]{"一般项", "观察项", "严重项"};
    /**
     * One-based position of the chosen label in problemlevel, defaulting to 1 (the first label).
     * Picking the third label stores 3, written as "3" in the question.
     */
    private int problemlevelnum = 1;
    /**
     * Kept distinct from CHOOSE_PICTURE (1), TAKE_PICTURE (2) and the camera permission request
     * code 222, so onActivityResult can tell the results apart.
     */
    public static final int REQ_CODE_GRAFFITI = 101;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_problem;
    }

    @Override
    public void initView() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        options = new BitmapFactory.Options();
        options.inSampleSize = 4;

        // The adapter receives the datas list itself, which is why later additions to datas show
        // up after notifyDataSetChanged.
        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Any cell tap opens the photo source dialog, whatever the position.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {
        // getExtras() is assumed non-null, and task and address are needed later, since
        // businessType and addressId are read from them without null checks.
        task = (WeekCheckTask) getIntent().getExtras().getSerializable("task");
        address = (Address) getIntent().getExtras().getSerializable("address");
        weekCheckService = (WeekCheckService) getIntent().getExtras().getSerializable("service_type");
        // Both standard lists are optional extras. When absent, the lists stay empty rather than
        // null.
        if (getIntent().getExtras().getSerializable("selectedObjStandard") != null) {
            selectedObjStandard.addAll((Collection<? extends ObjStandard>) getIntent().getExtras().getSerializable("selectedObjStandard"));
        }
        if (getIntent().getExtras().getSerializable("selectedPersonStandard") != null) {
            selectedPersonStandard.addAll((Collection<? extends PersonStandard>) getIntent().getExtras().getSerializable("selectedPersonStandard"));
        }

        if (weekCheckService != null && weekCheckService.serviceName != null) {
            et_problem_type.setText(weekCheckService.serviceName);
        } else {
            et_problem_type.setVisibility(View.GONE);
        }

        // When no attribute name is passed, the whole attribute row is hidden, not just left
        // blank.
        if (getIntent().getExtras().getString("attribute_name") != null) {
            et_problem_attribute.setText(getIntent().getExtras().getString("attribute_name"));
        } else {
            rl_problem_attribute.setVisibility(View.GONE);
        }

        // The standards section is shown only when at least one of the two lists has an entry.
        if (selectedObjStandard.size() == 0 && selectedPersonStandard.size() == 0) {
            ll_standard.setVisibility(View.GONE);
        } else {
            initStandard();
        }
        // Business type "3" hides the responsibility and level rows and skips loading companies.
        // sure() and createQuestion test the same value, so neither field is required or written
        // for that type.
        if (task.businessType.equals("3")) {
            rl_responsibility.setVisibility(View.GONE);
            rl_problem_level.setVisibility(View.GONE);
        } else {
            companyList.addAll(mPresenter.getCompany(task));
        }
    }

    private void initStandard() {
        service_type.setText(weekCheckService == null ? "" : weekCheckService.serviceName);
        // The presenter regroups the two flat lists into objects, each with its own object and
        // person standards.
        List<WeekCheckObject> weekCheckStandard = mPresenter.reConstrutStandard(selectedObjStandard, selectedPersonStandard);
        // Each object gets one inflated block showing its objectPath, with one text row per
        // standard. A row reads servicePosition, then a colon, then the description, so position
        // "A" and description "B" display as "A:B".
        for (WeekCheckObject object : weekCheckStandard) {
            View view = View.inflate(this, R.layout.item_standard_object, null);
            TextView object_name = (TextView) view.findViewById(R.id.object_name);
            LinearLayout standard_container = (LinearLayout) view.findViewById(R.id.standard_container);
            object_name.setText(object.objectPath);
            if (object.objStandards != null && object.objStandards.size() > 0) {
                for (ObjStandard objStandard : object.objStandards) {
                    View addView = View.inflate(this, R.layout.item_obj_standard_text, null);
                    TextView text = (TextView) addView.findViewById(R.id.text);
                    text.setText(objStandard.servicePosition + ":" + objStandard.description);
                    standard_container.addView(addView);
                }
            }
            if (object.personStandards != null && object.personStandards.size() > 0) {
                for (PersonStandard personStandard : object.personStandards) {
                    View addView = View.inflate(this, R.layout.item_obj_standard_text, null);
                    TextView text = (TextView) addView.findViewById(R.id.text);
                    text.setText(personStandard.servicePosition + ":" + personStandard.description);
                    standard_container.addView(addView);
                }
            }
            object_container.addView(view);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    protected AddProblemPresenter createPresenter() {
        return new AddProblemPresenter(this);
    }


    private void showTypeDialog() {
        // The dialog variable is captured by both click listeners so each can dismiss it after
        // acting.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = (TextView) inflate.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) inflate.findViewById(R.id.tv_camera);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one image from the media store. The result returns under CHOOSE_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission must be granted at runtime. If it is missing,
                // the code requests it under 222 and returns without dismissing the dialog, and
                // the camera is then opened from onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    int i = ContextCompat.checkSelfPermission(AddProblemActivity.this, Manifest.permission.CAMERA);
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddProblemActivity.this, new String[]{
                                Manifest.permission.CAMERA
                        }, 222);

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
        dialog.setView(inflate);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // An empty result array counts as a denial, so the camera opens only on an
                // explicit grant of the single requested permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void openCamra() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The URI from FileUtils goes in as EXTRA_OUTPUT, so the camera app writes the full-size
        // photo to takePicFile instead of returning a thumbnail. The read-grant flag lets it use
        // that URI.
        Uri uri = FileUtils.getUriForFile(this, takePicFile);
        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intentFromCapture, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery result is turned from a content URI into a file path, then handed to the
        // graffiti editor with the user name and paint size 10. The path reaches datas only when
        // the editor returns.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            String imgPath = ImageUtil.getRealPathFromUri(this, data.getData());
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = imgPath;
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            // A capture result carries no path, so the fixed camera file path is rebuilt here and
            // must match the one used in openCamra.
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
        } else if (requestCode == REQ_CODE_GRAFFITI) {//  单独的涂鸦回调
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Only the edited image path returned by the editor is kept. A cancelled edit, a
                // missing intent or an empty path leaves datas unchanged.
                String imgPath = data.getStringExtra("key_image_path");
                if (TextUtils.isEmpty(imgPath)) {
                    return;
                }

                datas.add(imgPath);
                mGridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.sure)
    public void sure() {
        // Validation runs in order: level, then responsibility, both skipped for business type
        // "3", then description. The first failure shows a toast and returns before the loading
        // indicator appears.
        if (!task.businessType.equals("3")) {
            if (TextUtils.isEmpty(tv_problem_level.getText().toString().trim())) {
                Toast.makeText(this, "请选择问题级别！！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(tv_responsibility.getText().toString().trim())) {
                Toast.makeText(this, "请选择责任主体！！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(question_content.getText().toString().trim())) {
            Toast.makeText(this, "请填写问题描述！！", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        if (question == null) {
            question = createQuestion();
        }
        if (PublicFunc.checkWirelessEnable(this)) {
            // The "native" prefix from createQuestion marks an imageUrl that still holds local
            // paths, so the images are uploaded first. After a successful upload, imageUrl holds
            // server paths, so a retry skips the upload. With no images, imageUrl is null and the
            // question goes straight to addQuestion.
            if (question.imageUrl != null && question.imageUrl.contains("native")) {
                mPresenter.sendFile(datas);
            } else {
                addQuestion();
            }
        } else {//保存到本地
            // Offline, the question is inserted first to get its row id, and that id links each
            // standard before the bulk insert. The stored imageUrl keeps its "native" local paths.
            Long id = GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().insert(question);
            for (QuestionStandard standard : question.standards) {
                standard.weekCheckQuestionId = id;
            }
            GreenDaoManager.getInstance().getSession().getQuestionStandardDao().insertInTx(question.standards);
            // The task and address counters are raised in memory and then saved, so the screens
            // reached next see the new problem count.
            task.questionCount++;
            address.problemNum++;
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
            GreenDaoManager.getInstance().getSession().getAddressDao().update(address);
            dismissLoading();
            Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
            intent.putExtra("task", task);
            intent.putExtra("address", address);
            // CLEAR_TOP returns to the existing address screen when it is on the stack, passing
            // the updated task and address.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private WeekCheckQuestion createQuestion() {
        WeekCheckQuestion question = new WeekCheckQuestion();
        question.addressId = address.addressId;
        question.addressName = address.addressName;
        // This timestamp is replaced again in sendQuestionListener once the server accepts the
        // question.
        question.insertTimes = System.currentTimeMillis();
        question.questionDesc = question_content.getText().toString();
        question.serviceType = weekCheckService.serviceType;
        question.typeName = weekCheckService.serviceName;
        // For business type "3", problemLevel is left unset.
        if (!task.businessType.equals("3")) {
            question.problemLevel = problemlevelnum + "";
        }
        question.companyCode = selectedCompany == null ? "-1" : selectedCompany.companyCode;
        question.taskId = task.taskId;
        question.planId = task.planId;
        // Builds a comma list behind the marker. For datas ["/a.jpg", "/b.jpg"], the first pass
        // gives "native,/a.jpg" and the second gives "native,/a.jpg,/b.jpg".
        for (String s : datas) {
            question.imageUrl = question.imageUrl == null ? "native" + "," + s : question.imageUrl + "," + s;
        }
        // Each selected standard is copied field by field into a QuestionStandard.
        question.standards = new ArrayList<QuestionStandard>();
        if (selectedObjStandard != null) {
            for (ObjStandard objStandard : selectedObjStandard) {
                QuestionStandard standard = new QuestionStandard();
                standard.description = objStandard.description;
                standard.objectId = objStandard.objectId;
                standard.objectName = objStandard.objectName;
                standard.objectPath = objStandard.objectPath;
                standard.pVersion = objStandard.pVersion;
                standard.score = objStandard.score;
                standard.servicePosition = objStandard.servicePosition;
                standard.serviceType = objStandard.serviceType;
                standard.standardId = objStandard.standardId;
                standard.standardType = objStandard.standardType;
                standard.standardVersion = objStandard.standardVersion;
                // Object standards reuse their own standardType as type.
                standard.type = objStandard.standardType;
                standard.warnLevel = objStandard.warnLevel;
                question.standards.add(standard);
            }
        }
        if (selectedPersonStandard != null) {
            for (PersonStandard personStandard : selectedPersonStandard) {
                QuestionStandard standard = new QuestionStandard();
                standard.description = personStandard.description;
                standard.objectId = personStandard.objectId;
                standard.objectName = personStandard.objectName;
                standard.objectPath = personStandard.objectPath;
                standard.pVersion = personStandard.pVersion;
                standard.score = personStandard.score;
                standard.servicePosition = personStandard.servicePosition;
                standard.serviceType = personStandard.serviceType;
                standard.standardId = personStandard.standardId;
                standard.standardType = personStandard.standardType;
                standard.standardVersion = personStandard.standardVersion;
                // Person standards always get type "1", whatever their standardType holds.
                standard.type = "1";
                standard.warnLevel = personStandard.warnLevel;
                question.standards.add(standard);
            }
        }
        return question;
    }

    private void addQuestion() {
        // The server call takes lists, so this single question and its address are each wrapped in
        // a one-element list. They go with plan, task, business type and user id in the request
        // map.
        List<WeekCheckQuestion> weekCheckQuestions = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        weekCheckQuestions.add(question);
        addresses.add(address);
        HashMap<String, Object> map = new HashMap<>();
        map.put("planId", task.planId);
        map.put("taskId", task.taskId);
        map.put("businessType", task.businessType);
        map.put("userId", PreferenceManager.getUserId());
        map.put("questions", weekCheckQuestions);
        map.put("addresses", addresses);
        mPresenter.submitTask(map);
    }

    public void sendImageListener(SendFileResponse sendFileResponse) {
        // On code 200, the returned file paths are joined with commas and no "native" prefix, so
        // two files "x" and "y" become "x,y". An empty data list keeps the current imageUrl and
        // still submits.
        if (sendFileResponse.code == 200) {
            if (sendFileResponse.data != null && sendFileResponse.data.size() > 0) {
                String url = null;
                for (MyFile app : sendFileResponse.data) {
                    if (url == null) {
                        url = app.filePath;
                    } else {
                        url += "," + app.filePath;
                    }
                }
                question.imageUrl = url;
            }
            addQuestion();
        } else {
            // On upload failure the question keeps its local image list, so the next submit
            // uploads again.
            dismissLoading();
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void sendQuestionListener(SubmitTaskResponse sendQuestionResponse) {
        dismissLoading();
        // This response compares its code as a string, while the upload response compares an int.
        if (sendQuestionResponse.code.equals("200")) {
            if (sendQuestionResponse.data.size() > 0) {
                // Only the first returned id is used, converted to a string. With an empty list,
                // questionId stays unset.
                question.questionId = sendQuestionResponse.data.get(0).questionId + "";
            }
            question.insertTimes = System.currentTimeMillis();
            // Saves the question the same way as the offline branch in sure(), so the standards
            // get the new row id before their bulk insert.
            Long id = GreenDaoManager.getInstance().getSession().getWeekCheckQuestionDao().insert(question);
            for (QuestionStandard standard : question.standards) {
                standard.weekCheckQuestionId = id;
            }
            GreenDaoManager.getInstance().getSession().getQuestionStandardDao().insertInTx(question.standards);
            task.questionCount++;
            address.problemNum++;
            // An address with status "2" is also marked as sent.
            if (address.status.equals("2")) {
                address.ifSend = true;
            }
            GreenDaoManager.getInstance().getSession().getWeekCheckTaskDao().update(task);
            GreenDaoManager.getInstance().getSession().getAddressDao().update(address);
            // Unlike the offline branch, this intent carries no task or address extras.
            Intent intent = new Intent(this, CurrentAddressStandardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // On rejection the server message is shown, and question stays in memory for the next
            // attempt.
            Toast.makeText(this, sendQuestionResponse.message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.rl_problem_level)
    public void rl_problem_level() {
        // Positions 0 to 2 in the dialog map to problemlevelnum 1 to 3.
        new SelectionDialog(this, problemlevel, "问题级别").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String select) {
                tv_problem_level.setText(select);
                problemlevelnum = position + 1;
            }
        });
    }

    @OnClick(R.id.rl_responsibility)
    public void rl_responsibility() {
        // The names array is built in companyList order, so a dialog position indexes straight
        // back into companyList. An empty company list gives an empty dialog.
        String[] nameArr = new String[companyList.size()];
        for (int i = 0; i < companyList.size(); i++) {
            nameArr[i] = companyList.get(i).companyName;
        }
        new SelectionDialog(this, nameArr, "责任主体").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String select) {
                tv_responsibility.setText(select);
                selectedCompany = companyList.get(position);
            }
        });
    }
}
