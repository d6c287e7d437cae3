/*
 * Hosts the app's main screen: a bottom bar of four tabs (home, messages, personal, chart) that
 * swap fragments in one container, plus a scan shortcut. Startup is split between initView
 * (permissions, first fragment, push alias, unread badge, network receiver) and initData (version
 * check, API base reset, scan button visibility). Each fragment is tagged with its tab's view id
 * as a string. mLastFragment tracks the one on screen, so each switch detaches it and then adds or
 * reattaches the next. The presenter calls back into checkVersonListener and downloadApkReturn,
 * which together offer an update, download it, and install it only after a signature check.
 */
package com.zh.wuye.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.db.gen.NotifyMessageDao;
import com.zh.wuye.jpush.ExampleUtil;
import com.zh.wuye.jpush.LocalBroadcastManager;
import com.zh.wuye.jpush.TagAliasOperatorHelper;
import com.zh.wuye.model.response.main.CheckVersonResponse;
import com.zh.wuye.presenter.home.MainPresenter;
import com.zh.wuye.ui.Receiver.NetworkConnectChangedReceiver;
import com.zh.wuye.ui.activity.randomCheck.RandomCheckCodeScanActivity;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.main.HomeFragment;
import com.zh.wuye.ui.page.main.MessageFragment;
import com.zh.wuye.ui.page.main.PersonalFragment;
import com.zh.wuye.utils.PermissionRequest;
import com.zh.wuye.utils.PublicFunc;
import com.zh.wuye.widget.DownLoadDialog;
import com.zh.wuye.widget.VersonDialog;
import com.bridarex.zhwy_chart.api.ApiRetrofit;
import com.bridarex.zhwy_chart.constants.Doman;
import com.bridarex.zhwy_chart.ui.page.ChartIndexFragment;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.greendao.query.Query;

public class MainActivity extends BaseActivity<MainPresenter> {




    public static final String DOWNLOAD_FOLDER_NAME = "zhwy";
    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    /**
     * Action string the local receiver filter listens for; a sender must use exactly this action
     * to reach MessageReceiver.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    @BindView(R.id.rbo_home)
    LinearLayout mHomeView;
    @BindView(R.id.rbo_message)
    LinearLayout mMessageView;
    @BindView(R.id.rbo_personal)
    LinearLayout mPersonalView;
    @BindView(R.id.chart)
    LinearLayout chart;
    @BindView(R.id.message_text)
    TextView message_text;
    @BindView(R.id.rbo_scan)
    LinearLayout rbo_scan;

    /**
     * Fragment currently attached in R.id.layout_container. It is compared by identity on each
     * switch, so tapping the visible tab only commits an empty transaction.
     */
    private Fragment mLastFragment;
    /**
     * Tag of the last tab requested, which is the tab's view id as a string; addNewFragement uses
     * it as the tag when a new fragment is added.
     */
    private String mCurrentTag;
    private NetworkConnectChangedReceiver mNetWorkChangReceiver;
    public DownLoadDialog mDownLoadDialog;
    private String fileName = "";
    private String desurtUrl = "";

