/*
 * Connects the recognition-choice dialog's four views to its onClick method. The constructor finds
 * each required id under the source view and attaches a debouncing listener that forwards the
 * clicked view. Each found view is kept in a field so unbind can detach its listener later. Unbind
 * may run once: it clears the target first and then releases each view. A second call throws.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class ImageRecBuiltChooseDialog_ViewBinding implements Unbinder {
    private ImageRecBuiltChooseDialog target;

    /**
     * Each of these fields holds one bound view only so that unbind can remove its listener and
     * drop the reference.
     */
    private View view2131230939;
    private View view2131230938;
    private View view2131230953;
    private View view2131231884;

    public ImageRecBuiltChooseDialog_ViewBinding(ImageRecBuiltChooseDialog target) {
        // Uses the dialog window's decor view as the search root, which only holds the layout
        // after setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    public ImageRecBuiltChooseDialog_ViewBinding(final ImageRecBuiltChooseDialog target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws if the id is not found, with this text naming the
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        view2131230939 = view;
        // The debouncing listener ignores further debounced clicks until the current one has been
        // handled, so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_barcode_recognition, "method 'onClick'");
        view2131230938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_graphic_recognition, "method 'onClick'");
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root view is bound like the buttons, so tapping it also goes through onClick and
        // closes the dialog.
        view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        view2131231884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first marks the binding as used, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener drops the anonymous class's reference to the dialog along with
        // the view reference.
        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
        view2131230953.setOnClickListener(null);
        view2131230953 = null;
        view2131231884.setOnClickListener(null);
        view2131231884 = null;
    }
}
