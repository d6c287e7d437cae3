/*
 * Shows the signed-in user's name, phone, company and avatar from PreferenceManager, and lets the
 * user replace the avatar from the gallery or the camera. The avatar row opens a dialog; the
 * gallery path starts an image picker, and the camera path first checks the camera permission,
 * then has the camera write to a fixed image.jpg at the external storage root. onActivityResult
 * decodes the chosen or captured image and saves a copy named by the current time in milliseconds.
 * It shows that copy at once and passes its path to the presenter's sendFile.
 * upDataHeadPicListener reports RESULT_OK to the caller and closes the screen.
 */
package com.zh.wuye.ui.activity.personal;

import android.Manifest;
import android.app.Activity;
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
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.presenter.home.PersonalSettingPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.CircleImageView;

import java.io.File;

/**
 * The presenter built by createPresenter is reached through the inherited mPresenter, which
 * onActivityResult uses to upload the new avatar.
 */
public class PersonalSettingActivity extends BaseActivity<PersonalSettingPresenter> {

    @BindView(R.id.tv_personal_setting_user_name)
    TextView userNameView;

    @BindView(R.id.tv_personal_setting_mobile)
    TextView mobileView;

    @BindView(R.id.tv_personal_setting_company)
    TextView companyView;

    @BindView(R.id.ic_avator)
    CircleImageView ic_avator;

    /**
     * Request codes that onActivityResult matches to tell a gallery result from a camera result.
     */
    public static final int CHOOSE_PICTURE = 1;
    public static final int TAKE_PHOTO = 2;
    private static final int SCALE = 5;
    /**
     * Set by openCamra to the file the camera writes to; onActivityResult rebuilds the same path
     * from the literal "image.jpg", so the two names must stay equal.
     */
    private File takePicFile;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();

        // These values are read once when the view is built and are not refreshed after the avatar
        // changes.
        userNameView.setText(PreferenceManager.getUserName());
        mobileView.setText(PreferenceManager.getPhone());
        companyView.setText(PreferenceManager.getCompanyName());
        String url= PreferenceManager.getAvatar();
        String url1="";
        // One leading slash is dropped before the path is appended to the image domain, so
        // "/upload/a.jpg" becomes "upload/a.jpg" while "upload/a.jpg" is used unchanged;
        // startsWith means getAvatar must not return null here.
        if(url.startsWith("/")){
            url1=PreferenceManager.getAvatar().substring(1,PreferenceManager.getAvatar().length());
        }else {
            url1=PreferenceManager.getAvatar();
        }
        // The icon_avatar drawable stays in the view while the remote image loads.
        Glide.with(this).load(PreferenceManager.getImgDoman()+url1)
                .placeholder(R.drawable.icon_avatar)
                .dontAnimate()
                .into(ic_avator);
    }

    @Override
    protected PersonalSettingPresenter createPresenter() {
        return new PersonalSettingPresenter(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.lr_change_avatar)
    public void changeAvatar(){
        showTypeDialog();
    }
    private void showTypeDialog() {
        // Created first and captured as final so that both option listeners can dismiss the same
        // dialog.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView picture = (TextView) view.findViewById(R.id.tv_gallery);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture(mAlertDialog);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PersonalSettingActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonalSettingActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
                        // Returning here skips the dismiss below, so the dialog stays open while
                        // the permission prompt is shown.
                        return;
                    } else {//已授权，直接打开相机
                        openCamra();
                    }
                } else {//Android6.0以下直接打开相机
                    openCamra();
                }
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.setView(view);
        mAlertDialog.show();
    }

    private void choosePicture(AlertDialog mAlertDialog) {
        // The picked image comes back as a content URI in onActivityResult under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
        mAlertDialog.dismiss();
    }

    /**
     * 切换到相机
     */
    private void openCamra() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        // Lets the camera app read the URI passed in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With EXTRA_OUTPUT set, the camera writes the capture into takePicFile, and the result
        // Intent is not used for the TAKE_PHOTO case.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches act only on RESULT_OK, so a cancelled pick or capture leaves the avatar
        // unchanged.
        if (requestCode == CHOOSE_PICTURE && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();
            // The content URI is first resolved to a file path, and the bitmap is decoded from
            // that path.
            Bitmap photo = ImageUtil.createBitmapFromPath(ImageUtil.getRealPathFromUri(this, uri), this);

            // The copy is named from the current time, for example "1234567890123", and the
            // returned string serves both as the Glide source and as the upload path.
            String uriTemp = ImageUtil.savePhotoToSDCard(photo, Environment.getExternalStorageDirectory().getAbsolutePath(),
                    String.valueOf(System.currentTimeMillis()));
            Glide.with(this).load(uriTemp).into(ic_avator);
            mPresenter.sendFile(uriTemp);
            // Recycled only after the copy has been saved, because the bitmap is no longer needed
            // once it is on disk.
            photo.recycle();
        } else if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {

            String fileName = "image.jpg";

            // The path is the one openCamra gave the camera: external storage root plus
            // "image.jpg".
            Bitmap photo = ImageUtil.createBitmapFromPath(Environment.getExternalStorageDirectory() + "/" + fileName, this);

            String uriTemp = ImageUtil.savePhotoToSDCard(photo, Environment.getExternalStorageDirectory().getAbsolutePath(),
                    String.valueOf(System.currentTimeMillis()));
            Glide.with(this).load(uriTemp).into(ic_avator);
            mPresenter.sendFile(uriTemp);
            // The fixed-name capture is deleted after it has been copied, and the next capture
            // writes to the same name again.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),
                    "image.jpg");
            photo.recycle();
        }
    }
       /**
        * Sends RESULT_OK back to the activity that started this screen, then finishes.
        */
       public void upDataHeadPicListener(){
           setResult(RESULT_OK);
           this.finish();
    }
}
