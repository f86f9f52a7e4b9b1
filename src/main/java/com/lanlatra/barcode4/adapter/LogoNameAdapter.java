/*
 * Lists logo groups by name and highlights the row at one stored position with a visible logo and
 * its own background. Every other row gets the white background with the logo hidden.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.dto.online_data.LogoData;

import java.util.List;

public class LogoNameAdapter extends BaseQuickAdapter<LogoData, BaseAdapterHelper> {
    /**
     * Position of the highlighted row; -1 highlights none.
     */
    private int selectedPosition = -1;

    public LogoNameAdapter(Context context, List<LogoData> data) {
        super(context, R.layout.item_logo_name, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogoData item) {

        LinearLayout linearLayout = helper.getView(R.id.layout);
        helper.setText(R.id.name, item.getGroupName());
        // The stored value is compared with the holder's adapter position at bind time, so the
        // highlight follows the position, not the item.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.logo, true);
            linearLayout.setBackgroundColor(context.getColor(R.color.bg_logo_left));
        } else {
            helper.setVisible(R.id.logo, false);
            linearLayout.setBackgroundColor(context.getColor(R.color.white_color));
        }
    }

    /**
     * 设置默认选中item
     */
    public void clearSelection(int position) {
        // Only stores the position. Rows already drawn change only when the adapter next rebinds
        // them.
        this.selectedPosition = position;
    }
}
