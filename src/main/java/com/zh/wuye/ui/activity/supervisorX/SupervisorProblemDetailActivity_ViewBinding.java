/*
 * Connects SupervisorProblemDetailActivity to its layout. The constructor looks up dozens of views
 * by id and writes them into the activity's fields. It attaches debounced click listeners that
 * call the activity's handler methods. Clickable views are also kept in private fields here so
 * unbind() can detach them later. unbind() clears every activity field it set, then detaches and
 * forgets every listener, and it may run only once.
 */
package com.zh.wuye.ui.activity.supervisorX;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class SupervisorProblemDetailActivity_ViewBinding implements Unbinder {
    private SupervisorProblemDetailActivity target;

    /**
     * One entry per clickable view, 18 in all. unbind() reaches these views only through these
     * fields, because some of them are never stored on the activity.
     */
    private View viewTurnModify;
    private View viewCancelApply;
    private View viewEdit;
    private View viewEdit01;
    private View viewProblemCancel;
    private View viewSendModify;
    private View viewTurnSure;
    private View viewRecord;
    private View viewEditProblem;
    private View viewReject;
    private View viewPass;
    private View viewClose;
    private View viewRejectApply;
    private View viewPassApply;
    private View viewApply;
    private View viewProblemConfirm;
    private View viewModifyReject;
    private View viewModifyPass;

    @UiThread
    public SupervisorProblemDetailActivity_ViewBinding(SupervisorProblemDetailActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupervisorProblemDetailActivity_ViewBinding(final SupervisorProblemDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when the id is missing or the view has
        // the wrong class. The quoted description names the field, so a layout mismatch fails
        // here, at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.pre_status = Utils.findRequiredViewAsType(source, R.id.pre_status, "field 'pre_status'", TextView.class);
        target.cur_status = Utils.findRequiredViewAsType(source, R.id.cur_status, "field 'cur_status'", TextView.class);
        target.next_status = Utils.findRequiredViewAsType(source, R.id.next_status, "field 'next_status'", TextView.class);
        target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_send_time = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'tv_send_time'", TextView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_service_type_name = Utils.findRequiredViewAsType(source, R.id.tv_service_type_name, "field 'tv_service_type_name'", TextView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
        target.tv_obj_name = Utils.findRequiredViewAsType(source, R.id.tv_obj_name, "field 'tv_obj_name'", TextView.class);
        target.tv_standard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tv_standard'", TextView.class);
        target.tv_property = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tv_property'", TextView.class);
        target.tv_problem_detail = Utils.findRequiredViewAsType(source, R.id.tv_problem_detail, "field 'tv_problem_detail'", TextView.class);
        target.tv_problem_advice = Utils.findRequiredViewAsType(source, R.id.tv_problem_advice, "field 'tv_problem_advice'", TextView.class);
        // Image grids are checked against NoScrollGridView; a plain grid or other view under this
        // id makes the bind throw.
        target.img_container = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'img_container'", NoScrollGridView.class);
        target.ll_reject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'll_reject'", LinearLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_modify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        target.modify_ims_container = Utils.findRequiredViewAsType(source, R.id.modify_ims_container, "field 'modify_ims_container'", NoScrollGridView.class);
        target.tv_reject_reason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tv_reject_reason'", TextView.class);
        target.tv_apply_reason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tv_apply_reason'", TextView.class);
        target.apply_img_container = Utils.findRequiredViewAsType(source, R.id.apply_img_container, "field 'apply_img_container'", NoScrollGridView.class);
        // Six button-row containers are bound as fields only; no listener is attached to them
        // here.
        target.ll_btn_1 = Utils.findRequiredViewAsType(source, R.id.ll_btn_1, "field 'll_btn_1'", LinearLayout.class);
        target.ll_btn_2 = Utils.findRequiredViewAsType(source, R.id.ll_btn_2, "field 'll_btn_2'", LinearLayout.class);
        target.ll_btn_3 = Utils.findRequiredViewAsType(source, R.id.ll_btn_3, "field 'll_btn_3'", LinearLayout.class);
        target.ll_btn_4 = Utils.findRequiredViewAsType(source, R.id.ll_btn_4, "field 'll_btn_4'", LinearLayout.class);
        target.ll_btn_5 = Utils.findRequiredViewAsType(source, R.id.ll_btn_5, "field 'll_btn_5'", LinearLayout.class);
        target.ll_btn_6 = Utils.findRequiredViewAsType(source, R.id.ll_btn_6, "field 'll_btn_6'", LinearLayout.class);
        // Views that are both a field and a click target are found once, cast into the field,
        // remembered in a private field, and given a listener. The description mentions both names
        // so either failure is attributable.
        view = Utils.findRequiredView(source, R.id.tv_turn_modify, "field 'tv_turn_modify' and method 'tv_turn_modify'");
        target.tv_turn_modify = Utils.castView(view, R.id.tv_turn_modify, "field 'tv_turn_modify'", TextView.class);
        viewTurnModify = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one's
        // frame ends, so a quick double tap triggers tv_turn_modify() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_turn_modify();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_apply, "field 'tv_cancel_apply' and method 'tv_cancel_apply'");
        target.tv_cancel_apply = Utils.castView(view, R.id.tv_cancel_apply, "field 'tv_cancel_apply'", TextView.class);
        viewCancelApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cancel_apply();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_edit();
            }
        });
        // A second view also calls tv_edit(), so tv_edit and tv_edit_01 share one handler. Each
        // keeps its own field and its own saved view for unbind.
        view = Utils.findRequiredView(source, R.id.tv_edit_01, "field 'tv_edit_01' and method 'tv_edit'");
        target.tv_edit_01 = Utils.castView(view, R.id.tv_edit_01, "field 'tv_edit_01'", TextView.class);
        viewEdit01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.problem_cancel, "field 'problem_cancel' and method 'problem_cancel'");
        target.problem_cancel = Utils.castView(view, R.id.problem_cancel, "field 'problem_cancel'", TextView.class);
        viewProblemCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.problem_cancel();
            }
        });
        // These two containers sit among the click bindings but are fields only, with no listener
        // attached.
        target.ll_apply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'll_apply'", LinearLayout.class);
        target.ll_modify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'll_modify'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_modify, "field 'tv_send_modify' and method 'tv_send_modify'");
        target.tv_send_modify = Utils.castView(view, R.id.tv_send_modify, "field 'tv_send_modify'", TextView.class);
        viewSendModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_send_modify();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_turn_sure, "field 'tv_turn_sure' and method 'tv_turn_sure'");
        target.tv_turn_sure = Utils.castView(view, R.id.tv_turn_sure, "field 'tv_turn_sure'", TextView.class);
        viewTurnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_turn_sure();
            }
        });
        // From here on the views are bound only for their clicks. The activity gets no field for
        // them, so the private field is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.ll_record, "method 'll_record'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_record();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_problem, "method 'iv_edit_problem'");
        viewEditProblem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_edit_problem();
            }
        });
        // tv_reject and the tv_pass binding below are a separate pair of handlers, each on its own
        // view id.
        view = Utils.findRequiredView(source, R.id.tv_reject, "method 'tv_reject'");
        viewReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_reject();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass, "method 'tv_pass'");
        viewPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_pass();
            }
        });
        // tv_close() is wired to its own view like the others, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'tv_close'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_close();
            }
        });
        // Reject and pass actions for an application, with handlers separate from the plain
        // tv_reject and tv_pass pair above.
        view = Utils.findRequiredView(source, R.id.tv_reject_apply, "method 'tv_reject_apply'");
        viewRejectApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_reject_apply();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass_apply, "method 'tv_pass_apply'");
        viewPassApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_pass_apply();
            }
        });
        // tv_apply is a click target only; the layout views for the apply section are the ll_apply
        // and apply_img_container fields.
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'tv_apply'");
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_apply();
            }
        });
        // Confirm action; the method name given in the description appears in the lookup error if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_problem_confirm, "method 'tv_problem_confirm'");
        viewProblemConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_problem_confirm();
            }
        });
        // Reject and pass actions for a modification, again a separate handler pair, bound the
        // same way as the earlier ones.
        view = Utils.findRequiredView(source, R.id.tv_modify_reject, "method 'tv_modify_reject'");
        viewModifyReject = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_modify_reject();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_modify_pass, "method 'tv_modify_pass'");
        viewModifyPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_modify_pass();
            }
        });
    }

    /**
     * Clears the activity's fields first, then detaches the listeners. After this the binding
     * holds no reference to the activity or its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SupervisorProblemDetailActivity target = this.target;
        // Guards against a double unbind: the first call nulls target, so a second call throws
        // instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 40 activity fields set in the constructor is nulled here, including
        // tv_edit_01, ll_apply and ll_modify, so any later access to these fields sees null.
        target.mToolbar = null;
        target.pre_status = null;
        target.cur_status = null;
        target.next_status = null;
        target.tv_project_name = null;
        target.tv_address = null;
        target.tv_send_time = null;
        target.tv_user_name = null;
        target.tv_score = null;
        target.tv_service_type_name = null;
        target.tv_company = null;
        target.tv_quota = null;
        target.tv_obj_name = null;
        target.tv_standard = null;
        target.tv_property = null;
        target.tv_problem_detail = null;
        target.tv_problem_advice = null;
        target.img_container = null;
        target.ll_reject = null;
        target.tv_reason = null;
        target.tv_modify = null;
        target.modify_ims_container = null;
        target.tv_reject_reason = null;
        target.tv_apply_reason = null;
        target.apply_img_container = null;
        target.ll_btn_1 = null;
        target.ll_btn_2 = null;
        target.ll_btn_3 = null;
        target.ll_btn_4 = null;
        target.ll_btn_5 = null;
        target.ll_btn_6 = null;
        target.tv_turn_modify = null;
        target.tv_cancel_apply = null;
        target.tv_edit = null;
        target.tv_edit_01 = null;
        target.problem_cancel = null;
        target.ll_apply = null;
        target.ll_modify = null;
        target.tv_send_modify = null;
        target.tv_turn_sure = null;

        // Each listener captured the activity through target. Setting it to null stops clicks from
        // reaching a finished activity, and nulling the field releases the view.
        viewTurnModify.setOnClickListener(null);
        viewTurnModify = null;
        viewCancelApply.setOnClickListener(null);
        viewCancelApply = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        // The second edit view has its own listener instance and needs its own detach, even though
        // it shared tv_edit() with the first.
        viewEdit01.setOnClickListener(null);
        viewEdit01 = null;
        viewProblemCancel.setOnClickListener(null);
        viewProblemCancel = null;
        viewSendModify.setOnClickListener(null);
        viewSendModify = null;
        viewTurnSure.setOnClickListener(null);
        viewTurnSure = null;
        // Views bound only for clicks, from ll_record onward, are reachable solely through these
        // private fields, so this is the one place their listeners are removed.
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewEditProblem.setOnClickListener(null);
        viewEditProblem = null;
        viewReject.setOnClickListener(null);
        viewReject = null;
        viewPass.setOnClickListener(null);
        viewPass = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRejectApply.setOnClickListener(null);
        viewRejectApply = null;
        viewPassApply.setOnClickListener(null);
        viewPassApply = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
        viewProblemConfirm.setOnClickListener(null);
        viewProblemConfirm = null;
        viewModifyReject.setOnClickListener(null);
        viewModifyReject = null;
        viewModifyPass.setOnClickListener(null);
        viewModifyPass = null;
    }
}
