/*
 * Binds FileDownLoadActivity's list, search box and delete button, routes the delete button's
 * clicks to OnDeleteSearch, and clears all of it on unbind.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class FileDownLoadActivity_ViewBinding implements Unbinder {
  private FileDownLoadActivity target;

  private View view2131296693;

  @UiThread
  public FileDownLoadActivity_ViewBinding(FileDownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownLoadActivity_ViewBinding(final FileDownLoadActivity target, View source) {
    this.target = target;

    View view;
    target.mFileListView = Utils.findRequiredViewAsType(source, R.id.file_list_container, "field 'mFileListView'", ListView.class);
    target.searchBarView = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBarView'", EditText.class);
    // The delete button is both a field and a click target, so one required lookup serves both,
    // and castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_btn_delete, "field 'mDeleteView' and method 'OnDeleteSearch'");
    target.mDeleteView = Utils.castView(view, R.id.iv_btn_delete, "field 'mDeleteView'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeleteSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDownLoadActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFileListView = null;
    target.searchBarView = null;
    target.mDeleteView = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