    @Override
    public void initView() {
        //动态请求相关权限
       PermissionRequest.doRequest(this);
        // Highlights the home tab before the home fragment is attached, so the bar and the content
        // agree at start.
        resetBackground(R.id.rbo_home);
        attachFristFragment();

        /*****************推送*******************/
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        String phone=PreferenceManager.getPhone();
        //设置别名
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = phone;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
        registerMessageReceiver();

        // Counts stored notifications whose Watched is 0 to fill the unread badge. query.list()
        // runs the query on each call, and onResume repeats the count with an extra user filter.
        Query query = GreenDaoManager.getInstance().getSession().getNotifyMessageDao().queryBuilder()
                .where(NotifyMessageDao.Properties.Watched.eq(0))
                .build();
        // An empty result hides the badge; for example, three unwatched rows show "3".
        if (query.list() != null && query.list().size() > 0) {
            message_text.setVisibility(View.VISIBLE);
            message_text.setText(query.list().size() + "");
        } else {
            message_text.setVisibility(View.GONE);
        }

        // The connectivity receiver is registered with the context here and unregistered in
        // onDestroy, so the two calls must stay paired.
        mNetWorkChangReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mNetWorkChangReceiver, filter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Starts the version check, whose result arrives through checkVersonListener. It then
        // points the API base at the stored data endpoint and rebuilds the Retrofit instance, so
        // later requests use that endpoint.
        mPresenter.checkVerson();
        //  重新设置Doman信息
        Doman.setBaseDoman(PreferenceManager.getDataApi());
        //  更新
        ApiRetrofit.resetInstance();

        // For the four tenant names listed the scan shortcut is hidden; any other name shows it.
        String domenName=PreferenceManager.getDomenName();
        if(domenName.equals("四川宜宾")||domenName.equals("黄寺环境")||domenName.equals("武汉建行环境")||domenName.equals("北京机关")){
            rbo_scan.setVisibility(View.GONE);
        }else {
            rbo_scan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * All four tabs share this handler: the fragment switch runs first, then the bar is repainted
     * for the tapped id.
     */
    @OnClick({R.id.rbo_home, R.id.rbo_message, R.id.rbo_personal, R.id.chart})
    public void onClick(View v) {
        onTabItemClicked(v.getId());
        resetBackground(v.getId());
    }


    @OnClick(R.id.rbo_scan)
    public void rbo_scan(){
        // The scan shortcut opens a separate activity instead of a tab, so mLastFragment and the
        // bar stay as they are.
        Intent intent=new Intent(this,RandomCheckCodeScanActivity.class);
        startActivity(intent);
    }

    /**
     * Static flag set to true in onResume and false in onPause, so other classes can tell whether
     * this screen is showing.
     */
    public static boolean isForeground;/*用于判断应用是否在前台*/

    /**
     * Attaches the home tab at start, reusing a fragment already registered under the home tag
     * instead of building a new one.
     */
    public void attachFristFragment(){


        try{
            FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
            BaseFragment frag=(BaseFragment)getSupportFragmentManager().findFragmentByTag(R.id.rbo_home+"");
            if(frag==null){
                frag=new HomeFragment();
            }
            frag.setContext(this);

            if(frag!=mLastFragment){
                if(mLastFragment!=null){
                    ft.detach(mLastFragment);
                }
                ft.add(R.id.layout_container, frag, R.id.rbo_home+"");
                mLastFragment=frag;
            }

            ft.commit();
            // Runs the commit immediately rather than later, so the fragment is in place before
            // any tab tap starts another transaction.
            getSupportFragmentManager().executePendingTransactions();

        }catch (Exception e){
            // Any failure while attaching closes the activity.
            finish();
        }


    }

    /**
     * Looks up the tab's fragment by tag and builds a new one only when none exists; the flag
     * tells addNewFragement to add it rather than reattach. For example, the first tap on messages
     * builds a MessageFragment, and a later tap finds it by tag and reattaches it.
     */
    private void onTabItemClicked(int id) {
        mCurrentTag = id + "";
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(id + "");
        boolean newFragment = false;
        if (fragment == null) {
            newFragment = true;
            switch (id) {
                case R.id.rbo_personal:
                    fragment = new PersonalFragment();
                    break;
                case R.id.rbo_home:
                    fragment = new HomeFragment();
                    break;
                case R.id.rbo_message:
                    fragment = new MessageFragment();
                    break;
                case R.id.chart:
                    // The chart tab comes from the chart library's factory, given the stored user
                    // code.
                    fragment = ChartIndexFragment.getInstance(PreferenceManager.getUserCode());
                    break;
                default:
                    break;
            }

        }

        // An id outside the four tabs leaves fragment null, so a toast is shown and no transaction
        // is committed.
        if (fragment == null) {
            Toast.makeText(MainActivity.this, "No tab known for tag " + id, Toast.LENGTH_SHORT).show();
            return;
        }
        addNewFragement(fragment, ft, newFragment);
    }

    /**
     * Detaching rather than removing keeps the old fragment in the manager under its tag, so
     * onTabItemClicked can find and reattach it later.
     */
    private void addNewFragement(Fragment fragment, FragmentTransaction ft, boolean newTag) {
        if (fragment != mLastFragment) {
            if (mLastFragment != null) {
                ft.detach(mLastFragment);
            }
            if (newTag) {
                ft.add(R.id.layout_container, fragment, mCurrentTag);
            } else {
                ft.attach(fragment);
            }
            mLastFragment = fragment;
        }
        ft.commit();
        getSupportFragmentManager().executePendingTransactions();
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    /**
     * Every tab is first reset to its normal icon and colour, then only the tapped one gets its
     * selected icon and the pressed colour; an unknown id leaves all four normal.
     */
    private void resetBackground(int id) {
        setImageViewBgTextColor(R.drawable.main_tab_home_selector, R.drawable.tab_color_selector, mHomeView);
        setImageViewBgTextColor(R.drawable.main_tab_message_selector, R.drawable.tab_color_selector, mMessageView);
        setImageViewBgTextColor(R.drawable.main_tab_personal_selector, R.drawable.tab_color_selector, mPersonalView);
        setImageViewBgTextColor(R.drawable.main_tab_chart_selector, R.drawable.tab_color_selector, chart);
        switch (id) {
            case R.id.chart:
                setImageViewBgTextColor(R.drawable.home_tab_table_n, R.color.tab_color_pressed, chart);
                break;
            case R.id.rbo_home:
                setImageViewBgTextColor(R.drawable.tab_home_selected, R.color.tab_color_pressed, mHomeView);
                break;
            case R.id.rbo_personal:
                setImageViewBgTextColor(R.drawable.tab_personal_selected, R.color.tab_color_pressed, mPersonalView);
                break;
            case R.id.rbo_message:
                setImageViewBgTextColor(R.drawable.tab_message_selected, R.color.tab_color_pressed, mMessageView);
                break;
            default:
                break;
        }

    }

    /**
     * Relies on each tab layout having its ImageView as child 0 and its TextView as child 1; any
     * other order fails the casts.
     */
    private void setImageViewBgTextColor(int resId, int colorId, LinearLayout parent) {
        ImageView view = (ImageView) parent.getChildAt(0);
        TextView textView = (TextView) parent.getChildAt(1);
        view.setImageResource(resId);
        textView.setTextColor(getResources().getColor(colorId));
    }


    /**
     * Only a response with msgCode "200" is handled. isUpdate "1" builds a forced dialog and any
     * other value a normal one, while "2" also lets a version already offered be skipped.
     */
    public void checkVersonListener(final CheckVersonResponse response) {
        if (response.msgCode.equals("200")) {
            int versionCode = PublicFunc.getVersionCode(this);
            if (response.data.versionCode > versionCode) {//  更新新版本
                // 如果已经忽略这个版本了 则不在提示
                if (PreferenceManager.getLaseVersionCode() == response.data.versionCode && response.data.isUpdate.equals("2")) {
                    return;
                } else {
                    VersonDialog dialog;
                    if (response.data.isUpdate.equals("1")) {
                        dialog = new VersonDialog(this, true);
                    } else {
                        dialog = new VersonDialog(this, false);
                    }

                    dialog.setVersonName(response.data.versionName);
                    dialog.setVersonInfo(response.data.updateRemark == null ? "" : response.data.updateRemark);
                    dialog.show().addSureClickListener(new VersonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Confirming opens a progress dialog kept in mDownLoadDialog and
                            // downloads from the image domain plus the file path; the presenter
                            // hands the file back through downloadApkReturn.
                            mDownLoadDialog = new DownLoadDialog(MainActivity.this).show();
                            mPresenter.downloadApk(PreferenceManager.getImgDoman() + response.data.filePath);
                        }
                    });
                }
            }
            // Records the server's version code on every successful response, newer or not, and
            // the skip test above reads it on the next check.
            PreferenceManager.setLaseVersionCode(response.data.versionCode);
        }
    }

    @Override
    protected void onResume() {
        //保存保存应用日志数据
        mPresenter.saveAppLog();
        isForeground = true;
        // Recounts unwatched notifications for the current user only, refreshing the badge each
        // time the screen returns.
        Query query = GreenDaoManager.getInstance().getSession().getNotifyMessageDao().queryBuilder()
                .where(NotifyMessageDao.Properties.Watched.eq(0),
                        NotifyMessageDao.Properties.UserId.eq(PreferenceManager.getUserId()))
                .build();
        if (query.list() != null && query.list().size() > 0) {
            message_text.setVisibility(View.VISIBLE);
            message_text.setText(query.list().size() + "");
        } else {
            message_text.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases both receivers registered in initView before the activity goes away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        unregisterReceiver(mNetWorkChangReceiver);
        super.onDestroy();
    }


    /**
     * Installs only an archive that passes isSignedAsThisApp; a null or failing file shows a toast
     * and stops.
     */
    public void downloadApkReturn(File file) {
        if (file == null || !isSignedAsThisApp(file)) {
            Toast.makeText(MainActivity.this, "安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //在线安装
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, "com.zh.wuye.fileprovider", file);
            //增加读权限
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
        // The app exits right after launching the installer.
        exitApp();
    }

    /**
     * Accepts the archive only if it declares this app's package name and its signature array
     * equals the installed one element by element, in order. An unparsable file, missing
     * signatures or any exception returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Registers MessageReceiver for MESSAGE_RECEIVED_ACTION on the local broadcast manager at high
     * priority; onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);

    }

    /**
     * Reads the message and extras only from broadcasts with the expected action; any exception
     * during handling is swallowed.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
