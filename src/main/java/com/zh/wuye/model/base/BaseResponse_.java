package com.zh.wuye.model.base;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 新版接口返回基类：code 为 "200" 时成功，message 为提示。
 */

public class BaseResponse_ {

    /** The code the server answers when the session is no longer valid. */
    public static final String CODE_NOT_LOGGED_IN = "401";

    public String code;

    public String message;

    public String msg;

    /**
     * Returns false when the session is no longer valid: the user is told and sent to login.
     */
    public boolean checkCookie(Context context) {
        if (CODE_NOT_LOGGED_IN.equals(code)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setClassName(context, "com.zh.wuye.ui.activity.main.LoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
