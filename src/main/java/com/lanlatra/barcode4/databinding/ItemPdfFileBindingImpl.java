/*
 * Implements the PDF list item binding. It finds the views of item_pdf_file and copies the bean's
 * name, creation time, selected flag and multiple-selection flag into them, tracking pending work
 * in a bit mask. setPdfFileInfoBean or setVariable stores the bean and sets a dirty bit, and
 * requestRebind schedules executeBindings. executeBindings copies and clears the mask under the
 * object lock, then reads the bean and writes the views. The mask starts with all bits set and the
 * constructor replaces it with the full-refresh bit, so the first pass writes every bound view.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class ItemPdfFileBindingImpl extends ItemPdfFileBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the icon at slot 5 of the bindings array, found by its id. Slots 0 to 4 hold the
        // views found through tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon_pdf, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * The array size of 6 is one more than the highest slot used, so index 5 fits.
     */
    public ItemPdfFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemPdfFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tags on the five tagged views. The image at slot 4 has no public
        // field, so it is kept privately as mboundView4.
        this.ivSelect.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlShape.setTag(null);
        this.tvPdfCreateTime.setTag(null);
        this.tvPdfName.setTag(null);
        setRootTag(root);
        // Schedules the first pass before any bean is set, so the row starts with blank texts and
        // the no_select drawable. ivSelect is INVISIBLE, so it keeps its space in the layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; executeBindings tests it with the same 0x3 mask as
                // the bean bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones start value before the constructor
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: binding variable id of pdfFileInfoBean
        if (7 == variableId) {
            setPdfFileInfoBean((com.lanlatra.barcode4.bean.PdfFileInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPdfFileInfoBean(@Nullable com.lanlatra.barcode4.bean.PdfFileInfoBean PdfFileInfoBean) {
        this.mPdfFileInfoBean = PdfFileInfoBean;
        synchronized(this) {
            // OR-ing keeps any bits already pending, so an earlier full-refresh request is not
            // lost.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding see the change first, and then requestRebind schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and there is never a
        // field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setter that runs during the pass
            // sets a new bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean pdfFileInfoBeanSelected = false;
        int ivSelectVisible = 0;
        boolean pdfFileInfoBeanMultipleSelectionMode = false;
        java.lang.String pdfFileInfoBeanCreateTimeString = null;
        android.graphics.drawable.Drawable pdfFileInfoBeanSelectedMboundView4AndroidDrawableSelectMboundView4AndroidDrawableNoSelect = null;
        // Read once into a local, so the whole pass works from one bean even if the setter runs at
        // the same time.
        com.lanlatra.barcode4.bean.PdfFileInfoBean pdfFileInfoBean = mPdfFileInfoBean;
        java.lang.String pdfFileInfoBeanName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults stay: null texts, not selected, and not in
                // selection mode.
                if (pdfFileInfoBean != null) {
                    // read pdfFileInfoBean.selected
                    pdfFileInfoBeanSelected = pdfFileInfoBean.getSelected();
                    // read pdfFileInfoBean.createTimeString
                    pdfFileInfoBeanCreateTimeString = pdfFileInfoBean.getCreateTimeString();
                    // read pdfFileInfoBean.name
                    pdfFileInfoBeanName = pdfFileInfoBean.getName();
                    // read pdfFileInfoBean.multipleSelectionMode
                    pdfFileInfoBeanMultipleSelectionMode = pdfFileInfoBean.getMultipleSelectionMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(pdfFileInfoBeanSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pdfFileInfoBeanMultipleSelectionMode) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read pdfFileInfoBean.selected ? @drawable/select : @drawable/no_select
                pdfFileInfoBeanSelectedMboundView4AndroidDrawableSelectMboundView4AndroidDrawableNoSelect = pdfFileInfoBeanSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.select) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.no_select);
                // read pdfFileInfoBean.multipleSelectionMode ? View.VISIBLE : View.INVISIBLE
                ivSelectVisible = pdfFileInfoBeanMultipleSelectionMode ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: with selected true and multipleSelectionMode false, the image gets the select
        // drawable and ivSelect becomes INVISIBLE. Drawables are loaded through AppCompatResources
        // with the image's context on each pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSelect.setVisibility(ivSelectVisible);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, pdfFileInfoBeanSelectedMboundView4AndroidDrawableSelectMboundView4AndroidDrawableNoSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPdfCreateTime, pdfFileInfoBeanCreateTimeString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPdfName, pdfFileInfoBeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pdfFileInfoBean
        flag 1 (0x2L): null
        flag 2 (0x4L): pdfFileInfoBean.multipleSelectionMode false
        flag 3 (0x8L): pdfFileInfoBean.multipleSelectionMode true
        flag 4 (0x10L): pdfFileInfoBean.selected false
        flag 5 (0x20L): pdfFileInfoBean.selected true
    flag mapping end*/
}
