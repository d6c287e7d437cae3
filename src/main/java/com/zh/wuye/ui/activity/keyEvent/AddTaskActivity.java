/*
 * Screen for creating a task under an existing key event. It reads the event id and title from the
 * launching intent, then collects a title, content, a mandatory or optional type, an executor
 * picked on SingleMemberManagerActivity, and any number of photos. Each photo, from the gallery or
 * the camera, passes through GraffitiActivity, and the resulting paths accumulate in datas, which
 * the grid shows. On confirm the fields are validated, and any photos are uploaded first so that
 * their returned ids go into addTask. addTaskListener notifies IMManager on success and closes the
 * screen.
 */
package com.zh.wuye.ui.activity.keyEvent;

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

import com.zh.wuye.Manager.IMManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.response.keyEvent.AddTaskResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.keyEvent.AddTaskPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.widget.MiddleDialog;
import com.zh.wuye.widget.NoScrollGridView;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddTaskActivity extends BaseActivity<AddTaskPresenter> {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, one for each
     * of the four flows that return to this screen.
     */
    private static final int CHOOSE_PICTURE = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int REQ_CODE_GRAFFITI = 3;
    private static final int CHOOSE_TASK_HANDLE_PERSON = 4;
    /**
     * The event the new task belongs to, read from the extras. It is sent with the task and handed
     * to the member picker.
     */
    private int eventId;
    /**
     * Only forwarded to IMManager after a successful add.
     */
    private String eventTitle;
    private static final int SCALE = 5;//照片缩小比例
    //打开相机拍摄的照片保存的文件
    private File takePicFile;
    /**
     * Paths of drawn images in the order they were added. The list is shared with the grid
     * adapter, so every change must be followed by notifyDataSetChanged.
     */
    private List<String> datas = new ArrayList<>();
    private GridViewAddImgesAdpter mGridViewAddImgesAdpter;
    @BindView(R.id.nsgv_check_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.tv_content)
    EditText tv_content;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_execute_name)
    TextView tv_execute_name;
    /**
     * -1 means no type has been chosen, and sure refuses to submit in that state. The type dialog
     * sets 1 or 0, which addTask sends as isMust.
     */
    private int taskType = -1;
    /**
     * Set only from the member picker result. sure validates the displayed executor name, not this
     * id.
     */
    private int executeUserId;
    /**
     * Comma-joined ids from the last successful upload, kept so addTaskListener can pass them to
     * IMManager. It stays empty when no photos were sent.
     */
    private String fileId_ = "";

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //添加照片
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this));
        // Every cell opens the source dialog whatever its position, so tapping an existing photo
        // also starts adding a new one.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTypeDialog();
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // getExtras() must not be null, so the launcher has to supply extras; a missing eventId
        // key yields 0.
        eventId = getIntent().getExtras().getInt("eventId");
        eventTitle = getIntent().getExtras().getString("eventTitle");
    }

    @Override
    protected AddTaskPresenter createPresenter() {
        return new AddTaskPresenter(this);
    }

    /**
     * The gallery choice dismisses the dialog through choosePicture. The camera choice dismisses
     * it at the end of its own handler.
     */
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_select_photo, null);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePicture(dialog);
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above the camera permission is checked at runtime. When it is
                // missing, the request is made and the handler returns before dismiss, leaving the
                // dialog open and the camera unopened.
                if (Build.VERSION.SDK_INT >= 23) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(AddTaskActivity.this, Manifest.permission.CAMERA);
                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddTaskActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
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

    /**
     * 从相册中选择照片
     *
     * @param dialog 选择照片来源的对话框
     */
    private void choosePicture(AlertDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
        dialog.dismiss();
    }

    /**
     * 打开相机拍摄照片
     */
    private void openCamra() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture is always written to the same image.jpg at the root of external storage, so
        // each shot overwrites the previous one. onActivityResult rebuilds this path as a string
        // instead of reading takePicFile.
        takePicFile = new File(Environment.getExternalStorageDirectory(),//构建Uri的全路径
                "image.jpg");
        // Grants the receiving camera app read access to the output uri built from takePicFile.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //从文件中创建uri
        Uri uri = FileUtils.getUriForFile(this, takePicFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, TAKE_PHOTO);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch also requires RESULT_OK, so a cancelled picker, camera or drawing screen
        // changes nothing.
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            //第一步:调用相册选择图片  调用涂鸦界面展示图片
            String path = ImageUtil.getRealPathFromUri(this, data.getData());
            // Both source branches open GraffitiActivity with the user's name, the image path and
            // a paint size of 10 under REQ_CODE_GRAFFITI. Only the drawn result ever reaches
            // datas.
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = path;//需要传一个path值
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            //第一步:拍照  调用涂鸦界面展示图片
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            // This is the same file openCamra targeted; the camera branch ignores data because the
            // output location was fixed in advance.
            params.mImagePath = Environment.getExternalStorageDirectory() + "/image.jpg";//需要传一个path值
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // The drawn image path comes back as key_image_path. A missing intent or an empty path
            // is ignored without adding anything.
            if (data == null) {
                return;
            }
            String imagePath = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            datas.add(imagePath);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            // Deletes the camera's image.jpg after every drawing result, even when the image came
            // from the gallery.
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), "image.jpg");
        } else if (requestCode == CHOOSE_TASK_HANDLE_PERSON && resultCode == RESULT_OK) {
            // The picker returns both an id and a name. The id goes into the request as
            // executeUserId, and the name is shown here and also sent as executeUserName.
            executeUserId = data.getExtras().getInt("id");
            tv_execute_name.setText(data.getExtras().getString("name"));

        }
    }

    @OnClick(R.id.ll_task_pelple)
    public void ll_task_pelple(View view) {
        // Opens the member picker with the event id; its result arrives in the
        // CHOOSE_TASK_HANDLE_PERSON branch of onActivityResult.
        Intent intent = new Intent(this, SingleMemberManagerActivity.class);
        intent.putExtra("eventId", eventId);
        startActivityForResult(intent, CHOOSE_TASK_HANDLE_PERSON);
    }

    @OnClick(R.id.ll_task_type)
    public void ll_task_type(View view) {
        showTaskTypeDialog();
    }

    private void showTaskTypeDialog() {
        // The dialog's two buttons double as the two answers. sure sets mandatory (1) and cancel
        // sets optional (0), and each also updates tv_type.
        final MiddleDialog dialog = new MiddleDialog(this);
        View view = View.inflate(this, R.layout.dialog_event_task_type, null);
        dialog.addContentView(view);
        dialog.show();
        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_type.setText("强制性任务");
                taskType = 1;
                dialog.hint();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_type.setText("非强制性任务");
                taskType = 0;
                dialog.hint();
            }
        });
    }

    @OnClick(R.id.sure)
    public void sure(View view) {
        // Checks run in the order title, type, executor, content, and stop at the first failure
        // with a toast. Only the title is trimmed, so content made of spaces passes.
        if (title.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请添加标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (taskType == -1) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_execute_name.getText().toString())) {
            Toast.makeText(this, "请添加执行人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_content.getText().toString())) {
            Toast.makeText(this, "请添加内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // With photos, this method only starts the upload. The task itself is added by
        // sendFileListener once an upload response with code 200 arrives.
        if (datas.size() > 0) {
            //上传文件
            mPresenter.sendFile(datas);
        } else {
            addTask("");
        }
    }

    public void addTask(String fileId) {
        // Request body for the presenter. Values keep their Java types, and insertTime is the
        // device clock in milliseconds at the moment of submit.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("code", "16");
        map.put("title", title.getText().toString().trim());
        map.put("eventId", eventId);
        map.put("insertTime", System.currentTimeMillis());
        map.put("description", tv_content.getText().toString());
        map.put("createUserName", PreferenceManager.getUserName());
        map.put("createUserId", PreferenceManager.getUserId());
        map.put("executeUserName", tv_execute_name.getText().toString());
        map.put("executeUserId", executeUserId);
        map.put("isMust", taskType);
        map.put("fileId", fileId);
        map.put("userId", PreferenceManager.getUserId());
        mPresenter.addTask(map);
    }

    public void sendFileListener(SendFileResponse response) {
        if (response.code == 200) {
            String ids = "";
            // Joins the returned fileIds with commas in response order, so ids 12 and 15 give
            // "12,15". An empty list gives an empty string.
            for (int i = 0; i < response.data.size(); i++) {
                if (i == 0) {
                    ids += (response.data.get(i).fileId);
                } else {
                    ids += ("," + response.data.get(i).fileId);
                }
            }
            fileId_ = ids;
            addTask(ids);
        } else {
            Toast.makeText(this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    public void addTaskListener(AddTaskResponse response) {
        // Only msgCode "00" counts as success; any other code leaves the screen open without a
        // message. The IM call reuses the current form values and fileId_, plus the id returned
        // for the new task.
        if (response.msgCode.equals("00")) {
            Toast.makeText(getApplicationContext(), "添加成功！", Toast.LENGTH_SHORT).show();
            IMManager.getInstance().addTask(eventId, title.getText().toString().trim(), taskType, tv_content.getText().toString(), executeUserId, tv_execute_name.getText().toString(), eventTitle, fileId_, response.id);
            finish();
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_tast;
    }
}
