/*
 * Binds each border-group entry to its row through data binding, passing the item to the layout as
 * its bead variable.
 */
package com.lanlatra.barcode4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.barcode4.databinding.ItemBorderGroupBinding;
import com.lanlatra.barcode4.dto.online_data.BorderKindListData;

public class BorderKindAdapter extends BaseQuickAdapter<BorderKindListData, BaseDataBindingHolder<ItemBorderGroupBinding>> {
    public BorderKindAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemBorderGroupBinding> holder, BorderKindListData beadKind) {
        ItemBorderGroupBinding binding = holder.getDataBinding();
        if (binding != null) {
            // executePendingBindings applies the new item at once, so a recycled row does not
            // briefly show the previous group. When no binding is available, the row is left as it
            // was.
            binding.setBead(beadKind);
            binding.executePendingBindings();
        }
    }
}
