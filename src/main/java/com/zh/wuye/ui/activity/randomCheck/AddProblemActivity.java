/*
 * Collects one problem for a random check (level, responsible company, description and photos) and
 * submits it for the address passed in. initData reads the chosen object and person standards, the
 * party list, the service and the address from the intent extras, and initStandard shows them
 * read-only. Photos come from the gallery or the camera, go through GraffitiActivity for marking,
 * and are then added to datas. sure checks the form and builds the question map. If there are
 * photos it uploads datas first and sendImageListener adds the returned paths; otherwise it calls
 * addQuestion directly. addQuestionReturn finishes the flow.
 */
package com.zh.wuye.ui.activity.randomCheck;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.entity.randomCheck.RandomCheckAddress;
import com.zh.wuye.model.entity.randomCheck.RandomCheckCompany;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObject;
import com.zh.wuye.model.entity.randomCheck.RandomCheckObjectStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckPersonStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckQuestionStandard;
import com.zh.wuye.model.entity.randomCheck.RandomCheckService;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.randomCheck.AddProblemPresenter;
import com.zh.wuye.ui.activity.main.MainActivity;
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
import java.util.HashMap;
import java.util.List;

//添加问题界面
public class AddProblemActivity extends BaseActivity<AddProblemPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.et_problem_type)
    TextView et_problem_type;

    @BindView(R.id.et_problem_attribute)
    TextView et_problem_attribute;

    @BindView(R.id.tv_problem_level)
    TextView tv_problem_level;

    @BindView(R.id.tv_responsibility)
    TextView tv_responsibility;

    @BindView(R.id.question_content)
    EditText question_content;

    @BindView(R.id.object_container)
    LinearLayout object_container;

    @BindView(R.id.service_type)
    TextView service_type;

    /**
     * Service chosen on the previous screen. Its serviceName fills both the type label and
     * service_type, and its serviceType goes into the question map.
     */
    private RandomCheckService service;

    /**
     * Address record from the extras. addressID, id and projectID from it are copied into the
     * question, the submit parameters and the intent back to MainActivity.
     */
    public RandomCheckAddress addressDtail;

    /**
     * Companies offered in the responsibility dialog. The dialog items are built in list order, so
     * a dialog position is also an index into this list.
     */
    public ArrayList<RandomCheckCompany> partyList;

    /**
     * Filled from the extras in initData. The standards are shown by initStandard and copied into
     * the question's standards list by createQuestion.
     */
    private ArrayList<RandomCheckObjectStandard> selectedObjStandard = new ArrayList<RandomCheckObjectStandard>();
    private ArrayList<RandomCheckPersonStandard> selectedPersonStandard = new ArrayList<RandomCheckPersonStandard>();

    /**
     * Item order sets the number sent: the chosen position plus one becomes problemlevelnum.
     */
    private String[] problemlevel = {"一般项", "观察项", "严重项"};
    /**
     * Level number sent as problemLevel. It stays 1 until a choice is made, but sure still
     * requires a level to be picked.
     */
    private int problemlevelnum = 1;

    @BindView(R.id.ll_standard)
    LinearLayout ll_standard;

    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Local paths of marked images, in the order they were added. The same list is given to the
     * grid adapter and is uploaded by sure.
     */
    private List<String> datas = new ArrayList<>();

    /**
     * Set only together with tv_responsibility's text in rl_responsibility, so the responsibility
     * check in sure is what guards its use in createQuestion.
     */
    private RandomCheckCompany selectedCompany;

    /**
     * Built in sure before any upload. sendImageListener adds imageUrl to it, and addQuestion
     * wraps it as appQuestion.
     */
    public HashMap<String,Object> question;


    /**
     * 从图库选择图片
     **/
    private static final int CHOOSE_PICTURE = 1;
    /**
     * Differs from CHOOSE_PICTURE and TAKE_PICTURE, so onActivityResult can tell the returns
     * apart.
     */
    public static final int REQ_CODE_GRAFFITI = 101;

    /**
     * 拍照获取图片
     **/
    private static final int TAKE_PICTURE = 2;

    /**
     * Camera output file. onActivityResult rebuilds the same path as a string, so the two must
     * stay in step.
     */
    private File takePicFile;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_random_check_add_problem;
    }


    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // The adapter is created and stored in one step so that onActivityResult can later call
        // notifyDataSetChanged on it.
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any cell opens the source chooser, whatever position is tapped.
                showTypeDialog();
            }
        });

    }

    @Override
    public void initData() {
        // The standard lists are added into the already created lists only when present, so they
        // stay empty, never null, when an extra is missing.
        if (getIntent().getExtras().getSerializable("selectedObjStandard") != null) {
            selectedObjStandard.addAll((ArrayList<RandomCheckObjectStandard>) getIntent().getExtras().getSerializable("selectedObjStandard"));
        }
        if (getIntent().getExtras().getSerializable("selectedPersonStandard") != null) {
            selectedPersonStandard.addAll((ArrayList<RandomCheckPersonStandard>) getIntent().getExtras().getSerializable("selectedPersonStandard"));
        }
        partyList = (ArrayList<RandomCheckCompany>) getIntent().getExtras().getSerializable("partyList");
        service = (RandomCheckService) getIntent().getExtras().getSerializable("service");
        addressDtail = (RandomCheckAddress) getIntent().getExtras().getSerializable("addressDtail");
        et_problem_attribute.setText(getIntent().getExtras().getString("attribute_name"));
        et_problem_type.setText(service.serviceName);
        // Runs after service and the standard lists are set, because it reads both.
        initStandard();

    }

    @Override
    protected AddProblemPresenter createPresenter() {
        return new AddProblemPresenter(AddProblemActivity.this);
    }

    private void initStandard() {
        service_type.setText(service == null ? "" : service.serviceName);
        // The presenter regroups the flat object and person selections into RandomCheckObject
        // entries. Each entry becomes one block titled by objectPath.
        List<RandomCheckObject> standardList = mPresenter.reConstrutStandard(selectedObjStandard, selectedPersonStandard);
        for (RandomCheckObject bean : standardList) {
            View v = View.inflate(AddProblemActivity.this, R.layout.item_standard_object, null);
            TextView object_name = (TextView) v.findViewById(R.id.object_name);
            LinearLayout standard_container = (LinearLayout) v.findViewById(R.id.standard_container);
            object_name.setText(bean.objectPath);
            // An entry may carry only object standards, only person standards, or both. A null or
            // empty list simply adds no rows.
            if (bean.objStandardList != null && bean.objStandardList.size() > 0) {
                for (RandomCheckObjectStandard standard : bean.objStandardList) {
                    View view = View.inflate(AddProblemActivity.this, R.layout.item_obj_standard_text, null);
                    TextView text = (TextView) view.findViewById(R.id.text);
                    // Each row reads servicePosition, a colon, then description. For example,
                    // position "A1" with description "clean" shows "A1:clean".
                    text.setText(standard.servicePosition + ":" + standard.description);
                    standard_container.addView(view);
                }
            }
            if (bean.personStandardList != null && bean.personStandardList.size() > 0) {
                for (RandomCheckPersonStandard standard : bean.personStandardList) {
                    View view = View.inflate(AddProblemActivity.this, R.layout.item_obj_standard_text, null);
                    TextView text = (TextView) view.findViewById(R.id.text);
                    text.setText(standard.servicePosition + ":" + standard.description);
                    standard_container.addView(view);
                }
            }
            // Blocks are added in the order the presenter returned them.
            object_container.addView(v);
        }


    }

    @Override
    public void initListener() {

    }

    /**
     * 弹出选择对话框确认是拍照还是选择图库照片
     **/
    private void showTypeDialog() {
        // The dialog is created before the click listeners so that they can capture it and dismiss
        // it.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View root = View.inflate(this, R.layout.dialog_select_photo, null);
        //从图库中选择
        TextView gallery = (TextView) root.findViewById(R.id.tv_gallery);
        //拍照
        TextView camera = (TextView) root.findViewById(R.id.tv_camera);

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK on the external images URI returns the chosen image's content URI in
                // the result data. onActivityResult turns it into a file path.
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intentFromGallery, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 the camera permission must be held at run time. Below that, the
                // camera opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    //6.0及以上需要运行时权限
                    if (ContextCompat.checkSelfPermission(AddProblemActivity.this,
                            Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        ActivityCompat.requestPermissions(AddProblemActivity.this,
                                new String[]{Manifest.permission.CAMERA},
                                222);
                        // Returning here skips dismiss, so the chooser stays on screen under the
                        // permission prompt.
                        return;
                    } else {//已授权
                        openCamra();
                    }
                } else {
                    openCamra();
                }
                dialog.dismiss();
            }
        });

        dialog.setView(root);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // An empty result array means the request was cut short, so it is treated like a
                // refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    Toast.makeText(this,
                            "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void openCamra() {
        // The camera writes its photo to takePicFile through EXTRA_OUTPUT, so the result intent is
        // not read for the image.
        Intent takePictureFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //用于保存调用相机拍照后所生成的文件
        takePicFile = new File(Environment.getExternalStorageDirectory(),
                "image.jpg");

        // Lets the camera app read the URI handed to it.
        takePictureFromCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        takePictureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                FileUtils.getUriForFile(this, takePicFile));

        startActivityForResult(takePictureFromCamera, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图库图片后操作
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            // Only this branch uses data, because gallery picks return the image URI there.
            String path = ImageUtil.getRealPathFromUri(this, data.getData());
            //打开涂鸦界面
            GraffitiParams mParams = new GraffitiParams();
            mParams.mUserName = PreferenceManager.getUserName();
            mParams.mImagePath = path;
            // Both branches open the marking screen with the current user name and brush size 10.
            // Its result comes back under REQ_CODE_GRAFFITI.
            mParams.mPaintSize = 10;

            GraffitiActivity.startActivityForResult(this, mParams, REQ_CODE_GRAFFITI);
        } //拍照后操作
        else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            //打开涂鸦界面
            GraffitiParams mParams = new GraffitiParams();
            mParams.mUserName = PreferenceManager.getUserName();
            // Same file as takePicFile in openCamra (external storage root plus image.jpg). Each
            // new photo replaces it before it is marked.
            mParams.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            mParams.mPaintSize = 10;

            GraffitiActivity.startActivityForResult(this, mParams, REQ_CODE_GRAFFITI);
        }
        //涂鸦返回
        else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // A cancelled or empty marking result adds nothing to the grid.
            if (null == data) {
                return;
            }
            // The marked image's saved path is read from the key_image_path extra.
            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            // The grid is told to refresh after each append so the new thumbnail shows.
            datas.add(imagePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.rl_problem_level)
    public void rl_problem_level() {
        // The dialog reports the chosen index and text. The text is shown and the index becomes
        // the level number.
        new SelectionDialog(AddProblemActivity.this, problemlevel, "问题级别").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String item) {
                tv_problem_level.setText(item);
                // Choosing the second item, position 1, gives problemlevelnum 2.
                problemlevelnum = position + 1;
            }
        });
    }

    @OnClick(R.id.rl_responsibility)
    public void rl_responsibility() {
        // With no party list, tapping does nothing and the responsibility stays empty, so sure
        // cannot pass.
        if (partyList != null) {
            String[] items = new String[partyList.size()];
            for (int i = 0; i < partyList.size(); i++) {
                items[i] = partyList.get(i).companyName;
            }
            new SelectionDialog(AddProblemActivity.this, items, "责任主体").showMiddleDialog().setOnSureClickListener(new SelectionDialog.OnSureClickListener() {
                @Override
                public void OnSure(int position, String item) {
                    tv_responsibility.setText(item);
                    // The same position indexes partyList, because the items were built in list
                    // order.
                    selectedCompany = partyList.get(position);
                }
            });
        }
    }

    @OnClick(R.id.sure)
    public void sure(View v) {
        // Checks run in the order level, responsibility, description. The first empty one shows
        // its message and stops the submit.
        if (TextUtils.isEmpty(tv_problem_level.getText().toString().trim())) {
            Toast.makeText(AddProblemActivity.this, "请选择问题级别！！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_responsibility.getText().toString().trim())) {
            Toast.makeText(AddProblemActivity.this, "请选择责任主体！！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(question_content.getText().toString().trim())) {
            Toast.makeText(AddProblemActivity.this, "请填写问题描述！！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator is dismissed on an upload failure in sendImageListener or in
        // addQuestionReturn.
        showLoading();
        // The map is built from the form on every press, so a resubmit sends the current values.
        question = createQuestion();
        // With photos, the upload runs first and question is completed in sendImageListener. With
        // none, the question is sent as it stands.
        if (datas.size() > 0) {
            mPresenter.sendFile(datas);
        } else {
            addQuestion();
        }

    }

    /**
     * Copies the form and both standard lists into a plain map. addressDtail and selectedCompany
     * must be set, which sure's checks provide.
     */
    public HashMap<String, Object> createQuestion() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("addressId", addressDtail.addressID);
        map.put("companyCode", selectedCompany.companyCode);
        // Sent as a string, so level 2 becomes "2".
        map.put("problemLevel", "" + problemlevelnum);
        map.put("questionDesc", question_content.getText().toString().trim());
        map.put("serviceType", service == null ? "" : service.serviceType);
        map.put("randomOrderID", addressDtail.id);

        List<RandomCheckQuestionStandard> standards = new ArrayList<>();
        if (selectedObjStandard != null) {
            for (RandomCheckObjectStandard objectStandard : selectedObjStandard) {
                RandomCheckQuestionStandard questionStandard = new RandomCheckQuestionStandard();
                questionStandard.description = objectStandard.description;
                questionStandard.objectId = objectStandard.objectId;
                questionStandard.objectName = objectStandard.objectName;
                questionStandard.objectPath = objectStandard.objectPath;
                questionStandard.pVersion = objectStandard.pVersion;
                questionStandard.score = objectStandard.score;
                questionStandard.servicePosition = objectStandard.servicePosition;
                questionStandard.serviceType = objectStandard.serviceType;
                questionStandard.standardId = objectStandard.standardId;
                questionStandard.standardType = objectStandard.standardType;
                questionStandard.standardVersion = objectStandard.standardVersion;
                // Object standards carry their own standardType as type.
                questionStandard.type = objectStandard.standardType;
                questionStandard.warnLevel = objectStandard.warnLevel;
                standards.add(questionStandard);
            }
        }
        if (selectedPersonStandard != null) {
            for (RandomCheckPersonStandard personStandard : selectedPersonStandard) {
                RandomCheckQuestionStandard questionStandard = new RandomCheckQuestionStandard();
                questionStandard.description = personStandard.description;
                questionStandard.objectId = personStandard.objectId;
                questionStandard.objectName = personStandard.objectName;
                questionStandard.objectPath = personStandard.objectPath;
                questionStandard.pVersion = personStandard.pVersion;
                questionStandard.score = personStandard.score;
                questionStandard.servicePosition = personStandard.servicePosition;
                questionStandard.serviceType = personStandard.serviceType;
                questionStandard.standardId = personStandard.standardId;
                questionStandard.standardType = personStandard.standardType;
                questionStandard.standardVersion = personStandard.standardVersion;
                // Person standards always get type "1", whatever their standardType holds.
                questionStandard.type = "1";
                questionStandard.warnLevel = personStandard.warnLevel;
                standards.add(questionStandard);
            }
        }
        // The list holds object standards first, then person standards.
        map.put("standards", standards);

        return map;
    }

    /**
     * Handles the upload result. It relies on question having been built by sure beforehand.
     */
    public void sendImageListener(SendFileResponse response) {
        // Here the code is compared as a number, while addQuestionReturn compares it as the string
        // "200".
        if (response.code == 200) {
            //上传成功
            if (response.data != null && response.data.size() > 0) {
                // Paths are joined with commas in response order. For example, two files a.jpg and
                // b.jpg give "a.jpg,b.jpg".
                String filePaths = null;
                for (MyFile myFile : response.data) {
                    if (filePaths == null) {
                        filePaths = myFile.filePath;
                    } else {
                        filePaths += "," + myFile.filePath;
                    }
                }
                // When the response lists no files, imageUrl is left out and the question is still
                // sent.
                question.put("imageUrl", filePaths);
            }
            addQuestion();
        } else {
            // On failure the loading indicator is cleared and nothing is submitted. Pressing sure
            // again rebuilds the question and uploads every image again.
            dismissLoading();
            Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps question with the business type "4", the current user ID, the project ID and the order
     * ID. The response is then handled by addQuestionReturn.
     */
    private void addQuestion() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("appQuestion", question);
        param.put("businessType", "4");
        param.put("userId", PreferenceManager.getUserId());
        param.put("projectID", addressDtail.projectID);
        param.put("randomOrderID", addressDtail.id);
        mPresenter.addProblem(param);
    }

    public void addQuestionReturn(BaseResponse_ response) {
        dismissLoading();
        // On success the user is sent back to MainActivity with the order ID. Any other code shows
        // the server's message and leaves the form as it is.
        if (response.code.equals("200")) {
            //如果成功跳回MainActivity
            Intent intent2 = new Intent(AddProblemActivity.this, MainActivity.class);
            intent2.putExtra("orderID",addressDtail.id);
            // CLEAR_TOP closes the activities above an existing MainActivity, so the check screens
            // opened from it are closed.
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PublicFunc.showMsg(AddProblemActivity.this,"添加成功！");
            startActivity(intent2);
        } else {
            Toast.makeText(AddProblemActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }


}
