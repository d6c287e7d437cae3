/*
 * Shows the signed-in user's profile screen: avatar, phone, name, app version, cache size and an
 * update hint, filled from PreferenceManager values when the view is built and again on resume.
 * Every click arrives through one handler, which opens other screens, asks for confirmation before
 * calling or clearing data, or hands work to PersonalFragmentPresenter. The presenter reports back
 * through the public listener methods, which update labels, store update details or launch the
 * installer. The version fields filled by checkVersonListener are read later by the version click,
 * so a download uses the path from the latest completed check.
 */
package com.zh.wuye.ui.page.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zh.wuye.Manager.DataCleanManager;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.response.main.CheckVersonResponse;
import com.zh.wuye.presenter.home.PersonalFragmentPresenter;
import com.zh.wuye.ui.activity.main.FindBackPwdActivity;
import com.zh.wuye.ui.activity.main.LoginActivity;
import com.zh.wuye.ui.activity.personal.AboutUsActivity;
import com.zh.wuye.ui.activity.personal.FeedBackActivity;
import com.zh.wuye.ui.activity.personal.PersonalSettingActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.GJsonUtils;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.CircleImageView;
import com.zh.wuye.widget.CommonErrorDialog;
import com.zh.wuye.widget.DownLoadDialog;
import com.zh.wuye.widget.PhotoViewPagerActivity;
import com.zh.wuye.widget.VersonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment<PersonalFragmentPresenter> {

    @BindView(R.id.ic_personal_avator)
    CircleImageView personalAvatorView;

    @BindView(R.id.tv_personal_mobile)
    TextView personalMobileView;

    @BindView(R.id.tv_personal_name)
    TextView personalNameView;

    @BindView(R.id.tv_version_code)
    TextView mVersionCodeView;

    @BindView(R.id.us_phone)
    TextView us_phone;

    @BindView(R.id.cacheSize)
    TextView cacheSize;

    @BindView(R.id.if_have_new)
    TextView if_have_new;

    @BindView(R.id.tv_version)
    RelativeLayout tv_version;

    /**
     * Holds the download progress dialog opened when an update is confirmed; it is public, so it
     * can be reached from outside this class.
     */
    public DownLoadDialog mDownLoadDialog;
    /**
     * versioncode, versionInfo, versionName and apkPath are all overwritten by checkVersonListener
     * from the server reply; the last three feed the update dialog and the download URL.
     */
    private int versioncode;
    private String apkPath = "";

    /**
     * Avatar path with any single leading slash removed, ready to be appended to the image domain.
     */
    private String userImage = "";

    /**
     * Image list sent as JSON to the photo viewer; onResume resets it so it holds just the current
     * avatar.
     */
    List<String> imgUrls = new ArrayList<>();

    private String versionInfo = "";

    private String versionName = "";

    @Override
    protected void initView(View view) {
        // Only one leading slash is dropped before the path is appended to the image domain, so a
        // stored "/up/a.png" becomes "up/a.png" while "up/a.png" is used unchanged.
        if (PreferenceManager.getAvatar().startsWith("/")){
            userImage = PreferenceManager.getAvatar().substring(1,PreferenceManager.getAvatar().length());
        }else {
            userImage = PreferenceManager.getAvatar();
        }
        imgUrls.add(userImage);
        // The placeholder shows until the image arrives; memory caching is skipped while every
        // format is still kept in the disk cache.
        Glide.with(getContext())
                .load(PreferenceManager.getImgDoman()+userImage)
                .placeholder(R.drawable.icon_avatar)
                .dontAnimate()                                               // 不使用动画
                .skipMemoryCache(true)                                       // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)                    // 缓存所有格式的数据
                .into(personalAvatorView);
        personalMobileView.setText(PreferenceManager.getPhone());
        personalNameView.setText(PreferenceManager.getUserName());
        mVersionCodeView.setText(PublicFunc.getVersionName(getActivity()));

        //加载缓存大小
        try {
            cacheSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts the version check, whose result arrives in checkVersonListener.
        mPresenter.checkVerson();
    }

    /**
     * No listener, data or lazy-load setup is needed here, since clicks are bound through the
     * annotated onClick.
     */
    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PersonalFragmentPresenter createPresenter() {
        return new PersonalFragmentPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_personal_layout;
    }

    /**
     * Single handler for all nine clickable ids, dispatching on the clicked view's id.
     */
    @OnClick({R.id.ic_personal_avator, R.id.tv_version, R.id.rl_personal_avatar, R.id.rl_feedback, R.id.rl_about_us, R.id.rl_change_pwd, R.id.connectUs, R.id.rl_clear_cache, R.id.change_id})
    void onClick(View view) {

        switch (view.getId()){
            case R.id.ic_personal_avator:
                // The viewer receives the avatar list serialized by GJsonUtils under the
                // "image_list" key.
                Intent intent = new Intent(getActivity(),PhotoViewPagerActivity.class);
                intent.putExtra("image_list", GJsonUtils.objectToJson(imgUrls));
                startActivity(intent);
                break;
            case R.id.tv_version:

                // The dialog shows the name and notes saved by the last version check, with null
                // notes shown as empty; confirming opens a progress dialog and downloads from the
                // image domain plus apkPath.
                VersonDialog versonDialog = new VersonDialog(getActivity(),false);
                versonDialog.show().setVersonName(versionName).setVersonInfo(versionInfo == null ? "" : versionInfo).addSureClickListener(new VersonDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        mDownLoadDialog = new DownLoadDialog(getActivity()).show();
                        mPresenter.downloadApk(PreferenceManager.getImgDoman()+apkPath);
                    }
                });

                break;
                //个人信息
            case R.id.rl_personal_avatar:
                // Request code 1 is matched in onActivityResult to reload the avatar when the
                // settings screen returns RESULT_OK.
                startActivityForResult(new Intent(getActivity(), PersonalSettingActivity.class),1);
                break;

            //意见反馈
            case R.id.rl_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;

            //关于我们
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;

            //修改密码
            case R.id.rl_change_pwd:
                Intent i = new Intent(getActivity(), FindBackPwdActivity.class);
                i.putExtra("type","1");
                startActivity(i);
                break;
            case R.id.connectUs:
                String[] permission = {Manifest.permission.CALL_PHONE};
                // The confirm dialog appears only if CALL_PHONE is already granted; otherwise the
                // click does nothing. On confirmation ACTION_CALL dials the number shown in
                // us_phone directly.
                if (PermissionRequest.hassPermissions(getActivity(), permission)){
                    new CommonErrorDialog(getActivity())
                            .show("呼叫", us_phone.getText().toString())
                            .addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
                                @Override
                                public void sureClick() {
                                    Uri uri = Uri.parse("tel:" + us_phone.getText().toString());
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                }
                break;
                //清理缓存
            case R.id.rl_clear_cache:
                // After the user confirms, a loading indicator is shown before the presenter
                // clears the data.
                new CommonErrorDialog(getActivity())
                        .show("清除数据", "注意该操作会清除您的所有用户数据,并且程序会自动退出,操作请谨慎,您确定要清理数据么？")
                        .addSureClickListener(new CommonErrorDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                showLoading();
                                mPresenter.clearCatch();
                            }
                        });
                break;

            case R.id.change_id:
                // Sends the stored phone, this device's IP address and the platform string
                // "android" to the presenter.
                String address = PublicFunc.getIPAddress(getActivity());
                mPresenter.resetPassword(PreferenceManager.getPhone(),address,"android");
                break;
            default:
                break;

        }
    }
    /**
     * Re-reads the total cache size into the label, logging and ignoring a failure just as
     * initView does.
     */
    public void cacheSizeListener(){
        try {
            cacheSize.setText(DataCleanManager.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On status "true" opens the login screen, finishes the host activity and stops push delivery;
     * any other status leaves the screen unchanged.
     */
    public void resetPasswordListener(BaseResponse<BaseFragment> resultObject) {
        if (resultObject.status.equals("true")){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
            JPushInterface.stopPush(getActivity());
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and only request code 1 from the settings screen;
        // the avatar is reloaded from preferences with the same slash trimming.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String avatar;
                    if (PreferenceManager.getAvatar().startsWith("/")){
                        avatar = PreferenceManager.getAvatar().substring(1,PreferenceManager.getAvatar().length());
                    }else {
                        avatar = PreferenceManager.getAvatar();
                    }
                    Glide.with(getContext())
                            .load(PreferenceManager.getImgDoman()+avatar)
                            .skipMemoryCache(true)                                       // 不使用内存缓存
                            .diskCacheStrategy(DiskCacheStrategy.ALL)                    // 缓存所有格式的数据
                            .into(personalAvatorView);
                    break;
            }
        }
    }

    public void checkVersonListener(CheckVersonResponse resultObject) {
        // Nothing changes unless msgCode is "200". With data, all four version fields are stored
        // and the server versionCode is compared with the installed one: server 12 against
        // installed 11 turns the hint red and makes the row clickable, while 11 against 11 shows
        // the up-to-date text and disables the click. Without data the row is made unclickable.
        if (resultObject.msgCode.equals("200")){
            if (resultObject.data != null){
                versioncode = resultObject.data.versionCode;
                versionInfo = resultObject.data.updateRemark;
                versionName = resultObject.data.versionName;
                apkPath = resultObject.data.filePath;
                if (resultObject.data.versionCode > PublicFunc.getVersionCode(getActivity())){
                    if_have_new.setText("(点击更新至最新版本)");
                    if_have_new.setTextColor(getResources().getColor(R.color.red));
                    tv_version.setClickable(true);
                }else {
                    if_have_new.setText("(已是最新版本)");
                    if_have_new.setTextColor(getResources().getColor(R.color.black_three));
                    tv_version.setClickable(false);
                }
            }else {
                tv_version.setClickable(false);
            }
        }
    }

    /**
     * Starts the system installer for the downloaded APK, then finishes the host activity.
     */
    public void downloadApkReturn(File file) {
        // 执行安装操作
        Intent intent3 = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.zh.wuye.fileprovider", file);
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent3.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent3.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent3);

        getActivity().finish();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar each time the fragment resumes, so a change made on another screen
        // shows up here.
        if (PreferenceManager.getAvatar().startsWith("/")){
            userImage = PreferenceManager.getAvatar().substring(1,PreferenceManager.getAvatar().length());
        }else {
            userImage = PreferenceManager.getAvatar();
        }
        Glide.with(getContext())
                .load(PreferenceManager.getImgDoman()+userImage)
                .placeholder(R.drawable.icon_avatar)
                .dontAnimate()                                               // 不使用动画
                .skipMemoryCache(true)                                       // 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)                    // 缓存所有格式的数据
                .into(personalAvatorView);
        // Clearing before adding keeps exactly one entry, even though initView has already added
        // one.
        imgUrls.clear();
        imgUrls.add(userImage);
    }
}
