/*
 * Binds each permission entry from the list given at construction to its row through data binding,
 * passing the item to the layout as its bean variable.
 */
package com.lanlatra.barcode4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.barcode4.bean.PermissionInfoBean;
import com.lanlatra.barcode4.databinding.ItemPermissionManagementBinding;

import java.util.List;

public class PermissionManagementAdapter extends BaseQuickAdapter<PermissionInfoBean, BaseDataBindingHolder<ItemPermissionManagementBinding>> {

    public PermissionManagementAdapter(int layoutResId, List<PermissionInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemPermissionManagementBinding> holder, PermissionInfoBean bean) {
        ItemPermissionManagementBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setBean(bean);
            // Applying the binding at once keeps a recycled row from showing the previous entry
            // for a frame. When there is no binding, the row is left as it was.
            binding.executePendingBindings();
        }
    }
}
