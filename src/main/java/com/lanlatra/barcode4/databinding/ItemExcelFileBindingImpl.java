/*
 * Turns the three bound values into view state for a file row: select mode sets ivSelect's
 * visibility, the show flag sets llOpenMore's, and the FileInfo supplies both icons, llMore's
 * visibility and the name and time texts. Each setter stores its value, sets its bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only the views whose mask matches. invalidateAll sets bit
 * 0x8, which every mask includes, so the first pass or a full refresh touches every bound view.
 */
package com.lanlatra.barcode4.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.function.model.FileInfo;

public class ItemExcelFileBindingImpl extends ItemExcelFileBinding {

    /**
     * sIncludes == null
     * sViewsWithIds:
     *   R.id.iv_xls -> 7
     *   R.id.upload -> 8
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * The name view has no public field; its text changes only through setFile.
     */
    @NonNull
    private final TextView tvFileName;

    // Number of views mapped from the layout
    private static final int NUM_BUILTIN_VIEW_FIELDS = 9;
    static {
        sIncludes = null;
        // Only iv_xls and upload are found by id, at slots 7 and 8; the other slots hold the root
        // and the views whose values are bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_xls, 7);
        sViewsWithIds.put(R.id.upload, 8);
    }
    /**
     * All bits start set, so a binding is pending even before the constructor's invalidateAll
     * replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemExcelFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, NUM_BUILTIN_VIEW_FIELDS, sIncludes, sViewsWithIds));
    }
    private ItemExcelFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent constructor's parameter order: ivFileStatus,
        // ivSelect, ivXls, llMore, llOpenMore, tvTime, upload. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[3]
            , (ShapeLinearLayout) bindings[8]
            );
        // Tags are cleared on every view this class writes to; ivXls and upload are not written
        // here and are skipped.
        this.ivFileStatus.setTag(null);
        this.ivSelect.setTag(null);
        this.llMore.setTag(null);
        this.llOpenMore.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFileName = (TextView) bindings[2];
        this.tvFileName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag: 0x8 & 0x9, 0x8 & 0xa and 0x8 & 0xc are all nonzero,
                // so every branch of executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids: 5 = isSelectMode, 6 = isShow, 4 = file
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id other than 5, 6 or 4 returns false; a value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setIsSelectMode((Boolean) variable);
        }
        else if (6 == variableId) {
            setIsShow((Boolean) variable);
        }
        else if (4 == variableId) {
            setFile((FileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelectMode(@Nullable Boolean IsSelectMode) {
        // The value is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new value.
        this.mIsSelectMode = IsSelectMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified with the same id that setVariable uses for this value.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setFile(@Nullable FileInfo File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter running during this pass
        // sets a fresh bit and gets its own pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local, so all views written in this pass agree.
        Boolean isSelectMode = mIsSelectMode;
        Boolean isShow = mIsShow;
        FileInfo file = mFile;
        int ivSelectVisibility = 0;
        int llOpenMoreVisibility = 0;
        int llMoreVisibility = 0;
        Drawable fileStatusDrawable = null;
        Drawable selectDrawable = null;
        String fileNameText = null;
        String timeText = null;

        // 0x9 joins isSelectMode's bit with the full-rebind bit; after only setIsSelectMode the
        // flags are 0x1, so this branch runs and the 0xa and 0xc branches are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            // read isSelectMode
            boolean isSelectModeGetValue = ViewDataBinding.safeUnbox(isSelectMode);
            if ((dirtyFlags & 0x9L) != 0) {
                // safeUnbox has already turned a null Boolean into false; the extra bits record
                // the chosen outcome in the local copy only, and mDirtyFlags is left untouched.
                dirtyFlags |= isSelectModeGetValue ? 0x800L : 0x400L;
            }
            // read (isSelectMode) ? (View.VISIBLE) : (View.GONE)
            ivSelectVisibility = isSelectModeGetValue ? View.VISIBLE : View.GONE;
        }
        // 0xa joins isShow's bit with the full-rebind bit; a null isShow unboxes to false and
        // hides llOpenMore.
        if ((dirtyFlags & 0xaL) != 0) {
            // read isShow
            boolean isShowGetValue = ViewDataBinding.safeUnbox(isShow);
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= isShowGetValue ? 0x80L : 0x40L;
            }
            // read (isShow) ? (View.VISIBLE) : (View.GONE)
            llOpenMoreVisibility = isShowGetValue ? View.VISIBLE : View.GONE;
        }
        // 0xc joins file's bit with the full-rebind bit; changes made inside an already bound
        // FileInfo appear only after setFile or invalidateAll sets this bit again.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean fileInfoIsSyncRemote = false;
            boolean fileInfoIsSelect = false;
            String fileInfoGetTime = null;
            boolean fileInfoIsMoreLayoutVisible = false;
            String fileInfoGetFileName = null;
            // With a null file every value keeps its default: false selects icon_local and
            // no_select and hides llMore.
            if (file != null) {
                fileInfoIsSyncRemote = file.isSyncRemote();
                fileInfoIsSelect = file.isSelect();
                fileInfoGetTime = file.getTime();
                fileInfoIsMoreLayoutVisible = file.isMoreLayoutVisible();
                fileInfoGetFileName = file.getFileName();
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= fileInfoIsSyncRemote ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= fileInfoIsSelect ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= fileInfoIsMoreLayoutVisible ? 0x2000L : 0x1000L;
            }

            // read (file.isSyncRemote()) ? (R.drawable.icon_remote) : (R.drawable.icon_local)
            fileStatusDrawable = AppCompatResources.getDrawable(ivFileStatus.getContext(),
                    fileInfoIsSyncRemote ? R.drawable.icon_remote : R.drawable.icon_local);
            // read (file.isSelect()) ? (R.drawable.select) : (R.drawable.no_select)
            selectDrawable = AppCompatResources.getDrawable(ivSelect.getContext(),
                    fileInfoIsSelect ? R.drawable.select : R.drawable.no_select);
            // String.valueOf turns a null time into the text null rather than an empty string; the
            // file name on the line below behaves the same way.
            timeText = String.valueOf(fileInfoGetTime);
            // read (file.isMoreLayoutVisible()) ? (View.VISIBLE) : (View.GONE)
            llMoreVisibility = fileInfoIsMoreLayoutVisible ? View.VISIBLE : View.GONE;
            fileNameText = String.valueOf(fileInfoGetFileName);
        }
        // Views are written only after every value is computed, and each group is guarded by the
        // same mask that computed its values.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivFileStatus, fileStatusDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivSelect, selectDrawable);
            this.llMore.setVisibility(llMoreVisibility);
            TextViewBindingAdapter.setText(this.tvFileName, fileNameText);
            TextViewBindingAdapter.setText(this.tvTime, timeText);
        }
        // ivSelect's visibility is written apart from its drawable because the two depend on
        // different bits: 0x1 for the mode, 0x4 for the file.
        if ((dirtyFlags & 0x9L) != 0) {
            this.ivSelect.setVisibility(ivSelectVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.llOpenMore.setVisibility(llOpenMoreVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isSelectMode
        flag 1 (0x2L): isShow
        flag 2 (0x4L): file
        flag 3 (0x8L): null
    flag mapping end*/
}
