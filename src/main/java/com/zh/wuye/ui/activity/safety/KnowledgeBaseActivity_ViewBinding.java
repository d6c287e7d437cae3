/*
 * Finds the knowledge-base screen's title, summary and file-list views by id, assigns them to the
 * activity's fields, and nulls them again on unbind. A missing id throws during construction, and
 * a second unbind throws IllegalStateException.
 */
package com.zh.wuye.ui.activity.safety;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class KnowledgeBaseActivity_ViewBinding implements Unbinder {
  private KnowledgeBaseActivity target;

  @UiThread
  public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target) {
    // Looks up ids under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target, View source) {
    this.target = target;

    target.title_center = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title_center'", TextView.class);
    target.abstract_Text = Utils.findRequiredViewAsType(source, R.id.abstract_, "field 'abstract_Text'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_center = null;
    target.abstract_Text = null;
    target.listView = null;
  }
}
