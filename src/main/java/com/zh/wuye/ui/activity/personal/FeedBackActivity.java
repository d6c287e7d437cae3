/*
 * Collects written feedback with optional pictures and sends both to the presenter. Tapping a grid
 * cell opens a dialog offering the gallery or the camera. Each returned picture is saved through
 * ImageUtil under the external storage root, named with the current time in milliseconds, and its
 * path is added to datas. The grid refreshes through an adapter that shares that list. The header
 * shows the stored avatar and phone, and addAdviceListener closes the screen when msgCode is
 * "200".
 */
package com.zh.wuye.ui.activity.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.home.FeedBackPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.CircleImageView;
import com.zh.wuye.widget.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页面
 */

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> {
    @BindView(R.id.nsgv_check_detail) //添加图片
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.tv_feek_back_mobile)
    TextView mobileView;
    @BindView(R.id.head_pic)
    CircleImageView head_pic;
    @BindView(R.id.ed_feed_back)
    EditText ed_feed_back;
    /**
     * This same list is handed to the adapter, so adding a path and calling notifyDataSetChanged
     * is what makes a picture appear; paths stay in the order added.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Request codes that onActivityResult matches to choose the gallery or camera branch.
     */
    public static final int CHOOSE_PICTURE = 1;
    public static final int TAKE_PHOTO = 2;
    private static final int SCALE = 5;//照片缩小比例
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Set by openCamra as the file the camera app writes to.
     */
    private File takePicFile;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        //初始化添加图片GridView

        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas,FeedBackActivity.this);

        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Every cell, whatever its position, opens the same source dialog.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }
    @Override
    public void initData() {

        String  head_iconPath;
        // A leading slash is dropped before the path is appended to the image domain, e.g.
        // "/a/b.png" becomes "a/b.png"; other paths are used as stored.
        if(PreferenceManager.getAvatar().startsWith("/")){
            head_iconPath = PreferenceManager.getAvatar().substring(1,PreferenceManager.getAvatar().length());
        }else{
            head_iconPath = PreferenceManager.getAvatar();
        }
        Glide.with(this).load(PreferenceManager.getImgDoman()+head_iconPath).into(head_pic);
        mobileView.setText(PreferenceManager.getPhone());
    }

    @Override
    public void initListener() {

    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @OnClick(R.id.bt_add_modify_result)
    public void bt_add_modify_result(View view){
        // Whitespace-only text counts as empty, but the text actually sent below is untrimmed.
        if(TextUtils.isEmpty(ed_feed_back.getText().toString().trim())){
            Toast.makeText(FeedBackActivity.this,"请添加内容！",Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.addAdvice(ed_feed_back.getText().toString(),datas);
    }

    /**
     *  选择文件类型
     */
    private void showTypeDialog() {
        // Created first so the click listeners below can dismiss it.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();

        View v = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView gallery = v.findViewById(R.id.tv_gallery);
        TextView camera = v.findViewById(R.id.tv_camera);
        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePicture(dialog);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // From API 23 the camera permission is checked at runtime; if it is missing, the
                // code requests it with code 222 and returns early, leaving the dialog open.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(FeedBackActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.CAMERA},222);
                        return;
                    } else {
                        openCamra();
                    }
                } else {
                    openCamra();
                }


                // Reached only after openCamra has been called.
                dialog.dismiss();
            }
        });

        dialog.setView(v);
        dialog.show();
    }
    private void choosePicture(android.app.AlertDialog dialog) {
        // ACTION_PICK on the external images URI lets the user choose one image, which comes back
        // under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
        dialog.dismiss();
    }
    public void openCamra(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fixed name in the external storage root, so each capture overwrites the last one until
        // onActivityResult deletes it.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        // The read grant and the EXTRA_OUTPUT URI from FileUtils.getUriForFile tell the camera app
        // to write the photo into takePicFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(FeedBackActivity.this, takePicFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled pick, fall through both branches and
        // add nothing.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            // The content URI is resolved to a file path, decoded, and saved as a new copy whose
            // path goes into datas.
            String realPathFromUri = ImageUtil.getRealPathFromUri(this, selectedImage);
            Bitmap bitmap = ImageUtil.createBitmapFromPath(realPathFromUri, this);
            String savePath = ImageUtil.savePhotoToSDCard(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            datas.add(savePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // Recycled only after savePhotoToSDCard has finished with it, freeing the decoded
            // pixels.
            bitmap.recycle();

        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // Builds the same fixed path that openCamra gave the camera.
            String fileName = Environment.getExternalStorageDirectory() + "/image.jpg";
            Bitmap bitmap = ImageUtil.createBitmapFromPath(fileName, this);
            String savePath = ImageUtil.savePhotoToSDCard(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            datas.add(savePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // The temporary capture is deleted once its copy exists, so the next capture starts
            // from an empty file.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), "image.jpg");
            bitmap.recycle();
        }
    }

    public void addAdviceListener(BaseResponse<BaseFragment> baseResponse){
        // Only msgCode "200" is handled; any other code leaves the screen open with no message.
        if(baseResponse.msgCode.equals("200")){
            Toast.makeText(this,"我们已经收到您的意见，会及时处理",Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
