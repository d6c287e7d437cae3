/*
 * Wires an AudioRecorderActivity to its layout: the constructor fills the activity's wave, record
 * button and chronometer fields and sends clicks on the clear, save and back views to the activity
 * methods of the same names. unbind reverses this and works only once. The three view fields exist
 * so that unbind can detach the listeners.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.AudioRecorderButton;
import com.zh.wuye.widget.AudioWave;

public class AudioRecorderActivity_ViewBinding implements Unbinder {
  private AudioRecorderActivity target;

  private View view2131296437;

  private View view2131297127;

  private View view2131296336;

  @UiThread
  public AudioRecorderActivity_ViewBinding(AudioRecorderActivity target) {
    // The decor view is the root, so the lookups search the whole window. The content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecorderActivity_ViewBinding(final AudioRecorderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, so a layout
    // mismatch fails here and not later with a null field.
    target.audio_wave = Utils.findRequiredViewAsType(source, R.id.audio_wave, "field 'audio_wave'", AudioWave.class);
    target.audio_record = Utils.findRequiredViewAsType(source, R.id.audio_record, "field 'audio_record'", AudioRecorderButton.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
    view2131296437 = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so a double tap calls clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecorderActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audio_wave = null;
    target.audio_record = null;
    target.chronometer = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // reaches through target.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
