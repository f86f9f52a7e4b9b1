/*
 * Binds AttributeQRCodeModuleFragment to its layout. The four text views are found by id and
 * stored in the fragment's fields, and the code-type row and scan icon forward debounced clicks to
 * the fragment's onClick. unbind clears those fields, detaches both listeners and may run only
 * once.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class AttributeQRCodeModuleFragment_ViewBinding implements Unbinder {
    private AttributeQRCodeModuleFragment target;

    /**
     * Kept only so that unbind can detach their click listeners; the fragment has no field for
     * either view.
     */
    private View rlCodeView;
    private View ivScanView;

    public AttributeQRCodeModuleFragment_ViewBinding(final AttributeQRCodeModuleFragment target, View source) {
        this.target = target;

        target.txtCodeType = Utils.findRequiredViewAsType(source,
                R.id.txt_code_type, "field 'txtCodeType'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source,
                R.id.edit_name, "field 'editName'", EditText.class);
        target.editStart = Utils.findRequiredViewAsType(source,
                R.id.edit_start, "field 'editStart'", EditText.class);
        target.editSerial = Utils.findRequiredViewAsType(source,
                R.id.edit_serial, "field 'editSerial'", EditText.class);
        rlCodeView = Utils.findRequiredView(source, R.id.rl_code, "method 'onClick'");
        rlCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ivScanView = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        ivScanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AttributeQRCodeModuleFragment target = this.target;
        // A second call throws here because the first call set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCodeType = null;
        target.editName = null;
        target.editStart = null;
        target.editSerial = null;

        // Listeners are detached before the references are dropped, because each one captures the
        // fragment.
        rlCodeView.setOnClickListener(null);
        rlCodeView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
