/*
 * Lets a user enter a cause analysis and a handling result for one problem, attach photos, and
 * submit them. initData reads problemId, planId and power from the launching Intent and queries
 * the server for an earlier entry, which pre-fills both fields and the photo grid. On submit, if
 * the grid holds more paths than known server ids, the presenter uploads images first and
 * sendFileListener joins old and new ids into fileId; otherwise the handling request goes out at
 * once. A "00" reply to that request sets RESULT_OK and closes the screen. Photos come from the
 * gallery or camera, downsized by SCALE and saved under a timestamp.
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

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.supervisor.QueryModifyResultResponse;
import com.zh.wuye.presenter.supervisor.AddModifySheetResultPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.NoScrollGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AddModifySheetResultActivity extends BaseActivity<AddModifySheetResultPresenter> {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.handlResult)
    EditText handlResult;
    @BindView(R.id.reasonAnalysis)
    EditText reasonAnalysis;
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Grid paths: entries loaded from the server come first, in the same order as imIds, and
     * photos taken here are appended after them.
     */
    private List<String> datas = new ArrayList<>();
    private static final int TAKE_PICTURE = 2;//调用相机
    private static final int CHOOSE_PICTURE = 1;//从相册获取
    private static final int SCALE = 5;
    private File takePicFile;
    private int problemId;
    private int planId;
    /**
     * Read from the launching Intent; a value of 4 makes submissions use type 13 instead of 11.
     */
    private int power;

    /**
     * imIds.size() is therefore the count of leading datas entries that need no upload, which sure
     * relies on.
     */
    private List<String> imIds = new ArrayList<>();//已上传图片的id

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_add_modify_sheet;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
        mGridViewAddImgesAdpter.setOnImageRemoveListener(new GridViewAddImgesAdpter.OnImageRemoveListener() {
            @Override
            public void onRemove(int position) {
                // Only a removed position inside the server-loaded prefix has a matching id. For
                // example, with imIds ["7","9"] and a local photo at position 2, removing position
                // 1 drops "9" and removing position 2 leaves imIds as is.
                if (position < imIds.size()) {
                    imIds.remove(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        // getExtras is dereferenced directly, so the activity must be started with extras; getInt
        // yields 0 for a missing key.
        problemId = getIntent().getExtras().getInt("problemId");
        planId = getIntent().getExtras().getInt("planId");
        power = getIntent().getExtras().getInt("power");
        queryModifyResult();
    }

    @Override
    protected AddModifySheetResultPresenter createPresenter() {
        return new AddModifySheetResultPresenter(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Same two-option dialog as for gallery and camera; the camera option keeps it open when it
     * has to request the camera permission.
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
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddModifySheetResultActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddModifySheetResultActivity.this,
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
        Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Always the same file name, so each capture replaces the last one on disk.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent_photo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        Uri imageUri = FileUtils.getUriForFile(this, takePicFile);
        intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//这样就将文件的存储方式和uri指定到了Camera应用中
        startActivityForResult(intent_photo, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick or capture changes nothing.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PICTURE) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            try {                                                                                        //读取照片
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                if (bitmap == null) return;
                Bitmap mPhotoResult = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
                // The full-size bitmap is freed once the copy reduced by SCALE exists.
                bitmap.recycle();
                // Named by the current millisecond, so new photos do not overwrite one another; a
                // failure in reading or saving is printed and adds nothing.
                String photoPath = ImageUtil.savePhotoToSDCard(mPhotoResult, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                datas.add(photoPath);
                mGridViewAddImgesAdpter.notifyDataSetChanged();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == TAKE_PICTURE) {
            //点击的是相机按钮
            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");                                                                  //读取照片
            // Decodes the fixed camera file; if decoding fails, nothing is added.
            if (bitmap == null) return;
            Bitmap mPhotoResult = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);
            bitmap.recycle();
            String photoPath = ImageUtil.savePhotoToSDCard(mPhotoResult, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            datas.add(photoPath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Submits with an empty fileId.
     */
    private void handlerProblem(int type) {
        handlerProblem(type, "");
    }

    /**
     * Builds the handling request the presenter sends: request code "10", the current user from
     * PreferenceManager as both userId and handler, the current time in milliseconds as
     * disposeTime, the trimmed text of both fields, an empty remark, and the caller's type and
     * comma-separated fileId.
     */
    private void handlerProblem(int type, String fileId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "10");
        map.put("userId", PreferenceManager.getUserId());
        map.put("planId", planId);
        map.put("problemId", problemId);
        map.put("handlerId", PreferenceManager.getUserId());
        map.put("handlerName", PreferenceManager.getUserName());
        map.put("disposeTime", System.currentTimeMillis());
        map.put("reasonAnalysis", reasonAnalysis.getText().toString().trim());
        map.put("handlResult", handlResult.getText().toString().trim());
        map.put("remark", "");
        map.put("fileId", fileId);
        map.put("type", type);
        mPresenter.handlerProblem(map);
    }

    public void handlerProblemListener(BaseResponse<BaseFragment> response) {
        // Only msgCode "00" closes the screen with RESULT_OK; any other reply leaves the form as
        // entered so the user can press sure again.
        if (response.msgCode.equals("00")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // The analysis is checked before the result, so its message wins when both are empty;
        // neither check trims.
        if (TextUtils.isEmpty(reasonAnalysis.getText().toString())) {
            Toast.makeText(this, "请分析原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(handlResult.getText().toString())) {
            Toast.makeText(this, "请添加处理结果", Toast.LENGTH_SHORT).show();
            return;
        }

        //先上传图片
        int result = datas.size() - imIds.size();
        // The difference counts photos added after the server load; for example, 3 paths and 2 ids
        // give 1, which starts an upload of the whole datas list.
        if (result > 0) {
            mPresenter.sendFile(datas);
        } else {
            // With nothing new to upload, the request goes out directly with type 13 when power is
            // 4, otherwise 11.
            if (power == 4) {
                handlerProblem(13);
            } else {
                handlerProblem(11);
            }

        }
    }

    public void sendFileListener(SendFileResponse response) {
        // Only code 200 continues; any other code submits nothing and the screen stays open.
        if (response.code == 200) {
            String fileId = "";
            // fileId becomes a comma list of ids already on the server followed by each id the
            // upload returned, in order. For example, imIds ["7","9"] and one returned file 12
            // give "7,9,12", and with no earlier ids it is just "12".
            for (String id : imIds) {
                if (fileId.length() == 0) {
                    fileId = id;
                } else {
                    fileId = fileId + "," + id;
                }
            }
            for (int i = 0; i < response.data.size(); i++) {
                MyFile file = response.data.get(i);
                if (fileId.length() == 0) {
                    fileId = file.fileId + "";
                } else {
                    fileId = fileId + "," + file.fileId;
                }
            }
            // Same type choice as in sure, now carrying the combined ids.
            if (power == 4) {
                handlerProblem(13, fileId);
            } else {
                handlerProblem(11, fileId);
            }

        }
    }

    /**
     * Asks for any earlier result of this problem with request code "18"; the reply arrives at
     * queryModifyResultListener.
     */
    private void queryModifyResult() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "18");
        map.put("userId", PreferenceManager.getUserId());
        map.put("problemId", problemId);
        mPresenter.queryModifyResult(map);
    }

    public void queryModifyResultListener(QueryModifyResultResponse response) {
        // A reply without "00" or without a result leaves the form empty.
        if (response.msgCode.equals("00") && response.result != null) {
            if (!TextUtils.isEmpty(response.result.reasonAnalysis)) {
                reasonAnalysis.setText(response.result.reasonAnalysis);
            }
            if (!TextUtils.isEmpty(response.result.handlResult)) {
                handlResult.setText(response.result.handlResult);
            }
            if (!TextUtils.isEmpty(response.result.filePath)) {
                // The regex "\\\\" matches a single backslash, so a path like a\b\c.jpg becomes
                // a/b/c.jpg before splitting.
                response.result.filePath = response.result.filePath.replaceAll("\\\\", "/");
                if (response.result.filePath.contains(",")) {
                    // Each comma-separated path becomes one grid cell, in order.
                    String[] img = response.result.filePath.split(",");
                    for (int i = 0; i < img.length; i++) {
                        datas.add(img[i]);
                    }
                } else {
                    datas.add(response.result.filePath);
                }
                // fileId is split the same way so each id lines up with the path at the same
                // index; it is read only when filePath is non-empty.
                String[] fileIds = response.result.fileId.split(",");
                imIds.addAll(Arrays.asList(fileIds));
            }
            // The grid is refreshed even when no paths were added.
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }

}
