/*
 * Collects a written reject reason and optional annotated photos, then returns both to the
 * activity that started this screen. Tapping any cell of the photo grid opens a dialog to pick
 * from the gallery or shoot with the camera. Either picture is handed to GraffitiActivity for
 * drawing, and the edited image path it returns is appended to datas, which the grid adapter was
 * built with. Camera shots go to a fixed image.jpg at the external storage root, which is deleted
 * once an edited image comes back. The confirm button rejects an empty reason; otherwise it puts
 * the reason and the path list into the result and finishes.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.NoScrollGridView;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;

public class AddProblemRejectReasonActivity extends BaseActivity {
    private static final int SCALE = 5;//照片缩小比例
    private static final int TAKE_PICTURE = 2;//去拍照
    private static final int CHOOSE_PICTURE = 1;//去相册选择照片
    public static final int REQ_CODE_GRAFFITI = 101;//去涂鸦板请求码

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;//照片
    @BindView(R.id.reason)
    EditText reason;//原因

    /**
     * Paths of edited images in the order they came back; passed to the grid adapter at
     * construction and sent as the "images" extra by sure.
     */
    private ArrayList<String> datas = new ArrayList<>();//附件集合
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter; // 添加照片的适配器
    /**
     * Only written by openCamra; onActivityResult rebuilds the same path from the storage root
     * instead of reading this field.
     */
    private File takePicFile;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_add_problem_reject_reason_layout;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // The adapter is kept in a field so onActivityResult can refresh the grid after datas
        // grows.
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                {

                    // Position is ignored, so every cell opens the source dialog.
                    showTypeDialog();
                }
            }
        });
    }

    /**
     * 选择照片来源
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View root = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = (TextView) root.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) root.findViewById(R.id.tv_camera);

        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture(dialog);
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From API 23 the camera permission is checked at runtime; when missing it is
                // requested and the click returns early, leaving the dialog open and the camera
                // unopened, so the user taps the camera entry again after granting.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AddProblemRejectReasonActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddProblemRejectReasonActivity.this, new String[]{Manifest.permission
                                .CAMERA}, 222);
                        return;
                    } else {
                        openCamra();
                    }
                } else {
                    openCamra();
                }
                // Reached only after the camera intent has been started.
                dialog.dismiss();
            }
        });

        dialog.setView(root);
        dialog.show();
    }

    /**
     * 调用系统相册
     *
     * @param dialog
     */
    private void choosePicture(AlertDialog dialog) {
        // 实例化Intent
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // 设置数据类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 启动Activity
        startActivityForResult(intent, CHOOSE_PICTURE);
        dialog.dismiss();
    }

    /**
     * 打开相机
     */
    public void openCamra() {
        // 1.启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 2.设置图片保存路径
        takePicFile = new File(Environment.getExternalStorageDirectory(),
                "image.jpg");
        // Lets the camera app read the URI passed as the output location.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        // 3.启动Activity
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick arrives as a content URI and is turned into a file path, because the
        // graffiti editor is given a path.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            //调用涂鸦板去编辑或保存
            String realPathFromUri = ImageUtil.getRealPathFromUri(this, data.getData());
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();//用户名
            params.mImagePath = realPathFromUri;//选择照片的路径
            params.mPaintSize = 10;//设置画笔大小
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();//用户名
            // Must match the file name and folder used for takePicFile in openCamra, or the editor
            // opens a file the camera never wrote.
            params.mImagePath = Environment
                    .getExternalStorageDirectory()
                    + "/image.jpg";//拍到的照片路径
            params.mPaintSize = 10;//设置画笔大小
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {//去涂鸦板返回之后进入
            // A missing intent or empty path leaves datas and the grid unchanged.
            if (data == null) {
                return;
            }
            String imgPath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imgPath)) {
                return;
            }
            datas.add(imgPath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            //删除/sdcard/image.jpg
            String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Removes the temporary camera file; this also runs after edits of gallery pictures,
            // where the file may not exist.
            ImageUtil.deletePhotoAtPathAndName(filePath, "image.jpg");
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.sure)
    public void sure(View v) {
        // TextUtils.isEmpty only rejects zero length, so a reason of just spaces is accepted;
        // sending zero images is allowed.
        if (TextUtils.isEmpty(reason.getText().toString())) {
            Toast.makeText(AddProblemRejectReasonActivity.this, "请填写原因", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reason",reason.getText().toString());
        // The whole list goes as a serializable ArrayList of path strings under "images", next to
        // the text under "reason".
        intent.putExtra("images",datas);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
