/*
 * Collects a reason, a corrective-measure text and up to nine annotated photos, then hands them
 * back to the calling activity as a RESULT_OK intent. Photos come from the gallery or the camera.
 * In both cases the chosen image goes to GraffitiActivity for drawing, and only the path it
 * returns is added to datas, which the grid adapter shows. On Android M and later, the camera
 * needs the CAMERA permission, so a permission request may come between the dialog tap and the
 * capture. projectId, serverTypeId and projectName arrive as intent extras, and a company response
 * can fill a selection dialog that sets companyId and the shown company name.
 */
package com.zh.wuye.ui.activity.supervisorX;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.supervisorX.SupervisorCompany;
import com.zh.wuye.model.response.supervisorX.SelectCmCompanyByProjectIdResponse;
import com.zh.wuye.presenter.supervisorX.ModifyResultPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.BSelectionDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;

public class ModifyResultActivity extends BaseActivity<ModifyResultPresenter> {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.et_modify_result)
    EditText et_modify_result;
    @BindView(R.id.tv_company)
    TextView tv_company;
    /**
     * Built from datas; after datas grows, notifyDataSetChanged is called so the grid redraws.
     */
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Paths of edited images, in the order they were added; sent back as the imgs extra.
     */
    private ArrayList<String> datas = new ArrayList<>();
    /**
     * Request codes for onActivityResult: gallery pick, camera capture and, below, the drawing
     * screen.
     */
    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * Target file for the camera. It is always image.jpg at the external storage root, so every
     * capture uses the same file.
     */
    private File takePicFile;
    public static final int REQ_CODE_GRAFFITI = 101;
    private String projectId = "";
    private String serverTypeId = "";
    /**
     * Set only when a company is picked in the selection dialog.
     */
    private String companyId = "";
    private String projectName = "";
    /**
     * Replaced by each successful company response; dialog positions index into it.
     */
    private ArrayList<SupervisorCompany> companyList = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_modify_result;
    }

    @Override
    protected ModifyResultPresenter createPresenter() {
        return new ModifyResultPresenter(this);
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        //初始化GridView
        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Nine matches the limit checked in the grid click listener below, so the two values must
        // change together.
        mGridViewAddImgesAdpter.setMaxImages(9);

        // Any cell opens the source dialog unless nine images are already chosen; the tapped
        // position is not used.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (datas.size() >= 9) {
                    return;
                }
                showTypeDialog();
            }
        });

    }

    @Override
    public void initData() {
        // Without extras, all three fields keep their empty defaults and the company label is set
        // to empty text.
        if (getIntent().getExtras() != null) {
            projectId = getIntent().getExtras().getString("projectId", "");
            serverTypeId = getIntent().getExtras().getString("serverTypeId", "");
            projectName = getIntent().getExtras().getString("projectName", "");
        }
        // The project name is shown in the company label until a company is chosen.
        tv_company.setText(projectName);
    }

    @Override
    public void initListener() {

    }

    /**
     * 提交修改结果
     */
    @OnClick(R.id.sure)
    public void sure() {
        // The length check runs on trimmed text, so input made only of spaces is rejected here.
        if (et_reason.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请添加原因", Toast.LENGTH_SHORT).show();
            return;
        }

        // Checked only after the reason passes, so each tap shows at most one toast.
        if (et_modify_result.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请填写预防纠正措施", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        // The trimmed text that passed the checks is what gets returned; imgs may be an empty list
        // when no picture was added.
        intent.putExtra("reason", et_reason.getText().toString().trim());
        intent.putExtra("modify_result", et_modify_result.getText().toString().trim());
        intent.putStringArrayListExtra("imgs", datas);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * On code 200, replaces companyList and builds the dialog labels from companyName in the same
     * order, so the picked position maps straight back to a company. Any other code shows the
     * server message. Example: with two companies, picking the second sets companyId to
     * companyList.get(1).id and shows its name.
     */
    public void selectCmCompanyByProjectId(SelectCmCompanyByProjectIdResponse response) {
        // Dismissed first, so the loading indicator closes on both success and error.
        dismissLoading();
        if (response.code.equals("200")) {
            companyList.clear();
            companyList.addAll(response.data);
            String[] company = new String[companyList.size()];

            for (int i = 0; i < companyList.size(); i++) {
                company[i] = companyList.get(i).companyName;
            }

            BSelectionDialog mBSelectionDialog = new BSelectionDialog(ModifyResultActivity.this, company, "选择责任主体");
            mBSelectionDialog.show().setOnSureClickListener(new BSelectionDialog.OnSureClickListener() {
                @Override
                public void OnSure(int position, String result) {
                    companyId = companyList.get(position).id;
                    tv_company.setText(result);
                }
            });

        } else {
            Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.ll_company)
    public void ll_company() {
    }


    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        final TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        final TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the external image store; the result comes back under CHOOSE_PICTURE
                // with a content Uri in data.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });

        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android M, permissions are granted at install time, so the camera opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ModifyResultActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // The camera is not opened here. onRequestPermissionsResult opens it under
                        // request code 222 if the user grants access.
                        ActivityCompat.requestPermissions(ModifyResultActivity.this,
                                new String[]{Manifest.permission.CAMERA},222);
                        // Dismissed before returning, because the return skips the shared dismiss
                        // below.
                        dialog.dismiss();
                        return;
                    }else {
                        openCamra();
                    }

                }else {
                    openCamra();
                }

                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // An empty result array counts as a denial and shows the toast.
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
        //调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The camera writes into the file behind this Uri, and onActivityResult then reads the
        // photo back from that same path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results both go to the drawing screen with the same settings; only
        // the image path differs. The drawn result, not the raw image, is what gets stored.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            // The content Uri is turned into a file path because GraffitiParams takes a path.
            String imagePath = ImageUtil.getRealPathFromUri(this, data.getData());
            GraffitiParams params = new GraffitiParams();
            // 必填，当前登陆用户名称
            params.mUserName = PreferenceManager.getUserName();
            // 必填，原始图片路径
            params.mImagePath = imagePath;
            // 可选，画笔大小
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams params = new GraffitiParams();
            // 必填，当前登陆用户名称
            params.mUserName = PreferenceManager.getUserName();
            // 必填，原始图片路径
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            // 可选，画笔大小
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // A missing intent or an empty path adds nothing, so the grid stays unchanged.
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            // Appended at the end; the nine-image limit is enforced only when a cell is tapped,
            // not here.
            datas.add(path);
            mGridViewAddImgesAdpter.notifyDataSetChanged();

        }
    }
}
