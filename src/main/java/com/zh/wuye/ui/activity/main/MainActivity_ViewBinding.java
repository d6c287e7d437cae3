/*
 * Connects MainActivity's annotated fields and click handlers to views in its layout. The
 * constructor finds each required view by id, casts it into the activity field, and installs a
 * debouncing listener. That listener forwards to onClick for the four tabs or to rbo_scan for the
 * scan button, while message_text only gets its field. Each clickable view is also kept in a
 * private field, so unbind can remove its listener and drop the reference.
 */
package com.zh.wuye.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131297050;

  private View view2131297051;

  private View view2131297052;

  private View view2131296410;

  private View view2131297053;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.rbo_home, "field 'mHomeView' and method 'onClick'");
    target.mHomeView = Utils.castView(view, R.id.rbo_home, "field 'mHomeView'", LinearLayout.class);
    view2131297050 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbo_message, "field 'mMessageView' and method 'onClick'");
    target.mMessageView = Utils.castView(view, R.id.rbo_message, "field 'mMessageView'", LinearLayout.class);
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbo_personal, "field 'mPersonalView' and method 'onClick'");
    target.mPersonalView = Utils.castView(view, R.id.rbo_personal, "field 'mPersonalView'", LinearLayout.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chart, "field 'chart' and method 'onClick'");
    target.chart = Utils.castView(view, R.id.chart, "field 'chart'", LinearLayout.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.message_text = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'message_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rbo_scan, "field 'rbo_scan' and method 'rbo_scan'");
    target.rbo_scan = Utils.castView(view, R.id.rbo_scan, "field 'rbo_scan'", LinearLayout.class);
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbo_scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so no view is reached through them after unbinding.
    target.mHomeView = null;
    target.mMessageView = null;
    target.mPersonalView = null;
    target.chart = null;
    target.message_text = null;
    target.rbo_scan = null;

    // Listeners are removed from the kept views so they stop calling into the activity.
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
