/*
 * Connects the logout dialog's four views to its onBtnClick method. Each required id is found
 * under the source view and gets a debouncing listener that forwards the clicked view. The found
 * views are kept so unbind can remove their listeners. Unbind clears the target first, so it runs
 * once and throws if called again. No fields are injected into the dialog; only clicks are bound.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class LogoutTipsDialog_ViewBinding implements Unbinder {
    private LogoutTipsDialog target;

    /**
     * Each field holds one bound view only so that unbind can detach its listener and drop it.
     */
    private View view2131230976;
    private View view2131230979;
    private View view2131231862;
    private View view2131231128;

    public LogoutTipsDialog_ViewBinding(LogoutTipsDialog target) {
        // The decor view is used as the root, so bind only after the dialog's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public LogoutTipsDialog_ViewBinding(final LogoutTipsDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming onBtnClick in the message.
        view = Utils.findRequiredView(source, R.id.btn_negative, "method 'onBtnClick'");
        view2131230976 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_positive, "method 'onBtnClick'");
        view2131230979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onBtnClick'");
        view2131231862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // Bound even though onBtnClick has no case for this id, so a missing id still fails
        // binding here.
        view = Utils.findRequiredView(source, R.id.dialog_layout, "method 'onBtnClick'");
        view2131231128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind reaches this with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the dialog.
        view2131230976.setOnClickListener(null);
        view2131230976 = null;
        view2131230979.setOnClickListener(null);
        view2131230979 = null;
        view2131231862.setOnClickListener(null);
        view2131231862 = null;
        view2131231128.setOnClickListener(null);
        view2131231128 = null;
    }
}
