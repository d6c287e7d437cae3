/*
 * Shows a non-cancellable, full-width download progress dialog and updates its bar, percent label
 * and megabyte label. setProgress sets the bar at once. On the main thread it also updates the two
 * labels directly. From any other thread it packs both values into a Message for MyHandler, which
 * works out the labels again on its own thread.
 */
package com.zh.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zh.wuye.R;

public class DownLoadDialog {
    private Context mContext;
    private Dialog mDialog;
    private TextView tv_progress;
    private TextView tv_size;
    private ProgressBar progressBar;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the object has to be built on the main thread for forwarded label updates to run there.
     */
    private Handler handler = new MyHandler();

    public DownLoadDialog(Context context) {
        mContext = context;
        initDialog();
    }

    private void initDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_download, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        tv_size = (TextView) view.findViewById(R.id.tv_size);
        mDialog = new Dialog(mContext, R.style.MyLoadingDailogStyle);
        // Neither the back key nor a touch outside the window closes the dialog.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(p);
    }

    /**
     * Returns this so construction and show() can be chained.
     */
    public DownLoadDialog show() {
        mDialog.show();
        return this;
    }

    public void setProgress(long currentProgress, long totalProgress) {
        // The percent uses integer math on longs before the int cast: 5242880 of 20971520 bytes
        // gives 524288000 / 20971520 = 25.
        progressBar.setProgress((int) (currentProgress * 100 / totalProgress));
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            tv_progress.setText((int) (currentProgress * 100 / totalProgress) + "%");
            // Megabytes are truncated by integer division, so 1.9 MB of 20 MB shows as 1M/20M.
            int totalProMb = (int) (totalProgress / 1024 / 1024);
            int currentProMb = (int) (currentProgress / 1024 / 1024);
            tv_size.setText(currentProMb + "M/" + totalProMb + "M");
        } else {
            // the text views may only be touched on the main thread
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putLong("currentProgress", currentProgress);
            bundle.putLong("totalProgress", totalProgress);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }

    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // These keys must match the ones setProgress puts in the Bundle.
            long currentProgress = msg.getData().getLong("currentProgress");
            long totalProgress = msg.getData().getLong("totalProgress");
            tv_progress.setText((int) (currentProgress * 100 / totalProgress) + "%");
            int totalProMb = (int) (totalProgress / 1024 / 1024);
            int currentProMb = (int) (currentProgress / 1024 / 1024);
            tv_size.setText(currentProMb + "M/" + totalProMb + "M");
            super.handleMessage(msg);
        }
    }
}
