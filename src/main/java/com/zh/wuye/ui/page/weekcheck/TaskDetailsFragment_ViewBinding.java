/*
 * Binds a TaskDetailsFragment's view fields to views looked up by id in the inflated layout, and
 * sends clicks on four of those views to the fragment's methods of the same name. The constructor
 * finds each required view and casts it to the field's type. For each clickable view it also keeps
 * the raw view in a private field, so that unbind can detach its listener later. unbind is meant
 * to run once after construction: it nulls the fragment's fields and the stored listeners, and a
 * second call throws IllegalStateException.
 */
package com.zh.wuye.ui.page.weekcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class TaskDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private TaskDetailsFragment target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the three
   * fields below serve the same purpose for their views.
   */
  private View view2131296349;

  private View view2131296348;

  private View view2131297339;

  private View view2131296699;

  @UiThread
  public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife fails here with an exception naming the field if the id is missing from the
    // layout or the view has the wrong type.
    target.mTastStatusListView = Utils.findRequiredViewAsType(source, R.id.kill_task_status_no_scroll_list, "field 'mTastStatusListView'", ListView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.task_detail_scrollview, "field 'mScrollView'", ScrollView.class);
    target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
    target.task_address = Utils.findRequiredViewAsType(source, R.id.task_address, "field 'task_address'", TextView.class);
    target.address_data = Utils.findRequiredViewAsType(source, R.id.address_data, "field 'address_data'", TextView.class);
    target.question_count = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'question_count'", TextView.class);
    target.task_start_time = Utils.findRequiredViewAsType(source, R.id.task_start_time, "field 'task_start_time'", TextView.class);
    target.task_end_time = Utils.findRequiredViewAsType(source, R.id.task_end_time, "field 'task_end_time'", TextView.class);
    target.task_tag = Utils.findRequiredViewAsType(source, R.id.task_tag, "field 'task_tag'", ImageView.class);
    target.service_name = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'service_name'", TextView.class);
    target.is_static_line = Utils.findRequiredViewAsType(source, R.id.is_static_line, "field 'is_static_line'", TextView.class);
    target.iv_business_type = Utils.findRequiredViewAsType(source, R.id.iv_business_type, "field 'iv_business_type'", ImageView.class);
    target.get_status = Utils.findRequiredViewAsType(source, R.id.get_status, "field 'get_status'", ImageView.class);
    // The lookup and the cast are split so that the uncast view can be stored and given a
    // listener, while the cast view goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'bottom_button' and method 'bottom_button'");
    target.bottom_button = Utils.castView(view, R.id.bottom_button, "field 'bottom_button'", TextView.class);
    view2131296349 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous debounced
    // click has finished, so a quick double tap calls bottom_button only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_back_task, "field 'bottom_back_task' and method 'bottom_back_task'");
    target.bottom_back_task = Utils.castView(view, R.id.bottom_back_task, "field 'bottom_back_task'", TextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_back_task();
      }
    });
    target.tv_img_confirm = Utils.findRequiredViewAsType(source, R.id.tv_img_confirm, "field 'tv_img_confirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'tv_camera'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_camera();
      }
    });
    target.ll_confirm_img = Utils.findRequiredViewAsType(source, R.id.ll_confirm_img, "field 'll_confirm_img'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_img, "field 'iv_confirm_img' and method 'iv_confirm_img'");
    target.iv_confirm_img = Utils.castView(view, R.id.iv_confirm_img, "field 'iv_confirm_img'", ImageView.class);
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_confirm_img();
      }
    });
    target.fl_img_confirm = Utils.findRequiredViewAsType(source, R.id.fl_img_confirm, "field 'fl_img_confirm'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before this.target is cleared, so the fields can still be
    // nulled through it.
    TaskDetailsFragment target = this.target;
    // A second unbind finds target null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTastStatusListView = null;
    target.mScrollView = null;
    target.task_name = null;
    target.task_address = null;
    target.address_data = null;
    target.question_count = null;
    target.task_start_time = null;
    target.task_end_time = null;
    target.task_tag = null;
    target.service_name = null;
    target.is_static_line = null;
    target.iv_business_type = null;
    target.get_status = null;
    target.bottom_button = null;
    target.bottom_back_task = null;
    target.tv_img_confirm = null;
    target.tv_camera = null;
    target.ll_confirm_img = null;
    target.iv_confirm_img = null;
    target.fl_img_confirm = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
