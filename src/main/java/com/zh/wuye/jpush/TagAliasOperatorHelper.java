package com.zh.wuye.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias (or tags) of this device through JPushInterface.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "JIGUANG-TagAliasHelper";

    public static final int ACTION_SET = 2;

    private static TagAliasOperatorHelper instance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Carries out bean's action under the number sequence. Setting the alias
     * (action ACTION_SET, isAliasAction) is what the app asks for.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            Logger.w(TAG, "tagAliasBean was null");
            return;
        }
        if (bean.isAliasAction && bean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, bean.alias);
        } else {
            Logger.w(TAG, "unsupported tag/alias action: " + bean.action);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias=" + alias + ", isAliasAction=" + isAliasAction + "}";
        }
    }
}
