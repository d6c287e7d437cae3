/*
 * Asks the user for a free-text reason and hands it back to the calling activity as the "reason"
 * result extra with RESULT_OK. The toolbar supplies back navigation; the confirm button is the
 * only way to return a result.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zh.wuye.R;
import com.zh.wuye.presenter.base.BasePresenter;
import com.zh.wuye.ui.base.BaseActivity;

public class WriteReasonActivity extends BaseActivity {
    @BindView(R.id.toolbar_main)
    Toolbar mToolbar;

    @BindView(R.id.et_reason)
    EditText et_reason;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The title is cleared before the toolbar becomes the action bar, so no app name appears
        // in it.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new OnCommonBackListener());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_supervisor_write_reason;
    }

    @OnClick(R.id.sure)
    public void sure(){

        // The text is trimmed before checking, so a reason of only spaces is rejected with a toast
        // and the screen stays open.
        if(et_reason.getText().toString().trim().length()==0){
            Toast.makeText(this,"请添加原因", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent=new Intent();
        // The result holds the trimmed text, for example "  late  " is returned as "late".
        intent.putExtra("reason",et_reason.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();

    }


}
