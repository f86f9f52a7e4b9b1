/*
 * Shows the border items given at construction, and each row displays only the item's thumbnail
 * image, loaded by Glide.
 */
package com.lanlatra.barcode4.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.barcode4.databinding.ItemBorderBinding;
import com.lanlatra.barcode4.dto.online_data.BorderData;

import java.util.ArrayList;

public class BorderListAdapter extends BaseQuickAdapter<BorderData, BaseDataBindingHolder<ItemBorderBinding>> {

    public BorderListAdapter(int layoutResId, ArrayList<BorderData> borderData) {
        super(layoutResId, borderData);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemBorderBinding> holder, BorderData item) {
        ItemBorderBinding binding = holder.getDataBinding();
        // Glide is scoped to the image view, and loading into the same view replaces any earlier
        // request for it. So a recycled row does not later receive the previous item's thumbnail.
        Glide.with(binding.ivBorder).load(item.getThumbUrl()).into(binding.ivBorder);
    }

}
