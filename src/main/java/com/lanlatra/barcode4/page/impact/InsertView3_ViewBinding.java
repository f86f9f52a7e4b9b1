/*
 * Binds InsertView3's content container and routes clicks on its three insert buttons to onClick.
 * Each button view is kept so unbind can clear its listener. unbind clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class InsertView3_ViewBinding implements Unbinder {
    private InsertView3 target;
    private View view7f0800f5;
    private View view7f0800f8;
    private View view7f0800f7;

    /**
     * Used when the view binds itself: the view is both the object whose fields are set and the
     * tree in which the ids are looked up.
     */
    public InsertView3_ViewBinding(InsertView3 view) {
        this(view, view);
    }

    public InsertView3_ViewBinding(InsertView3 target, View source) {
        this.target = target;

        // The lookup throws if view_insert3 has no ll_content, so the layout and this field must
        // change together.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);

        View view;
        // Listeners are attached in serial, time, text order, but onClick tells the buttons apart
        // by view id, so the order has no effect.
        view = Utils.findRequiredView(source, R.id.btn_insert_serial, "method 'onClick'");
        view7f0800f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insert_time, "method 'onClick'");
        view7f0800f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_insert_text, "method 'onClick'");
        view7f0800f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InsertView3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;

        view7f0800f5.setOnClickListener(null);
        view7f0800f5 = null;
        view7f0800f8.setOnClickListener(null);
        view7f0800f8 = null;
        view7f0800f7.setOnClickListener(null);
        view7f0800f7 = null;
    }
}
