/*
 * Lets the user rate a dispatched work order. initData requests the evaluation items, and
 * selectApproveContextListener stores them in approveContextList and builds one star bar per item;
 * each bar writes its item's level back when it changes. Photos picked from the gallery or taken
 * with the camera are shrunk, saved to external storage and listed in datas for the grid. On
 * confirm, sure asks the presenter to upload any photos first; sendImageListener then gathers the
 * returned paths into imgPaths and calls send, which posts the content, the paths and the per-item
 * levels. A success code in evaluateOrderListener returns RESULT_OK and closes the screen.
 */
package com.zh.wuye.ui.activity.weekcheckO;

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
import android.util.Log;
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
import com.zh.wuye.model.entity.weekcheck.ApproveContext;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.weekcheck.SelectApproveContextResponse;
import com.zh.wuye.presenter.weekcheckO.AddDiscussPresenter;
import com.zh.wuye.ui.adapter.weekcheckO.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.NumbleUtils;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.ratingbar.BaseRatingBar;
import com.zh.wuye.widget.ratingbar.ScaleRatingBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评价派工单
 */

public class AddDiscussActivity extends BaseActivity<AddDiscussPresenter> {
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    /**
     * Local paths of the saved, shrunk photos. The grid adapter reads this same list, so
     * notifyDataSetChanged must follow each add.
     */
    private List<String> datas = new ArrayList<>();
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    /**
     * Target file handed to the camera. The camera result branch rebuilds the same path from the
     * storage directory and name rather than reading this field.
     */
    private File takePicFile;
    /**
     * Divides each side, so a 4000x3000 photo is saved at 800x600.
     */
    private static final int SCALE = 5;//照片缩小比例
    @BindView(R.id.discuss_content)
    EditText discuss_content;
    @BindView(R.id.stars_type_container)
    LinearLayout stars_type_container;
    private int orderId;//检查派单id
    public ArrayList<ApproveContext> approveContextList = new ArrayList<>();//评价项
    /**
     * Server-side paths from the last upload response. They are cleared before each upload result
     * is handled and sent as imgPath.
     */
    public  ArrayList imgPaths=new ArrayList();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_discuss;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        // The adapter is given datas itself, so photos added to the list later appear after
        // notifyDataSetChanged.
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell opens the picker dialog whatever its position; no cell removes a
                // photo.
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {
        // The launching intent must carry extras, because getExtras returns null otherwise and
        // this line throws; a missing "orderId" key gives 0.
        orderId = getIntent().getExtras().getInt("orderId");
        HashMap map = new HashMap();
        map.put("userId", PreferenceManager.getUserId());
        // Only the user id is sent; the evaluation items arrive later in
        // selectApproveContextListener.
        mPresenter.selectApproveContext(new HashMap(map));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected AddDiscussPresenter createPresenter() {
        return new AddDiscussPresenter(this);
    }

    /**
     * 选择图片方式对话框
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tvGallery = v.findViewById(R.id.tv_gallery);
        TextView tvCamera = v.findViewById(R.id.tv_camera);
        //图库
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开系统相册
                Intent intent_img = new Intent(Intent.ACTION_PICK, null);
                intent_img.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 marks the gallery branch in onActivityResult.
                startActivityForResult(intent_img, 1);
                dialog.dismiss();
            }
        });
        //相机
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AddDiscussActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // When permission is missing, the request goes out with code 222 and the
                        // return skips dismiss, so the dialog stays open and the camera does not
                        // start; tapping the camera entry again after granting opens it.
                        ActivityCompat.requestPermissions(AddDiscussActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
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
        dialog.setView(v);
        dialog.show();
    }

    public void openCamra() {
        // 创建Intent，用于启动手机的照相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The fixed name means each capture overwrites the previous temporary file; the
        // request-code-2 branch reads and then deletes this same name.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");  // 照相后本地暂存路径
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // FileUtils turns the file into a Uri for the camera app to write the photo to.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        // Request code 2 marks the camera branch in onActivityResult.
        startActivityForResult(intent, 2); // 启动相机
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选择图片回调
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            Bitmap b = null;
            try {
                // Loads the full-size image before shrinking. A missing or unreadable Uri lands in
                // the catch blocks, and nothing is added.
                b = MediaStore.Images.Media.getBitmap(cr, uri);

                if (b != null) {
                    // Integer division rounds down, so a 1003x757 image becomes 200x151.
                    Bitmap newBitmap = ImageUtil.zoomBitmap(b, b.getWidth() / SCALE, b.getHeight() / SCALE);
                    b.recycle();
                    String localTempImgDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // The current time in milliseconds names the saved copy, so photos saved in
                    // different milliseconds get distinct files.
                    String imgName = String.valueOf(System.currentTimeMillis());
                    String path = ImageUtil.savePhotoToSDCard(newBitmap, localTempImgDir, imgName);
                    datas.add(path);
                    mGridViewAddImgesAdpter.notifyDataSetChanged();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //拍照回调
            String localTempImgDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String filePath = localTempImgDir + "/image.jpg";
            Bitmap b = BitmapFactory.decodeFile(filePath);
            // If the file can't be decoded, nothing is added and the temporary file is left in
            // place.
            if (b == null) return;
            Bitmap newBitmap = ImageUtil.zoomBitmap(b, b.getWidth() / SCALE, b.getHeight() / SCALE);
            b.recycle();
            String imgName = String.valueOf(System.currentTimeMillis());
            String path = ImageUtil.savePhotoToSDCard(newBitmap, localTempImgDir, imgName);
            datas.add(path);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // Removes the full-size temporary capture once the shrunk copy is saved.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), "image.jpg");
        }
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // Only content that is blank after trimming blocks submission; the star ratings are not
        // checked.
        if (discuss_content.getText().toString().trim().equals("")){
            Toast.makeText(this,"请填写评价内容",Toast.LENGTH_SHORT).show();
            return;
        }

        // With photos, sending waits for the upload response. Without photos, send goes out at
        // once with whatever imgPaths holds.
        if (datas.size()>0){
            mPresenter.sendFile(datas);
        }else {
            send();
        }

    }
    public void initSelecter() {
        // Clears earlier rows so a repeated call doesn't duplicate them; the rows follow the order
        // of approveContextList.
        stars_type_container.removeAllViews();
        for (int i = 0; i < approveContextList.size(); i++) {
            View view = View.inflate(this, R.layout.item_starts, null);
            TextView textView = view.findViewById(R.id.name);
            // Copied to a final local so that each listener updates its own item.
            final int index=i;
            ScaleRatingBar ratingbar = view.findViewById(R.id.simpleRatingBar);
            ratingbar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                   Log.i("AddDiscussActivity",""+rating);
                    // The rating is converted by NumbleUtils.floatToInt before it is stored; items
                    // never touched keep the level they arrived with.
                    approveContextList.get(index).level= NumbleUtils.floatToInt(rating);
                }
            });
            textView.setText(approveContextList.get(i).value);
            stars_type_container.addView(view);
        }
    }

    /**
     * 图片上传listener
     */
    public void sendImageListener(SendFileResponse response) {
        // Only code 200 sends the evaluation, with the uploaded paths; otherwise the screen stays.
        imgPaths.clear();
        if (response.code==200){
            for (MyFile myFile : response.data) {
                imgPaths.add(myFile.filePath);
            }
            send();
        } else {
            Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }
    public void send(){
        // Builds the request body: orderId, the trimmed content, the imgPath list, and
        // levelEvaluates, which holds one map per evaluation item with orderId, contentId and
        // level.
        HashMap map = new HashMap();
        map.put("orderId", orderId);
        map.put("content", discuss_content.getText().toString().trim());
        map.put("imgPath", imgPaths);
        List<HashMap> levelEvaluates = new ArrayList<>();
        for (int i = 0; i < approveContextList.size(); i++) {
            HashMap levelEvaluate=new HashMap();
            levelEvaluate.put("orderId", orderId);
            levelEvaluate.put("contentId", approveContextList.get(i).id);
            levelEvaluate.put("level", approveContextList.get(i).level);
            levelEvaluates.add(levelEvaluate);
        }
        map.put("levelEvaluates",levelEvaluates);
        mPresenter.evaluateOrder(map);
    }
    /**
     * 获取派工单评价表关键词
     */
    public void selectApproveContextListener(SelectApproveContextResponse response) {
        // Here code is compared as the string "200". On any other code no message is shown and no
        // rows are built.
        if (response.code.equals("200")) {
            approveContextList.addAll(response.data);
            initSelecter();
        }
    }

    public void evaluateOrderListener(BaseResponse_ response) {
        if (response.code.equals("200")) {
            // The caller receives RESULT_OK with an empty intent. On any other code the screen
            // stays open without a message.
            setResult(RESULT_OK,new Intent());
            finish();
        }
    }
}
