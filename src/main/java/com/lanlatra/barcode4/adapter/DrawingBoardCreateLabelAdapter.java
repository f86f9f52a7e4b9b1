/*
 * Shows create-label choices, each with a name and an icon that the item holds as resource ids.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.CreateLabelBean;

public class DrawingBoardCreateLabelAdapter extends BaseQuickAdapter<CreateLabelBean, BaseAdapterHelper> {

    public DrawingBoardCreateLabelAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CreateLabelBean item) {
        TextView nameView = helper.getTextView(R.id.tv_name);
        ImageView iconView = helper.getImageView(R.id.iv_icon);
        // Both ids are resolved through the application instance instead of a passed context. An
        // id with no matching resource throws when the row is bound.
        nameView.setText(MainApplication.getInstance().getString(item.getNameResourcesId()));
        iconView.setImageDrawable(MainApplication.getInstance().getDrawable(item.getIconResourcesId()));
    }
}
