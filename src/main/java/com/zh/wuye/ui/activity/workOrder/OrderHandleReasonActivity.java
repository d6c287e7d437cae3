/*
 * Collects a written reason and optional marked-up photos for a work order, uploads the photos,
 * and then submits the reason through the presenter. initView reads the HandlType extra to set the
 * title and hint, and initData reads workOrderId. Tapping any photo cell opens a gallery-or-camera
 * dialog, and the chosen image is opened in GraffitiActivity for drawing. Only the path that
 * screen returns is added to datas, which backs the grid adapter. On submit, when there are
 * photos, the presenter uploads datas first and sendFileListener then submits with the joined file
 * ids; with no photos the reason is submitted directly, and handleReasonOrCloseCallBack sets the
 * result and finishes.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.workOrder.OrderHandleReasonPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.NoScrollGridView;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderHandleReasonActivity extends BaseActivity<OrderHandleReasonPresenter> {
    /**
     * Distinct from CHOOSE_PICTURE and TAKE_PHOTO, so onActivityResult can tell the three results
     * apart.
     */
    public static final int REQ_CODE_GRAFFITI = 101;
    @BindView(R.id.toolbar_title)
    TextView mTitleView;
    @BindView(R.id.tv_handle_reason_content)
    EditText mHandleReasonContentView;
    @BindView(R.id.nsgv_work_order_handle_reason)
    NoScrollGridView mAddPicGridView;
    /**
     * Paths of drawn-on images, in the order they were added. The list is shared with the grid
     * adapter, so change it and then call notifyDataSetChanged.
     */
    private List<String> datas = new ArrayList<>();
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    public static final int CHOOSE_PICTURE = 1;
    public static final int TAKE_PHOTO = 2;
    private static final int SCALE = 5;
    /**
     * Comes from the HandlType extra. A value of 1 submits type "01", 2 submits type "02", and 5
     * sets only the title and hint in the code shown.
     */
    private int handleType;
    /**
     * Stays -1 when the intent has no workOrderId extra, and that -1 is then put into the request
     * as is.
     */
    private int workOrdreId = -1;
    //图片附件ID
    private String fileId_ = "";
    /**
     * The camera writes here, and the TAKE_PHOTO result rebuilds the same external-storage
     * image.jpg path.
     */
    private File takePicFile;

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar); // 用toolbar 代替 actionbar
        setupHomeUp();
        // A missing HandlType key yields 0, which falls to default and leaves the layout's own
        // title and hint.
        handleType = getIntent().getExtras().getInt("HandlType");
        switch (handleType) {
            case 5:
                mTitleView.setText("驳回原因");
                mHandleReasonContentView.setHint("请填写驳回原因");
                break;
            case 1:
                mTitleView.setText("处理反馈");
                mHandleReasonContentView.setHint(R.string.work_order_handle_feed_back_hint);
                break;
            case 2:
                mTitleView.setText("申请结案");
                mHandleReasonContentView.setHint(R.string.work_order_handle_closed_reason_hint);
                break;
            default:
                break;
        }

        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, OrderHandleReasonActivity.this);
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Every cell, including ones already showing a photo, opens the picker; position is
        // ignored.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {
        workOrdreId = getIntent().getIntExtra("workOrderId", -1);

    }

    @Override
    public void initListener() {

    }

    @Override
    protected OrderHandleReasonPresenter createPresenter() {
        return new OrderHandleReasonPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_work_order_handle_reason;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gallery Uri is turned into a file path because GraffitiParams takes an image path.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String fileName = ImageUtil.getRealPathFromUri(this, uri);
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = fileName;
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            // Rebuilt from the storage directory rather than read from takePicFile, so it must
            // stay equal to the file named in openCamra.
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);

        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // The drawing screen returns its saved file under key_image_path; a missing intent or
            // an empty path adds nothing to the grid.
            if (data == null) {
                return;
            }
            String pictureSavePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(pictureSavePath)) {
                return;
            }
            datas.add(pictureSavePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
        }
    }


    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();/*创建窗口*/
        View view = View.inflate(this, R.layout.dialog_select_photo, null);/*获取界面*/
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, CHOOSE_PICTURE);
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // From Android M on, the camera permission is checked at runtime. When it is
                // missing, it is requested with code 222 and the click returns before dismissing,
                // so the dialog stays open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissions = ContextCompat.checkSelfPermission(OrderHandleReasonActivity.this, Manifest.permission.CAMERA);
                    if (permissions != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(OrderHandleReasonActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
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
        dialog.show();/*对话框显示*/
    }

    private void openCamra() {
        // The Uri from FileUtils.getUriForFile is passed as EXTRA_OUTPUT, so the capture is
        // written to takePicFile rather than returned in the result intent.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(this, takePicFile));
        startActivityForResult(openCameraIntent, TAKE_PHOTO);
    }

    /**
     * filePath carries the comma-joined file ids from the upload, or an empty string when no
     * photos were added.
     */
    private void orderFeedbackOrClose(String type, String description, String filePath) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", PreferenceManager.getUserId());
        params.put("workOrderId", workOrdreId);
        params.put("type", type);
        params.put("filePath", filePath);
        params.put("description", description);
        mPresenter.orderFeedbackOrClose(params);
    }

    /**
     * Blank or whitespace-only text fails. The message depends on handleType, and focus moves to
     * the field in every failing case.
     */
    private boolean checkNull() {
        if (mHandleReasonContentView.getText().toString().trim().isEmpty()) {
            if (handleType == 1) {
                PublicFunc.showMsg(this, "处理反馈不能为空!");
            } else if (handleType == 2) {
                PublicFunc.showMsg(this, "申请结案原因不能为空!");
            }

            getFocus(mHandleReasonContentView);
            return false;
        }
        return true;
    }

    /**
     * The focusable flags are set first because requestFocus has no effect on a view that cannot
     * take focus.
     */
    private void getFocus(View editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Runs only after checkNull passes. With photos, submission waits for sendFileListener;
     * without them, it is sent here with an empty file list.
     */
    @OnClick(R.id.bt_work_order_handle_reason_or_close)
    public void handleReasonOrClose() {
        if (checkNull()) {
            if (datas.size() > 0) {
                mPresenter.sendFile(datas);
            } else {
                if (handleType == 1) {
                    orderFeedbackOrClose("01", mHandleReasonContentView.getText().toString(), "");
                } else if (handleType == 2) {
                    orderFeedbackOrClose("02", mHandleReasonContentView.getText().toString(), "");
                }
            }

        }
    }

    public void handleReasonOrCloseCallBack(BaseResponseOrder baseResponseOrder) {
        // State 0 counts as success; any other state does nothing here. The ApplyClosed extra
        // carries 1 or 2, matching handleType, back to the caller before this activity finishes.
        if (baseResponseOrder.state == 0) {
            if (handleType == 1) {
                PublicFunc.showMsg(this, "处理反馈已提交成功！");
                Intent data = new Intent();
                data.putExtra("ApplyClosed", 1);
                setResult(RESULT_OK, data);
                finish();
            }
            if (handleType == 2) {
                PublicFunc.showMsg(this, "结案申请已提交成功！");
                Intent data = new Intent();
                data.putExtra("ApplyClosed", 2);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    public void sendFileListener(SendFileResponse sendFileResponse) {
        // Code 200 means the upload succeeded. The returned fileIds are joined in order with
        // commas, so ids 7 and 9 give "7,9", and that string is submitted with the reason. Any
        // other code shows a toast and submits nothing, which leaves the photos in datas for
        // another attempt.
        if (sendFileResponse.code == 200) {
            String file_id = "";
            for (int i = 0; i < sendFileResponse.data.size(); i++) {
                if (i == 0) {
                    file_id = file_id + sendFileResponse.data.get(i).fileId;
                } else {
                    file_id = file_id + "," + sendFileResponse.data.get(i).fileId;
                }
            }
            fileId_ = file_id;
            if (handleType == 1) {
                orderFeedbackOrClose("01", mHandleReasonContentView.getText().toString(), file_id);
            } else if (handleType == 2) {
                orderFeedbackOrClose("02", mHandleReasonContentView.getText().toString(), file_id);
            }
        } else {
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

}
