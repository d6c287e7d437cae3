/*
 * Collects a training summary and photos, then hands both back to the calling screen as an
 * activity result; nothing is uploaded here. Photos come from the gallery or the camera through a
 * small chooser dialog. onActivityResult decodes each one, saves a copy with each side cut to one
 * fifth, and appends its path to datas, the same list the grid adapter shows. takePicFile carries
 * the camera's output file across a possible recreation of the activity. sure refuses a blank
 * summary and returns the joined paths with the text.
 */
package com.zh.wuye.ui.activity.safety;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.zh.wuye.R;
import com.zh.wuye.constants.SafetyConstant;
import com.zh.wuye.presenter.safety.TrainingResultPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.NoScrollGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 培训结果：填写培训总结并添加照片，返回 fileUrls（逗号分隔的本地路径）和 describe，
 * 由调用页上传后提交完成。
 */
public class TrainingResultActivity extends BaseActivity<TrainingResultPresenter> {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.describe)
    EditText describe;
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Paths of the saved reduced photos, in the order they were added. The grid adapter holds this
     * same list, so every change must be followed by notifyDataSetChanged for the grid to redraw.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private static final int CHOOSE_PICTURE = 1;//从相册获取
    private static final int TAKE_PICTURE = 2;//调用相机
    /**
     * Divisor applied to each side of a picked photo, so a 4000×3000 image becomes 800×600 before
     * it is saved.
     */
    private static final int SCALE = 5;
    /**
     * File the camera app writes to. An ACTION_IMAGE_CAPTURE result with EXTRA_OUTPUT carries no
     * image, so onActivityResult decodes this file instead.
     */
    private File takePicFile;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_training_result;
    }

    @Override
    protected TrainingResultPresenter createPresenter() {
        return new TrainingResultPresenter(this);
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at position datas.size(), one past the last photo, opens the chooser. Taps
                // on photo cells do nothing here.
                if (position == datas.size()) {
                    showTypeDialog();
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = (TextView) dialogView.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK on the external images table lets the user choose one image, whose
                // content Uri comes back in the result data.
                Intent intent_photo = new Intent(Intent.ACTION_PICK, null);
                intent_photo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent_photo, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 6.0 and later the camera permission is asked at run time. When it is
                // missing, this tap only requests it and returns with the dialog still showing, so
                // the camera opens on a later tap once the permission is granted.
                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(TrainingResultActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TrainingResultActivity.this,
                            new String[]{Manifest.permission.CAMERA}, 222);
                    return;
                }
                openCamra();
                dialog.dismiss();
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * 打开相机
     */
    public void openCamra() {
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Always the same name in the external storage root, so each capture overwrites the last
        // one. The reduced copy saved later gets its own name, so earlier photos are not affected.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri imageUri = FileUtils.getUriForFile(this, takePicFile);
        // The camera writes its full picture to the Uri given as EXTRA_OUTPUT rather than
        // returning it in the result.
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent_photo, TAKE_PICTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera file's path so that onActivityResult still knows which file to decode
        // if the activity is recreated while the camera app is in front. Without this, takePicFile
        // would be null there.
        if (takePicFile != null) {
            outState.putString("takePicFile", takePicFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("takePicFile");
        if (path != null) {
            takePicFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == CHOOSE_PICTURE) {
            try {
                // Gallery result: the picked image's Uri is in data. A read failure leaves bitmap
                // null, and the method returns below.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == TAKE_PICTURE) {
            // Camera result: the picture is in takePicFile, not in data.
            bitmap = BitmapFactory.decodeFile(takePicFile.getAbsolutePath());
        }
        if (bitmap == null) {
            return;
        }
        // Each side is divided by SCALE with a floor of 1 pixel. So 4000×3000 gives 800×600, and a
        // 3×2 image gives 1×1 instead of a zero size.
        Bitmap mPhotoResult = ImageUtil.zoomBitmap(bitmap, Math.max(1, bitmap.getWidth() / SCALE), Math.max(1, bitmap.getHeight() / SCALE));
        // Frees the full-size decode once the reduced bitmap exists.
        bitmap.recycle();
        // Saved under the current time in milliseconds, so photos taken at different moments get
        // distinct names.
        String photoPath = ImageUtil.savePhotoToSDCard(mPhotoResult, Environment.getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        // A failed save returns null, and that photo is dropped without notice.
        if (photoPath != null) {
            datas.add(photoPath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // Only the summary is required; the photo list may be empty.
        if (TextUtils.isEmpty(describe.getText().toString().trim())) {
            Toast.makeText(this, "请填写培训总结", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // Paths joined with commas: /a.jpg and /b.jpg give "/a.jpg,/b.jpg", and no photos give an
        // empty string.
        intent.putExtra(SafetyConstant.trainingResult_file_urls_key, TextUtils.join(",", datas));
        // The summary is sent untrimmed; trimming is used only for the blank check above.
        intent.putExtra(SafetyConstant.trainingResult_describe_key, describe.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
