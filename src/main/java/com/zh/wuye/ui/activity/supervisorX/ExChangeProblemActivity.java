/*
 * Loads one existing supervision problem by id, lets the user edit it, and submits the changes.
 * initData passes the id to the presenter, and getProblemByIdReturn hands the record to
 * initUIData, which fills the views and the editable fields and then requests the project's
 * service list. Picker screens report back through onActivityResult under request codes 10
 * (address), 20 (standards), 30 (materials) and 40 (gallery image). sure first uploads local
 * images, then modifyProblem builds the parameter map, and modifyProblemReturn closes the screen
 * when the code is "200". materialList is shared by the grid adapter, the item click handler and
 * submission.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.model.entity.supervisorX.Material;
import com.zh.wuye.model.entity.supervisorX.SupervisorCompany;
import com.zh.wuye.model.entity.supervisorX.SupervisorProblem;
import com.zh.wuye.model.entity.supervisorX.SupervisorService;
import com.zh.wuye.model.entity.supervisorX.SupervisorStandard;
import com.zh.wuye.model.response.supervisorX.GetProblemByIdResponse;
import com.zh.wuye.model.response.supervisorX.QueryServiceListByProjectIdResponse;
import com.zh.wuye.model.response.supervisorX.SelectCmCompanyByProjectIdResponse;
import com.zh.wuye.presenter.supervisorX.ExChangeProblemPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.AliyunImageUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.BSelectionDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.PhotoViewPagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ExChangeProblemActivity extends BaseActivity<ExChangeProblemPresenter> implements AdapterView.OnItemClickListener {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.ll_standard_view)
    LinearLayout ll_standard_view;
    @BindView(R.id.service_type)
    TextView service_type; // 服务类别
    @BindView(R.id.tv_company)
    TextView tv_company; // 被检查主体(责任主体)
    @BindView(R.id.tv_score)
    TextView tv_score; // 扣分
    @BindView(R.id.tv_zhibiao)
    TextView tv_zhibiao;
    @BindView(R.id.tv_obj)
    TextView tv_obj;
    @BindView(R.id.tv_standard)
    TextView tv_standard;
    @BindView(R.id.problem_detail)
    TextView problem_detail; // 问题描述
    @BindView(R.id.problem_advice)
    TextView problem_advice; // 整改建议
    @BindView(R.id.img_container)
    NoScrollGridView img_container;
    @BindView(R.id.tv_problem_property)
    TextView tv_problem_property; // 问题属性
    @BindView(R.id.tv_service_standard)
    TextView tv_service_standard; // 服务标准
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Read from the launching intent, then sent back as "id" in the submit map.
     */
    private String problemId;

    private MaterialListAdapter mMaterialListAdapter;
    /**
     * Mixes server materials, which carry an id, with bare images, which have no id. The id
     * decides whether an entry goes to materialIds or to fileUrls on submit.
     */
    private ArrayList<Material> materialList = new ArrayList<>();

    private String projectId;
    /**
     * Set from locationCode in initUIData and from the address picker result. ll_standard requires
     * it before opening the object picker.
     */
    private String adderCode; //地址
    private String serverTypeId; // 服务类别id
    private String companyId; // 检查主体id || 责任主体id

    /**
     * Index into propertyStr; null leaves the attribute label empty and is submitted as null.
     */
    private Integer problemAttr;
    /**
     * Comma-joined ids of the chosen standards, deduplicated by exact id in onActivityResult.
     */
    private String standardIds = "";
    private String standardDesc = "";
    private String quotaDicName = "";
    private String objectName = "";


    /**
     * Running total of standard scores, seeded from the loaded problem. Submission sends the
     * tv_score text, not this field.
     */
    private Integer score = 0;
    private String planId = "";
    private String materialIds = "";

    /**
     * Filled by queryServiceListByProjectIdReturn. The service dialog position indexes straight
     * into it, so its order must match the dialog labels.
     */
    private ArrayList<SupervisorService> serviceList = new ArrayList<>();
    /**
     * Replaced by selectCmCompanyByProjectId before the company dialog is built from it.
     */
    private ArrayList<SupervisorCompany> companyList = new ArrayList<>();

    /**
     * Choices for the score dialog; the chosen text goes only into tv_score.
     */
    private String[] scores = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "20", "30", "40", "50", "60", "70", "80", "90"};
    /**
     * Position order matches the problem attribute dialog, so a stored index maps back to the same
     * label.
     */
    private String[] propertyStr = {"一般项", "观察项", "严重项"};
    /**
     * Indexed directly by SupervisorStandard.quota when standards return from the picker.
     */
    private String[] quotas = {"", "安全", "洁净", "", "绿色", "完好", "作业频次"};

    @Override
    public void initData() {
        // Assumes the intent carries extras; a missing "problemId" falls back to "". The reply
        // arrives in getProblemByIdReturn.
        problemId = getIntent().getExtras().getString("problemId", "");
        mPresenter.getProblemById(problemId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_exchange_problem;
    }

    @Override
    protected ExChangeProblemPresenter createPresenter() {
        return new ExChangeProblemPresenter(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());

        // The adapter reads materialList directly, so every list change must be followed by
        // notifyDataSetChanged.
        img_container.setAdapter(mMaterialListAdapter = new MaterialListAdapter(this));
        img_container.setOnItemClickListener(this);
    }

    //========================================================   点击事件   ===========================================================//

    @OnClick(R.id.ll_address)
    public void ll_address() {
        // The result arrives under request code 10 and is read back as "addressCode" and
        // "fullpath".
        Intent intent = new Intent(ExChangeProblemActivity.this, AddressSelectionActivity.class);
        intent.putExtra("projectId", projectId);
        startActivityForResult(intent, 10);
    }

    @OnClick({R.id.ll_standard_view, R.id.ll_standard})
    public void ll_standard() {
        // The service type is checked before the location, and both are handed to the object
        // picker, which needs them to list standards.
        if (TextUtils.isEmpty(serverTypeId)) {
            Toast.makeText(ExChangeProblemActivity.this, "请先选择服务类别", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(adderCode)) {
            Toast.makeText(ExChangeProblemActivity.this, "请先选择位置", Toast.LENGTH_SHORT).show();
            return;
        }

        // The picked standards come back under request code 20 and are merged into the accumulated
        // strings.
        Intent intent = new Intent(ExChangeProblemActivity.this, ObjSelectionActivity.class);
        intent.putExtra("adderCode", adderCode);
        intent.putExtra("serverTypeId", serverTypeId);
        startActivityForResult(intent, 20);
    }

    @OnClick(R.id.ll_problem_property)
    public void ll_problem_property() {
        // Same order as propertyStr, so the chosen position is stored as problemAttr; picking the
        // second entry sets problemAttr to 1.
        String[] temps = new String[]{"一般项", "观察项", "严重项"};
        BSelectionDialog mDialog = new BSelectionDialog(this, temps, "问题属性").show();
        mDialog.setOnSureClickListener(new BSelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String obj) {
                tv_problem_property.setText(obj);
                problemAttr = position;
            }
        });
    }

    @OnClick(R.id.ll_service)
    public void ll_service() {
        // Labels are copied in list order so the dialog position can index serviceList. Before the
        // service list has loaded, the dialog has no entries.
        String[] temps = new String[serviceList.size()];
        for (int i = 0; i < serviceList.size(); i++) {
            temps[i] = serviceList.get(i).name;
        }

        BSelectionDialog mDialog = new BSelectionDialog(this, temps, "服务类型").show();
        mDialog.setOnSureClickListener(new BSelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String obj) {
                // Only the service id and label change; standards chosen earlier are kept.
                serverTypeId = serviceList.get(position).id;
                service_type.setText(obj);
            }
        });
    }


    @OnClick(R.id.ll_score)
    public void ll_score() {
        BSelectionDialog mDialog = new BSelectionDialog(this, scores, "选择扣分").show();
        mDialog.setOnSureClickListener(new BSelectionDialog.OnSureClickListener() {
            @Override
            public void OnSure(int position, String obj) {
                // Updates only the label. The score field is not touched, and submission sends
                // this label text.
                tv_score.setText(obj);
            }
        });
    }

    @OnClick(R.id.tv_more)
    public void tv_more() {
        // Shows the accumulated quota names, object names and standard descriptions in a centred
        // popup. The local TextViews inside shadow the bound fields with the same names.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_supervisor_standard, null);
        final Dialog mDialog = new Dialog(this, R.style.MyLoadingDailogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams winLayoutParams = window.getAttributes();
        winLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        winLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(winLayoutParams);

        TextView tv_zhibiao = (TextView) contentView.findViewById(R.id.tv_zhibiao);
        TextView tv_obj = (TextView) contentView.findViewById(R.id.tv_obj);
        TextView tv_standard = (TextView) contentView.findViewById(R.id.tv_standard);

        tv_zhibiao.setText(quotaDicName);
        tv_obj.setText(objectName);
        tv_standard.setText(standardDesc);

        mDialog.show();
    }

    @OnClick(R.id.sure)
    public void sure() {
        // Submission needs a non-blank problem description. The loading indicator stays up until
        // modifyProblemReturn dismisses it, or a failed upload or request does.
        if (TextUtils.isEmpty(problem_detail.getText().toString().trim())) {
            Toast.makeText(ExChangeProblemActivity.this, "请添加问题描述！", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoading();

        // A url containing "storage" is treated as a local file that must be uploaded. Other bare
        // urls are already remote and are resent as they are.
        ArrayList<String> filePathList = new ArrayList<>();
        for (Material material : materialList) {
            if(material.imageUrl != null && material.imageUrl.contains("storage")) {
                filePathList.add(material.imageUrl);
            }
        }

        if (filePathList.size() > 0) {
            // Uploading runs asynchronously, and submission continues from the callback; the
            // loading indicator is dismissed only on failure or in modifyProblemReturn.
            AliyunImageUtils.getInstance().sendFiles(filePathList).addSendFileCallBack(new AliyunImageUtils.SendFileCallBack() {
                @Override
                public void onSuccess(List<String> urlList) {
                    // Joins the uploaded urls with commas; for example, ["u1","u2"] becomes
                    // "u1,u2".
                    String urls = "";
                    for (int i = 0; i < urlList.size(); i++) {
                        if (i == 0) {
                            urls = urlList.get(i);
                        } else {
                            urls = urls + "," + urlList.get(i);
                        }
                    }

                    // Appends the already-remote image urls after the uploaded ones; for example,
                    // uploaded "u1" plus remote "r1" gives "u1,r1". Entries with an id are left
                    // for materialIds.
                    for (Material material : materialList) {
                        if (material.id == null && !material.imageUrl.contains("storage")) {
                            urls = urls + "," + material.imageUrl;
                        }
                    }

                    modifyProblem(urls);
                }

                @Override
                public void onSuccess(String d) {
                }

                @Override
                public void onFailure() {
                    // A failed upload stops here without submitting, leaving the form as it was.
                    dismissLoading();
                    Toast.makeText(ExChangeProblemActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With nothing to upload, only the remote image urls are joined, and the result may be
            // an empty string.
            String urls = "";
            for (Material material : materialList) {
                if (material.id == null && !material.imageUrl.contains("storage")) {
                    if (urls.length() == 0) {
                        urls = material.imageUrl;
                    } else {
                        urls = urls + "," + material.imageUrl;
                    }
                }
            }
            modifyProblem(urls);
        }
    }

    /**
     * Fills the form from a loaded problem and copies its ids and text into the fields that later
     * pickers and submission read.
     */
    private void initUIData(SupervisorProblem problem) {
        service_type.setText(problem.serviceTypeName);
        tv_company.setText(problem.supplierName);
        tv_address.setText(problem.locationFullPath);

        tv_service_standard.setText("");
        // Assumes problemAttr is 0 to 2 so it indexes propertyStr.
        tv_problem_property.setText(problem.problemAttr != null ? propertyStr[problem.problemAttr] : "");
        // The standards block is shown only when the problem has a standard description.
        if (TextUtils.isEmpty(problem.standardDesc)) {
            ll_standard_view.setVisibility(View.GONE);
        } else {
            ll_standard_view.setVisibility(View.VISIBLE);
        }
        tv_zhibiao.setText(problem.quotaDicName);
        tv_obj.setText(problem.objectName);
        tv_standard.setText(problem.standardDesc);

        tv_score.setText(problem.score == null ? "0" : "" + problem.score);
        problem_detail.setText(problem.problemDesc);
        problem_advice.setText(problem.problemSuggestion);

        // fileUrls is split on commas into image-only Materials with no id, so they are
        // resubmitted through fileUrls; for example, "a,b" adds two entries.
        if(!TextUtils.isEmpty(problem.fileUrls)){
            String[] imgUrls = problem.fileUrls.split(",");
            for(String str : imgUrls){
                Material material = new Material();
                material.imageUrl = str;
                materialList.add(material);
            }
        }
        // Server materials keep their ids, so they go to materialIds on submit.
        if(problem.materialList!=null) {
            materialList.addAll(problem.materialList);
        }
        mMaterialListAdapter.notifyDataSetChanged();

        projectId = problem.projectId;
        adderCode = problem.locationCode;
        serverTypeId = problem.serviceTypeId;
        companyId = problem.supplierId;
        problemAttr = problem.problemAttr;
        // Null strings become "" so the contains and length checks in onActivityResult can run on
        // them.
        standardDesc = problem.standardDesc == null ? "" : problem.standardDesc;
        quotaDicName = problem.quotaDicName == null ? "" : problem.quotaDicName;
        objectName = problem.objectName == null ? "" : problem.objectName;
        score = problem.score == null ? 0 : problem.score;
        standardIds = problem.standardIds == null ? "" : problem.standardIds;
        planId = problem.planId == null ? "" : problem.planId;

        // The service list depends on the project id, so it is requested only after that id is
        // known.
        mPresenter.queryServiceListByProjectId(projectId);
    }

    /**
     * The local materialIds shadows the field. It joins the ids of id-bearing materials, for
     * example "m1,m2".
     */
    private void modifyProblem(String fileUrls) {
        String materialIds = "";
        if(materialList!=null) {
            for (Material material : materialList) {
                if (material.id != null) {
                    if (materialIds.length() == 0) {
                        materialIds = material.id;
                    } else {
                        materialIds = materialIds + "," + material.id;
                    }
                }
            }
        }

        // Keys sent to the submit call. Score is the tv_score text, and locationFullPath is the
        // displayed address text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", problemId);
        params.put("serviceTypeId", serverTypeId);
        params.put("locationCode", adderCode);
        params.put("problemAttr", problemAttr);
        params.put("problemDesc", problem_detail.getText().toString().trim());
        params.put("problemSuggestion", problem_advice.getText().toString().trim());
        params.put("score", tv_score.getText().toString().trim());
        params.put("materialIds", materialIds);
        params.put("standardIds", standardIds);
        params.put("locationFullPath", tv_address.getText().toString().trim());
        params.put("planId", planId);
        params.put("fileUrls", fileUrls);
        // The reply comes back through modifyProblemReturn.
        mPresenter.submitproblem(params);
    }

    //========================================================   网络回调   ===========================================================//

    public void modifyProblemReturn(BaseResponse_ response) {
        // Loading is dismissed on both outcomes. A result of -1 equals RESULT_OK for the calling
        // screen.
        dismissLoading();
        if (response.code.equals("200")) {
            setResult(-1);
            this.finish();
        } else {
            Toast.makeText(ExChangeProblemActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void getProblemByIdReturn(GetProblemByIdResponse response) {
        // The code is compared as the string "200"; on failure the message is shown and the form
        // stays empty.
        if (response.code.equals("200")) {
            initUIData(response.data);
        } else {
            Toast.makeText(ExChangeProblemActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the whole list so dialog positions stay aligned with its entries.
     */
    public void queryServiceListByProjectIdReturn(QueryServiceListByProjectIdResponse response) {
        if (response.code.equals("200")) {
            serviceList.clear();
            serviceList.addAll(response.data);
        } else {
            Toast.makeText(ExChangeProblemActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses loading, refills companyList, then opens a dialog whose position picks companyId
     * and the company label.
     */
    public void selectCmCompanyByProjectId(SelectCmCompanyByProjectIdResponse response) {
        dismissLoading();
        if (response.code.equals("200")) {
            companyList.clear();
            companyList.addAll(response.data);

            String[] temps = new String[companyList.size()];
            for (int i = 0; i < companyList.size(); i++) {
                temps[i] = companyList.get(i).companyName;
            }

            BSelectionDialog mDialog = new BSelectionDialog(this, temps, "选择责任主体").show();
            mDialog.setOnSureClickListener(new BSelectionDialog.OnSureClickListener() {
                @Override
                public void OnSure(int position, String obj) {
                    companyId = companyList.get(position).id;
                    tv_company.setText(obj);
                }
            });
        } else {
            Toast.makeText(ExChangeProblemActivity.this, response.message, Toast.LENGTH_SHORT).show();
        }
    }

    //========================================================    页面跳转    ===========================================================//

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data.getExtras() != null) {
                    adderCode = data.getExtras().getString("addressCode");
                    tv_address.setText(data.getExtras().getString("fullpath"));
                }
            } else if (requestCode == 20) {
                // Code 20 assumes extras exist. The display refresh below runs even when no
                // standard list came back.
                if (data.getExtras().getSerializable("selectedSupervisorStandardList") != null) {
                    ArrayList<SupervisorStandard> resultList = (ArrayList<SupervisorStandard>) data.getExtras().getSerializable("selectedSupervisorStandardList");
                    String temp = data.getExtras().getString("objectName");
                    // The object name is added only if the current string does not already contain
                    // it; for example, "A" plus "B" gives "A,B", while "A" plus "A" stays "A".
                    if (!objectName.contains(temp)) {
                        if (TextUtils.isEmpty(objectName)) {
                            objectName = temp;
                        } else {
                            objectName = objectName + "," + temp;
                        }
                    }

                    // Each selected standard adds its id, description and quota name to comma
                    // lists. An id is skipped when the list already holds it, a description or
                    // quota name when the accumulated string already contains it. Only a standard
                    // not chosen before adds its score.
                    for (SupervisorStandard item : resultList) {
                        // Ids are compared exactly after splitting on commas. With "3,5", item "5"
                        // is skipped and its score is not added; item "7" gives "3,5,7" and adds
                        // its score.
                        if (!Arrays.asList(standardIds.split(",")).contains(item.id)) {
                            if (standardIds.length() == 0) {
                                standardIds = item.id;
                            } else {
                                standardIds = standardIds + "," + item.id;
                            }
                            score += item.score;
                        }

                        // A substring check, so a description already contained in a longer one is
                        // not appended again.
                        if (!standardDesc.contains(item.description)) {
                            if (standardDesc.length() == 0) {
                                standardDesc = item.description;
                            } else {
                                standardDesc = standardDesc + "," + item.description;
                            }
                        }

                        // A standard with a null quota adds no quota name.
                        if (item.quota != null && !quotaDicName.contains(quotas[item.quota])) {
                            if (quotaDicName.length() == 0) {
                                quotaDicName = quotas[item.quota];
                            } else {
                                quotaDicName = quotaDicName + "," + quotas[item.quota];
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(standardDesc)) {
                    ll_standard_view.setVisibility(View.GONE);
                } else {
                    ll_standard_view.setVisibility(View.VISIBLE);
                }
                tv_zhibiao.setText(quotaDicName);
                tv_obj.setText(objectName);
                tv_standard.setText(standardDesc);
                // Overwrites any score picked from the score dialog with the accumulated total.
                tv_score.setText("" + score);
            } else if (requestCode == 30) {
                // Materials picked from the list keep their ids, so they are submitted through
                // materialIds.
                ArrayList<Material> list = (ArrayList<Material>) data.getExtras().getSerializable("selectedMaterialList");
                if (list != null) {
                    materialList.addAll(list);
                    mMaterialListAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == 40) {
                // A gallery pick is turned from a content uri into a file path and stored as an
                // image-only Material with no id.
                String imgPath = ImageUtil.getRealPathFromUri(ExChangeProblemActivity.this, data.getData());
                Material material = new Material();
                material.imageUrl = imgPath;
                materialList.add(material);
                mMaterialListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While fewer than nine items exist, the position equal to the list size is the add tile;
        // with three items, positions 0 to 2 are items and 3 opens the source dialog.
        if (materialList.size() < 9 && position == materialList.size()) {
            showPicSelectionDialog();
        } else {
            // Video is checked first, then audio with an optional cover image, and anything else
            // opens the image viewer.
            if (!TextUtils.isEmpty(materialList.get(position).videoUrl)) {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_path", materialList.get(position).videoUrl);
                startActivity(intent);
            } else if (!TextUtils.isEmpty(materialList.get(position).audioUrl)) {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("video_path", materialList.get(position).audioUrl);
                if (!TextUtils.isEmpty(materialList.get(position).imageUrl)) {
                    intent.putExtra("image_path", materialList.get(position).imageUrl);
                }
                startActivity(intent);
            } else {
                List<String> imgList = new ArrayList<>();
                imgList.add(materialList.get(position).imageUrl);
                Intent intent = new Intent(this, PhotoViewPagerActivity.class);
                // The viewer receives a one-element image list serialized as JSON.
                intent.putExtra("image_list", GJsonUtils.objectToJson(imgList));
                startActivity(intent);
            }
        }
    }

    /**
     * A bottom sheet offers a gallery image (code 40), a material pick (code 30) or cancel, and
     * each option dismisses the sheet first.
     */
    public void showPicSelectionDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_material_add_selection, null);
        final Dialog mDialog = new Dialog(this, R.style.MyLoadingDailogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(contentView);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams winLayoutParams = window.getAttributes();
        winLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        winLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(winLayoutParams);
        window.setWindowAnimations(R.style.bottomDialogAnimStyle);
        mDialog.show();

        TextView tv_pic = (TextView) contentView.findViewById(R.id.tv_pic);
        TextView tv_material = (TextView) contentView.findViewById(R.id.tv_material);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        tv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 40);
            }
        });

        tv_material.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(ExChangeProblemActivity.this, SelectedMaterialActivity.class);
                intent.putExtra("planId", planId);
                // Passes the remaining slots out of nine; with four items, maxNum is 5.
                intent.putExtra("maxNum", 9 - materialList.size());
                startActivityForResult(intent, 30);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    //========================================================    适配器    ===========================================================//

    private class MaterialListAdapter extends BaseListAdapter {

        public MaterialListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // Adds one cell for the add tile until nine items are present.
            if (materialList.size() < 9) {
                return materialList.size() + 1;
            } else {
                return materialList.size();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated each time, so the delete listener is always bound to the
            // current position.
            View view = View.inflate(mContext, R.layout.item_supervisor_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageView play_btn = (ImageView) view.findViewById(R.id.play_btn);
            View bg = view.findViewById(R.id.bg);
            ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

            // The add tile hides the play badge, the overlay and the delete button.
            if (materialList.size() < 9 && position == materialList.size()) {
                img.setImageResource(R.drawable.new_pic_add);
                play_btn.setVisibility(View.GONE);
                bg.setVisibility(View.GONE);
                iv_delete.setVisibility(View.GONE);
            } else {
                Material material = materialList.get(position);
                Glide.with(mContext).load(material.imageUrl).error(R.drawable.pic_pic).centerCrop().into(img);
                bg.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);

                // The play badge shows for any item with an audio or video url.
                if (TextUtils.isEmpty(material.audioUrl) && TextUtils.isEmpty(material.videoUrl)) {
                    play_btn.setVisibility(View.GONE);
                } else {
                    play_btn.setVisibility(View.VISIBLE);
                }
            }

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured at bind time; the later items shift down
                    // and the redraw rebinds them.
                    materialList.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }
}
