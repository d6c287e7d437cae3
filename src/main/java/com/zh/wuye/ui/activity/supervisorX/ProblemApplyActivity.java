/*
 * Lets the user type an appeal reason and attach up to nine annotated photos, then returns both to
 * the calling screen. Tapping a grid cell opens a dialog offering the gallery or the camera. The
 * camera choice first asks for the CAMERA permission on Android 6.0 and above. Each chosen or
 * captured image is opened in GraffitiActivity for drawing on, and only the path that screen
 * returns is appended to datas, which the grid adapter displays. Submitting puts the trimmed
 * reason under "reason" and datas under "imgs" in the result intent.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class ProblemApplyActivity extends BaseActivity {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    /**
     * Paths of annotated images, in the order they came back from the drawing screen. The grid
     * adapter holds this same list and it is returned as "imgs", so every change must be followed
     * by notifyDataSetChanged for the grid to match.
     */
    private ArrayList<String> datas = new ArrayList<>();
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Request codes that let onActivityResult tell the pickers apart; they differ from
     * REQ_CODE_GRAFFITI (101) and the permission request code 222.
     */
    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PICTURE = 2;
    /**
     * File the camera app writes into, set by openCamra; onActivityResult rebuilds the same path
     * instead of reading this field.
     */
    private File takePicFile;
    public static final int REQ_CODE_GRAFFITI = 101; //涂鸦请求标识


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_problem_apply;
    }


    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        // The adapter wraps datas itself, so adding a path and notifying is enough to show a new
        // picture.
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas,this));
        // The limit of 9 is enforced in two places: here in the adapter, and in the click handler
        // below, which ignores taps once nine paths are held so no dialog opens. Changing the
        // limit means changing both numbers.
        mGridViewAddImgesAdpter.setMaxImages(9);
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

    @OnClick(R.id.sure)
    public void sure() {
        // The trimmed reason must be non-empty; pictures are optional, so an empty datas is
        // returned as an empty list.
        if(TextUtils.isEmpty(et_reason.getText().toString().trim())){
            Toast.makeText(this, "请输入申诉原因", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("reason",et_reason.getText().toString().trim());
        intent.putStringArrayListExtra("imgs", datas);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this screen makes no server calls and only hands its data back to the
        // caller.
        return null;
    }

    @Override
    public void initListener() {

    }

    /**
     * Builds a dialog from dialog_select_photo with a gallery choice and a camera choice; each
     * choice closes the dialog once its action has started.
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView gallary = (TextView) view.findViewById(R.id.tv_gallery);
        TextView camera = (TextView) view.findViewById(R.id.tv_camera);
        gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over external image content returns a content Uri in data, which
                // ImageUtil later turns into a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above the camera permission is checked at runtime. If it is
                // missing, a request with code 222 is made and the camera is not opened now;
                // onRequestPermissionsResult opens it once the permission is granted. Below API 23
                // the camera opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permission = ContextCompat.checkSelfPermission(ProblemApplyActivity.this,
                            Manifest.permission.CAMERA);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ProblemApplyActivity.this,
                                new String[]{Manifest.permission.CAMERA}, 222);
                        dialog.dismiss();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 222:
                // Only the first result is checked because the request asks for the camera
                // permission alone; an empty array, as from a cancelled request, counts as a
                // denial and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamra();
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void openCamra() {
        // The capture is written to image.jpg at the root of external storage, so each new photo
        // overwrites the previous one. The Uri comes from FileUtils.getUriForFile, and the intent
        // carries the read-permission flag for it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileUtils.getUriForFile(this, takePicFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled in two steps. A gallery or camera result opens GraffitiActivity on
        // the image with the stored user name and brush size 10. Only the REQ_CODE_GRAFFITI result
        // then adds a picture. Results that are not OK match no branch and change nothing.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            String imagePath = ImageUtil.getRealPathFromUri(this, data.getData());
            GraffitiParams mGraffitiParams = new GraffitiParams();
            mGraffitiParams.mUserName = PreferenceManager.getUserName();
            mGraffitiParams.mImagePath = imagePath;
            mGraffitiParams.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, mGraffitiParams, REQ_CODE_GRAFFITI);
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            GraffitiParams mGraffitiParams = new GraffitiParams();
            mGraffitiParams.mUserName = PreferenceManager.getUserName();
            // The camera writes to the EXTRA_OUTPUT file, so the path is rebuilt here from the
            // same directory and file name used in openCamra rather than read from data.
            mGraffitiParams.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            mGraffitiParams.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, mGraffitiParams, REQ_CODE_GRAFFITI);
        }else if (requestCode == REQ_CODE_GRAFFITI && resultCode == Activity.RESULT_OK){
            // 涂鸦返回
            if (data == null) {
                return;
            }
            // 获取图片路径
            String path = data.getStringExtra("key_image_path");
            // A missing or empty path adds nothing, so datas holds only paths reported by the
            // drawing screen.
            if (!TextUtils.isEmpty(path)) {
                datas.add(path);
                mGridViewAddImgesAdpter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initData() {

    }
}
