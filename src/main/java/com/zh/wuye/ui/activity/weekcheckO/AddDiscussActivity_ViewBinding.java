/*
 * Wires AddDiscussActivity's views. The constructor looks up the grid, text field and star
 * container by id, and routes clicks on R.id.sure to sure through a debouncing listener. unbind
 * reverses this by nulling the fields and detaching the click listener; a second call throws.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddDiscussActivity_ViewBinding implements Unbinder {
  private AddDiscussActivity target;

  /**
   * Keeps the confirm button so unbind can remove its listener.
   */
  private View view2131297223;

  @UiThread
  public AddDiscussActivity_ViewBinding(AddDiscussActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscussActivity_ViewBinding(final AddDiscussActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has another type; the quoted string names the field in that
    // error.
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.discuss_content = Utils.findRequiredViewAsType(source, R.id.discuss_content, "field 'discuss_content'", EditText.class);
    target.stars_type_container = Utils.findRequiredViewAsType(source, R.id.stars_type_container, "field 'stars_type_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscussActivity target = this.target;
    // Because target is nulled right after this check, any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPicGridView = null;
    target.discuss_content = null;
    target.stars_type_container = null;

    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
