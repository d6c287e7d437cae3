/*
 * Shows one key event's details by placing KeyEventDetailFragment in its container, and offers a
 * group button that asks the server to create a discussion group. initData reads eventId, title,
 * isCreateGroup and isChatPerson from the intent; the last two decide whether the group button
 * shows. A click sends request code "12", and createGroupListener opens EventDiscussActivity for
 * the same event when msgCode is "00".
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.Manager.PreferenceManager;
import com.zh.wuye.R;
import com.zh.wuye.model.base.BaseResponse;
import com.zh.wuye.presenter.keyEvent.KeyEventDetailPresenter;
import com.zh.wuye.ui.base.BaseActivity;
import com.zh.wuye.ui.base.BaseFragment;
import com.zh.wuye.ui.page.keyEvent.KeyEventDetailFragment;

import java.util.HashMap;

public class KeyEventDetailActivity extends BaseActivity<KeyEventDetailPresenter> {

    @BindView(R.id.iv_group)
    ImageView iv_group;
    private int eventId;
    private int isCreateGroup;
    private int isChatPerson;
    private String title;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_key_event_detail;
    }

    @Override
    public void initView() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_main);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        setupHomeUp();
    }

    @Override
    public void initData() {
        // The extras must exist. A missing int key reads as 0, which hides the group button.
        eventId = getIntent().getExtras().getInt("eventId");
        title = getIntent().getExtras().getString("title");
        isCreateGroup = getIntent().getExtras().getInt("isCreateGroup");
        isChatPerson = getIntent().getExtras().getInt("isChatPerson");

        // 仅当 isChatPerson 不为 0 且 isCreateGroup 为 0 时显示建群按钮
        if (isChatPerson == 0 ) {
            iv_group.setVisibility(View.GONE);
        } else {
            if (isCreateGroup == 0) {
                iv_group.setVisibility(View.VISIBLE);
            } else if (isCreateGroup == 1) {
                iv_group.setVisibility(View.GONE);
            } else if (isCreateGroup == 2) {
                iv_group.setVisibility(View.GONE);
            } else {
                iv_group.setVisibility(View.GONE);
            }
        }

        // isCreateGroup is also passed to the fragment. commitAllowingStateLoss lets the replace
        // go through even after the state has been saved, but the change can then be lost on
        // restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.key_event_detail_container, KeyEventDetailFragment.newInstance(eventId, title, isCreateGroup))
                .commitAllowingStateLoss();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected KeyEventDetailPresenter createPresenter() {
        return new KeyEventDetailPresenter(this);
    }

    @OnClick(R.id.iv_group)
    public void iv_group(View v) {
        // Uses the eventId and title stored by initData, so it relies on initData having run.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "12");
        map.put("eventId", eventId);
        map.put("userId", PreferenceManager.getUserId());
        map.put("title", title);
        mPresenter.createGroup(map);
    }

    public void createGroupListener(BaseResponse<BaseFragment> response) {
        // Any other msgCode does nothing, and the user stays on this screen.
        if (response.msgCode.equals("00")) {
            Intent intent = new Intent(this, EventDiscussActivity.class);
            intent.putExtra("eventId", eventId);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
}
