/*
 * View binding for ExcelKeyDataListActivity. The constructor fills the activity's recycler view
 * and switch fields from the layout and wires the sure button to onSureClick through a debouncing
 * listener. unbind clears those fields and the listener, then calls the parent's unbind.
 */
package com.lanlatra.barcode4.function;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.SwitchBtn;

public class ExcelKeyDataListActivity_ViewBinding extends XlabelActivity_ViewBinding{

    private ExcelKeyDataListActivity target;

    private View sureView;

    @UiThread
    public ExcelKeyDataListActivity_ViewBinding(ExcelKeyDataListActivity target) {
        // Uses the activity window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExcelKeyDataListActivity_ViewBinding(final ExcelKeyDataListActivity target, View source) {
        super(target,source);
        this.target = target;

        target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
        target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
        View view;
        // The button view is kept in sureView so unbind can detach its listener later.
        sureView = view = Utils.findRequiredView(source, R.id.sure, "method 'onSureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSureClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExcelKeyDataListActivity target = this.target;
        if (target == null) {
            // A second unbind call throws, because target is cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvKey = null;
        target.mSwitchBtnShowKey = null;

        // The click listener is detached before the reference is dropped, so the button stops
        // calling into the activity.
        sureView.setOnClickListener(null);
        sureView = null;

        super.unbind();
    }
}
