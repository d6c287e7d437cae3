/*
 * Keeps the application context in a static field for code that has no context, then opens the
 * local database and starts push.
 */
package com.zh.wuye;

import android.app.Application;
import android.content.Context;

import com.zh.wuye.db.base.GreenDaoManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Application：全局 Context、本地数据库、推送初始化
 */

public class WYApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before GreenDaoManager.getInstance(), which reads it.
        mContext = getApplicationContext();
        GreenDaoManager.getInstance();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
