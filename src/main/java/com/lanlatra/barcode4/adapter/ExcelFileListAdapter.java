/*
 * Lists spreadsheet files with data binding. It shows an upload marker for files not yet synced to
 * the remote side when a nonzero user_id is stored, and switches rows to a selection look in edit
 * mode.
 */
package com.lanlatra.barcode4.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.databinding.ItemExcelFileBinding;
import com.lanlatra.barcode4.function.model.FileInfo;

public class ExcelFileListAdapter extends BaseQuickAdapter<FileInfo, BaseDataBindingHolder<ItemExcelFileBinding>> {

    public ExcelFileListAdapter(int layoutResId) {
        super(layoutResId);
        // Registering these child ids lets the screen receive taps on the open-more, more and
        // upload views through the adapter's child click listener.
        addChildClickViewIds(R.id.ll_open_more,R.id.ll_more,R.id.upload);
    }

    boolean isEditMode;

    /**
     * Only stores the flag. Rows pick it up the next time they are bound, so the list has to be
     * refreshed for the change to show.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemExcelFileBinding> holder, FileInfo excleFile) {
        ItemExcelFileBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setFile(excleFile);
            // Hawk returns 0 when no user_id is stored, and that hides the marker. For example, an
            // unsynced file with user_id 0 gives isShow false.
            int user_id = Hawk.get("user_id", 0);
            binding.setIsShow(!excleFile.isSyncRemote() && (user_id != 0));
            binding.setIsSelectMode(isEditMode);
            binding.executePendingBindings();
        }
    }

}
