/*
 * Binds CurrentAddressStandardActivity's annotated views and click handlers, and clears them
 * again. The constructor finds container, toolbar, title and the add_question button in a source
 * view and sets them on the activity's fields. It routes clicks on add_question and complete to
 * the activity's methods through DebouncingOnClickListener. unbind nulls those fields and
 * listeners and may run only once.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;

public class CurrentAddressStandardActivity_ViewBinding implements Unbinder {
	private CurrentAddressStandardActivity target;

	private View addQuestionView;
	private View completeView;

	@UiThread
	public CurrentAddressStandardActivity_ViewBinding(CurrentAddressStandardActivity target) {
		// Uses the window's decor view as the source, so lookups cover the whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CurrentAddressStandardActivity_ViewBinding(final CurrentAddressStandardActivity target, View source) {
		this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ExpandableListView.class);
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
		target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
		// The description strings only feed the error raised when a required view is missing or
		// has the wrong type.
		View view = Utils.findRequiredView(source, R.id.add_question, "field 'add_question' and method 'add_question'");
		target.add_question = Utils.castView(view, R.id.add_question, "field 'add_question'", Button.class);
		addQuestionView = view;
		// The debouncing wrapper drops a repeated click that arrives before the first one has been
		// handled, so a fast double tap does not fire add_question twice.
		addQuestionView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.add_question(p0);
			}
		});
		completeView = Utils.findRequiredView(source, R.id.complete, "method 'complete'");
		completeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.complete(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CurrentAddressStandardActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.container = null;
		target.mToolbar = null;
		target.toolbar_title = null;
		target.add_question = null;

		// Listeners are removed so the views no longer hold references to the activity.
		addQuestionView.setOnClickListener(null);
		addQuestionView = null;
		completeView.setOnClickListener(null);
		completeView = null;
	}
}
