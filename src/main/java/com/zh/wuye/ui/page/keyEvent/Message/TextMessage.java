/*
 * Shows a plain text message, placing its message text into the single view found in initView.
 */
package com.zh.wuye.ui.page.keyEvent.Message;

import android.content.Context;
import android.widget.TextView;

import com.zh.wuye.R;
import com.zh.wuye.model.entity.keyEvent.Message;
import com.zh.wuye.ui.base.BasePage;

public class TextMessage extends BasePage {
    private TextView tv_message;

    private Message message;

    public TextMessage(Context context, Message message) {
        super(context);
        this.message = message;
        initData();
    }

    private void initData() {
        // Runs from the constructor after message is assigned and relies on tv_message having been
        // found by initView.
        tv_message.setText(message.message);
    }

    @Override
    protected void initView() {
        tv_message = (TextView) getRootView().findViewById(R.id.tv_message);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.message_text;
    }
}
