/*
 * Connects the PDF crop screen's views to a PdfCropViewModel and a PdfCropFragment.ProxyClick. The
 * constructor finds the views, creates three click callbacks and marks everything dirty. The two
 * setters and the two observable page-number fields each OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings then takes those bits and refreshes only the affected text views, while
 * the constructor-time flag also attaches the listeners. A click reaches _internalCallbackOnClick
 * with a source id and is forwarded to the matching ProxyClick method, or dropped if no click
 * proxy is set.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.generated.callback.OnClickListener;

public class FragmentPdfCropBindingImpl extends FragmentPdfCropBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the crop view has an id-based slot (index 6); the other bound views are found by
        // their binding tags, which is why the constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ucrop, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentPdfCropBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 passed to mapBindings sizes the bindings array for indices 0 to 6, which the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPdfCropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching registration slots 0 and 1 in
        // executeBindings and the two cases in onFieldChange; bindings[4] and bindings[6] become
        // the superclass fields llNext and ucrop.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (com.yalantis.ucrop.view.UCropView) bindings[6]
            );
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.hjq.shape.view.ShapeTextView) bindings[5];
        this.mboundView5.setTag(null);
        // Source ids 1 to 3 given to the callbacks are the case labels in
        // _internalCallbackOnClick, so they must stay in step with that switch.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // This overwrites the all-ones starting value of mDirtyFlags with 0x10 alone; the first
        // executeBindings still runs every branch, because each mask it tests includes 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any earlier bits are discarded, which is harmless
                // because 0x10 already selects every branch.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 from setClick, counts as pending even though no
            // executeBindings branch tests 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the one setClick announces and id 9 the one setViewmodel announces; any other id
        // leaves the binding untouched and returns false.
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.lanlatra.barcode4.vm.PdfCropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick Click) {
        // No executeBindings branch tests 0x4, because the click handlers read mClick at click
        // time; the bit only makes hasPendingBindings report true until the next pass.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfCropViewModel Viewmodel) {
        // Bit 0x8 lies in both 0x19 and 0x1a, so replacing the view model refreshes both
        // page-number texts and re-registers both observers.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the total page count and 1
        // for the current page.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPdfTotalPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPdfCurrentPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.hzq.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        // Only fieldId 0 dirties the view; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.hzq.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick click = mClick;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        com.lanlatra.barcode4.vm.PdfCropViewModel viewmodel = mViewmodel;
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;

        // 0x1b is 0x1|0x2|0x8|0x10. For example, a change to only the current page number (0x2)
        // enters here, fails 0x19 (0x1|0x8|0x10) and passes 0x1a (0x2|0x8|0x10), so only
        // mboundView2 is refreshed.
        if ((dirtyFlags & 0x1bL) != 0) {



                    if ((dirtyFlags & 0x19L) != 0) {

                            if (viewmodel != null) {
                                // read viewmodel.pdfTotalPageNumber
                                viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                            }
                            // Registration runs even when viewmodel is null, so slot 0 follows
                            // whatever field is current, including none.
                            updateRegistration(0, viewmodelPdfTotalPageNumber);


                            if (viewmodelPdfTotalPageNumber != null) {
                                // read viewmodel.pdfTotalPageNumber.get()
                                viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                            }
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {

                            if (viewmodel != null) {
                                // read viewmodel.pdfCurrentPageNumber
                                viewmodelPdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                            }
                            updateRegistration(1, viewmodelPdfCurrentPageNumber);


                            if (viewmodelPdfCurrentPageNumber != null) {
                                // read viewmodel.pdfCurrentPageNumber.get()
                                viewmodelPdfCurrentPageNumberGet = viewmodelPdfCurrentPageNumber.get();
                            }
                    }
            }
        // Only invalidateAll sets 0x10, so listeners are attached once per full invalidation
        // rather than on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llNext.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // When the view model or its field is null, the text view receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelPdfTotalPageNumberGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mClick into a local first, so a concurrent setClick(null) between the
        // null check and the call cannot cause a NullPointerException.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_1 = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick click_1 = mClick;


                clickJavaLangObjectNull_1 = (click_1) != (null);
                if (clickJavaLangObjectNull_1) {




                    click_1.pdfUpperPage();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_2 = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick click_2 = mClick;


                clickJavaLangObjectNull_2 = (click_2) != (null);
                if (clickJavaLangObjectNull_2) {




                    click_2.pdfLowerPage();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull_3 = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfCropFragment.ProxyClick click_3 = mClick;


                clickJavaLangObjectNull_3 = (click_3) != (null);
                if (clickJavaLangObjectNull_3) {




                    click_3.confirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.pdfTotalPageNumber
        flag 1 (0x2L): viewmodel.pdfCurrentPageNumber
        flag 2 (0x4L): click
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
