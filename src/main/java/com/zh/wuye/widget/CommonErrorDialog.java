/*
 * Shows an error or notice popup built on a MiddleDialog. init inflates a layout with a title,
 * message, OK and cancel, and hands it to the dialog through addContentView. The setters return
 * this, so listeners and hintCancel can be chained before or after show. Listeners are read only
 * when a button is tapped. Either button first runs its listener, if one is set, then hides the
 * dialog and drops the context.
 */
package com.zh.wuye.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zh.wuye.R;

public class CommonErrorDialog {
    private Context context;
    private MiddleDialog dialog;
    private TextView tv_watch, sure , error_text , cancel;
    private View line;
    private OnSureClickListener mOnSureClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public interface OnSureClickListener{
        void sureClick();
    }
    public interface OnCancelClickListener{
        void cancelClick();
    }

    public CommonErrorDialog(Context context){
        this.context = context;
        init();
    }

    public CommonErrorDialog show(String top_title , String content){
        // A null or empty title falls back to the default prompt title.
        top_title = TextUtils.isEmpty(top_title) ? "提示" : top_title;
        tv_watch.setText(top_title);
        content = content == "" ? "" : content;
        error_text.setText(content);
        dialog.show();
        return this;
    }

    private void init(){
        dialog = new MiddleDialog(context);
        View root = View.inflate(context, R.layout.dialog_common_error, null);
        tv_watch = (TextView) root.findViewById(R.id.tv_watch);
        error_text = (TextView) root.findViewById(R.id.error_text);
        line = root.findViewById(R.id.line);
        sure = (TextView) root.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before hint is called, and both paths end the same way whether
                // a listener was set or not.
                if (mOnSureClickListener != null){
                    mOnSureClickListener.sureClick();
                    dialog.hint();
                    context = null;
                }else {
                    dialog.hint();
                    context = null;
                }
            }
        });


        cancel = (TextView) root.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null){
                    mOnCancelClickListener.cancelClick();
                    dialog.hint();
                    context = null;
                }else {
                    dialog.hint();
                    context = null;
                }

            }
        });

        dialog.addContentView(root);
    }

    public CommonErrorDialog addSureClickListener(OnSureClickListener mOnSureClickListener){
        this.mOnSureClickListener = mOnSureClickListener;
        return this;
    }

    public CommonErrorDialog addCancelClickListener(OnCancelClickListener mOnCancelClickListener){
        this.mOnCancelClickListener = mOnCancelClickListener;
        return this;

    }

    /**
     * Hides the cancel button and its divider, whether or not the dialog is on screen yet.
     */
    public CommonErrorDialog hintCancel(){
        // Checking for GONE first skips redundant setVisibility calls. cancel and line are
        // assigned in init, which the constructor runs.
        if (cancel != null && cancel.getVisibility() != View.GONE){
            cancel.setVisibility(View.GONE);
        }
        if (line != null && line.getVisibility() != View.GONE){
            line.setVisibility(View.GONE);
        }
        return this;

    }

    /**
     * Hides the dialog and forgets it. Afterwards show would dereference a null dialog, so the
     * instance can't be reused. The null check makes repeat calls do nothing.
     */
    public void release(){
        if (dialog != null){
            dialog.hint();
            dialog = null;
            context = null;
        }
    }
}
