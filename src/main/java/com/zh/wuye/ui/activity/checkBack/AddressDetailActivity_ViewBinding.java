/*
 * Butter Knife binding for AddressDetailActivity. The constructor looks up each annotated view by
 * id under a root view and assigns it to the matching activity field, and unbind clears those
 * fields again. A binding can be unbound only once.
 */
package com.zh.wuye.ui.activity.checkBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zh.wuye.R;
import com.zh.wuye.widget.NoScrollGridView;

public class AddressDetailActivity_ViewBinding implements Unbinder {
    private AddressDetailActivity target;

    @UiThread
    public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
        // With no explicit root, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field name identifies which binding broke.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'mToolbar'", Toolbar.class);
        target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
        target.address_code = Utils.findRequiredViewAsType(source, R.id.address_code, "field 'address_code'", TextView.class);
        target.apply_state = Utils.findRequiredViewAsType(source, R.id.apply_state, "field 'apply_state'", TextView.class);
        target.address_type = Utils.findRequiredViewAsType(source, R.id.address_type, "field 'address_type'", TextView.class);
        target.service_type = Utils.findRequiredViewAsType(source, R.id.service_type, "field 'service_type'", TextView.class);
        target.point_service = Utils.findRequiredViewAsType(source, R.id.point_service, "field 'point_service'", TextView.class);
        target.img_container = Utils.findRequiredViewAsType(source, R.id.img_container, "field 'img_container'", NoScrollGridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressDetailActivity target = this.target;
        // A second unbind call throws because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding no longer holds the activity
        // once unbinding starts.
        this.target = null;

        target.mToolbar = null;
        target.address_name = null;
        target.address_code = null;
        target.apply_state = null;
        target.address_type = null;
        target.service_type = null;
        target.point_service = null;
        target.img_container = null;
    }
}
