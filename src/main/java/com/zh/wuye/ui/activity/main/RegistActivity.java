/*
 * Registration screen: next validates the form and passes it to the presenter's regist, whose
 * answer comes back through registListener. getCode asks the presenter to send a code to the
 * entered phone. It also starts a 60 second countdown that keeps the button unclickable until it
 * ends. On success the password and phone are stored, and the activity finishes with RESULT_OK for
 * its caller.
 */
package com.zh.wuye.ui.activity.main;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.home.RegistPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;

public class RegistActivity extends BaseActivity<RegistPresenter> {


    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;
    @BindView(R.id.tv_protocol)
    TextView tv_protocol;


    @BindView(R.id.user_name)
    EditText  user_name;

    @BindView(R.id.btn_next)
    Button  btn_next;

    @BindView(R.id.pwd)
    EditText pwd;

    @BindView(R.id.sure_pwd)
    EditText sure_pwd;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.identify_code)
    EditText identify_code;

    @BindView(R.id.btn_get_code)
    TextView  btn_get_code;

    /**
     * Runs 60000 ms in total with 1000 ms ticks; it is created with the activity so onDestroy can
     * cancel it.
     */
    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the whole seconds left, rounded down by integer division; for
            // example, 59400 ms left shows "59秒".
            btn_get_code.setClickable(false);
            btn_get_code.setText(millisUntilFinished / 1000+"秒");
        }

        @Override
        public void onFinish() {
            // Restores the label and makes the button clickable again.
            btn_get_code.setText("验证码");
            btn_get_code.setClickable(true);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    /**
     * Going to login just closes this screen.
     */
    @OnClick({R.id.login})
    public void login(View view) {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void next(View view) {
        // Checks run in a fixed order and the first failure shows its message and stops: name,
        // password, matching confirmation, phone present and exactly 11 characters, then code. The
        // confirmation compares the strings exactly, so a trailing space fails it.
        if (TextUtils.isEmpty(user_name.getText().toString())){
            PublicFunc.showMsg(this,"请添加用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd.getText().toString())){
            PublicFunc.showMsg(this,"请设置密码");
            return;
        }
        if (!sure_pwd.getText().toString().equals(pwd.getText().toString())){
            PublicFunc.showMsg(this,"您两次输入的密码不一样");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())){
            PublicFunc.showMsg(this,"请输入手机号");
            return;
        }else if (phone.getText().toString().length()!=11){
            PublicFunc.showMsg(this,"请输入11位的手机号");
            return;
        }

        if (TextUtils.isEmpty(identify_code.getText().toString())){
            PublicFunc.showMsg(this,"请输入验证码");
            return;
        }
        // Argument order matters: password, phone, the platform string, user name, then code.
        mPresenter.regist(pwd.getText().toString(),phone.getText().toString(),"android",user_name.getText().toString(),identify_code.getText().toString());
    }

    public void registListener(BaseResponse<BaseFragment>response){
        // Only the status string "true" counts as success; any other value shows a failure toast
        // and keeps the form open.
        if(response.status.equals("true")){
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            PreferenceManager.setPWD(pwd.getText().toString());
            PreferenceManager.setPhone(phone.getText().toString());
            setResult(RESULT_OK);
            finish();
        }else{
            Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.btn_get_code)
    public void getCode() {
        // Requires a non-empty phone and a network connection; the 11 character length check
        // happens only in next.
        if (TextUtils.isEmpty(phone.getText().toString())){
            PublicFunc.showMsg(this,"请输入手机号");
            return;
        }
        if(!PublicFunc.checkWirelessEnable(this)){
            PublicFunc.showMsg(this, R.string.toast_network_enable);
            return;
        }
        // The countdown starts before the request, so the button stays locked even if sending
        // fails.
        myCountDownTimer.start();
        mPresenter.getCode(phone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the views after the activity is gone.
        myCountDownTimer.cancel();
        super.onDestroy();
    }
}
