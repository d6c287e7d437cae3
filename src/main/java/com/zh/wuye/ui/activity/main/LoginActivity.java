/*
 * Login screen that checks the typed account, password and optional verification code, then passes
 * them with the device IP address to the presenter. The presenter answers through loginBack or
 * LoginError, and both of these re-enable the button. At startup initData asks the presenter for
 * the server environment list, and querySystemEnvironmentReturn turns each environment into a
 * Doman appended to domenList. Tapping the version label opens a bottom dialog listing domenList;
 * picking a complete entry stores its URLs, resets the API client and relabels the version text.
 * The field yzmValue carries a verification code from a failed login into the next attempt.
 */
package com.zh.wuye.ui.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.api.ApiRetrofit;
import com.zh.wuye.model.entity.main.Doman;
import com.zh.wuye.model.response.main.LoginResponse;
import com.zh.wuye.model.response.main.QuerySystemEnvironmentResponse;
import com.zh.wuye.presenter.home.LoginPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseListAdapter;
import com.zh.wuye.utils.PublicFunc;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.username)
    EditText userName;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.ll_login)
    LinearLayout mLoginLayout;

    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.login_progressbar)
    ProgressBar login_progressbar;

    @BindView(R.id.save_psd)
    CheckBox save_psd;

    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.yzm_layout)
    FrameLayout yzm_layout;

    @BindView(R.id.yzm_image)
    ImageView yzm_image;

    @BindView(R.id.yzm)
    EditText yzm;

    /**
     * Expected verification code from the last failed login that returned one; it starts empty, is
     * compared with the typed code, and is sent as the code when the code row is hidden.
     */
    private String yzmValue = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Refill from preferences; a saved password exists only if an earlier successful login had
        // the save-password box ticked, because loginBack clears it otherwise.
        if (!TextUtils.isEmpty(PreferenceManager.getPhone())) {
            userName.setText(PreferenceManager.getPhone());
        }
        if (!TextUtils.isEmpty(PreferenceManager.getPWD())) {
            password.setText(PreferenceManager.getPWD());
        }

        // Label combines the selected environment name with the app version name, and is rebuilt
        // the same way after an environment is chosen.
        tv_version.setText("当前版本：" + PreferenceManager.getDomenName() + "-" + PublicFunc.getVersionName(this) + "(20191118)");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // 请求接口环境域名
        mPresenter.querySystemEnvironment();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick(R.id.ll_login)
    public void login(View view) {
        // Checks run in order and stop at the first failure: account, password, verification code,
        // network; no request is sent until all pass.
        if (userName.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code row is only made visible by loginBack after a failed login that returned an
        // image path, so these two checks apply only after such a failure.
        if (yzm_layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(yzm.getText().toString())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Exact, case-sensitive comparison with the value the server returned alongside the image.
        if (yzm_layout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(yzm.getText().toString()) && !yzmValue.equals(yzm.getText().toString())) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PublicFunc.checkWirelessEnable(this)) {
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }

        // From here the button is locked and shows progress; only loginBack or LoginError make it
        // clickable again, so the presenter must call one of them.
        mLoginLayout.setClickable(false);
        login_progressbar.setVisibility(View.VISIBLE);
        tv_login.setText("登录中...");

        String ipAddress = PublicFunc.getIPAddress(this);
        // With the row hidden, yzmValue is sent instead: empty before any failure, or the last
        // server value if a later failure hid the row without clearing it.
        mPresenter.loginIP(userName.getText().toString().trim(), password.getText().toString().trim(), ipAddress, yzm_layout.getVisibility() == View.VISIBLE ? yzm.getText().toString() : yzmValue);
    }

    // 注册
    @OnClick(R.id.regist)
    public void regist(View view) {
        // Request code 1 is the one onActivityResult checks before refilling the fields.
        startActivityForResult(new Intent(this, RegistActivity.class), 1);
    }

    // 忘记密码
    @OnClick(R.id.login_error)
    public void findBackPwd(View view) {
        startActivity(new Intent(this, FindBackPwdActivity.class));
    }

    // 登录接口返回
    public void loginBack(LoginResponse response) {
        // Re-enabled before any branch so every outcome, including a null response, unlocks the
        // button.
        mLoginLayout.setClickable(true);
        if (response == null) {
            login_progressbar.setVisibility(View.GONE);
            tv_login.setText("登录");

            PublicFunc.showMsg(this, "登录失败！");
            return;
        }

        if (response.status.equals("true")) {
            PreferenceManager.saveUserData(response.data);
            PreferenceManager.setPhone(userName.getText().toString());
            // Cleared first so the password stays stored only when the checkbox is ticked;
            // otherwise an older saved password would survive.
            PreferenceManager.setPWD("");
            if (save_psd.isChecked()) {
                PreferenceManager.setPWD(password.getText().toString().trim());
            }
            startActivity(new Intent(this, MainActivity.class));
            // Finished after starting the main screen, so Back does not return to login.
            finish();
        } else {
            // Two server messages are recognised by substring and replaced with local wording; any
            // other message is shown unchanged.
            if (response.msg.contains("不存在")) { // 手机号没注册
                PublicFunc.showMsg(this, "账号不存在");
            } else if (response.msg.contains("时间")) { // 与服务器时间不匹配
                PublicFunc.showMsg(this, "您的手机时间不准，请校准");
            } else {
                PublicFunc.showMsg(this, response.msg);
            }

            // A non-null yzmPath means the server wants a verification code: the row is shown, the
            // image loaded and the expected value stored; otherwise the row is hidden.
            if (response.data != null && response.data.yzmPath != null) {
                yzm_layout.setVisibility(View.VISIBLE);
                // Backslashes become forward slashes before Glide loads the path, e.g. a\b.png
                // turns into a/b.png; the Java literal is the regex for one backslash.
                if (response.data.yzmPath.contains("\\")) {
                    response.data.yzmPath = response.data.yzmPath.replaceAll("\\\\", "/");
                }
                Glide.with(this).load(response.data.yzmPath).into(yzm_image);
                yzmValue = response.data.yzmValue;
            } else {
                yzm_layout.setVisibility(View.GONE);
            }

            // Progress is reset only in this branch because the success branch finishes the
            // activity.
            login_progressbar.setVisibility(View.GONE);
            tv_login.setText("登录");
        }
    }

    // 登录接口错误返回
    public void LoginError(String msg) {
        mLoginLayout.setClickable(true);
        PublicFunc.showMsg(this, msg);
        login_progressbar.setVisibility(View.GONE);
        tv_login.setText("登录");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the registration screen refills the fields, reading
        // whatever that screen left in preferences.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (!TextUtils.isEmpty(PreferenceManager.getPhone())) {
                userName.setText(PreferenceManager.getPhone());
            }
            if (!TextUtils.isEmpty(PreferenceManager.getPWD())) {
                password.setText(PreferenceManager.getPWD());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 版本选择
    @OnClick(R.id.tv_version)
    public void version() {
        // The dialog and its adapter are built anew on each tap; the adapter reads domenList
        // directly, so environments that arrive while it is open show up after
        // notifyDataSetChanged.
        View view = View.inflate(this, R.layout.dialog_doman_selector, null);
        final Dialog mDialog = new Dialog(this, R.style.BottomDailogStyle);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
        mDialog.show();
        TextView cancel = view.findViewById(R.id.cancel);
        ListView lvVersion = view.findViewById(R.id.lv_version);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDomanSelectorAdapter = new DomanSelectorAdapter(this);
        lvVersion.setAdapter(mDomanSelectorAdapter);
        lvVersion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry is accepted only when its api, file, webservice and dubbo URLs are all
                // set; data_api and supervisor may be null and are stored as they are.
                if (domenList.get(position).zhwuye_api != null && domenList.get(position).zhwuye_file != null && domenList.get(position).zhwuye_webservice != null && domenList.get(position).zhwuye_dubbo != null) {
                    // Preferences are cleared first, then the chosen URLs and name are written,
                    // and only after that are the API client and the presenter's service reset.
                    PreferenceManager.clearData();
                    PreferenceManager.setBaseDoman(domenList.get(position).zhwuye_api);
                    PreferenceManager.setImgDoman(domenList.get(position).zhwuye_file);
                    PreferenceManager.setSocketDoman(domenList.get(position).zhwuye_webservice);
                    PreferenceManager.setNewUrlDoman(domenList.get(position).zhwuye_dubbo);
                    PreferenceManager.setDomenName(domenList.get(position).name);
                    PreferenceManager.setDataApi(domenList.get(position).data_api);
                    PreferenceManager.setSupervisorDoman(domenList.get(position).zhwuye_supervisor);
                    ApiRetrofit.resetInstance();
                    mPresenter.resetApiService();
                    tv_version.setText("当前版本：" + PreferenceManager.getDomenName() + "-" + PublicFunc.getVersionName(LoginActivity.this) + "(20191118)");
                } else {
                    Toast.makeText(LoginActivity.this, "服务器部署异常！", Toast.LENGTH_SHORT).show();
                }
                // Dismissed on both branches, so an incomplete entry also closes the dialog.
                mDialog.dismiss();
            }

        });
    }

    /**
     * Null until the version dialog has been opened once, which is why
     * querySystemEnvironmentReturn checks it before notifying.
     */
    private DomanSelectorAdapter mDomanSelectorAdapter;

    /**
     * Environments received from the server, indexed by list position in both the adapter and the
     * item click handler.
     */
    private ArrayList<Doman> domenList = new ArrayList<>();

    public void querySystemEnvironmentReturn(QuerySystemEnvironmentResponse response) {
        // Only code "200" with non-null data changes anything; other responses leave domenList as
        // it was.
        if (response.code.equals("200")) {
            if (response.data != null) {
                ArrayList<Doman> temp = new ArrayList<>();
                for (QuerySystemEnvironmentResponse.DataBean dataBean : response.data) {
                    Doman testDoman = new Doman();
                    testDoman.name = dataBean.environmentName;
                    for (QuerySystemEnvironmentResponse.Api api : dataBean.apis) {
                        if (api.apiNo.equals("zhwuye_api")) {
                            testDoman.zhwuye_api = api.apiUrl.endsWith("/") ? (testDoman.zhwuye_api = api.apiUrl) : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("zhwuye_dubbo")) {
                            testDoman.zhwuye_dubbo = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("zhwuye_file")) {
                            testDoman.zhwuye_file = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("zhwuye_unitary")) {
                            testDoman.zhwuye_unitary = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("zhwuye_webservice")) {
                            testDoman.zhwuye_webservice = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("data_api")) {
                            testDoman.data_api = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        } else if (api.apiNo.equals("zhwuye_supervisor")) {
                            testDoman.zhwuye_supervisor = api.apiUrl.endsWith("/") ? api.apiUrl : (api.apiUrl + "/");
                        }
                    }
                    temp.add(testDoman);
                }
                if (temp.size() > 0) {
                    // Appended rather than replaced, so a second successful query adds its
                    // environments after the first ones.
                    domenList.addAll(temp);
                }
                if (mDomanSelectorAdapter != null) {
                    mDomanSelectorAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private class DomanSelectorAdapter extends BaseListAdapter {

        public DomanSelectorAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return domenList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A TextView is created and styled only when there is no recycled view; the text is
            // set on every call because recycled views hold another row's name.
            if (convertView == null) {
                convertView = new TextView(mContext);
                TextView textView = (TextView) convertView;
                textView.setTextSize(14);
                textView.setGravity(Gravity.CENTER);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dip2px(LoginActivity.this, 40));
                textView.setLayoutParams(params);
            }
            TextView textView = (TextView) convertView;
            textView.setText(domenList.get(position).name);
            return convertView;
        }
    }

    /**
     * Converts dp to pixels by multiplying by display density and adding 0.5 before truncation,
     * which rounds positive values; e.g. 40 dp at density 2.75 gives 110.5, stored as 110.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
