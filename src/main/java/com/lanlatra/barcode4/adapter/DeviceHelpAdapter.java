/*
 * Fills device-help rows. Each row is sized to about half the screen width, shows a logo fetched
 * from the server address joined with the item's logo path, and shows the help name. The context
 * passed to the constructor is kept to read screen metrics and dimensions when rows are bound.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.library.base.util.glide.GlideUtil;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dto.online_data.DeviceHelpData;

import java.util.List;

public class DeviceHelpAdapter extends BaseQuickAdapter<DeviceHelpData, BaseAdapterHelper> {
    private Context context;

    public DeviceHelpAdapter(Context context, int layoutResId, List<DeviceHelpData> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    public DeviceHelpAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, DeviceHelpData item) {

        LinearLayout llLayout = helper.getView(R.id.ll_layout);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Row width is half the screen width minus the px40dp dimension. For example, a
        // 1080-pixel-wide screen with that dimension at 120 px gives 540 - 120 = 420 px. Integer
        // division drops the extra pixel on odd widths.
        int min = screenWidth / 2 - (int) context.getResources().getDimension(R.dimen.px40dp);
        ViewGroup.LayoutParams layoutParams = llLayout.getLayoutParams();
        layoutParams.width = min;
        llLayout.setLayoutParams(layoutParams);
        // The logo path is appended to the server base address as plain text, so it has to be
        // relative to that base.
        GlideUtil.loadPicture(ServerAddress.get() + item.getHelpLogo(), helper.getImageView(R.id.iv_img));
        // With an empty name, tv_name is cleared so it shows no text left from an earlier item.
        if (!TextUtils.isEmpty(item.getHelpName())) {
            helper.setText(R.id.tv_name, item.getHelpName());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }
}
