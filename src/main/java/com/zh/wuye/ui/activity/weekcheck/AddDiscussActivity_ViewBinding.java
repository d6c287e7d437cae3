/*
 * Binds the evaluation screen's photo grid, comment field and rating container from a root view
 * into the activity, and routes taps on the confirm button to the activity's sure method with the
 * tapped view. All wiring happens in the constructor and unbind undoes it; calling unbind twice
 * throws.
 */
package com.zh.wuye.ui.activity.weekcheck;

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
  /**
   * The bound activity; nulled by unbind to mark the bindings as cleared.
   */
  private AddDiscussActivity target;

  /**
   * The confirm button, held only so its listener can be removed in unbind.
   */
  private View view2131297223;

  @UiThread
  public AddDiscussActivity_ViewBinding(AddDiscussActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscussActivity_ViewBinding(final AddDiscussActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the layout or has another type, so a mismatch fails
    // at bind time.
    target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
    target.discuss_content = Utils.findRequiredViewAsType(source, R.id.discuss_content, "field 'discuss_content'", EditText.class);
    target.stars_type_container = Utils.findRequiredViewAsType(source, R.id.stars_type_container, "field 'stars_type_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297223 = view;
    // Debounced, so rapid repeat taps cannot start two uploads or submissions at once.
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
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPicGridView = null;
    target.discuss_content = null;
    target.stars_type_container = null;

    // Removing the listener drops the last reference the button holds to the activity.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
