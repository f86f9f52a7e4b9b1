/*
 * Keeps the PDF file list screen's views in step with its view model and sends its clicks to the
 * click handler. Setting either variable, or a change in one of four observable view-model fields,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits. It re-reads only the affected fields, moves its observers onto them, and updates text,
 * visibility, alpha and enabled state. Ten click listeners, each built with a fixed id, call
 * _internalCallbackOnClick. That method reads the current handler at click time and runs the
 * matching action.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.BR;
import com.lanlatra.barcode4.R;

public class ActivityPdfFileListBindingImpl extends ActivityPdfFileListBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included bindings. Views found through their binding tags fill array
        // slots 0-14. The four ids here take slots 15-18, which is why mapBindings is given a size
        // of 19.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 15);
        sViewsWithIds.put(R.id.title_bar, 16);
        sViewsWithIds.put(R.id.rv, 17);
        sViewsWithIds.put(R.id.ll_bottom, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN holds bindings[N]. These views have no public field and are only touched by
     * the constructor and executeBindings.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each mCallbackN wraps this binding with source id N minus 9, so mCallback10 carries id 1 and
     * mCallback19 carries id 10. That id selects the action in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public ActivityPdfFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the 19 views in slot order. The private
        // constructor then casts them to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPdfFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 local fields are the view model's four observable fields, which use slots 0-3 in
        // updateRegistration and onFieldChange. Slots 10, 8 and 12 are the three share icons, and
        // slots 15-18 are the views found by id.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.hjq.shape.view.ShapeView) bindings[15]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[16]
            );
        // The binding tags that located these views are cleared once the references are held.
        this.ivOpenQq.setTag(null);
        this.ivOpenWechat.setTag(null);
        this.ivOpenWhatsapp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.hjq.shape.view.ShapeTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Records this binding on the root view, which is how the library later finds an existing
        // binding for that root.
        setRootTag(root);
        // listeners
        mCallback17 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 8);
        mCallback15 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 10);
        mCallback16 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 7);
        mCallback14 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 9);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, and it replaces the all-ones starting value.
                // Bit 0x40 is part of every mask tested in executeBindings (0x61, 0x62, 0x64, 0x68
                // and 0x40), so it alone forces every branch to run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, which lasts until executeBindings takes and
            // clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 3 and 9 are the property ids that setClick and setViewmodel pass to
        // notifyPropertyChanged. Any other id returns false and the value is ignored. A value of
        // the wrong type for id 3 or 9 fails at the cast.
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.page.pdf.PdfFileListActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.lanlatra.barcode4.vm.PdfFileListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfFileListActivity.ProxyClick Click) {
        // Bit 0x10 marks a click change, but no mask in executeBindings includes it. The handler
        // is read only at click time in _internalCallbackOnClick, so no view needs updating when
        // it changes.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfFileListViewModel Viewmodel) {
        // Bit 0x20 is in all four field masks, so a new view model re-reads every field and moves
        // each observer from the old model's fields to the new ones. With null, every field reads
        // as null, 0 or false.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each cast matches the type
        // registered in that slot. Returning true schedules a rebind, while an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTitleBarRightTextStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelSelectedCount((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 2 :
                return onChangeViewmodelImportVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelMultipleChoiceEditMode((com.hzq.base.callback.databing.BooleanObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTitleBarRightTextStr(androidx.databinding.ObservableField<java.lang.String> ViewmodelTitleBarRightTextStr, int fieldId) {
        // Only whole-value notifications (BR._all), which observable field holders send when their
        // value changes, mark the field dirty. Bit 0x1 drives the 0x61 branch, which sets the text
        // of mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSelectedCount(com.hzq.base.callback.databing.IntObservableField ViewmodelSelectedCount, int fieldId) {
        // Bit 0x2 drives the 0x62 branch, which sets the alpha and enabled state of mboundView14.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImportVisible(androidx.databinding.ObservableInt ViewmodelImportVisible, int fieldId) {
        // Bit 0x4 drives the 0x64 branch, which sets the visibility of mboundView6, mboundView7
        // and mboundView14.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMultipleChoiceEditMode(com.hzq.base.callback.databing.BooleanObservableField ViewmodelMultipleChoiceEditMode, int fieldId) {
        // Bit 0x8 drives the 0x68 branch, which switches which of mboundView2 and mboundView3 is
        // visible.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change that arrives during
            // this pass sets fresh bits and is applied on the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewmodel is read once, so every branch uses the same instance even if setViewmodel
        // runs during the pass.
        com.lanlatra.barcode4.vm.PdfFileListViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelTitleBarRightTextStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelTitleBarRightTextStr = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelSelectedCount = null;
        boolean viewmodelSelectedCountGetInt0 = false;
        float viewmodelSelectedCountGetInt0Float10Float055 = 0;
        androidx.databinding.ObservableInt viewmodelImportVisible = null;
        int viewmodelImportVisibleGet = 0;
        boolean viewmodelImportVisibleGetInt0 = false;
        int viewmodelImportVisibleGetInt0ViewGONEViewVISIBLE = 0;
        com.hzq.base.callback.databing.BooleanObservableField viewmodelMultipleChoiceEditMode = null;
        java.lang.Boolean viewmodelMultipleChoiceEditModeGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet = false;
        int viewmodelMultipleChoiceEditModeViewVISIBLEViewINVISIBLE = 0;
        int viewmodelMultipleChoiceEditModeViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x6f covers the four field bits, the view-model bit 0x20 and the full-bind bit
        // 0x40. A change of only the click handler (0x10) skips every read.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.titleBarRightTextStr
                        viewmodelTitleBarRightTextStr = viewmodel.getTitleBarRightTextStr();
                    }
                    // Points observer slot 0 at the current field. When there is no view model, or
                    // the getter returns null, the slot is cleared and nothing is observed.
                    updateRegistration(0, viewmodelTitleBarRightTextStr);


                    if (viewmodelTitleBarRightTextStr != null) {
                        // read viewmodel.titleBarRightTextStr.get()
                        viewmodelTitleBarRightTextStrGet = viewmodelTitleBarRightTextStr.get();
                    }
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.selectedCount
                        viewmodelSelectedCount = viewmodel.getSelectedCount();
                    }
                    // The count is then unboxed with safeUnbox, so a null field or a null value
                    // counts as 0. For example, 3 gives true, while 0 or null gives false.
                    updateRegistration(1, viewmodelSelectedCount);


                    // read viewmodel.selectedCount.get() > 0
                    viewmodelSelectedCountGetInt0 = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelSelectedCount != null ? viewmodelSelectedCount.get() : null) > 0;
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewmodelSelectedCountGetInt0) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // dimmed while nothing is selected
                    viewmodelSelectedCountGetInt0Float10Float055 = viewmodelSelectedCountGetInt0 ? 1.0f : 0.55f;
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.importVisible
                        viewmodelImportVisible = viewmodel.getImportVisible();
                    }
                    // When the field is null, viewmodelImportVisibleGet stays 0, which equals
                    // View.VISIBLE.
                    updateRegistration(2, viewmodelImportVisible);


                    if (viewmodelImportVisible != null) {
                        // read viewmodel.importVisible.get()
                        viewmodelImportVisibleGet = viewmodelImportVisible.get();
                    }


                    // read viewmodel.importVisible.get() == 0
                    viewmodelImportVisibleGetInt0 = viewmodelImportVisibleGet == 0;
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewmodelImportVisibleGetInt0) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewmodel.importVisible.get() == 0 ? View.GONE : View.VISIBLE
                    viewmodelImportVisibleGetInt0ViewGONEViewVISIBLE = viewmodelImportVisibleGetInt0 ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.multipleChoiceEditMode
                        viewmodelMultipleChoiceEditMode = viewmodel.getMultipleChoiceEditMode();
                    }
                    // safeUnbox turns a null field or value into false. True shows mboundView2 and
                    // hides mboundView3 as INVISIBLE. False or null does the reverse, so exactly
                    // one of the two is visible and both keep their space.
                    updateRegistration(3, viewmodelMultipleChoiceEditMode);


                    if (viewmodelMultipleChoiceEditMode != null) {
                        // read viewmodel.multipleChoiceEditMode.get()
                        viewmodelMultipleChoiceEditModeGet = viewmodelMultipleChoiceEditMode.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewmodel.multipleChoiceEditMode.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMultipleChoiceEditModeGet);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewmodel.multipleChoiceEditMode.get() ? View.VISIBLE : View.INVISIBLE
                    viewmodelMultipleChoiceEditModeViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet ? View.VISIBLE : View.INVISIBLE;
                    if((dirtyFlags & 0x68L) != 0) {
                        if(!androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read !viewmodel.multipleChoiceEditMode.get() ? View.VISIBLE : View.INVISIBLE
                    viewmodelMultipleChoiceEditModeViewINVISIBLEViewVISIBLE = !androidxDatabindingViewDataBindingSafeUnboxViewmodelMultipleChoiceEditModeGet ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // Bit 0x40 is set only by invalidateAll, so the listeners are attached at the first bind
        // and again on any later full invalidation. They never need changing because they read
        // mClick when clicked. The targets are: mboundView1 for the left title button, mboundView4
        // for the right title button, mboundView6 for importPdf(0), ivOpenWechat and mboundView9
        // for importPdf(1), ivOpenQq and mboundView11 for importPdf(2), ivOpenWhatsapp and
        // mboundView13 for importPdf(3), and mboundView14 for deleteAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.ivOpenQq.setOnClickListener(mCallback15);
            this.ivOpenWechat.setOnClickListener(mCallback13);
            this.ivOpenWhatsapp.setOnClickListener(mCallback17);
            this.mboundView1.setOnClickListener(mCallback10);
            this.mboundView11.setOnClickListener(mCallback16);
            this.mboundView13.setOnClickListener(mCallback18);
            this.mboundView14.setOnClickListener(mCallback19);
            this.mboundView4.setOnClickListener(mCallback11);
            this.mboundView6.setOnClickListener(mCallback12);
            this.mboundView9.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // setAlpha exists from API 11. On older builds only the enabled state is applied.
            if (getBuildSdkInt() >= 11) {
                this.mboundView14.setAlpha(viewmodelSelectedCountGetInt0Float10Float055);
            }
            this.mboundView14.setEnabled(viewmodelSelectedCountGetInt0);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The raw importVisible value is passed straight to setVisibility for mboundView6 and
            // mboundView7. mboundView14 gets the opposite: GONE when the value is 0 (View.VISIBLE)
            // and VISIBLE otherwise. For example, with View.GONE views 6 and 7 disappear and 14
            // shows. With 0, views 6 and 7 show and 14 disappears.
            this.mboundView14.setVisibility(viewmodelImportVisibleGetInt0ViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewmodelImportVisibleGet);
            this.mboundView7.setVisibility(viewmodelImportVisibleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView2.setVisibility(viewmodelMultipleChoiceEditModeViewVISIBLEViewINVISIBLE);
            this.mboundView3.setVisibility(viewmodelMultipleChoiceEditModeViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The text is null when there is no view model, or when the field or its value is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewmodelTitleBarRightTextStrGet);
        }
    }
    /**
     * Each wrapped listener calls this with its fixed source id. mClick is read once into a local,
     * and a null handler makes the click do nothing. Ids 4 and 5, 6 and 7, and 8 and 9 each pass
     * the same importPdf argument, so two views share each of importPdf(1), importPdf(2) and
     * importPdf(3).
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.lanlatra.barcode4.page.pdf.PdfFileListActivity.ProxyClick click = mClick;


        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.titleBarLeftBtn();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.titleBarRightBtn();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // Argument 0 is reached only from mboundView6, through id 3.
                    click.importPdf(0);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(1);
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(1);
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(2);
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(2);
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(3);
                }
                break;
            }
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    click.importPdf(3);
                }
                break;
            }
            case 10: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    // Reached from mboundView14, which executeBindings disables, and dims to alpha
                    // 0.55, while selectedCount is 0 or null. A disabled view does not deliver
                    // clicks.
                    click.deleteAll();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
