package com.zh.wuye.db.base;

import android.content.Context;

import com.zh.wuye.WYApplication;
import com.zh.wuye.db.gen.DaoMaster;
import com.zh.wuye.db.gen.DaoSession;

/**
 * 本地数据库 (greenDAO) 管理：一个库 "db"，一个会话。
 * The session belongs to the application context it was opened with; when the application is
 * created anew (a new context), the next getInstance() opens the database again for it.
 */
public class GreenDaoManager {

    private static GreenDaoManager mInstance;

    private final Context mContext;

    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "db");
        mDaoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = WYApplication.getContext();
        if (mInstance == null || mInstance.mContext != context) {
            if (mInstance != null) {
                mInstance.mDaoSession.getDatabase().close();
            }
            mInstance = new GreenDaoManager(context);
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
