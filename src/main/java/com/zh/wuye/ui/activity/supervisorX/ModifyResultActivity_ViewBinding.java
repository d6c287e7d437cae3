/*
 * Binds ModifyResultActivity's toolbar, picture grid, two text fields and company label to its
 * fields. It also connects the sure and ll_company views to the same-named methods through
 * debouncing listeners. unbind undoes both and may be called only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class ModifyResultActivity_ViewBinding implements Unbinder {
  private ModifyResultActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View view2131297223;

  private View view2131296803;

  @UiThread
  public ModifyResultActivity_ViewBinding(ModifyResultActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyResultActivity_ViewBinding(final ModifyResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.et_modify_result = Utils.findRequiredViewAsType(source, R.id.et_modify_result, "field 'et_modify_result'", EditText.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company, "method 'll_company'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_company();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyResultActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAddPicGridView = null;
    target.et_reason = null;
    target.et_modify_result = null;
    target.tv_company = null;

    // The listeners capture target, so detaching them stops them from keeping the activity
    // reachable through the views.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
