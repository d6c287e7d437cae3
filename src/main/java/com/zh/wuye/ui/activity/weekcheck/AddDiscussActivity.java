/*
 * Lets the user rate an order on a set of criteria, write a comment and attach photos, then
 * submits the evaluation. On start it asks the presenter for the rating criteria and builds one
 * star bar per criterion; gallery or camera photos are scaled down, saved locally and listed in
 * the grid. On confirm, photos are uploaded first when there are any, and the presenter's upload
 * callback then triggers the actual submission; otherwise the evaluation is sent directly. The
 * presenter calls back into the public listener methods, and a successful submission returns
 * RESULT_OK to the caller.
 */
package com.zh.wuye.ui.activity.weekcheck;

import android.Manifest;
import android.app.Activity;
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
import com.zh.wuye.presenter.weekcheck.AddDiscussPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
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
import java.util.Map;

public class AddDiscussActivity extends BaseActivity<AddDiscussPresenter> {

    /**
     * Divisor for both photo dimensions, so a 4000x3000 picture is saved at 800x600.
     */
    private static final int SCALE = 5;// 照片缩小比例
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;

    @BindView(R.id.discuss_content)
    EditText discuss_content;

    @BindView(R.id.stars_type_container)
    LinearLayout stars_type_container;

    private int orderId;

    /**
     * Local paths of the scaled photos; the grid adapter shows this list and it is the list
     * uploaded on confirm.
     */
    private List<String> datas = new ArrayList<>();

    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;

    private File takePicFile;

    /**
     * Rating criteria from the server; each star bar writes its row's level field here and send
     * reads the levels back.
     */
    public ArrayList<ApproveContext> approveContextList = new ArrayList<>();
    /**
     * Server-side paths from the last successful upload; empty when no photos were uploaded.
     */
    public ArrayList imgPaths = new ArrayList();

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        // Any grid cell opens the photo source dialog, whatever its position.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                showTypeDialog();
            }
        });

    }

    @Override
    public void initData() {
        // Assumes the launching Intent carries extras; the order id goes into every submitted
        // parameter.
        orderId=getIntent().getExtras().getInt("orderId");
        Map<String,Object> params=new HashMap<>();
        params.put("userId", PreferenceManager.getUserId());
        // The criteria request is keyed only by the stored user id.
        mPresenter.selectApproveContext(new HashMap<>(params));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_discuss;
    }

    @Override
    protected AddDiscussPresenter createPresenter() {

        return new AddDiscussPresenter(this);
    }

    /**
     * 弹出照片选择方式的对话框
     */
    private void showTypeDialog() {


        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);

        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);// 手机相册
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);// 手机拍照

        // 为选择类型按钮添加单击监听器
        tv_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 1 marks a gallery pick in onActivityResult.
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0动态获取camera访问权限
                    if (ContextCompat.checkSelfPermission(AddDiscussActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // When camera permission is missing, it is requested and the dialog stays
                        // open so the user can tap the camera option again once it is granted.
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
        dialog.setView(view);
        dialog.show();

    }

    public void openCamra() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size photo to one fixed file in external storage, which
        // onActivityResult reads back and deletes.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri u = FileUtils.getUriForFile(this, takePicFile);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
        // Request code 2 marks a camera capture in onActivityResult.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            Uri uri = data.getData();// 相册照片的Uri
            ContentResolver cr = this.getContentResolver();

            try {

                // Loads the picked image at full size before scaling it down.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);

                if (bitmap != null) {

                    Bitmap miniBitmap = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);

                    // The full-size bitmap is recycled right after scaling to free its memory.
                    bitmap.recycle();

                    // Saved under the current time in milliseconds, so each photo gets its own
                    // file name.
                    String path = ImageUtil.savePhotoToSDCard(miniBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
                    datas.add(path);
                    mGridViewAddImgesAdpter.notifyDataSetChanged();
                }
            } catch (FileNotFoundException e) {
                // A failed read is only logged; no photo is added.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/image.jpg");
            // If the camera produced no readable file, nothing is added.
            if (bitmap == null) return;

            Bitmap miniBitmap = ImageUtil.zoomBitmap(bitmap, bitmap.getWidth() / SCALE, bitmap.getHeight() / SCALE);

            bitmap.recycle();

            String path = ImageUtil.savePhotoToSDCard(miniBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(), String.valueOf(System.currentTimeMillis()));
            datas.add(path);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // The temporary capture file is removed once its scaled copy is saved, so the next
            // capture starts fresh.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), "image.jpg");

        }
    }


    @OnClick(R.id.sure)
    public void sure(View v){

        // Only the comment is required; ratings and photos are optional.
        if(discuss_content.getText().toString().trim().equals("")){
            Toast.makeText(this,"请填写评价内容", Toast.LENGTH_SHORT).show();
        }else{
            if (datas.size()>0){
                // With photos, submission waits for the upload result in sendImageListener.
                mPresenter.sendFile(datas);
            }else{
                send();
            }

        }

    }

    public void initSelecter(){
        // Clears existing rows before rebuilding, so each criterion appears once per build.
        stars_type_container.removeAllViews();
        for (int i=0; i<approveContextList.size();i++){

            View view=View.inflate(this,R.layout.item_starts,null);
            final TextView name=(TextView) view.findViewById(R.id.name);
            // The loop index is copied into a final so each listener updates its own criterion.
            final int index=i;
            ScaleRatingBar simpleRatingBar = (ScaleRatingBar) view.findViewById(R.id.simpleRatingBar);
            simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating) {

                    Log.i("AddDiscussActivity",""+rating);

                    // The fractional rating is converted to an int before being stored as that
                    // criterion's level.
                    approveContextList.get(index).level= NumbleUtils.floatToInt(rating);

                }
            });

            name.setText(approveContextList.get(i).value);
            stars_type_container.addView(view);
        }
    }

    public void sendImageListener(SendFileResponse response){
        if(response.code==200){
            // The list is rebuilt from each response, so a retried upload does not add duplicate
            // paths.
            imgPaths.clear();
            for(MyFile file:response.data){
                imgPaths.add(file.filePath);
            }
            send();
        }else{
            // Without its photos the evaluation is not sent; the screen stays for another try.
            Toast.makeText(this,"上传失败", Toast.LENGTH_SHORT).show();
        }

    }

    public void send(){
        HashMap<String,Object> params=new HashMap<>();
        // Sends the order id, trimmed comment and uploaded image paths, plus one entry per
        // criterion with its id and current level.
        params.put("orderId",orderId);
        params.put("content",discuss_content.getText().toString().trim());
        params.put("imgPath",imgPaths);
        ArrayList<Map<String, Object>> mapArrayList = new ArrayList<>();
        for (int i=0; i<approveContextList.size();i++){
            Map<String,Object> param=new HashMap<>();
            param.put("orderId",orderId);
            param.put("contentId",approveContextList.get(i).id);
            param.put("level",approveContextList.get(i).level);
            mapArrayList.add(param);
        }
        params.put("levelEvaluates",mapArrayList);
        mPresenter.evaluateOrder(params);
    }

    public void selectApproveContextListener(SelectApproveContextResponse response){
        // Criteria are appended to the list, then the rows are rebuilt from the whole list.
        if(response.code.equals("200")){
            approveContextList.addAll(response.data);
            initSelecter();
        }

    }

    public void evaluateOrderListener(BaseResponse_ response){
        // Only a "200" code closes the screen with RESULT_OK; any other code leaves it open with
        // its input kept.
        if(response.code.equals("200")){
            setResult(RESULT_OK,new Intent());
            finish();
            }

    }
}
