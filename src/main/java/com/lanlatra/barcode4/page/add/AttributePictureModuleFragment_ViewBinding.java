/*
 * Connects AttributePictureModuleFragment to its inflated layout. The constructor finds each
 * required view by id and stores five of them in the fragment's fields. It routes clicks on the
 * two line labels and the two line containers to the fragment's single onClick, through debouncing
 * listeners. The four clicked views are also kept here so that unbind can detach their listeners,
 * and unbind may run only once per binding.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class AttributePictureModuleFragment_ViewBinding implements Unbinder {
    private AttributePictureModuleFragment target;

    /**
     * These clickable views are held only so that unbind can clear their listeners; the two ll_
     * views have no field in the fragment.
     */
    private View tvLineSView, tvLineDView, llLineSView, llLineDView;

    public AttributePictureModuleFragment_ViewBinding(final AttributePictureModuleFragment target, View source) {
        this.target = target;

        View view;
        target.mSelectorBtnColorMode = Utils.findRequiredViewAsType(source,
                R.id.selector_btn_color_mode, "field 'mSelectorBtnColorMode'", SelectorBtn.class);
        target.seekBar = Utils.findRequiredViewAsType(source,
                R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
        // The view is both a field and a click source, so it is found once as a plain View and
        // then cast to TextView.
        view = Utils.findRequiredView(source,
                R.id.tv_line_s, "field 'tv_line_s' and method 'onClick'");
        target.tv_line_s = Utils.castView(view, R.id.tv_line_s, "field 'tv_line_s'", TextView.class);
        tvLineSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tv_line_d, "field 'tv_line_d' and method 'onClick'");
        target.tv_line_d = Utils.castView(view, R.id.tv_line_d, "field 'tv_line_d'", TextView.class);
        tvLineDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mSelectorBtnAngleMode = Utils.findRequiredViewAsType(source,
                R.id.selector_btn_angle_mode, "field 'mSelectorBtnAngleMode'", SelectorBtn.class);
        // No fragment field is written here; this container only forwards its clicks.
        view = Utils.findRequiredView(source,
                R.id.ll_line_s, "method 'onClick'");
        llLineSView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.ll_line_d, "method 'onClick'");
        llLineDView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        AttributePictureModuleFragment target = this.target;
        // A second unbind finds target already null and fails here, so views are not cleared
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call sees this binding as spent.
        this.target = null;

        target.mSelectorBtnColorMode = null;
        target.seekBar = null;
        target.tv_line_s = null;
        target.tv_line_d = null;
        target.mSelectorBtnAngleMode = null;

        // Each listener is removed before its reference is dropped, since each anonymous listener
        // captures the fragment.
        tvLineSView.setOnClickListener(null);
        tvLineSView = null;
        tvLineDView.setOnClickListener(null);
        tvLineDView = null;
        llLineSView.setOnClickListener(null);
        llLineSView = null;
        llLineDView.setOnClickListener(null);
        llLineDView = null;
    }
}
