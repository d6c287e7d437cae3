/*
 * Builds and shows a loading dialog from a layout and style resource, and returns it so the caller
 * can later pass it to closeDialog.
 */
package com.bridarex.zhwy_chart.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridarex.zhwy_chart.R;

/**
 * 加载中提示框
 */

public class LoadingDialog {

    /**
     * Creates the dialog with the given text and shows it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView textTag = (TextView) view.findViewById(R.id.textTag);
        textTag.setText(msg);
        Dialog dialog = new Dialog(context, R.style.MyLoadingDailogStyle);
        // Back can cancel the dialog, but touches outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    public static void closeDialog(Dialog dialog) {
        // A null or already dismissed dialog is skipped, so closeDialog can be called more than
        // once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
