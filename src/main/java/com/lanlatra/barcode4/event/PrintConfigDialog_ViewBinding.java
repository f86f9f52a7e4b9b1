/*
 * Connects PrintConfigDialog's annotated fields to views found in a source view, and routes clicks
 * on both buttons to its onBtnClick. The binding keeps the two button views so that unbind can
 * later null every bound field and detach the listeners. unbind may run only once.
 */
package com.lanlatra.barcode4.event;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class PrintConfigDialog_ViewBinding implements Unbinder {
    private PrintConfigDialog target;

    private View view2131230939;
    private View view2131230943;

    public PrintConfigDialog_ViewBinding(PrintConfigDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PrintConfigDialog_ViewBinding(final PrintConfigDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id raises an error whose message uses the given field
        // description.
        target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
        target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
        view2131230939 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onBtnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
        view2131230943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnClick(clicked);
            }
        });
        target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
        target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
    }

    @Override
    public void unbind() {
        PrintConfigDialog target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPrintCount = null;
        target.mBtnCancel = null;
        target.mBtnConfirm = null;
        target.mSeekBarPrintSpeed = null;
        target.mSelectorBtnPrintDensity = null;

        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
    }
}
