/*
 * Wires the group-operation dialog's buttons to its fields and its onBtnClick method. Each button
 * is found once under the source view and used for both roles: a type-checked TextView assignment
 * to the dialog field and a debouncing click listener. The view_null area only forwards clicks.
 * The bound views are kept so unbind can remove their listeners after clearing the dialog's
 * fields. Unbind runs once and throws on a second call.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class OperateGroupsDialog_ViewBinding implements Unbinder {
    private OperateGroupsDialog target;

    /**
     * Each field holds one bound view only so that unbind can detach its listener later.
     */
    private View view2131230975;
    private View view2131230947;
    private View view2131230939;
    private View view2131232349;

    public OperateGroupsDialog_ViewBinding(OperateGroupsDialog target) {
        // The search root is the decor view, so the content view must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    public OperateGroupsDialog_ViewBinding(final OperateGroupsDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, and the message names both for
        // a missing id.
        view = Utils.findRequiredView(source, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName' and method 'onBtnClick'");
        // castView fails if the found view is not a TextView.
        target.mBtnModifyGroupName = Utils.castView(view, R.id.btn_modify_group_name, "field 'mBtnModifyGroupName'", TextView.class);
        view2131230975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete_group, "field 'mBtnDeleteGroup' and method 'onBtnClick'");
        target.mBtnDeleteGroup = Utils.castView(view, R.id.btn_delete_group, "field 'mBtnDeleteGroup'", TextView.class);
        view2131230947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        view2131230939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // This id has no matching dialog field, so only its click is bound.
        view = Utils.findRequiredView(source, R.id.view_null, "method 'onBtnClick'");
        view2131232349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the dialog's fields be cleared after this.target is nulled.
        OperateGroupsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the three injected buttons, so the dialog must not use them after unbind.
        target.mBtnModifyGroupName = null;
        target.mBtnDeleteGroup = null;
        target.mBtnCancel = null;

        // Removing each listener drops the anonymous classes' hold on the dialog before the view
        // references are released.
        view2131230975.setOnClickListener(null);
        view2131230975 = null;
        view2131230947.setOnClickListener(null);
        view2131230947 = null;
        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131232349.setOnClickListener(null);
        view2131232349 = null;
    }
}
