/*
 * Connects the PDF print screen's layout to a PdfPrintViewModel and a ProxyClick handler, and
 * keeps the two in step through a 64-bit dirty mask. The flag mapping at the end of the class
 * lists what each bit stands for. Setters and observable-field callbacks only set bits and request
 * a rebind. executeBindings later takes and clears the mask under the lock, re-reads and
 * re-registers only the fields whose bits are set, and then pushes text and visibility to the
 * views. Clicks on four views go through _internalCallbackOnClick, which forwards each one to
 * whichever ProxyClick is current at the moment of the click.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

/**
 * Implements the Listener interface so that each OnClickListener built with a numeric id calls
 * back into _internalCallbackOnClick with that id.
 */
public class FragmentPdfPrintBindingImpl extends FragmentPdfPrintBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 13 to 17 of the bindings array, so mapBindings can find these
        // views by id. Slots 0 to 12 are filled from the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adjust_print_copies, 13);
        sViewsWithIds.put(R.id.tv_densityTitle, 14);
        sViewsWithIds.put(R.id.iv_density_pick, 15);
        sViewsWithIds.put(R.id.adjust_print_offset_v, 16);
        sViewsWithIds.put(R.id.adjust_print_offset_h, 17);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentPdfPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the length of the bindings array (slots 0 to 17), which matches the highest index,
        // 17, read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPdfPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields. It matches slots 0 to 6, which are handled
        // in onFieldChange and registered in executeBindings. Each cast assumes the layout puts
        // that view type at that slot, and a mismatch throws ClassCastException here.
        super(bindingComponent, root, 7
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[13]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[17]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeEditText) bindings[3]
            , (com.hjq.shape.view.ShapeEditText) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, which leaves the tag free for other uses.
        this.densityPicker.setTag(null);
        this.editPageEnd.setTag(null);
        this.editPageStart.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.hjq.shape.view.ShapeTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Links this binding to the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 are what _internalCallbackOnClick switches on. executeBindings
        // attaches id 1 to mboundView1, id 2 to mboundView4, id 3 to mboundView6 and id 4 to
        // mboundView12. The listeners must exist before invalidateAll so that the first pass has
        // them to attach.
        mCallback29 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 3);
        mCallback30 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 4);
        mCallback28 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, leaving only bit 9 set. Every mask in
                // executeBindings includes 0x200 (for example 0x200 & 0x301 != 0), so this single
                // bit makes the pass re-read all seven fields and attach the click listeners.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed. The field starts at all ones, and
            // the constructor's invalidateAll replaces that with 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 3 and 9 are the same ids that setClick and setViewmodel pass to
        // notifyPropertyChanged. Any other id returns false, which tells the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.lanlatra.barcode4.vm.PdfPrintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick Click) {
        // This sets only bit 7, and no mask in executeBindings tests bit 7 on its own. A new
        // ProxyClick therefore updates no views, but it still takes effect at once, because each
        // click reads mClick at the moment it happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfPrintViewModel Viewmodel) {
        // Bit 8 (0x100) is part of every field mask from 0x301 to 0x340. Swapping the view model
        // therefore re-reads all seven fields and moves the registrations onto the new model's
        // observables. With a null view model, every field reads as null and the int values unbox
        // to 0.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, and
        // each slot sets the matching bit index. For example, slot 3 sets 0x8 and slot 6 sets
        // 0x40. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTicketModeUIVisible((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 1 :
                return onChangeViewmodelPrintSpeed((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelTicketModeUIVisible_print_speed_old((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 3 :
                return onChangeViewmodelPdfPrintStartPageNumber((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelPdfPrintEndPageNumber((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 5 :
                return onChangeViewmodelMPickerData((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 6 :
                return onChangeViewmodelTicketModeUIVisible_paper_offset_old((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTicketModeUIVisible(com.hzq.base.callback.databing.IntObservableField ViewmodelTicketModeUIVisible, int fieldId) {
        // fieldId 0 is the notification that the whole value changed, and any other property id is
        // ignored. Returning true makes the base class request a rebind. The six handlers below
        // follow the same pattern, each for its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintSpeed(com.hzq.base.callback.databing.StringObservableField ViewmodelPrintSpeed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTicketModeUIVisible_print_speed_old(com.hzq.base.callback.databing.IntObservableField ViewmodelTicketModeUIVisiblePrintSpeedOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfPrintStartPageNumber(com.hzq.base.callback.databing.IntObservableField ViewmodelPdfPrintStartPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfPrintEndPageNumber(com.hzq.base.callback.databing.IntObservableField ViewmodelPdfPrintEndPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPickerData(com.hzq.base.callback.databing.StringObservableField ViewmodelMPickerData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTicketModeUIVisible_paper_offset_old(com.hzq.base.callback.databing.IntObservableField ViewmodelTicketModeUIVisiblePaperOffsetOld, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives while the pass is
        // running then sets a fresh bit and schedules another pass, rather than being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelPrintSpeedGet = null;
        java.lang.String viewmodelPdfPrintStartPageNumberGetInteger = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelTicketModeUIVisible = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelTicketModeUIVisible_print_speed_old = null;
        com.hzq.base.callback.databing.StringObservableField viewmodelPrintSpeed = null;
        java.lang.Integer viewmodelTicketModeUIVisible_paper_offset_oldGet = null;
        java.lang.Integer viewmodelTicketModeUIVisibleGet = null;
        int viewmodelTicketModeUIVisibleGetSafeUnboxInt0 = 0;
        java.lang.Integer viewmodelPdfPrintStartPageNumberGet = null;
        java.lang.Integer viewmodelPdfPrintEndPageNumberGet = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelTicketModeUIVisible_paper_offset_old = null;
        java.lang.String viewmodelMPickerDataGet = null;
        int viewmodelTicketModeUIVisible_print_speed_oldGetSafeUnboxInt1 = 0;
        com.hzq.base.callback.databing.IntObservableField viewmodelPdfPrintEndPageNumber = null;
        java.lang.String viewmodelPdfPrintEndPageNumberGetInteger = null;
        com.hzq.base.callback.databing.StringObservableField viewmodelMPickerData = null;
        int viewmodelTicketModeUIVisible_paper_offset_oldGetSafeUnboxInt = 0;
        com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
        java.lang.Integer viewmodelTicketModeUIVisible_print_speed_oldGet = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelPdfPrintStartPageNumber = null;
        com.lanlatra.barcode4.vm.PdfPrintViewModel viewmodel = mViewmodel;

        // 0x37f covers bits 0 to 6 plus bits 8 and 9, but not bit 7. When only the click handler
        // changed (0x80), nothing is read and no view is touched.
        if ((dirtyFlags & 0x37fL) != 0) {


            // This block runs when ticketModeUIVisible fired (0x1), when the view model was
            // replaced (0x100) or on a full refresh (0x200). For example, a dirty value of 0x1
            // gives 0x1 & 0x301 = 0x1, which is non-zero.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.ticketModeUIVisible
                        viewmodelTicketModeUIVisible = viewmodel.getTicketModeUIVisible();
                    }
                    // Slot 0 now listens to the current observable, replacing any listener left on
                    // the previous model's field. A null field drops the registration. Later
                    // changes come back through onFieldChange with slot 0.
                    updateRegistration(0, viewmodelTicketModeUIVisible);


                    if (viewmodelTicketModeUIVisible != null) {
                        // read viewmodel.ticketModeUIVisible.get()
                        viewmodelTicketModeUIVisibleGet = viewmodelTicketModeUIVisible.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.ticketModeUIVisible.get())
                    viewmodelTicketModeUIVisibleGetSafeUnboxInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTicketModeUIVisibleGet);
            }
            if ((dirtyFlags & 0x302L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.printSpeed
                        viewmodelPrintSpeed = viewmodel.getPrintSpeed();
                    }
                    updateRegistration(1, viewmodelPrintSpeed);


                    // When the view model or its printSpeed field is missing, the text stays null
                    // and is passed to setText as is.
                    if (viewmodelPrintSpeed != null) {
                        // read viewmodel.printSpeed.get()
                        viewmodelPrintSpeedGet = viewmodelPrintSpeed.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.ticketModeUIVisible_print_speed_old
                        viewmodelTicketModeUIVisible_print_speed_old = viewmodel.getTicketModeUIVisible_print_speed_old();
                    }
                    updateRegistration(2, viewmodelTicketModeUIVisible_print_speed_old);


                    if (viewmodelTicketModeUIVisible_print_speed_old != null) {
                        // read viewmodel.ticketModeUIVisible_print_speed_old.get()
                        viewmodelTicketModeUIVisible_print_speed_oldGet = viewmodelTicketModeUIVisible_print_speed_old.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.ticketModeUIVisible_print_speed_old.get())
                    viewmodelTicketModeUIVisible_print_speed_oldGetSafeUnboxInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTicketModeUIVisible_print_speed_oldGet);
            }
            if ((dirtyFlags & 0x308L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.pdfPrintStartPageNumber
                        viewmodelPdfPrintStartPageNumber = viewmodel.getPdfPrintStartPageNumber();
                    }
                    updateRegistration(3, viewmodelPdfPrintStartPageNumber);


                    if (viewmodelPdfPrintStartPageNumber != null) {
                        // read viewmodel.pdfPrintStartPageNumber.get()
                        viewmodelPdfPrintStartPageNumberGet = viewmodelPdfPrintStartPageNumber.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.pdfPrintStartPageNumber.get()).toString()
                    viewmodelPdfPrintStartPageNumberGetInteger = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPdfPrintStartPageNumberGet));
            }
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.pdfPrintEndPageNumber
                        viewmodelPdfPrintEndPageNumber = viewmodel.getPdfPrintEndPageNumber();
                    }
                    updateRegistration(4, viewmodelPdfPrintEndPageNumber);


                    if (viewmodelPdfPrintEndPageNumber != null) {
                        // read viewmodel.pdfPrintEndPageNumber.get()
                        viewmodelPdfPrintEndPageNumberGet = viewmodelPdfPrintEndPageNumber.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.pdfPrintEndPageNumber.get()).toString()
                    viewmodelPdfPrintEndPageNumberGetInteger = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPdfPrintEndPageNumberGet));
            }
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.mPickerData
                        viewmodelMPickerData = viewmodel.getMPickerData();
                    }
                    updateRegistration(5, viewmodelMPickerData);


                    if (viewmodelMPickerData != null) {
                        // read viewmodel.mPickerData.get()
                        viewmodelMPickerDataGet = viewmodelMPickerData.get();
                    }
            }
            // One paper-offset flag is read here, and further down it drives the visibility of
            // three views at once.
            if ((dirtyFlags & 0x340L) != 0) {


                    if (viewmodel != null) {
                        // read viewmodel.ticketModeUIVisible_paper_offset_old
                        viewmodelTicketModeUIVisible_paper_offset_old = viewmodel.getTicketModeUIVisible_paper_offset_old();
                    }
                    updateRegistration(6, viewmodelTicketModeUIVisible_paper_offset_old);


                    if (viewmodelTicketModeUIVisible_paper_offset_old != null) {
                        // read viewmodel.ticketModeUIVisible_paper_offset_old.get()
                        viewmodelTicketModeUIVisible_paper_offset_oldGet = viewmodelTicketModeUIVisible_paper_offset_old.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.ticketModeUIVisible_paper_offset_old.get())
                    viewmodelTicketModeUIVisible_paper_offset_oldGetSafeUnboxInt = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelTicketModeUIVisible_paper_offset_oldGet);
            }
        }
        // The write phase uses the same masks as the read phase. Each view is set only when its
        // source value was re-read in this pass, so the locals that stay null or 0 are never
        // written to views by mistake.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.densityPicker, viewmodelMPickerDataGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPageEnd, viewmodelPdfPrintEndPageNumberGetInteger);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPageStart, viewmodelPdfPrintStartPageNumberGetInteger);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only on a full refresh (bit 9). They stay in place after
            // that, and a later setClick changes only where the clicks are forwarded.
            this.mboundView1.setOnClickListener(mCallback27);
            this.mboundView12.setOnClickListener(mCallback30);
            this.mboundView4.setOnClickListener(mCallback28);
            this.mboundView6.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // mboundView10, mboundView8 and mboundView9 share one visibility value, so all three
            // are shown or hidden together.
            this.mboundView10.setVisibility(viewmodelTicketModeUIVisible_paper_offset_oldGetSafeUnboxInt);
            this.mboundView8.setVisibility(viewmodelTicketModeUIVisible_paper_offset_oldGetSafeUnboxInt);
            this.mboundView9.setVisibility(viewmodelTicketModeUIVisible_paper_offset_oldGetSafeUnboxInt);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.mboundView11.setVisibility(viewmodelTicketModeUIVisibleGetSafeUnboxInt0);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // mboundView6 both carries the source-3 click listener and has its visibility set by
            // the print-speed flag.
            this.mboundView6.setVisibility(viewmodelTicketModeUIVisible_print_speed_oldGetSafeUnboxInt1);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewmodelPrintSpeedGet);
        }
    }

    // Routes clicks from the generated listeners to the click proxy by source id
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies mClick into a local before the null check, so the check and the call
        // use the same reference. When no handler is set, the click does nothing.
        switch (sourceId) {
            case 1: {
                com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.hideSoftKeyboardClick();
                }
                break;
            }
            case 2: {
                com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.printDensity();
                }
                break;
            }
            case 3: {
                com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.printSpeed();
                }
                break;
            }
            case 4: {
                com.lanlatra.barcode4.page.pdf.PdfPrintFragment.ProxyClick click = mClick;
                if (click != null) {
                    click.print();
                }
                break;
            }
        }
    }
    // callback impls
    private final com.lanlatra.barcode4.generated.callback.OnClickListener mCallback29;
    private final com.lanlatra.barcode4.generated.callback.OnClickListener mCallback27;
    private final com.lanlatra.barcode4.generated.callback.OnClickListener mCallback30;
    private final com.lanlatra.barcode4.generated.callback.OnClickListener mCallback28;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.ticketModeUIVisible
        flag 1 (0x2L): viewmodel.printSpeed
        flag 2 (0x4L): viewmodel.ticketModeUIVisible_print_speed_old
        flag 3 (0x8L): viewmodel.pdfPrintStartPageNumber
        flag 4 (0x10L): viewmodel.pdfPrintEndPageNumber
        flag 5 (0x20L): viewmodel.mPickerData
        flag 6 (0x40L): viewmodel.ticketModeUIVisible_paper_offset_old
        flag 7 (0x80L): click
        flag 8 (0x100L): viewmodel
        flag 9 (0x200L): null
    flag mapping end*/
}
