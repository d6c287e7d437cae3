/*
 * Password recovery screen built from three panels: tab_01 takes the phone number, the image code
 * and the SMS code, tab_two takes the new password twice, and tab_three confirms completion. next
 * sends verifyCode and verifyCodeReturn moves to tab_two. sure sends forgetPassword and
 * forgetPasswordReturn moves to tab_three. code_btn sends sendMobileCode, and on success
 * sendMobileCodeReturn starts a 60-second countdown that locks the button. The currentTimeMillis
 * stamp is shared between the image URL and the "key" request parameter.
 */
package com.zh.wuye.ui.activity.main;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.model.base.BaseResponse_;
import com.zh.wuye.presenter.home.FindBackPwdPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Timer;

public class FindBackPwdActivity extends BaseActivity<FindBackPwdPresenter> {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.identify_code)
    EditText identify_code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.code_btn)
    TextView code_btn;
    @BindView(R.id.img_code)
    ImageView img_code;
    @BindView(R.id.et_img_code)
    EditText et_img_code;
    @BindView(R.id.tab_01)
    LinearLayout tab_01;
    @BindView(R.id.tab_two)
    LinearLayout tab_two;
    @BindView(R.id.tab_three)
    LinearLayout tab_three;
    @BindView(R.id.password_two)
    EditText password_two;
    @BindView(R.id.tv_title)
    TextView tv_title;

    int second = 0;
    /**用来接收传进来的值*/
    private String type="";
    private Timer timer;
    /**
     * Set in initListener and refresh_img. It goes into the captcha image URL and is also sent as
     * "key" by sendMobileCode and verifyCode, so those requests carry the stamp of the image last
     * loaded.
     */
    private String currentTimeMillis;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_back_pwd;
    }
    /**
     * Counts down 60 s with one tick per second. It is started by sendMobileCodeReturn and
     * cancelled in onDestroy.
     */
    MyCountDownTimer myCountDownTimer=new MyCountDownTimer(60*1000,1000);
    @Override
    public void initView() {
        // The saved number is filled in before the watcher is attached, so the prefill does not
        // trigger the prefix warning.
        phone.setText(PreferenceManager.getPhone());
        phone.addTextChangedListener(new OnPhoneChangeWathcer());
    }

    @Override
    public void initData() {
        /** * 获取传进来的值跟固定意义的值进行比较 */
        if ( getIntent().getExtras()!= null) {
            type =  getIntent().getExtras().getString("type","");
        }
        if (type.equals("1")){
            tv_title.setText("修改密码");
        }
    }

    @Override
    public void initListener() {
        // The stamp is created before the first image load, so it is set before any request that
        // sends "key".
        currentTimeMillis = System.currentTimeMillis()+"";
        //动态加载验证码图片
        Glide.with(this).load(PreferenceManager.getNewUrlDoman()+ "index/user/getImageCode.htm?time="+ currentTimeMillis).into(img_code);
    }

    @Override
    protected FindBackPwdPresenter createPresenter() {
        return new FindBackPwdPresenter(this);
    }

    /**
     * 忘记密码 确认按钮
     */
    @OnClick(R.id.sure)
    public void sure(View v){
        // The checks run in order and stop at the first failure with a toast. The loading
        // indicator is only shown once all of them pass.
        if(TextUtils.isEmpty(password.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请添加新密码",Toast.LENGTH_LONG).show();
            return;
        }
        // The accepted length range is 6 to 18 inclusive, e.g. 5 characters are rejected and 18
        // are accepted.
        if(password.getText().toString().length()<6||password.getText().toString().length()>18){
            Toast.makeText(FindBackPwdActivity.this,"请输入6-18位的密码",Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(password_two.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请确认新密码",Toast.LENGTH_LONG).show();
            return;
        }
        if (!password.getText().toString().equals(password_two.getText().toString())) {
            Toast.makeText(FindBackPwdActivity.this,"密码输入不一致，请重新输入！",Toast.LENGTH_LONG).show();
            return;
        }
        // The loading indicator is shown here and is dismissed in forgetPasswordReturn.
        showLoading();
        forgetPassword();
    }
    /**
     * 获取验证码
     */
    @OnClick(R.id.code_btn)
    public void code_btn(View view) {
        // Sending an SMS code needs the phone number and the image code. The image code is sent
        // along with the current key.
        if(TextUtils.isEmpty(phone.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请添加手机号",Toast.LENGTH_LONG).show();
            return;
        }

        if(TextUtils.isEmpty(et_img_code.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请输入图片验证码",Toast.LENGTH_LONG).show();
            return;
        }
        showLoading();
        sendMobileCode();
    }

    /** 刷新验证码 */
    @OnClick(R.id.refresh_img)
    public void refresh_img(){
        // A new stamp makes a new URL and so fetches a new image. The key sent by later requests
        // changes to match.
        currentTimeMillis = System.currentTimeMillis()+"";
        //动态加载验证码图片
        Glide.with(this).load(PreferenceManager.getNewUrlDoman()+ "index/user/getImageCode.htm?time="+ currentTimeMillis).into(img_code);
    }

    @OnClick(R.id.back)
    public void back(View v){

        // From tab_two, back returns to tab_01 and reloads the image with the unchanged stamp.
        // From any other panel it closes the screen.
        if(tab_two.isShown()){
            tab_01.setVisibility(View.VISIBLE);
            tab_two.setVisibility(View.GONE);
            tab_three.setVisibility(View.GONE);
            Glide.with(this).load(PreferenceManager.getNewUrlDoman()+ "index/user/getImageCode.htm?time="+ currentTimeMillis).into(img_code);
            return;
        }
        finish();
    }
    @OnClick(R.id.next)
    public void next(View v){
        if(TextUtils.isEmpty(phone.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请添加手机号",Toast.LENGTH_LONG).show();
            return;
        }

        // All three entries are required before verification: the phone, the image code and the
        // SMS code.
        if(TextUtils.isEmpty(et_img_code.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请输入图片验证码",Toast.LENGTH_LONG).show();
            return;
        }

        if(TextUtils.isEmpty(identify_code.getText().toString())){
            Toast.makeText(FindBackPwdActivity.this,"请输入验证码",Toast.LENGTH_LONG).show();
            return;
        }
        verifyCode();
    }
    @OnClick(R.id.btn_finish)
    public void btn_finish(View v){
        finish();
    }
    
    /**
     * Only a status of "true" shows the success toast and closes the screen. Any other status does
     * nothing.
     */
    public void resetPasswordListener(BaseResponse<BaseFragment> response) {
        if (response.status.equals("true")){
            Toast.makeText(FindBackPwdActivity.this,"修改成功！",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sends the phone number and SMS code with the current key. verifyCodeReturn then handles the
     * result.
     */
    private void verifyCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone.getText().toString().trim());
        params.put("code", identify_code.getText().toString().trim());
        params.put("key", currentTimeMillis);
        mPresenter.verifyCode(params);
    }
    private void sendMobileCode() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone.getText().toString().trim());
        params.put("verifyCode", et_img_code.getText().toString().trim());
        params.put("key", currentTimeMillis);
        mPresenter.sendMobileCode(params);
    }


    /**
     * 忘记密码(修改密码)
     */
    public void forgetPassword(){
        // Sends the phone number, SMS code and new password. Unlike the other two requests it has
        // no "key".
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone.getText().toString().trim());
        params.put("code", identify_code.getText().toString().trim());
        params.put("pwd", password.getText().toString().trim());
        mPresenter.forgetPassword(params);
    }

    public void verifyCodeReturn(BaseResponse_ baseResponse_) {
        dismissLoading();
        // "200" moves to the new-password panel. Any other code shows the response's message and
        // stays on tab_01.
        if(baseResponse_.code.equals("200")){
            tab_01.setVisibility(View.GONE);
            tab_two.setVisibility(View.VISIBLE);
            tab_three.setVisibility(View.GONE);
        }else{
            Toast.makeText(FindBackPwdActivity.this,baseResponse_.message,Toast.LENGTH_SHORT).show();
        }
    }

    public void sendMobileCodeReturn(BaseResponse_ baseResponse_) {
        dismissLoading();
        // On success the countdown starts and the button turns gray. MyCountDownTimer.onFinish
        // restores the green background.
        if(baseResponse_.code.equals("200")){
            //启动定时器
            myCountDownTimer.start();
            code_btn.setBackgroundResource(R.drawable.corrnerx5_gray_bg_01);
        }else{
            Toast.makeText(FindBackPwdActivity.this,baseResponse_.message,Toast.LENGTH_SHORT).show();
        }
    }

    public void forgetPasswordReturn(BaseResponse_ baseResponse_) {
        dismissLoading();
        // "200" moves to the completion panel, whose btn_finish closes the screen.
        if(baseResponse_.code.equals("200")){
            tab_01.setVisibility(View.GONE);
            tab_two.setVisibility(View.GONE);
            tab_three.setVisibility(View.VISIBLE);

        }else{
            Toast.makeText(FindBackPwdActivity.this,baseResponse_.message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to code_btn after the activity is destroyed.
        myCountDownTimer.cancel();
        super.onDestroy();
    }

    // 按钮名称、秒数
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Each tick keeps the button unclickable so no second SMS can be requested during the
         * countdown.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            code_btn.setClickable(false);
            // Shows whole seconds by integer division, e.g. 59400 ms is shown as 59.
            code_btn.setText("" + (millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {

            // When the countdown ends, the label, clickability and green background are all
            // restored.
            code_btn.setText("获取验证码");
            code_btn.setClickable(true);
            code_btn.setBackgroundResource(R.drawable.corrnerx5_green_bg_01);

        }
    }


    /** 手机输入变换监听 **/
    private class OnPhoneChangeWathcer implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The warning only fires when an insert or replace leaves exactly two characters equal
            // to 11, 12, 16 or 19. For example, typing "1" after "1" gives start 1 and length 2,
            // so it warns. Deleting "113" down to "11" gives start 2, so it does not.
            if(s.toString().length()>start) {
                if (s.toString().length() == 2) {
                    if (s.toString().equals("11") || s.toString().equals("12") || s.toString().equals("16") || s.toString().equals("19")) {
                        Toast.makeText(FindBackPwdActivity.this, "号码输入有误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

}
