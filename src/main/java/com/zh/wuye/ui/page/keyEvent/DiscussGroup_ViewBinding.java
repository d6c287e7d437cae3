/*
 * Wires a DiscussGroup's views from an inflated view hierarchy. The constructor looks up each
 * required view by id and assigns the typed ones to the target's fields. It also attaches
 * debounced click listeners that forward to the target's send and attachment-opening methods.
 * unbind reverses all of this once, nulling the fields and detaching every listener, and a second
 * call throws.
 */
package com.zh.wuye.ui.page.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class DiscussGroup_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it as the bound/unbound flag.
   */
  private DiscussGroup target;

  /**
   * Each of these click views is held only so unbind can remove its listener.
   */
  private View sendClickView;

  private View ivOpenImageView;

  private View ivOpenCameraView;

  private View ivOpenFileView;

  @UiThread
  public DiscussGroup_ViewBinding(final DiscussGroup target, View source) {
    this.target = target;

    View view;
    target.chatting_content = Utils.findRequiredViewAsType(source, R.id.chatting_content, "field 'chatting_content'", ListView.class);
    target.message_input_container = Utils.findRequiredViewAsType(source, R.id.message_input_container, "field 'message_input_container'", EditText.class);
    // The send view needs both a field and a click handler, so it is fetched as a plain View first
    // and cast to Button afterwards; the same uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'send'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", Button.class);
    sendClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps so send is not fired twice by one double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // The three attachment icons have no field on the target; only their click handler is bound
    // here.
    view = Utils.findRequiredView(source, R.id.iv_open_image, "method 'iv_open_image'");
    ivOpenImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_open_image(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_camera, "method 'iv_open_camera'");
    ivOpenCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_open_camera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_file, "method 'iv_open_file'");
    ivOpenFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_open_file(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussGroup target = this.target;
    // Fails fast on a second unbind instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatting_content = null;
    target.message_input_container = null;
    target.send = null;
    target.swipeRefreshLayout = null;
    target.bottom = null;

    // Listeners are cleared before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the target.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    ivOpenImageView.setOnClickListener(null);
    ivOpenImageView = null;
    ivOpenCameraView.setOnClickListener(null);
    ivOpenCameraView = null;
    ivOpenFileView.setOnClickListener(null);
    ivOpenFileView = null;
  }
}
