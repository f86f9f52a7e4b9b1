/*
 * Binds three of InputFragmentImpact's views to its fields and routes clicks on the file and line
 * rows to its onClick. The constructor keeps both row views so unbind can detach their listeners
 * and clear every bound field. A second unbind throws IllegalStateException, because target is
 * already null by then.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SwitchBtn;

public class InputFragmentImpact_ViewBinding implements Unbinder {
    private InputFragmentImpact target;
    private View view7f08046d;
    private View view7f080477;

    public InputFragmentImpact_ViewBinding(InputFragmentImpact target, View source) {
        this.target = target;

        // The findRequired lookups throw if the layout lacks an id, so the layout and these fields
        // must change together.
        target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
        target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
        target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
        view7f08046d = view;
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
        view7f080477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputFragmentImpact target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFile = null;
        target.txtLine = null;
        target.mSwitchBtnShowKey = null;

        view7f08046d.setOnClickListener(null);
        view7f08046d = null;
        view7f080477.setOnClickListener(null);
        view7f080477 = null;
    }
}
