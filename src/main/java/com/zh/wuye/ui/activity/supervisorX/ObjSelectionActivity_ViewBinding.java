/*
 * Binds ObjSelectionActivity's toolbar, list and search field from the given root view. Each id is
 * required, so binding before the layout is set fails. unbind sets the three fields back to null
 * and throws if called a second time.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ObjSelectionActivity_ViewBinding implements Unbinder {
  private ObjSelectionActivity target;

  @UiThread
  public ObjSelectionActivity_ViewBinding(ObjSelectionActivity target) {
    // The window's decor view is the root searched for the ids, so the content view must already
    // be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObjSelectionActivity_ViewBinding(ObjSelectionActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
    target.list_content = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'list_content'", ListView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.mToolbar = null;
    target.list_content = null;
    target.et_search = null;
  }
}
