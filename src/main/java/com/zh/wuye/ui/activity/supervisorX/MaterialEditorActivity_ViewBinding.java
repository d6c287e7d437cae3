/*
 * Binds MaterialEditorActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id under a source view, writes it into the target's fields, and installs debouncing
 * click listeners that call the target's methods. unbind later clears those fields and detaches
 * the listeners. Views that only receive a listener are kept in this class's own fields, because
 * no target field holds them here and unbind must still reach them. Binding must finish before the
 * target reads its fields, and unbind may run only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.AudioRecorderButton;
import com.zh.wuye.widget.EditorImageView;

public class MaterialEditorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here and nulled in unbind; unbind sets this to null, which
   * marks the binding as cleared.
   */
  private MaterialEditorActivity target;

  /**
   * Each of these view fields keeps a view that was given a click listener, so unbind can detach
   * that listener; each is null after unbind.
   */
  private View view2131296712;

  private View view2131296643;

  private View view2131296645;

  private View view2131296644;

  private View view2131296521;

  private View view2131296523;

  private View view2131296524;

  private View view2131297061;

  private View view2131297062;

  private View view2131297365;

  private View view2131296690;

  @UiThread
  public MaterialEditorActivity_ViewBinding(MaterialEditorActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialEditorActivity_ViewBinding(final MaterialEditorActivity target, View source) {
    // Stored first so that unbind can later find the target and clear it.
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with the quoted description in its message,
    // if the id is missing under source or the view is not of the given class. A layout change
    // that drops or retypes one of these views therefore fails here, at bind time.
    target.ll_tools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'll_tools'", LinearLayout.class);
    target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.record_audio = Utils.findRequiredViewAsType(source, R.id.record_audio, "field 'record_audio'", AudioRecorderButton.class);
    target.image_editor = Utils.findRequiredViewAsType(source, R.id.image_editor, "field 'image_editor'", EditorImageView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.ll_audio_play_tool = Utils.findRequiredViewAsType(source, R.id.ll_audio_play_tool, "field 'll_audio_play_tool'", LinearLayout.class);
    // iv_play_stop is both a field and a click target, so the view is found once, cast for the
    // field, and the same view is then kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_play_stop, "field 'iv_play_stop' and method 'iv_play_stop'");
    target.iv_play_stop = Utils.castView(view, R.id.iv_play_stop, "field 'iv_play_stop'", ImageView.class);
    view2131296712 = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the
    // handled click's frame has passed, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_play_stop();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // From here on, each view only gets a listener and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.im_edit, "method 'im_edit'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers called with p0 receive the clicked view; the target's method signatures must
        // match these calls.
        target.im_edit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_scan, "method 'im_scan'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.im_scan(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_record, "method 'im_record'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.im_record(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_cancel, "method 'edit_cancel'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_revert, "method 'edit_revert'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_revert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_sure, "method 'edit_sure'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_sure(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_cancel, "method 'record_cancel'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // record_cancel, record_sure, tv_finish and iv_back are called without the clicked view.
        target.record_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.record_sure, "method 'record_sure'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record_sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'tv_finish'");
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_finish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialEditorActivity target = this.target;
    // A second unbind call fails here, because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this binding no longer reaches the activity.
    this.target = null;

    // After unbinding, these fields no longer point at the old views, and code that reads them
    // sees null.
    target.ll_tools = null;
    target.ll_edit = null;
    target.ll_record = null;
    target.rl_top = null;
    target.record_audio = null;
    target.image_editor = null;
    target.chronometer = null;
    target.ll_audio_play_tool = null;
    target.iv_play_stop = null;
    target.progressBar = null;
    target.time = null;
    target.ll_address = null;
    target.tv_address = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture target, so leaving them attached would keep the activity reachable from the views.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}
