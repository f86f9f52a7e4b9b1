/*
 * Binds the PDF preview layout to a PdfPreviewViewModel and a ProxyClick handler. The constructor
 * casts the mapped views into fields, creates seven click forwarders and marks everything dirty.
 * Setters and observable-field callbacks OR bits into mDirtyFlags (0x1 total pages, 0x2 current
 * page, 0x4 height text, 0x8 size selection, 0x10 width text, 0x20 click, 0x40 view model, 0x80
 * full refresh) and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the view-model values whose bits are set, and pushes text, colors and
 * backgrounds to the views. Clicks come back through _internalCallbackOnClick, which maps each
 * source id to one ProxyClick call.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

/**
 * Implementing Listener lets each OnClickListener built in the constructor call back into
 * _internalCallbackOnClick with its own source id.
 */
public class FragmentPdfPreviewBindingImpl extends FragmentPdfPreviewBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null here means mapBindings has no included sub-layouts to resolve for this layout.
        sIncludes = null;
        // Gives fixed array slots 20 to 25 to six views found by resource id; the constructor
        // passes those slots to the superclass fields, not to local mboundView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_pdf_bitmap, 20);
        sViewsWithIds.put(R.id.iv_pdf_bitmap, 21);
        sViewsWithIds.put(R.id.ll_label_width, 22);
        sViewsWithIds.put(R.id.view_label_width, 23);
        sViewsWithIds.put(R.id.ll_label_height, 24);
        sViewsWithIds.put(R.id.view_label_height, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN holds array slot N. Slots 1, 4, 7 and 10 are the four size options whose
     * backgrounds follow sizeTypeSelection 1 to 4, and 2-3, 5-6, 8-9 and 11-12 are the views
     * recolored or redrawn with them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    /**
     * The numeric suffixes (20 to 26) are not the source ids; _internalCallbackOnClick switches on
     * the ids 1 to 7 passed in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings walks the root's view tree and fills a 26-slot array, placing tagged views by
     * their tag index and the six id views by sViewsWithIds.
     */
    public FragmentPdfPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentPdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields this binding can register, matching local ids 0 to
        // 4 in onFieldChange. Slots 18 and 20 to 25 become the superclass fields such as llNext.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[23]
            );
        // Each tag is cleared once the view has been found through it, so the view's tag no longer
        // holds the binding marker.
        this.llNext.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (com.hjq.shape.view.ShapeTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so later lookups of the binding from that root
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback23 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 4);
        // Source ids map to actions in _internalCallbackOnClick: 1 to 4 pass that number to
        // widthAndHeightSettingClick, 5 calls pdfUpperPage, 6 calls pdfLowerPage and 7 calls
        // goPrint.
        mCallback24 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 6);
        mCallback21 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 7);
        mCallback22 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial mDirtyFlags with 0x80. Every mask in executeBindings
        // includes that bit, so the first pass reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bits already set by setters are dropped
                // because 0x80 alone forces every branch.
                mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from an observable change that has not
            // yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is click and 9 is viewmodel; any other id returns false, so a caller can tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: click, 9: viewmodel
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.lanlatra.barcode4.vm.PdfPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only bit 0x20 is marked. Because 0xdf leaves that bit out, executeBindings does no view work
     * for it, and the new handler is read from mClick only when a view is clicked.
     */
    public void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every read mask (0xc1 through 0xd0), so a new or null view model makes
     * executeBindings re-read all five fields and move their listeners.
     */
    public void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfPreviewViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings; returning true
     * makes the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPdfTotalPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPdfCurrentPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelLabelHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelSizeTypeSelection((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelLabelWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot sets no dirty bit and causes no rebind.
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.hzq.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends from set(); any other
        // property id is ignored. The same rule applies in all five handlers, each setting its own
        // bit.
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
    private boolean onChangeViewmodelLabelHeightText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSizeTypeSelection(com.hzq.base.callback.databing.IntObservableField ViewmodelSizeTypeSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelWidthText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelWidthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelHeightText = null;
        java.lang.String viewmodelLabelHeightTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelWidthText = null;
        java.lang.String viewmodelLabelWidthTextGet = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelSizeTypeSelection = null;
        java.lang.Integer viewmodelSizeTypeSelectionGet = null;
        boolean viewmodelSizeTypeSelectionInt4 = false;
        boolean viewmodelSizeTypeSelectionInt3 = false;
        boolean viewmodelSizeTypeSelectionInt2 = false;
        boolean viewmodelSizeTypeSelectionInt1 = false;
        android.graphics.drawable.Drawable mboundView1Background = null;
        android.graphics.drawable.Drawable mboundView4Background = null;
        android.graphics.drawable.Drawable mboundView7Background = null;
        android.graphics.drawable.Drawable mboundView10Background = null;
        android.graphics.drawable.Drawable mboundView11Background = null;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        int mboundView5TextColor = 0;
        int mboundView6TextColor = 0;
        int mboundView8TextColor = 0;
        int mboundView9TextColor = 0;
        int mboundView12TextColor = 0;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewmodel runs meanwhile.
        com.lanlatra.barcode4.vm.PdfPreviewViewModel viewmodel = mViewmodel;
        com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;

        // 0xdf is every low bit except 0x20, so a change to click alone skips all reads.
        if ((dirtyFlags & 0xdfL) != 0) {


            // Each block runs when its own field bit, 0x40 or 0x80 is set. For example, a
            // current-page change sets 0x2, which matches only 0xc2, so only that field is re-read
            // and only mboundView16 is updated.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfTotalPageNumber
                        viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                    }
                // This runs even when the view model is null. Passing null drops the listener on
                // the old field, and passing a new field moves the listener there, so later set()
                // calls reach onFieldChange slot 0.
                updateRegistration(0, viewmodelPdfTotalPageNumber);


                    // A null view model or null field leaves the Get value null, and that null is
                    // what setText receives below.
                    if (viewmodelPdfTotalPageNumber != null) {
                        // read viewmodel.pdfTotalPageNumber.get()
                        viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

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
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeightText
                        viewmodelLabelHeightText = viewmodel.getLabelHeightText();
                    }
                updateRegistration(2, viewmodelLabelHeightText);


                    if (viewmodelLabelHeightText != null) {
                        // read viewmodel.labelHeightText.get()
                        viewmodelLabelHeightTextGet = viewmodelLabelHeightText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.sizeTypeSelection
                        viewmodelSizeTypeSelection = viewmodel.getSizeTypeSelection();
                    }
                updateRegistration(3, viewmodelSizeTypeSelection);


                    // safeUnbox turns a null Integer into 0. With no view model or no selection
                    // value, none of the four tests below is true, and every option gets
                    // bg_border_stroke and color_929292.
                    if (viewmodelSizeTypeSelection != null) {
                        // read viewmodel.sizeTypeSelection.get()
                        viewmodelSizeTypeSelectionGet = viewmodelSizeTypeSelection.get();
                    }


                    // read (viewmodel.sizeTypeSelection.get()) == (4)
                    viewmodelSizeTypeSelectionInt4 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet)) == (4);
                    // read (viewmodel.sizeTypeSelection.get()) == (3)
                    viewmodelSizeTypeSelectionInt3 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet)) == (3);
                    // read (viewmodel.sizeTypeSelection.get()) == (2)
                    viewmodelSizeTypeSelectionInt2 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet)) == (2);
                    // read (viewmodel.sizeTypeSelection.get()) == (1)
                    viewmodelSizeTypeSelectionInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSizeTypeSelectionGet)) == (1);
                // Each of the four tests ORs three high bits into the local dirtyFlags copy to
                // note which branch was taken; mDirtyFlags itself is not touched. The condition
                // repeats the enclosing 0xc8 test.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewmodelSizeTypeSelectionInt4) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // With selection 3, only the third group matches: mboundView7 gets
                // bg_border_stroke_press, mboundView8 and mboundView9 get colorPrimary, and the
                // other groups get the plain drawable and gray.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewmodelSizeTypeSelectionInt3) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // Five drawables and seven colors are resolved on every pass that matches 0xc8,
                // for selected and unselected options alike, each through its own view's context.
                // Option 4 also swaps mboundView11 between pdf1 and pdf1_press.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewmodelSizeTypeSelectionInt2) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewmodelSizeTypeSelectionInt1) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read (viewmodel.sizeTypeSelection.get()) == (4) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    mboundView10Background = ((viewmodelSizeTypeSelectionInt4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.bg_border_stroke_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.bg_border_stroke)));
                    // read (viewmodel.sizeTypeSelection.get()) == (4) ? @color/colorPrimary : @color/color_929292
                    mboundView12TextColor = ((viewmodelSizeTypeSelectionInt4) ? (getColorFromResource(mboundView12, R.color.colorPrimary)) : (getColorFromResource(mboundView12, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (4) ? @drawable/pdf1_press : @drawable/pdf1
                    mboundView11Background = ((viewmodelSizeTypeSelectionInt4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.pdf1_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.pdf1)));
                    // read (viewmodel.sizeTypeSelection.get()) == (3) ? @color/colorPrimary : @color/color_929292
                    mboundView8TextColor = ((viewmodelSizeTypeSelectionInt3) ? (getColorFromResource(mboundView8, R.color.colorPrimary)) : (getColorFromResource(mboundView8, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (3) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    mboundView7Background = ((viewmodelSizeTypeSelectionInt3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.bg_border_stroke_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.bg_border_stroke)));
                    // read (viewmodel.sizeTypeSelection.get()) == (3) ? @color/colorPrimary : @color/color_929292
                    mboundView9TextColor = ((viewmodelSizeTypeSelectionInt3) ? (getColorFromResource(mboundView9, R.color.colorPrimary)) : (getColorFromResource(mboundView9, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (2) ? @color/colorPrimary : @color/color_929292
                    mboundView5TextColor = ((viewmodelSizeTypeSelectionInt2) ? (getColorFromResource(mboundView5, R.color.colorPrimary)) : (getColorFromResource(mboundView5, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (2) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    mboundView4Background = ((viewmodelSizeTypeSelectionInt2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_border_stroke_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.bg_border_stroke)));
                    // read (viewmodel.sizeTypeSelection.get()) == (2) ? @color/colorPrimary : @color/color_929292
                    mboundView6TextColor = ((viewmodelSizeTypeSelectionInt2) ? (getColorFromResource(mboundView6, R.color.colorPrimary)) : (getColorFromResource(mboundView6, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (1) ? @color/colorPrimary : @color/color_929292
                    mboundView3TextColor = ((viewmodelSizeTypeSelectionInt1) ? (getColorFromResource(mboundView3, R.color.colorPrimary)) : (getColorFromResource(mboundView3, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (1) ? @color/colorPrimary : @color/color_929292
                    mboundView2TextColor = ((viewmodelSizeTypeSelectionInt1) ? (getColorFromResource(mboundView2, R.color.colorPrimary)) : (getColorFromResource(mboundView2, R.color.color_929292)));
                    // read (viewmodel.sizeTypeSelection.get()) == (1) ? @drawable/bg_border_stroke_press : @drawable/bg_border_stroke
                    mboundView1Background = ((viewmodelSizeTypeSelectionInt1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_border_stroke_press)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_border_stroke)));
            }
            // Width text uses slot 4 and bit 0x10, and is bound to mboundView13 independently of
            // the size selection.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidthText
                        viewmodelLabelWidthText = viewmodel.getLabelWidthText();
                    }
                updateRegistration(4, viewmodelLabelWidthText);


                    if (viewmodelLabelWidthText != null) {
                        // read viewmodel.labelWidthText.get()
                        viewmodelLabelWidthTextGet = viewmodelLabelWidthText.get();
                    }
            }
        }
        // Only a full refresh attaches the listeners. The seven OnClickListener objects are final,
        // and setClick changes only what they call, so they never need re-attaching.
        if ((dirtyFlags & 0x80L) != 0) {

            this.llNext.setOnClickListener(mCallback25);
            this.mboundView1.setOnClickListener(mCallback20);
            this.mboundView10.setOnClickListener(mCallback23);
            this.mboundView15.setOnClickListener(mCallback24);
            this.mboundView19.setOnClickListener(mCallback26);
            this.mboundView4.setOnClickListener(mCallback21);
            this.mboundView7.setOnClickListener(mCallback22);
        }
        // All four option groups are written together, so moving the selection from 2 to 4 both
        // clears option 2's pressed look and applies option 4's.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, mboundView10Background);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, mboundView11Background);
            this.mboundView12.setTextColor(mboundView12TextColor);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setTextColor(mboundView3TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
            this.mboundView5.setTextColor(mboundView5TextColor);
            this.mboundView6.setTextColor(mboundView6TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, mboundView7Background);
            this.mboundView8.setTextColor(mboundView8TextColor);
            this.mboundView9.setTextColor(mboundView9TextColor);
        }
        // Text updates use the same masks as the reads above, so a view is touched only when its
        // value was re-read; TextViewBindingAdapter.setText also skips the call when the text is
        // unchanged.
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewmodelLabelWidthTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewmodelLabelHeightTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewmodelPdfTotalPageNumberGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the OnClickListener was built with in the constructor; the clicked
        // view, callbackArg_0, is not passed on.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                // mClick was copied into a local before this check, so a concurrent setClick(null)
                // cannot slip between the check and the call; with no handler set, the click does
                // nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // The number passed to widthAndHeightSettingClick matches the
                    // sizeTypeSelection value that highlights the same view: 1 for mboundView1, 2
                    // for mboundView4, 3 for mboundView7 and 4 for mboundView10.
                    click.widthAndHeightSettingClick(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.widthAndHeightSettingClick(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.widthAndHeightSettingClick(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.widthAndHeightSettingClick(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 5 is attached to mboundView15.
                    click.pdfUpperPage();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 6 is attached to llNext.
                    click.pdfLowerPage();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Source 7 is attached to the ShapeTextView mboundView19.
                    click.goPrint();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
