/*
 * View binding for ExcelListActivity. The constructor looks up the grid RecyclerView and the
 * SwipeRefreshLayout in the source view and assigns them to the activity's fields. unbind nulls
 * those fields and then calls the parent's unbind.
 */
package com.lanlatra.barcode4.function;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class ExcelListActivity_ViewBinding extends XlabelActivity_ViewBinding{

    private ExcelListActivity target;

    @UiThread
    public ExcelListActivity_ViewBinding(ExcelListActivity target) {
        // Uses the activity window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExcelListActivity_ViewBinding(ExcelListActivity target, View source) {
        super(target,source);
        this.target = target;

        target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvKey'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ExcelListActivity target = this.target;
        if (target == null) {
            // Throws on a repeated unbind, because target is set to null during the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvKey = null;
        target.refreshLayout = null;

        super.unbind();
    }
}
