/*
 * Collects a written rejection reason plus optional photos and hands them back to the calling
 * screen as an activity result. Tapping any grid cell opens a dialog offering the gallery or the
 * camera. Either route ends in onActivityResult, which shrinks the picture, saves it under a
 * timestamped name and appends its path to datas, the list the grid adapter shows. The confirm
 * button checks that a reason was typed, returns the text under "reason" and the path list under
 * "images", and closes. No presenter or server call is involved.
 */
package com.zh.wuye.ui.activity.supervisor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.NoScrollGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class AddApplyRejectReasonActivity extends BaseActivity {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.reason)
    EditText reason;
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Paths of the saved, downsized photos. The adapter is built on this same list, so appending
     * and calling notifyDataSetChanged is all it takes to show a new picture, and the list is
     * returned as the "images" extra.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private static final int TAKE_PICTURE = 2;//调用相机
    private static final int CHOOSE_PICTURE = 1;//从相册获取
    /**
     * Divisor applied to both sides of each picture before saving, so a 4000x3000 photo is stored
     * at 800x600; integer division drops any remainder.
     */
    private static final int SCALE = 5;
    /**
     * Camera output target; openCamra points it at the same file every time, so each capture
     * overwrites the previous one.
     */
    private File takePicFile;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, since this screen never talks to the server.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_add_apply_reject_reason_layout;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        // Every cell click opens the photo source dialog whatever its position; the position is
        // not used.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Builds a two-option dialog; the gallery option always dismisses it, while the camera option
     * leaves it open when it first has to ask for the camera permission.
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        final View dialogView = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = (TextView) dialogView.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) dialogView.findViewById(R.id.tv_camera);

        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册获取、
                Intent intent_photo = new Intent(Intent.ACTION_PICK, null);
                // Picks from the shared image collection, any image type; the chosen item's Uri
                // comes back as the result Intent's data.
                intent_photo.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent_photo, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //使用相机
                //点击相机按钮之后先判断版本是否是Android6.0以上的，然后判断是否获取摄像头权限
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddApplyRejectReasonActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        // On Android 6.0 and later without the camera permission, the system
                        // prompt is shown and the method returns before dismiss, so the dialog
                        // stays up and the user can tap the camera option again once it is
                        // granted.
                        ActivityCompat.requestPermissions(AddApplyRejectReasonActivity.this,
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
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * 打开相机
     */
    public void openCamra() {
        // Asks a camera app to write its full-size image to takePicFile through a Uri from
        // FileUtils, with read permission granted on that Uri; the result Intent carries no image,
        // so onActivityResult reads the file back from disk.
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        Uri imageUri = FileUtils.getUriForFile(this, takePicFile);
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//这样就将文件的存储方式和uri指定到了Camera应用中
        startActivityForResult(intent_photo, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled pick or capture changes nothing.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {                                                                                        //读取照片
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                if (bitmap == null) return;
                Bitmap mPhotoResult = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                // The full-size bitmap is recycled as soon as the smaller copy exists, to free its
                // memory before saving.
                bitmap.recycle();
                // The file name is the current time in milliseconds, so successive photos get
                // distinct names in the external storage root.
                String photoPath = ImageUtil.savePhotoToSDCard(mPhotoResult, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                datas.add(photoPath);
                mGridViewAddImgesAdpter.notifyDataSetChanged();
            } catch (FileNotFoundException e) {
                // If reading or saving fails, the trace is printed and no path is added.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            //点击的是相机按钮
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");                                                                  //读取照片
            // Reads back the fixed file the camera was told to write; if it cannot be decoded,
            // nothing is added.
            if (bitmap == null) return;
            Bitmap mPhotoResult = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
            bitmap.recycle();
            String photoPath = ImageUtil.savePhotoToSDCard(mPhotoResult, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            datas.add(photoPath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // isEmpty does not trim, so a reason of only spaces passes this check.
        if (TextUtils.isEmpty(reason.getText().toString())) {
            Toast.makeText(this, "请填写原因", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("reason", reason.getText().toString());
        // The list is put as a serializable extra and may be empty when no photo was added.
        intent.putExtra("images", datas);
        // Set before finish so the caller receives the reason and images with RESULT_OK.
        setResult(RESULT_OK, intent);
        finish();
    }
}
