/*
 * Runs the chat screen of one event's discussion group. It loads history through the presenter and
 * sends text straight through the IMManager singleton. Images and files are first uploaded through
 * the presenter, and the stored paths are then announced through IMManager. Each outgoing entry is
 * added to messageList at once in a sending state, with a targerId equal to its list index, and
 * later IM messages delivered to mHandler mark it as sent by matching that targerId. initView
 * registers the handler and joins the group, and onDestroyView leaves the group and releases
 * IMManager.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.IMManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.response.keyEvent.GetHistoryMessageResponse;
import com.zh.wuye.model.response.keyEvent.SendFileResponse;
import com.zh.wuye.presenter.keyEvent.DiscussGroupPresenter;
import com.zh.wuye.ui.adapter.keyEvent.ChattingListAdapter;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.FileUtils;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.ImageUtil;
import com.bridarex.fileselector.MaterialFilePicker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 讨论组
 */

public class DiscussGroup extends BaseFragment<DiscussGroupPresenter> implements AdapterView.OnItemClickListener,View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.chatting_content)
    ListView chatting_content;
    @BindView(R.id.message_input_container)
    EditText message_input_container;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ChattingListAdapter mChattingListAdapter;
    /**
     * Backs the chat adapter. Entries are added locally on send, from history responses and from
     * IM messages, and later IM messages update entries in place.
     */
    private ArrayList<Message> messageList=new ArrayList<>();
    private File takePicFile;
    private int eventId;
    private String eventTitle;
    /**
     * Selects how getHistoryMessageListener merges a response: false for the first load, true once
     * a pull-to-refresh has started, and nothing sets it back to false.
     */
    private Boolean isRefresh=false;
    /**
     * Read from the arguments, and a value of 2 hides the bottom bar in initView.
     */
    private int isCreateGroup;
    public static final int PERMISSIONS_REQUEST_CODE = 0;
    public static final int FILE_PICKER_REQUEST_CODE = 3;


    // 压缩比例
    private static final int SCALE = 5;
    /**
     * The three values travel in the arguments bundle and are read back in initView, so they
     * survive the fragment being recreated.
     */
    public static DiscussGroup newInstance(int eventId, String eventTitle, int isCreateGroup){
        DiscussGroup fragment=new DiscussGroup();
        Bundle data = new Bundle();
        data.putInt("eventId",eventId);
        data.putString("eventTitle",eventTitle);
        data.putInt("isCreateGroup",isCreateGroup);
        fragment.setArguments(data);
        return fragment;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.page_discuss_group;
    }

    @Override
    protected DiscussGroupPresenter createPresenter() {
        return new DiscussGroupPresenter(this);
    }

    @Override
    protected void initData() {
        // The first load passes an empty chatId while isRefresh is still false, so the response is
        // appended and reversed rather than prepended.
        getHistoryMessage("");


    }

    @Override
    protected void initView(View view) {
        eventId=getArguments().getInt("eventId");
        eventTitle=getArguments().getString("eventTitle");
        isCreateGroup=getArguments().getInt("isCreateGroup");
        // IMManager is given mHandler to deliver its messages to, and the group for this event is
        // joined; onDestroyView undoes both.
        IMManager.getInstance().setHandler(mHandler);
        IMManager.getInstance().addDiscussGroup(eventId,eventTitle);

        chatting_content.setItemsCanFocus(false);
        // The list starts top-anchored, and getHistoryMessageListener switches it to bottom
        // stacking once the first load holds more than five messages.
        chatting_content.setStackFromBottom(false);
        chatting_content.setAdapter(mChattingListAdapter= new ChattingListAdapter(getActivity(),messageList));
        chatting_content.setOnItemClickListener(this);
        chatting_content.setOnTouchListener(this);
        message_input_container.addTextChangedListener(new MessageChangeWatcher());
        swipeRefreshLayout.setOnRefreshListener(this);

        // The button stays unclickable until MessageChangeWatcher sees non-empty text.
        send.setClickable(false);//让按钮失效

        // When isCreateGroup is 2 the bottom bar is hidden; any other value shows it.
        if (isCreateGroup==2){
            bottom.setVisibility(View.GONE);
        }else {
            bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    private class MessageChangeWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // Any non-empty text, whitespace included, enables the button and gives it the blue
            // background. Clearing the field disables it and restores the gray one.
            if (arg0.toString().length() > 0) {
                send.setClickable(true);// 让按钮有效
                send.setBackgroundResource(R.drawable.button_blue_selector_two);
            } else {
                send.setClickable(false);// 让按钮失效
                send.setBackgroundResource(R.drawable.gray_corrnerx10_bg);
            }
        }

    }

    /**
     * Touching the chat list closes the keyboard, and returning false lets the list still handle
     * the touch for scrolling and clicks.
     */
    public boolean onTouch(View v, MotionEvent event) {
        hideSoftKeyboard();
//隐藏软键盘
        return false;

    }




    @OnClick({R.id.send})
    public void send(View view) {
        // The message is shown at once in a sending state before the IM send. Its targerId is its
        // index at insertion: with 7 messages shown it gets 7, the same index passed to sendText,
        // and mHandler later finds it by that value to mark it sent.
        Message message=new Message();
        message.userId=PreferenceManager.getUserId();
        message.message=message_input_container.getText().toString().trim();
        message.userName= PreferenceManager.getUserName();
        message.avatar=PreferenceManager.getAvatar();
        message.type="0";
        message.msecTime=System.currentTimeMillis();
        message.targerId=messageList.size();//上一次用来判断发送状态
        message.ifAnsy=1;//1表示发送中，2表示发送完成
        messageList.add(message);
        mChattingListAdapter.notifyDataSetChanged();
        chatting_content.smoothScrollToPosition(messageList.size()-1);
        // The input is read and trimmed again here, which is why the field is cleared only after
        // this call.
        IMManager.getInstance().sendText(message_input_container.getText().toString().trim(),eventId,messageList.size()-1);
        message_input_container.setText("");
        hideSoftKeyboard();//隐藏软键盘

    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding is tried only when an input method is active and a focused view with a window
        // token exists, so with nothing focused this does nothing.
        if (imm.isActive()) {
            if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
                // 如果软键盘已经显示，则隐藏
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }



    @OnClick({R.id.iv_open_image})
    public void iv_open_image(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);// 选择
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");// 图片
        // Request code 1 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult(intent, 1);// 跳转
    }

    @OnClick({R.id.iv_open_camera})
    public void iv_open_camera(View view) {
        // Below Android 6.0 the camera opens directly. On newer versions a missing CAMERA grant is
        // requested with code 222, and onRequestPermissionsResult answers that code by opening the
        // camera after a grant.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                // 如果没有授予该权限，就去提示用户请求
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 222);
            }else{
                openCamra();
            }
        }else{
            openCamra();
        }
    }

    @OnClick({R.id.iv_open_file})
    public void iv_open_file(View view) {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without READ_EXTERNAL_STORAGE, both branches request it with PERMISSIONS_REQUEST_CODE,
        // and onRequestPermissionsResult opens the picker after a grant. With the grant already
        // held, the picker opens right away.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When a rationale is due, a toast is shown before the request is made on this
                // tap.
                Toast.makeText(getActivity(), "Allow external storage reading",
                        Toast.LENGTH_SHORT).show();
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            } else {
                // request the permission.如果需要，请使用Support lib的ActivityCompat，使兼容更加流行
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // The picker reports back to onActivityResult with FILE_PICKER_REQUEST_CODE, and the
            // chosen path arrives in the result_file_path extra.
            new MaterialFilePicker()
                    .withSupportFragment(DiscussGroup.this)
                    .withRequestCode(FILE_PICKER_REQUEST_CODE)
                    .withHiddenFiles(true) // Show hidden files and folders
                    .start();
        }
    }

    public void openCamra(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//系统常量， 启动相机的关键
        // Each capture targets the same image.jpg in the external storage root, so a new capture
        // overwrites the previous one. The requestCode 2 branch reads that fixed path back and
        // deletes it after starting the upload.
        takePicFile = new File(Environment.getExternalStorageDirectory(), "image.jpg");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The Uri from FileUtils.getUriForFile goes in EXTRA_OUTPUT, so the captured photo is
        // written to takePicFile rather than returned in the result Intent.
        Uri contentUri = FileUtils.getUriForFile(getActivity(), takePicFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);//指定图片输出地址
        startActivityForResult(intent, 2);//启动相机
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled pick or capture falls through with nothing
        // added.
        if (resultCode ==  -1) {
            if (requestCode == 1) {
// 拿到图片的Uri
                try {
                    Uri originalUri = data.getData();
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), originalUri);
                    if (null != bm)
                    {/**
                     * 创建新的图片
                     */
                        Bitmap newBitmap = ImageUtil.zoomBitmap(bm, bm.getWidth()/SCALE, bm.getHeight()/SCALE);
                        bm.recycle();
                        // The scaled copy is saved in the external storage root under the current
                        // time in milliseconds. That saved path is what the entry shows and what
                        // is uploaded.
                        String imagePaths = ImageUtil.savePhotoToSDCard(newBitmap,
                                Environment.getExternalStorageDirectory().getAbsolutePath(),
                                String.valueOf(System.currentTimeMillis()));
                        Message message=new Message();
                        message.userId=PreferenceManager.getUserId();
                        message.userName= PreferenceManager.getUserName();
                        message.avatar=PreferenceManager.getAvatar();
                        message.type="1";
                        message.msecTime=System.currentTimeMillis();
                        message.message=imagePaths;
                        message.targerId=messageList.size();//上一次用来判断发送状态
                        message.ifAnsy=1;//1表示发送中，2表示发送完成
                        messageList.add(message);
                        mChattingListAdapter.notifyDataSetChanged();
                        chatting_content.smoothScrollToPosition(messageList.size()-1);
                        // The upload answer comes back through sendFileListener with this
                        // targerId, which ties the later IM message to this entry.
                        mPresenter.sendFile(imagePaths, message.targerId);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // The photo is read back from the fixed path openCamra wrote to and passed through
                // ImageUtil.amendRotatePhoto. The path it returns is both shown and uploaded.
                String picStr =ImageUtil.amendRotatePhoto(Environment.getExternalStorageDirectory()+"/image.jpg");

                Message message=new Message();
                message.userId=PreferenceManager.getUserId();
                message.userName= PreferenceManager.getUserName();
                message.avatar=PreferenceManager.getAvatar();
                message.type="1";
                message.msecTime=System.currentTimeMillis();
                message.targerId=messageList.size();//上一次用来判断发送状态
                message.message=picStr;
                message.ifAnsy=1;//1表示发送中，2表示发送完成
                messageList.add(message);
                mChattingListAdapter.notifyDataSetChanged();
                chatting_content.smoothScrollToPosition(messageList.size()-1);

                mPresenter.sendFile(picStr, message.targerId);
                //清空内存卡的图片
                ImageUtil.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),"image.jpg");

            }else if (requestCode == FILE_PICKER_REQUEST_CODE ){
                String filePath = data.getStringExtra("result_file_path");
                String [] filePathSplit=filePath.split("/");
                // Only the last path segment is checked. A name starting with a dot, such as
                // /sdcard/Download/.nomedia, gets a toast and is not sent, while any other file is
                // added and uploaded like a picture, with type "1".
                if (filePathSplit[filePathSplit.length-1].startsWith(".")){
                    //以.开头的都不知道是什么类型
                    Toast.makeText(getActivity(), "该文件不可识别", Toast.LENGTH_SHORT).show();
                }else {
                    Message message=new Message();
                    message.userId=PreferenceManager.getUserId();
                    message.userName= PreferenceManager.getUserName();
                    message.avatar=PreferenceManager.getAvatar();
                    message.type="1";
                    message.msecTime=System.currentTimeMillis();
                    message.targerId=messageList.size();//上一次用来判断发送状态
                    message.message=filePath;
                    message.ifAnsy=1;//1表示发送中，2表示发送完成
                    messageList.add(message);
                    mChattingListAdapter.notifyDataSetChanged();
                    chatting_content.smoothScrollToPosition(messageList.size()-1);
                    mPresenter.sendFile(message.message, message.targerId);
                }

            }
        }
    }



    /**
     * Builds the history request for this event and user. chatId is empty on the first load and,
     * on refresh, holds the chatId of the first entry in the list.
     */
    public void getHistoryMessage(String chatId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("code","06");
        params.put("eventId",eventId);
        params.put("chatId",chatId);
        params.put("userId", PreferenceManager.getUserId());
        mPresenter.getHistoryMessage(params);
    }

    public void getHistoryMessageListener(GetHistoryMessageResponse data){
        // The refresh spinner is stopped before the status check, so it also ends when the request
        // is rejected or returns no list.
        swipeRefreshLayout.setRefreshing(false);
        if (data.msgCode.equals("00")) {
            if(data.chatList!=null){//防止没有数据时崩溃
                if (isRefresh){
                    // On refresh the batch is reversed and inserted at the top.
                    // setSelectionFromTop with the batch size keeps the previous first entry in
                    // view 20 pixels from the top; for example, after 15 older messages are
                    // inserted, row 15 is the entry that used to be first.
                    Collections.reverse(data.chatList);
                    messageList.addAll(0,data.chatList);
                    mChattingListAdapter.notifyDataSetChanged();
                    chatting_content.setSelectionFromTop(data.chatList.size(), 20);
                }else {
                    messageList.addAll(data.chatList);
                    // On the first load the whole list is reversed after appending, so the batch's
                    // last element ends up first. With more than five entries the list is stacked
                    // from the bottom, and in every case it is scrolled to its end.
                    Collections.reverse(messageList);
                    if (messageList.size()>5){
                        chatting_content.setStackFromBottom(true);
                    }
                    mChattingListAdapter.notifyDataSetChanged();
                    chatting_content.smoothScrollToPosition(messageList.size()-1);//滚动到底部
                }
            }
        }
    }

    /**
     * Receives what IMManager posts after setHandler. Only what 9 is handled, and its bundle
     * carries a JSON Message under the message key, which falls back to an empty string when
     * absent.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what==9){
                Bundle bundle=msg.getData();
                String data=bundle.getString("message","");//如果没有该字段，则返回默认值（第二个参数）
                Message message=(Message) GJsonUtils.jsonToBean(data,Message.class);
                if (message.serviceId==1004){
                    // For the user's own message nothing new is added: the local entry with the
                    // same targerId takes the server chatId and moves to ifAnsy 2.
                    if (message.userId.equals(PreferenceManager.getUserId())){
                        for (Message message1:messageList){
                            if (message1.targerId!=null&&message1.targerId.equals(message.targerId)){
                                message1.chatId=message.chatId;//服务器成功返回后记下该消息的chatId
                                message1.ifAnsy=2;
                                break;
                            }
                        }
                    }else {
                        // Another user's message is appended unless the last entry already holds
                        // the same chatId, so a repeated delivery does not show twice.
                        if (messageList.size()==0||messageList.get(messageList.size()-1).chatId!=message.chatId) {
                            messageList.add(message);
                        }
                    }
                    mChattingListAdapter.notifyDataSetChanged();
                    chatting_content.smoothScrollToPosition(messageList.size()-1);
                }
                if (message.serviceId==1010||message.serviceId==1003){
                    // Appended only when the last entry's userName differs.
                    if (messageList.size()==0||!messageList.get(messageList.size()-1).userName.equals(message.userName)){
                        messageList.add(message);
                    }
                    mChattingListAdapter.notifyDataSetChanged();
                    chatting_content.smoothScrollToPosition(messageList.size()-1);
                }
            }
        }
    };


    @Override
    public void onDestroyView() {
        // Leaves the group joined in initView and releases IMManager when the view goes away,
        // undoing the setup made there.
        super.onDestroyView();
        IMManager.getInstance().quitDiscussGroup(eventId);//退出讨论组
        IMManager.getInstance().release();
    }

    @Override
    public void onRefresh() {
        // Marks every later history response as older messages to prepend. The first entry's
        // chatId anchors the request, and an empty list sends an empty chatId as on the first
        // load.
        isRefresh=true;
        if (messageList.size()>0){
            getHistoryMessage(""+messageList.get(0).chatId);
        }else {
            getHistoryMessage("");//数据为空的时候加载不需要传任何数据
        }
    }

    public void sendFileListener(SendFileResponse data, int targerId){
        // Only a response with code 200 is passed on over IM; otherwise the entry keeps its
        // sending state.
        if (data.code==200){
            for (MyFile file:data.data){
                // The check looks for two backslashes in a row, and replaceAll then turns each
                // single backslash into a slash, so up\\img.png becomes up//img.png.
                if (file.filePath.contains("\\\\")){
                    file.filePath=file.filePath.replaceAll("\\\\","/");//去除目录中的反斜杠
                }
                // Each returned file is tied to the entry whose upload it answers.
                IMManager.getInstance().sendFile(file.filePath,eventId,file.fileId,targerId);//编号使用笨方法获取
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The storage request opens the file picker on grant, the camera request the camera.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new MaterialFilePicker()
                        .withSupportFragment(this)
                        .withRequestCode(FILE_PICKER_REQUEST_CODE)
                        .withHiddenFiles(true) // Show hidden files and folders
                        .start();
            } else {
                Toast.makeText(getActivity(), "Allow external storage reading",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 222 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamra();
        }
    }

}
