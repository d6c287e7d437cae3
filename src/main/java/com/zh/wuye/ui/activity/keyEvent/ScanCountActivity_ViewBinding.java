/*
 * Binds the ScanCountActivity layout to the activity. The constructor looks up nine views and
 * stores them in the activity's fields. It then attaches click listeners to six row views,
 * ll_member through ll_doing, and each listener calls the activity method of the same name. The
 * row views are kept in fields here only so that unbind can detach their listeners. unbind may run
 * once, after which the activity's bound fields are null and the rows no longer react to taps.
 */
package com.zh.wuye.ui.activity.keyEvent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class ScanCountActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private ScanCountActivity target;

    /**
     * Row views kept only so unbind can remove the click listeners attached in the constructor.
     */
    private View llMemberView;
    private View llReadView;
    private View llSpeakView;
    private View llTaskView;
    private View llCompleteView;
    private View llDoingView;

    @UiThread
    public ScanCountActivity_ViewBinding(ScanCountActivity target) {
        // Uses the window's decor view as the search root, so every id must already be present in
        // the inflated content when this runs, that is, after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCountActivity_ViewBinding(final ScanCountActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // given class; the quoted text names the field in that message.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ListView.class);
        target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar'", EditText.class);
        target.member_tag = Utils.findRequiredViewAsType(source, R.id.member_tag, "field 'member_tag'", ImageView.class);
        target.read_tag = Utils.findRequiredViewAsType(source, R.id.read_tag, "field 'read_tag'", ImageView.class);
        target.speak_tag = Utils.findRequiredViewAsType(source, R.id.speak_tag, "field 'speak_tag'", ImageView.class);
        target.task_tag = Utils.findRequiredViewAsType(source, R.id.task_tag, "field 'task_tag'", ImageView.class);
        target.complete_tag = Utils.findRequiredViewAsType(source, R.id.complete_tag, "field 'complete_tag'", ImageView.class);
        target.doing_tag = Utils.findRequiredViewAsType(source, R.id.doing_tag, "field 'doing_tag'", ImageView.class);
        // The toolbar's id is toolbar_main although the field is mToolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        View view;
        // One local variable is reused for each row: it is assigned, saved to its field and given
        // its listener before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'll_member'");
        llMemberView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable
        // is still pending, so a quick double tap runs the handler once. doClick ignores the view
        // and calls the no-argument target method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_member();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_read, "method 'll_read'");
        llReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_read();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_speak, "method 'll_speak'");
        llSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_speak();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_task, "method 'll_task'");
        llTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_task();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete, "method 'll_complete'");
        llCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_complete();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_doing, "method 'll_doing'");
        llDoingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_doing();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCountActivity target = this.target;
        // A second unbind finds target already null and throws instead of running with cleared
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above holds even if a later step throws.
        this.target = null;

        target.content = null;
        target.search_bar = null;
        target.member_tag = null;
        target.read_tag = null;
        target.speak_tag = null;
        target.task_tag = null;
        target.complete_tag = null;
        target.doing_tag = null;
        target.mToolbar = null;

        // The listener is removed before the reference is dropped, so the row no longer holds the
        // anonymous listener, which references the activity.
        llMemberView.setOnClickListener(null);
        llMemberView = null;
        llReadView.setOnClickListener(null);
        llReadView = null;
        llSpeakView.setOnClickListener(null);
        llSpeakView = null;
        llTaskView.setOnClickListener(null);
        llTaskView = null;
        llCompleteView.setOnClickListener(null);
        llCompleteView = null;
        llDoingView.setOnClickListener(null);
        llDoingView = null;
    }
}
