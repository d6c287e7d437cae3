/*
 * Shows the installed version name and, on tap, offers to download and install a newer APK.
 * versionCode and apkPath come from the starting Intent, and a higher versionCode than the
 * installed one shows the if_have_new marker. After confirmation and with storage permission,
 * DownloadManager saves the APK as Download/zhwy/<millis>.apk and records that name in fileName.
 * An InstallReceiver registered in initData opens the installer for that file on a
 * download-complete broadcast. It first checks that the APK has this app's package name and the
 * same signatures.
 */
package com.zh.wuye.ui.activity.personal;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.CommonErrorDialog;

import java.io.File;
import java.util.Arrays;

/**
 * There is no presenter for this screen, since createPresenter returns null.
 */
public class VersionActivity extends BaseActivity {

    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.tv_version_code)
    TextView mVersionCodeView;

    @BindView(R.id.if_have_new)
    TextView if_have_new;

    @BindView(R.id.rl_version)
    RelativeLayout rl_version;

    /**
     * The newest version code, as passed in the starting Intent's extras.
     */
    public int  versionCode;

    /**
     * The APK location relative to the image domain; it is joined to
     * PreferenceManager.getImgDoman() when the download is built.
     */
    public  String apkPath;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_version;
    }

    @Override
    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    /**
     * The folder under external storage's Download folder; the download destination and the install path are both
     * built from it and must agree.
     */
    public static final String DOWNLOAD_FOLDER_NAME = "zhwy";
    @Override
    public void initData() {
        mVersionCodeView.setText(PublicFunc.getVersionName(this));
        // The Intent must carry extras; getInt returns 0 when "versionCode" is absent, which never
        // exceeds the installed code, so no update is offered.
        versionCode = this.getIntent().getExtras().getInt("versionCode");
        apkPath = this.getIntent().getExtras().getString("apkPath");
        // For example, an extra of 12 with installed code 11 shows the marker, while 11 against 11
        // hides it.
        if(versionCode>PublicFunc.getVersionCode(this)){
            if_have_new.setVisibility(View.VISIBLE);
        }else {
            if_have_new.setVisibility(View.GONE);
        }
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        InstallReceiver downloadLoadReceiver = new InstallReceiver();
        // The receiver is an inner class, so it reads this activity's fileName when a download
        // finishes.
        registerReceiver(downloadLoadReceiver, intentFilter);
    }

    /**
     * Runs installApk for each completed DownloadManager download it receives, using the file
     * named by the outer fileName.
     */
    public class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast's download id is not compared, so the install attempt targets the most
            // recent fileName regardless of which download ended.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                installApk(context);
            }
        }

        /**
         * 安装APK
         */
        private void installApk(Context context) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Example: <external root>/Download/zhwy/1234567890123.apk, the same place
                // setDestinationInExternalPublicDir writes to.
                String downloadFilePath = new StringBuilder(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()).append(File.separator).append(DOWNLOAD_FOLDER_NAME).append(File.separator).append(fileName).toString();
                File apkFile = new File(downloadFilePath);
                // A file that fails the package or signature check is skipped without any message.
                if (!isSignedLikeThisApp(context, apkFile)) {
                    return;
                }
                // Needed because the context given to a receiver is not an Activity, and starting
                // an activity from such a context requires a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //定义文件Uri
                    Uri fileUri = FileProvider.getUriForFile(context, "com.zh.wuye.fileprovider",apkFile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加读取权限
                    //指定apk类型，执行安装功能
                    i.setDataAndType(fileUri,
                            "application/vnd.android.package-archive");
                } else {
                    i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                // Any failure while building or starting the install Intent is printed and
                // otherwise ignored.
                context.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 校验APK包名与签名是否与当前应用一致
         */
        private boolean isSignedLikeThisApp(Context context, File apkFile) {
            // Only true when the archive parses, has this app's package name, carries at least one
            // signature, and its signature array equals the installed one element by element in
            // the same order.
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            try {
                // Reads the installed copy's signatures for comparison; NameNotFoundException is
                // treated as a mismatch.
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                return Arrays.equals(archive.signatures, installed.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    @OnClick(R.id.rl_version)
    public void rl_version(View v){
        // The same comparison as in initData decides between offering the download and showing the
        // up-to-date toast.
        if(versionCode>PublicFunc.getVersionCode(this)){
            showIfUpdateDialog(apkPath);
        }else {
            Toast.makeText(this,"当前版本已经是最新版本！",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Holds the name of the last APK queued; sureClick writes it and InstallReceiver reads it.
     */
    private String fileName = "";

    private void showIfUpdateDialog(String path) {
        new CommonErrorDialog(this).show("提示", "检测到新版本，您是否要更新?").addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
            @Override
            public void sureClick() {
                String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // If write permission is missing, only a toast is shown, and no permission request
                // is made here.
                if (PermissionRequest.hassPermissions(VersionActivity.this, params)) {

                    //创建下载任务
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    long currentTimeMillis = System.currentTimeMillis();
                    // A millisecond timestamp gives each download its own name, for example
                    // 1234567890123.apk.
                    fileName = currentTimeMillis + ".apk";
                    //指定下载地址
                    Uri uri = Uri.parse(PreferenceManager.getImgDoman() + path);
                    //创建请求
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    // The download may run over either mobile data or Wi-Fi.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    request.setVisibleInDownloadsUi(true); // 调用系统的下载器,是否可见
                    //设置下载路径为系统的公共目录
                    // From Android 10 the public folder must be a standard one: zhwy lies under Download.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DOWNLOAD_FOLDER_NAME + File.separator + fileName);
                    request.setTitle("智慧物业");
                    request.setDescription("");

                    //通过下载管理器来执行下载请求
                    downloadManager.enqueue(request);
                    Toast.makeText(VersionActivity.this, "更新中。。。", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VersionActivity.this, "请打开读写权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
 }
