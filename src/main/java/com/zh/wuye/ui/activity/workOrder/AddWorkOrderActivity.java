/*
 * Runs a form screen where a user builds a new work order from contact fields, a project, a
 * handler, a two-level service type, an appointment window and optional annotated images, then
 * submits it. Each request goes through the presenter, and results come back through the public
 * callback methods, which update the fields that submission later reads: proId, perId, the four
 * service strings and the image path list datas. Images taken from the gallery or the camera pass
 * through the graffiti editor before their paths join datas. On submit, checkNull runs first. If
 * there are images they are uploaded first and sendFileListener then calls addWorkOrder with the
 * returned ids; otherwise addWorkOrder runs at once with no file ids.
 */
package com.zh.wuye.ui.activity.workOrder;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.codescan.zxing.activity.MipcaActivityCapture;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponseOrder;
import com.zh.wuye.model.entity.workOrder.HandlePerson;
import com.zh.wuye.model.entity.workOrder.ProjectInfo;
import com.zh.wuye.model.entity.workOrder.ServiceType;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.model.response.workOrder.FindAllServiceResponse;
import com.zh.wuye.model.response.workOrder.OrderAddressScanResponse;
import com.zh.wuye.model.response.workOrder.WorkOrderSelectItemResponse;
import com.zh.wuye.presenter.workOrder.AddWorkOrderPresenter;
import com.zh.wuye.ui.adapter.weekcheck.GridViewAddImgesAdpter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.EventSettingUtils;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.ImageUtil;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.NoScrollGridView;
import com.zh.wuye.widget.loopview.LoopView;
import com.zh.wuye.widget.loopview.OnItemSelectedListener;
import com.bridarex.graffiti.GraffitiActivity;
import com.bridarex.graffiti.GraffitiParams;
import com.bridarex.timeselector.DateListener;
import com.bridarex.timeselector.TimeSelectorDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Form activity for creating a work order; picker results are kept in fields and read back when
 * the order map is built.
 */
public class AddWorkOrderActivity extends BaseActivity<AddWorkOrderPresenter> {

    @BindView(R.id.et_work_order_contacts)
    EditText          mContectsPersonView;
    @BindView(R.id.et_work_order_mobile)
    EditText          mMobileView;
    @BindView(R.id.et_work_order_address)
    EditText          mAddressView;
    @BindView(R.id.tv_work_order_content)
    EditText          mWorkOrderContentView;
    @BindView(R.id.tv_appoint_start_time_value)
    TextView          mStartTimeView;
    @BindView(R.id.tv_appoint_end_time_value)
    TextView          mEndTimeView;
    @BindView(R.id.tv_project_name)
    TextView          projectNameView;
    @BindView(R.id.tv_work_order_handle)
    TextView orderHandlePersonView;
    @BindView(R.id.nsgv_work_order_detail)
    NoScrollGridView mAddPicGridView;
    @BindView(R.id.tv_service_type)
    TextView         tv_service_type;

    private ArrayList<HandlePerson>   handlePersonList;
    /**
     * Filled by selectItemsCallBack and read by the project picker, whose returned index points
     * into this list.
     */
    private ArrayList<ProjectInfo>     projectInfoList;
    private GridViewAddImgesAdpter    mGridViewAddImgesAdpter;
    /**
     * Local paths of edited images; the grid adapter gets this same list instance, so adding a
     * path and notifying the adapter shows the new image.
     */
    private List<String>        datas             = new ArrayList<>();

    /**
     * Fixed output file handed to the camera app in openCamra.
     */
    private File takePicFile;
    private String perName;
    private String proName;
    /**
     * -1 means no project chosen yet; ll_service_type refuses to load service types while it is
     * -1, and addWorkOrder sends -1 as is.
     */
    private int proId = -1;
    /**
     * Stays -1 until the handler picker returns a perId, and is sent as -1 if none was picked.
     */
    private int perId = -1;
    /**
     * Request codes for startActivityForResult, each dispatched to its own branch in
     * onActivityResult.
     */
    public static final int CHOOSE_PICTURE = 1;
    public static final int TAKE_PHOTO     = 2;
    public static final int CHOOSE_HANDLE_PERSON = 3;
    public static final int SCAN_ADDRESS = 4;
    public static final int REQ_CODE_GRAFFITI   = 101;
    private String                 fileId_           = "";
    /**
     * Service type ids and names stay empty until confirmed in the service dialog, and are cleared
     * again when the project changes because service types are loaded per project.
     */
    private String serviceType = "";
    private String serviceName = "";
    private String serviceTypeTwo = "";
    private String serviceNameTwo = "";

    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        // An empty title keeps the toolbar free of a caption.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        handlePersonList = new ArrayList<>();
        projectInfoList = new ArrayList<>();

        mGridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this);
        mAddPicGridView.setAdapter(mGridViewAddImgesAdpter);
        // Any grid cell opens the gallery-or-camera chooser, whatever its position.
        mAddPicGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                showTypeDialog();
            }
        });
    }

    @Override
    public void initData() {
        // Startup only requests the project list; the handler and service lists are loaded later,
        // on demand.
        getSelectItems();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_work_order;
    }

    @Override
    protected AddWorkOrderPresenter createPresenter() {
        return new AddWorkOrderPresenter(this);
    }


    //请求项目名称和负责人
    private void getSelectItems() {
        // The project list is requested for the stored current user.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId",PreferenceManager.getUserId());
        mPresenter.getSelectionItems(map);
    }

    public void selectItemsCallBack(WorkOrderSelectItemResponse response){
        // Only state 0 adds projects; any other state leaves the list empty without a message. A
        // second successful response appends again, so entries would repeat.
        if(response.state ==0){
            projectInfoList.addAll(response.data.projectList); //项目列表
        }
    }

    //扫描返回
    public void addressScanCallBack(OrderAddressScanResponse response){
        if(response.state ==0){
            // A null address shows a message, while an empty string is written into the field as
            // is.
            if(response.data.address ==null){
                PublicFunc.showMsg(this,"扫描获取地址为空！");
            }else {
                mAddressView.setText(response.data.address);
            }
        }
    }

    /**新建工单*/
    private void addWorkOrder(String fileIds) {
        String startTime = "";
        String endTime = "";
        String timeStr = "";
        // Times are shown as "yyyy/MM/dd HH" and sent as "yyyy-MM-dd HH", so only the separators
        // change and the hour is kept.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH");

        // If either time view does not parse, for example while still empty, the exception is
        // caught and timeStr stays "" because it is set last, so appointTime is sent empty.
        try {
            Date d1 = sdf1.parse( mStartTimeView.getText().toString());
            Date d2 = sdf1.parse( mEndTimeView.getText().toString());

            startTime = sdf2.format(d1.getTime());
            endTime = sdf2.format(d2.getTime());

            timeStr = startTime + "," + endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        HashMap<String,Object> map = new HashMap<>();
        map.put("userId", PreferenceManager.getUserId());
        map.put("proId",proId);
        // The project and handler names are read from the visible text views, not from the proName
        // or perName fields.
        map.put("proName",projectNameView.getText().toString());

        map.put("contactPhone", mMobileView.getText().toString());
        map.put("contactsPerson",mContectsPersonView.getText().toString());
        map.put("orderType","01");
        map.put("address",mAddressView.getText().toString());

        map.put("appointTime",timeStr);
        map.put("perId",perId);
        map.put("perName",orderHandlePersonView.getText().toString());
        map.put("workContent",mWorkOrderContentView.getText().toString());
        map.put("serviceType",serviceType);
        map.put("serviceName",serviceName);
        map.put("serviceTypeTwo",serviceTypeTwo);
        map.put("serviceNameTwo",serviceNameTwo);
        // fileIds is the comma-joined id list from the upload, or "" when no image was attached.
        map.put("fileId", fileIds);
        mPresenter.addWorkOrder(map);
    }

    /**添加成功或失败*/
    public void addWorkOrderCallBack(BaseResponseOrder response){
        // Only state 0 counts as success and closes the screen. States 1001 and 2001 show the
        // server's message, and any other state gives no feedback.
        if(response.state ==0){
            PublicFunc.showMsg(this,"成功添加工单！");
            finish();
        }else if(response.state ==1001){
            PublicFunc.showMsg(this,response.msg);
        }else if(response.state ==2001){
            PublicFunc.showMsg(this,response.msg);
        }
    }

    /**发送图片*/
    public void sendFileListener(SendFileResponse response) {
        // A code of 200 means the upload worked; the ids are joined with commas, so ids a, b and c
        // become "a,b,c", and empty data yields "".
        if (response.code == 200) {
            String fileId = "";
            for (int i = 0; i < response.data.size(); i++) {
                if (i == 0) {
                    fileId = fileId + response.data.get(i).fileId;
                } else {
                    fileId = fileId + "," + response.data.get(i).fileId;
                }
            }
            fileId_ = fileId;
            // The order is created only after the upload result arrives, so the images are always
            // linked by id.
            addWorkOrder(fileId); //文件id 以，相连接
        } else {
            // On upload failure no order is created; the user has to submit again.
            Toast.makeText(AddWorkOrderActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in a fixed order: contact, phone, address, then description-or-image. The first
     * failure shows its message, focuses that field and returns false. The phone is only checked
     * for being non-empty, and the times, project and handler are not checked here.
     */
    private boolean checkNull() {
        if(mContectsPersonView.getText().toString().trim().isEmpty()) {
            PublicFunc.showMsg(this, "联系人不能为空!");
            getFocus(mContectsPersonView);
            return false;
        }
        if(mMobileView.getText().toString().trim().isEmpty()) {
            PublicFunc.showMsg(this, "联系电话不能为空!");
            getFocus(mMobileView);
            return false;
        }

        if(mAddressView.getText().toString().trim().isEmpty()) {
            PublicFunc.showMsg(this, "详细地址不能为空!");
            getFocus(mAddressView);
            return false;
        }

        // Either a description or at least one image is enough; only when both are missing does
        // the check fail.
        if(mWorkOrderContentView.getText().toString().trim().isEmpty() && datas.size() == 0){
            PublicFunc.showMsg(this, "请填写详细描述或添加图片信息！");
            getFocus(mWorkOrderContentView);
            return false;
        }
        return true;
    }

    private void getFocus(View view){
        // The view is made focusable before requestFocus so that the focus request can move focus
        // to it.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }



    @OnClick({R.id.btn_add_work_order, R.id.ll_work_order_project_name, R.id.ll_work_order_handle,
            R.id.ll_appoint_start_time, R.id.ll_appoint_end_time,R.id.iv_work_order_address_scan})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_work_order:
                // With images, the upload goes first and sendFileListener finishes the order;
                // without images the order is sent directly with no file ids.
                if(checkNull()){
                    if (datas.size() > 0) {
                        mPresenter.sendFile(datas);   //有照片添加
                    } else {
                        addWorkOrder("");
                    }

                }
                break;
            case R.id.ll_work_order_project_name:   //项目名
                if (projectInfoList.size() == 0) {
                    PublicFunc.showMsg(this,"项目为空");
                } else {
                    EventSettingUtils.setProjectName(this, projectInfoList, new EventSettingUtils.SettingChangeListener() {
                        @Override
                        public void onSettingChange(Object text) {
                            // The picker hands back the chosen position as an Object, which is
                            // cast to an int index into projectInfoList.
                            ProjectInfo info = projectInfoList.get((int) text);
                            projectNameView.setText(info.proName);
                            proId = info.proId;
                            // Service selections belong to the previous project, so they are
                            // cleared, along with their label.
                            serviceType = "";
                            serviceName = "";
                            serviceTypeTwo = "";
                            serviceNameTwo = "";
                            tv_service_type.setText("");
                        }
                    });
                }
                break;
            case R.id.ll_work_order_handle:   //处理人

                if("".equals(projectNameView.getText())){
                    PublicFunc.showMsg(this,"请先选择项目");
                    return;
                }

                // The handler picker receives type 7 and the current proId; its choice returns
                // under CHOOSE_HANDLE_PERSON.
                Intent intent4 =new Intent(this,WorkOrderHandlePersonActivity.class);
                Bundle   bundle4=new Bundle();
                intent4.putExtra("HandlPersonType",7);
                intent4.putExtra("proId",proId);
                intent4.putExtras(bundle4);
                startActivityForResult(intent4,CHOOSE_HANDLE_PERSON);
                break;
            case R.id.ll_appoint_start_time: //预约开始时间
                // Both time rows share one selector, which writes its result into the view passed
                // in.
                timeSelector("选择预约开始时间", mStartTimeView);
                break;
            case R.id.ll_appoint_end_time:  //预约结束时间
                timeSelector("选择预约结束时间", mEndTimeView);
                break;
            case R.id.iv_work_order_address_scan:  //扫描
                // The scanner's code comes back under SCAN_ADDRESS, is sent to the server, and the
                // address is filled in by addressScanCallBack.
                Intent scanIntent= new Intent(this, MipcaActivityCapture.class);
                startActivityForResult(scanIntent, SCAN_ADDRESS);
                break;
        }
    }

    @OnClick(R.id.ll_service_type)
    public void ll_service_type(){

        if(proId == -1){
            Toast.makeText(this,"请先选则项目",Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading indicator shown here is dismissed at the start of findAllServiceReturn.
        showLoading();
        mPresenter.findAllService(proId + "");
    }

    public void findAllServiceReturn(final FindAllServiceResponse response){
        dismissLoading();
        // The code is compared as the string "200"; any other code just closes the loading
        // indicator, with no message.
        if(response.code.equals("200")){
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_service_type,null);

            // A cancelable dialog that takes the full width and sits at the bottom, holding two
            // linked selection wheels.
            final Dialog mDialog = new Dialog(this, R.style.MyLoadingDailogStyle);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(view);

            final LoopView type_one = (LoopView)view.findViewById(R.id.type_one);
            final LoopView type_two = (LoopView)view.findViewById(R.id.type_two);
            TextView cancel = (TextView)view.findViewById(R.id.cancel);
            TextView sure = (TextView)view.findViewById(R.id.sure);

            // Both wheels stop at their ends instead of wrapping around.
            type_one.setNotLoop();
            type_two.setNotLoop();

            Window window = mDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottomDialogAnimStyle);
            window.setAttributes(params);

            mDialog.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    // On confirm, the first-level choice is read from the first wheel's index. The
                    // second level is cleared first, so a parent with no children leaves it empty
                    // and the label shows "A" rather than "A-B".
                    if(response.data != null && !response.data.isEmpty()){
                        serviceType = response.data.get(type_one.getSelectedItem()).id;
                        serviceName = response.data.get(type_one.getSelectedItem()).name;

                        serviceTypeTwo = "";
                        serviceNameTwo = "";
                        if(response.data.get(type_one.getSelectedItem()).list != null
                                && !response.data.get(type_one.getSelectedItem()).list.isEmpty()){
                            serviceTypeTwo = response.data.get(type_one.getSelectedItem()).list.get(type_two.getSelectedItem()).id;
                            serviceNameTwo = response.data.get(type_one.getSelectedItem()).list.get(type_two.getSelectedItem()).name;
                        }

                        String text = serviceName + (TextUtils.isEmpty(serviceNameTwo)?"":"-" + serviceNameTwo);
                        tv_service_type.setText(text);

                    }

                }
            });

            // typeTwoStr is one list that the first wheel's listener clears and refills, then
            // passes back to the second wheel.
            final List<String> typeOneStr = new ArrayList<>();
            final List<String> typeTwoStr = new ArrayList<>();
            for(ServiceType serviceType: response.data){
                typeOneStr.add(serviceType.name);
            }

            // The second wheel starts with the children of entry 0, matching the first wheel's
            // start position of 0.
            if(!response.data.isEmpty() && response.data.get(0).list != null){
                for(ServiceType serviceType: response.data.get(0).list){
                    typeTwoStr.add(serviceType.name);
                }
            }

            type_one.setItems(typeOneStr);
            type_two.setItems(typeTwoStr);

            type_one.setInitPosition(0);
            type_two.setInitPosition(0);

            // Changing the first wheel rebuilds the second wheel from the children of the chosen
            // index, or leaves it empty when that entry has no list.
            type_one.setListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    typeTwoStr.clear();

                    if(response.data.get(index).list != null){
                        for(ServiceType serviceType: response.data.get(index).list){
                            typeTwoStr.add(serviceType.name);
                        }
                    }

                    type_two.setItems(typeTwoStr);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CHOOSE_PICTURE && resultCode == RESULT_OK) {
            // A gallery URI is turned into a file path so that the graffiti editor can open the
            // image.
            String imagePath = ImageUtil.getRealPathFromUri(this, data.getData());
            //进入涂鸦编辑
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            params.mImagePath = imagePath;
            // Both image sources open the editor with the same user name and a paint size of 10,
            // and return under REQ_CODE_GRAFFITI.
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            //进入涂鸦编辑
            GraffitiParams params = new GraffitiParams();
            params.mUserName = PreferenceManager.getUserName();
            // This is the same external-storage image.jpg that openCamra gave the camera as its
            // output.
            params.mImagePath = Environment.getExternalStorageDirectory() + "/"+"image.jpg";
            params.mPaintSize = 10;
            GraffitiActivity.startActivityForResult(this, params, REQ_CODE_GRAFFITI);
        }else if(requestCode==CHOOSE_HANDLE_PERSON&&resultCode==RESULT_OK){
            // getInt falls back to -1 when the picker returns no perId, which matches the "not
            // chosen" value.
            perId = data.getExtras().getInt("perId",-1);
            orderHandlePersonView.setText(data.getExtras().getString("perName"));
        } else if (requestCode == SCAN_ADDRESS && resultCode == RESULT_OK) {
            // The scanner returns its decoded text under the "result" key, and that text is sent
            // as the "code" parameter.
            String qcode = data.getExtras().getString("result");
            HashMap<String,String> map= new HashMap<>();
            map.put("code",qcode);
            mPresenter.workOrderAddressScan(map);

        } else if (requestCode == REQ_CODE_GRAFFITI && resultCode == RESULT_OK) {
            // Only an edited image path under "key_image_path" is added; a missing intent or an
            // empty path adds nothing.
            if (data == null) {
                return;
            }
            String path = data.getStringExtra("key_image_path");
            if (TextUtils.isEmpty(path)) {
                return;
            }
            datas.add(path);
            mGridViewAddImgesAdpter.notifyDataSetChanged();
            //删除拍照生成的照片文件
            ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),"image.jpg");
        }
    }

    //选择预约时间
    private void timeSelector(String title, final TextView timeText) {
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(this);
        timeSelectorDialog.setTimeTitle(title);
        // The selector is set up for hour precision, with no empty option, years from 1970 and the
        // current time as its starting value.
        timeSelectorDialog.setIsShowtype(1);
        timeSelectorDialog.setEmptyIsShow(false);
        timeSelectorDialog.setStartYear(1970);
        timeSelectorDialog.setCurrentDate(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis())));
        timeSelectorDialog.setDateListener(new DateListener() {
            @Override
            public void onReturnDate(String date) {

            }

            //精确到小时
            @Override
            public void onReturnDate(String date, int i, int i1, int i2, int i3, int i4, int i5) {
                Toast.makeText(AddWorkOrderActivity.this, date, Toast.LENGTH_LONG).show();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
                Date d = null;
                try {
                    d = sdf.parse(date);
                    timeText.setText(new SimpleDateFormat("yyyy/MM/dd HH").format(d.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        timeSelectorDialog.show();
    }



    //选择图片来源：相册或拍照
    private void showTypeDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(AddWorkOrderActivity.this, R.layout.dialog_select_photo, null);
        TextView gallery = (TextView) dialogView.findViewById(R.id.tv_gallery);
        TextView camera = (TextView) dialogView.findViewById(R.id.tv_camera);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePicture(dialog);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23, a missing camera permission triggers a request with code 222 and
                // returns early, so the dialog stays open and the user can tap the camera option
                // again once the permission is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AddWorkOrderActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddWorkOrderActivity.this, new String[]{Manifest.permission.CAMERA}, 222);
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

    private void choosePicture(AlertDialog dialog) {
        // ACTION_PICK limited to images; the chooser dialog is dismissed after the picker is
        // launched.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
        startActivityForResult(intent,CHOOSE_PICTURE);
        dialog.dismiss();
    }
    private void openCamra() {
        Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fixed file name means each capture overwrites the previous one, which is removed after
        // editing.
        takePicFile = new File(Environment.getExternalStorageDirectory(),"image.jpg");

        imageCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The file is shared as a URI from FileUtils along with a read grant, so the camera app
        // can write to the target.
        imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(AddWorkOrderActivity.this, takePicFile));
        startActivityForResult(imageCapture,TAKE_PHOTO);
    }
}
