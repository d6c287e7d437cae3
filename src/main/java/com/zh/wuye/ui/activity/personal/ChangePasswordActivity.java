/*
 * Lets the user reset the login password for the phone number stored in preferences, checked by a
 * verification code. The code button starts a 60-second countdown on itself and asks the presenter
 * for a code for the shown number. Submit validates the four inputs in order, shows loading, and
 * passes the number, code and new password to the presenter. resetPasswordListener handles the
 * reset response, and onDestroy cancels the timer so no tick touches the button after the screen
 * is gone.
 */
package com.zh.wuye.ui.activity.personal;

import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.personal.ChangePasswordPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.utils.PublicFunc;

/**
 * 修改登录密码Activity
 */

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter> {
    @BindView(R.id.bt_get_verification_code)
    Button mGetVerificationCodeView ;
    @BindView(R.id.ed_new_pwd_again)
    EditText mNewPwdAgainView ;
    @BindView(R.id.ed_new_pwd)
    EditText mNewPwdView ;
    @BindView(R.id.tv_verification_code)
    EditText mVerificationCodeView ;
    @BindView(R.id.tv_change_pwd_mobile)
    TextView pwdMobileView;
    /**
     * One timer instance serves every press, counting 60 000 ms in 1 000 ms ticks.
     */
    MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000,1000);
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        setupHomeUp();

        // The number is read back from this TextView for both the code request and the reset, so
        // the account always comes from preferences, never from typing.
        pwdMobileView.setText(PreferenceManager.getPhone());

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter(this);
    }

    /**
     * The checks run in order: code (trimmed), new password, repeat, then match. The first failure
     * shows its message and returns, so an empty code with mismatched passwords reports only the
     * code. Passwords are compared untrimmed, so "abc " and "abc" differ.
     */
    private boolean  isCheckOk(){
        if(TextUtils.isEmpty(mVerificationCodeView.getText().toString().trim())){
            PublicFunc.showMsg(this,"请输入验证码");
            return false;
        }else if(TextUtils.isEmpty(mNewPwdView.getText().toString())){
            PublicFunc.showMsg(this,"请输入新密码");
            return false;
        }else if(TextUtils.isEmpty(mNewPwdAgainView.getText().toString())){
            PublicFunc.showMsg(this,"请再次输入新密码");
            return false;
        }else if(!(mNewPwdView.getText().toString()).equals(mNewPwdAgainView.getText().toString())){
            PublicFunc.showMsg(this,"两次输入新密码不一致！");
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.bt_change_password_submit)
    public void submitChangePassword(){
        if(isCheckOk()) {
            showLoading();

            // The phone and code are trimmed, but the password is sent exactly as typed.
            mPresenter.resetPassword(pwdMobileView.getText().toString().trim(),mVerificationCodeView.getText().toString().trim(),
                    mNewPwdView.getText().toString());
        }
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.bt_get_verification_code)
    public void getVerificationCode(){
        // The countdown starts before the request is made and does not depend on its result.
        myCountDownTimer.start();
        mPresenter.getCode(pwdMobileView.getText().toString());
    }

    public void resetPasswordListener(BaseResponse<BaseFragment> baseResponse){
        // Success is only the string "true"; any other status shows the server's msg and keeps the
        // screen open.
        if(baseResponse.status.equals("true")){
            // The new password is stored in preferences before the screen closes.
            PreferenceManager.setPWD(mNewPwdView.getText().toString());
            Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this,baseResponse.msg,Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so no pending tick runs against the button after destruction.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * An inner class so the ticks can reach mGetVerificationCodeView.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Set on every tick, so the button stays unclickable for the whole countdown and only
            // onFinish re-enables it.
            mGetVerificationCodeView.setClickable(false);
            // Integer division drops the remainder, e.g. 42 500 ms left shows "42秒".
            mGetVerificationCodeView.setText(l/1000+"秒");
        }

        @Override
        public void onFinish() {
            mGetVerificationCodeView.setText("验证码");
            mGetVerificationCodeView.setClickable(true);
        }
    }
}
