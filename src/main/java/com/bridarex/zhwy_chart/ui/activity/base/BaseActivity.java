/*
 * Base activity that builds a presenter on creation, keeps every live instance in one shared
 * static list, and offers a reusable loading dialog. Subclasses supply the presenter through
 * createPresenter. onDestroy removes the instance from the list and detaches the presenter's view,
 * and exitApp finishes every activity still listed.
 */
package com.bridarex.zhwy_chart.ui.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bridarex.zhwy_chart.presenter.base.BasePresenter;
import com.bridarex.zhwy_chart.widget.LoadingDialog;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Shared by all subclasses; add and remove lock on the list itself so activities update it one
     * at a time.
     */
    public static List<Activity> mActivities = new LinkedList<Activity>();
    protected T mPresenter;
    private Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, so a subclass's onCreate code already has mPresenter.
        mPresenter = createPresenter();
        synchronized (mActivities) {
            mActivities.add(this);
        }
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (mActivities) {
            mActivities.remove(this);
        }

        // The guard covers subclasses whose createPresenter returns null.
        if (mPresenter != null)
            mPresenter.detachView();
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog() {
        // The first call builds the dialog through LoadingDialog; later calls reuse that same
        // instance and call show on it.
        if (dialog == null) {
            dialog = LoadingDialog.createLoadingDialog(this, "加载中...");
        } else {
            dialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissLoadingDialog() {
        if (dialog != null) {
            LoadingDialog.closeDialog(dialog);
        }
    }

    //关闭所有Activity
    public static void exitApp() {
        ListIterator<Activity> listIterator = mActivities.listIterator();
        Activity tempActivity;
        // finish only asks each activity to close; each one leaves mActivities later in its own
        // onDestroy, not during this loop.
        while (listIterator.hasNext()) {
            tempActivity = listIterator.next();
            tempActivity.finish();
        }
    }
}
