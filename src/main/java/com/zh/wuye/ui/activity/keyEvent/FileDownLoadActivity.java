/*
 * Lists the files attached to an event and lets the user filter them by typed text. getFileList
 * sends the event and user ids to FileDownLoadPresenter. getFileListListener takes the reply,
 * marks each file as on the device when a local file name contains its name, and refreshes the
 * list. The adapter gets the shared fileList in initView; later the search watcher gives it either
 * that list or a filtered copy. Emptying the search box brings back the full list.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.MyFile;
import com.zh.wuye.model.response.keyEvent.GetFileListResponse;
import com.zh.wuye.presenter.keyEvent.FileDownLoadPresenter;
import com.zh.wuye.ui.adapter.keyEvent.FileDownLoadListAdapter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDownLoadActivity extends BaseActivity<FileDownLoadPresenter> {

    @BindView(R.id.search_bar)
    EditText searchBarView;
    @BindView(R.id.iv_btn_delete)
    ImageView mDeleteView;
    @BindView(R.id.file_list_container)
    ListView mFileListView;
    private int eventId;
    /**
     * Full list from the last good reply; it is cleared and refilled in place rather than
     * replaced, because this list object is what initView handed to the adapter.
     */
    private List<MyFile> fileList = new ArrayList<>();
    private FileDownLoadListAdapter mFileDownLoadListAdapter;
    /**
     * Local files, read once when the activity object is built; isDownload compares against this
     * snapshot only.
     */
    List<File> localFiles = FileUtils.getLocalFiles(this);

    @Override
    protected FileDownLoadPresenter createPresenter() {
        return new FileDownLoadPresenter(this);
    }

    @OnClick(R.id.iv_btn_delete)
    public void OnDeleteSearch() {
        // Empties the box, so the watcher sees length 0, hides this button and shows the full
        // list.
        searchBarView.setText("");
    }

    @Override
    public void initView() {
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolBar.setTitle("");
        setSupportActionBar(mToolBar);
        setupHomeUp();
        // getInt gives 0 when no eventId extra was sent.
        eventId = getIntent().getExtras().getInt("eventId");
        mFileDownLoadListAdapter = new FileDownLoadListAdapter(this);
        mFileListView.setAdapter(mFileDownLoadListAdapter);
        mFileDownLoadListAdapter.setData(fileList);
        searchBarView.addTextChangedListener(new SearchBarWatcher());
    }

    @Override
    public void initData() {
        getFileList();

    }

    @Override
    public void initListener() {

    }

    public void getFileList() {
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("code", "13");
        mHashMap.put("eventId", eventId);
        mHashMap.put("userId", PreferenceManager.getUserId());
        mPresenter.getFileList(mHashMap);
    }

    public void getFileListListener(GetFileListResponse mResponse) {
        // A reply with a msgCode other than "00" leaves the current list untouched.
        if (mResponse.msgCode.equals("00")) {
            fileList.clear();
            for (MyFile file : mResponse.fielList) {
                // isLook records whether a local copy exists; isDownload also stores the path of
                // that copy on the file.
                if (isDownload(file)){
                    file.isLook = true;
                }else {
                    file.isLook = false;
                }
            }
            // The new files are added after the clear above, so a repeated reply does not
            // duplicate entries.
            fileList.addAll(mResponse.fielList);
            mFileDownLoadListAdapter.notifyDataSetChanged();
        }
    }

    //搜索监听器
    private class SearchBarWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            //根据输入的长度来实时搜索文件
            if (s.length() == 0) {
                mDeleteView.setVisibility(View.GONE);
                mFileDownLoadListAdapter.setData(fileList);

            } else {
                mDeleteView.setVisibility(View.VISIBLE);
                mFileDownLoadListAdapter.setData(fitEventTime(s.toString().trim()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //搜索文件
    private List<MyFile> fitEventTime(String key) {
        // A file is kept if its pyName contains the key, otherwise if its fileName does; each file
        // is added at most once, in its original order.
        List<MyFile> mNewFile = new ArrayList<>();
        // Pattern.quote makes the typed text literal, so "a.b" matches only a real dot, and
        // matching is case-sensitive.
        Pattern pattern = Pattern.compile(Pattern.quote(key));
        for (int i = 0; i < fileList.size(); i++) {
            Matcher matcher = pattern.matcher(fileList.get(i).pyName);
            if (matcher.find()) {
                mNewFile.add(fileList.get(i));
            } else {
                //文件名
                Matcher eventAddressmMatcher = pattern.matcher(fileList.get(i).fileName);
                if (eventAddressmMatcher.find()) {
                    mNewFile.add(fileList.get(i));
                }
            }
        }
       return mNewFile;
    }

    /**
     * 检测文件是否已经下载
     */
    private boolean isDownload(MyFile myFile){
        // The first local file whose name contains the remote fileName counts: remote "plan.pdf"
        // matches local "plan.pdf" and also "old_plan.pdf".
        for (File file:localFiles){
            if (file.getName().contains(myFile.fileName)){
                //保存本地地址
                myFile.extrFilePath = file.getAbsolutePath();
                return true;
            }
        }
        return false;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_file_download;
    }

}
