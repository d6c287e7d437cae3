/*
 * Connects an AddProblemActivity to its layout: the constructor finds each required view under a
 * source root, stores nine of them in the activity's fields, and attaches click handlers for four
 * more that call the activity's cancel, sure, rl_problem_level and rl_responsibility methods. The
 * four clickable views are kept in private fields so that unbind can later remove their listeners.
 * unbind works only once: it clears the target reference first, nulls every bound field, and
 * detaches each listener, and any second call throws.
 */
package com.zh.wuye.ui.activity.weekcheckO;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddProblemActivity_ViewBinding implements Unbinder {
    private AddProblemActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners; each is assigned once in the
     * constructor.
     */
    private View view2131296400;

    private View view2131297223;

    private View view2131297109;

    private View view2131297110;

    @UiThread
    public AddProblemActivity_ViewBinding(AddProblemActivity target) {
        // By default the search root is the window's decor view, so the ids may sit anywhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProblemActivity_ViewBinding(final AddProblemActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is not found under source or the view is not of the given
        // class, so binding fails at construction rather than leaving a null field.
        target.mAddPicGridView = Utils.findRequiredViewAsType(source, R.id.nsgv_check_detail, "field 'mAddPicGridView'", NoScrollGridView.class);
        target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", EditText.class);
        target.standard_container = Utils.findRequiredViewAsType(source, R.id.standard_container, "field 'standard_container'", LinearLayout.class);
        target.task_title = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'task_title'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.et_problem_type = Utils.findRequiredViewAsType(source, R.id.et_problem_type, "field 'et_problem_type'", TextView.class);
        target.tv_problem_level = Utils.findRequiredViewAsType(source, R.id.tv_problem_level, "field 'tv_problem_level'", TextView.class);
        target.et_problem_attribute = Utils.findRequiredViewAsType(source, R.id.et_problem_attribute, "field 'et_problem_attribute'", TextView.class);
        target.tv_responsibility = Utils.findRequiredViewAsType(source, R.id.tv_responsibility, "field 'tv_responsibility'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view2131296400 = view;
        // Clicks pass through DebouncingOnClickListener, so a rapid second tap does not run the
        // handler again before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only cancel receives the clicked view; the other three handlers take no
                // arguments.
                target.cancel(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        view2131297223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_problem_level, "method 'rl_problem_level'");
        view2131297109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_problem_level();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_responsibility, "method 'rl_responsibility'");
        view2131297110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_responsibility();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProblemActivity target = this.target;
        // Guards against a second unbind, because the target has already been detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so any repeated call hits the guard
        // above.
        this.target = null;

        target.mAddPicGridView = null;
        target.question_content = null;
        target.standard_container = null;
        target.task_title = null;
        target.location = null;
        target.et_problem_type = null;
        target.tv_problem_level = null;
        target.et_problem_attribute = null;
        target.tv_responsibility = null;

        // Removing each listener drops the anonymous class, which captures target, so the activity
        // is no longer reachable through these views.
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131297223.setOnClickListener(null);
        view2131297223 = null;
        view2131297109.setOnClickListener(null);
        view2131297109 = null;
        view2131297110.setOnClickListener(null);
        view2131297110 = null;
    }
}
