/*
 * Wires the line-spacing dialog to its layout. It assigns the spacing input field with a type
 * check and sends clicks on cancel and confirm to onClick through debouncing listeners. The two
 * button views are kept so unbind can detach their listeners. Unbind clears the input field and
 * both buttons, and may only run once.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class LineSpaceSettingDialog_ViewBinding implements Unbinder {
    private LineSpaceSettingDialog target;

    private View view2131230939;
    private View view2131230943;

    /**
     * Searches from the decor view, so the dialog's content must already be set.
     */
    public LineSpaceSettingDialog_ViewBinding(LineSpaceSettingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LineSpaceSettingDialog_ViewBinding(final LineSpaceSettingDialog target, View source) {
        this.target = target;

        View view;
        // Fails if the view is missing or is not an EditText, naming the field in the message.
        target.mEtLineSpace = Utils.findRequiredViewAsType(source, R.id.et_line_space, "field 'mEtLineSpace'", EditText.class);
        // Both buttons call the same onClick, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view2131230939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        view2131230943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the dialog reachable after this.target is cleared, so its field can
        // still be nulled.
        LineSpaceSettingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the injected field is cleared; the dialog object itself stays usable.
        target.mEtLineSpace = null;

        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131230943.setOnClickListener(null);
        view2131230943 = null;
    }
}
