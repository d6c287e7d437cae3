/*
 * Connects GroupManagerActivity to its layout. The constructor finds the grid, close button,
 * toolbar and member-count text in the given root view and assigns them to the activity's fields.
 * It also attaches debounced click listeners that call close, scanCount and fileDownload. unbind
 * undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class GroupManagerActivity_ViewBinding implements Unbinder {
  private GroupManagerActivity target;

  private View closeView;
  private View scanCountView;
  private View fileDownloadView;

  @UiThread
  public GroupManagerActivity_ViewBinding(GroupManagerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagerActivity_ViewBinding(final GroupManagerActivity target, View source) {
    this.target = target;

    View view;
    target.group_member = Utils.findRequiredViewAsType(source, R.id.group_member, "field 'group_member'", GridView.class);
    // The close view is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.member_num = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'member_num'", TextView.class);
    // scan_count and file_download have no fields; their views are kept only so that unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.scan_count, "method 'scanCount'");
    scanCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCount(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.file_download, "method 'fileDownload'");
    fileDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fileDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupManagerActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group_member = null;
    target.close = null;
    target.mToolbar = null;
    target.member_num = null;

    closeView.setOnClickListener(null);
    closeView = null;
    scanCountView.setOnClickListener(null);
    scanCountView = null;
    fileDownloadView.setOnClickListener(null);
    fileDownloadView = null;
  }
}
