/*
 * Connects a print settings screen to a PdfPrintSettingViewModel and a
 * PdfPrintSettingActivity.ProxyClick handler, and keeps the two in step. The constructor maps the
 * inflated view tree into a 72-slot array and keeps the views it updates. It then creates 27 click
 * listeners that all route back into _internalCallbackOnClick with a numeric source id, and calls
 * invalidateAll. Changes arrive through setViewmodel, setClick and the 21 observed view model
 * fields, and each one sets a bit in the shared mDirtyFlags word. executeBindings later takes and
 * clears that word, rereads only the dirty observables, and writes text, visibility, images and
 * text colors onto the views.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanlatra.barcode4.R;

/**
 * Implementing the callback Listener interface lets every OnClickListener built in the constructor
 * call back into this one object, so all click routing is in _internalCallbackOnClick. The bit
 * layout of mDirtyFlags is: one bit per observed field slot (0x1 to 0x100000), 0x200000 for the
 * click variable, 0x400000 for the view model and 0x800000 for a full invalidate.
 */
public class ActivityPdfPrintSettingBindingImpl extends ActivityPdfPrintSettingBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots in the bindings array,
     * so mapBindings can place them by id. For example, status_bar lands in slot 49, which the
     * private constructor casts to a ShapeView and passes to the base class.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 0 to 48 are filled from the binding tags on the views, and these id-based entries
        // take 49 to 71. That is why the public constructor asks mapBindings for 72 slots, and a
        // new entry here needs a slot past 71 and a larger count there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 49);
        sViewsWithIds.put(R.id.title_bar, 50);
        sViewsWithIds.put(R.id.tv_width, 51);
        sViewsWithIds.put(R.id.tv_height, 52);
        sViewsWithIds.put(R.id.tv_print_direction, 53);
        sViewsWithIds.put(R.id.tv_label_paper_type, 54);
        sViewsWithIds.put(R.id.tv_label_gap, 55);
        sViewsWithIds.put(R.id.ll_label_gap, 56);
        sViewsWithIds.put(R.id.tv_black_label_height_title, 57);
        sViewsWithIds.put(R.id.ll_black_label_height, 58);
        sViewsWithIds.put(R.id.tv_black_label_offset_title, 59);
        sViewsWithIds.put(R.id.ll_black_label_offset, 60);
        sViewsWithIds.put(R.id.tv_label_machine_type, 61);
        sViewsWithIds.put(R.id.tv_print_mode, 62);
        sViewsWithIds.put(R.id.tv_paper_tearing_method, 63);
        sViewsWithIds.put(R.id.tv_watermark_settings, 64);
        // Slot 65 is cast to the SwitchBtn widget in the constructor. No expression in this class
        // reads or writes its state.
        sViewsWithIds.put(R.id.sb_watermark, 65);
        sViewsWithIds.put(R.id.rl_pdf_bitmap, 66);
        // Slot 67 reaches the base class as an ImageView, and nothing in executeBindings writes to
        // it.
        sViewsWithIds.put(R.id.iv_pdf_bitmap, 67);
        sViewsWithIds.put(R.id.ll_label_width, 68);
        sViewsWithIds.put(R.id.view_label_width, 69);
        sViewsWithIds.put(R.id.ll_label_height, 70);
        sViewsWithIds.put(R.id.view_label_height, 71);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container in slot 1. Tapping it runs hideSoftKeyboardClick through source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Icon for the 270-degree direction. executeBindings shows rotate270_p when printDirection
     * equals 270 and rotate270 otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Toggle text that reads tx_click_to_collapse while moreSettingsEnabled is true and
     * pdf_set_open otherwise. Tapping it calls moreSettings through source id 6.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Its visibility comes from moreSettingsEnabledVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Its visibility comes from labelGapVisible.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    /**
     * Tapping it calls labelGap(-1) through source id 11.
     */
    @NonNull
    private final android.widget.ImageView mboundView20;
    /**
     * Tapping it calls labelGap(1) through source id 12.
     */
    @NonNull
    private final android.widget.ImageView mboundView21;
    /**
     * Its visibility comes from blackLabelVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * Tapping it calls blackLabelGap(-1) through source id 13.
     */
    @NonNull
    private final android.widget.ImageView mboundView24;
    /**
     * Tapping it calls blackLabelGap(1) through source id 14.
     */
    @NonNull
    private final android.widget.ImageView mboundView25;
    /**
     * Tapping it calls blackLabelOffset(-1) through source id 15.
     */
    @NonNull
    private final android.widget.ImageView mboundView27;
    /**
     * Tapping it calls blackLabelOffset(1) through source id 16.
     */
    @NonNull
    private final android.widget.ImageView mboundView28;
    /**
     * Its visibility comes from machineTypeVisible, an IntObservableField whose Integer is
     * unboxed, so a null value gives 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * This view and the plain View in slot 36 share the printModeVisible value, so they always
     * show or hide together.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.view.View mboundView36;
    /**
     * This view and the plain View in slot 41 share the paperTearingMethodVisible value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView37;
    @NonNull
    private final android.view.View mboundView41;
    /**
     * Shows labelWidthText as given, with no formatting; a null string is passed through to the
     * view.
     */
    @NonNull
    private final android.widget.TextView mboundView42;
    /**
     * Shows labelHeightText as given.
     */
    @NonNull
    private final android.widget.TextView mboundView43;
    /**
     * Tapping it calls pdfUpperPage through source id 25.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView44;
    /**
     * Shows pdfCurrentPageNumber.
     */
    @NonNull
    private final android.widget.TextView mboundView45;
    /**
     * Shows pdfTotalPageNumber.
     */
    @NonNull
    private final android.widget.TextView mboundView46;
    /**
     * Tapping it calls savePrintSetting through source id 27.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView48;
    /**
     * Icon for the 0-degree direction, switched between rotate0_p and rotate0.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Icon for the 90-degree direction, switched between rotate90_p and rotate90.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Icon for the 180-degree direction, switched between rotate180_p and rotate180.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each mCallbackN listener carries source id N minus 30; for example, mCallback49 is built
     * with id 19. executeBindings attaches each of the 27 listeners to exactly one view.
     */
    private final android.view.View.OnClickListener mCallback49;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback31;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback40;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback51;

    // Multiplier for views changes
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root once and returns the 72-slot array, filling slots
     * 0 to 48 from binding tags and slots 49 to 71 from sViewsWithIds. The private constructor
     * then wires the views up from that array.
     */
    public ActivityPdfPrintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Order matters here. The base constructor first receives the observable count and the views
     * it owns. Local views are then read from the same array and their tags are cleared, the
     * listeners are built, and only then does invalidateAll queue the first full pass, which
     * attaches those listeners.
     */
    private ActivityPdfPrintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 is the number of observable slots that updateRegistration may use, ids 0 to 20,
        // which match the cases in onFieldChange. Adding an observed field means raising this
        // count and giving the field its own dirty bit below 0x200000.
        super(bindingComponent, root, 21
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[66]
            , (com.lanlatra.barcode4.widget.SwitchBtn) bindings[65]
            , (com.hjq.shape.view.ShapeView) bindings[49]
            , (com.lanlatra.barcode4.widget.TitleBarLayout) bindings[50]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[54]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[40]
            , (android.widget.TextView) bindings[63]
            , (com.hjq.shape.view.ShapeTextView) bindings[39]
            , (com.hjq.shape.view.ShapeTextView) bindings[38]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[62]
            , (com.hjq.shape.view.ShapeTextView) bindings[33]
            , (com.hjq.shape.view.ShapeTextView) bindings[34]
            , (com.hjq.shape.view.ShapeTextView) bindings[35]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[51]
            , (android.view.View) bindings[71]
            , (android.view.View) bindings[69]
            );
        // Clearing a tag removes the binding marker that mapBindings used to find the view. Each
        // view reached through a tag is cleared once, either here for base-class views or right
        // after it is stored in an mboundView field.
        this.editBlackLabelHeight.setTag(null);
        this.editBlackLabelOffset.setTag(null);
        this.editLabelGap.setTag(null);
        this.editLabelHeight.setTag(null);
        this.editLabelWidth.setTag(null);
        this.frPrint0.setTag(null);
        this.frPrint180.setTag(null);
        this.frPrint270.setTag(null);
        this.frPrint90.setTag(null);
        this.ivSetVisible.setTag(null);
        this.llNext.setTag(null);
        // Views with no field in the base class are kept here as mboundViewN, where N is the
        // view's slot in the bindings array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView36 = (android.view.View) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (android.widget.LinearLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView41 = (android.view.View) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.LinearLayout) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView48 = (com.hjq.shape.view.ShapeTextView) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMachineTypeLabel.setTag(null);
        this.tvMachineTypeReceipt.setTag(null);
        this.tvPaperTearingCutting.setTag(null);
        this.tvPaperTearingStripping.setTag(null);
        this.tvPaperTearingTearOff.setTag(null);
        this.tvPaperTypeBlack.setTag(null);
        this.tvPaperTypeCont.setTag(null);
        this.tvPaperTypeGap.setTag(null);
        this.tvPrintModeAuto.setTag(null);
        this.tvPrintModeTsc.setTag(null);
        this.tvPrintModeZpl.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 9);
        // The second argument is the source id that comes back to _internalCallbackOnClick.
        // Changing a number here without changing the switch there sends the tap to a different
        // ProxyClick method.
        mCallback49 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 19);
        mCallback37 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 7);
        mCallback38 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 8);
        mCallback47 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 17);
        mCallback35 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 6);
        mCallback48 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 18);
        mCallback45 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 15);
        mCallback57 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 27);
        mCallback33 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 3);
        mCallback34 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 4);
        mCallback46 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 16);
        mCallback43 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 13);
        mCallback55 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 25);
        mCallback42 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 12);
        mCallback56 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 26);
        mCallback32 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        mCallback44 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 14);
        mCallback31 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        mCallback52 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 22);
        mCallback40 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 10);
        mCallback54 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 24);
        mCallback41 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 11);
        mCallback53 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 23);
        mCallback50 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 20);
        mCallback51 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 21);
        // Must come last, because the 0x800000 bit it sets is the only bit that makes
        // executeBindings attach the listeners created just above.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x800000 rather than ORing it in. Every update test in
     * executeBindings includes that bit, so the next pass rereads every observable and rewrites
     * every bound view, and it is also the only bit that attaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the setters, the field callbacks and
        // the read-and-clear at the start of executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // requestRebind only schedules a pass; executeBindings runs later, not inside this call.
        requestRebind();
    }

    /**
     * Any non-zero word counts as pending work, including the -1 the field holds before the
     * constructor's invalidateAll replaces it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 3 is the click handler and 9 is the view model, the
     * same ids the setters pass to notifyPropertyChanged. Any other id returns false, which tells
     * the caller the variable does not belong to this layout. A value of the wrong type fails at
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.page.pdf.PdfPrintSettingActivity.ProxyClick) variable);
        }
        else if (9 == variableId) {
            setViewmodel((com.lanlatra.barcode4.vm.PdfPrintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler and sets bit 0x200000. No update block in executeBindings tests that bit,
     * because the 0xdfffff guard leaves it out, so a new handler changes no view. It takes effect
     * on the next tap, since _internalCallbackOnClick reads mClick at click time.
     */
    @Override
    public void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfPrintSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Lets anything observing this binding know that the click variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores the view model and sets bit 0x400000, which every update block tests. The next pass
     * therefore rereads all 21 observables from the new model and moves their listener
     * registrations onto it. Passing null makes each view fall back to its safeUnbox default, such
     * as "0.0" in the edit texts.
     */
    @Override
    public void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfPrintSettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Lets anything observing this binding know that the viewmodel variable changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. localFieldId is the slot given to
     * updateRegistration in executeBindings, and slot N maps to dirty bit 1 << N; for example,
     * slot 11, printDirection, sets 1 << 11 = 0x800. Returning true tells the base class that a
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPrintModeVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelBlackLabelOffset((com.lanlatra.barcode4.databing.FloatObservableFieldToUnit) object, fieldId);
            case 2 :
                return onChangeViewmodelLabelWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelMoreSettingsEnabled((com.hzq.base.callback.databing.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelPdfTotalPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewmodelMachineTypeVisible((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 6 :
                return onChangeViewmodelBlackLabelVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelLabelWidth((com.lanlatra.barcode4.databing.FloatObservableFieldToUnit) object, fieldId);
            case 8 :
                return onChangeViewmodelLabelGapVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewmodelLabelGap((com.lanlatra.barcode4.databing.FloatObservableFieldToUnit) object, fieldId);
            case 10 :
                return onChangeViewmodelLabelHeight((com.lanlatra.barcode4.databing.FloatObservableFieldToUnit) object, fieldId);
            case 11 :
                return onChangeViewmodelPrintDirection((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 12 :
                return onChangeViewmodelPrintMode((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 13 :
                return onChangeViewmodelPaperTearingMethodVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewmodelLabelHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelBlackLabelHeight((com.lanlatra.barcode4.databing.FloatObservableFieldToUnit) object, fieldId);
            case 16 :
                return onChangeViewmodelMoreSettingsEnabledVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewmodelPdfCurrentPageNumber((com.hzq.base.callback.databing.StringObservableField) object, fieldId);
            case 18 :
                return onChangeViewmodelMachineType((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 19 :
                return onChangeViewmodelPaperTearingMethod((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
            case 20 :
                return onChangeViewmodelPaperType((com.hzq.base.callback.databing.IntObservableField) object, fieldId);
        }
        // Only slots 0 to 20 are registered by executeBindings, so this return covers an id
        // outside that range.
        return false;
    }
    /**
     * Only field id 0 dirties the bit; it is the whole-object change that observable fields report
     * when set. A notification for any other property id is ignored and returns false. All 21
     * handlers below follow this same pattern and differ only in the bit they set.
     */
    private boolean onChangeViewmodelPrintModeVisible(androidx.databinding.ObservableInt ViewmodelPrintModeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the text of the black label offset edit field.
     */
    private boolean onChangeViewmodelBlackLabelOffset(com.lanlatra.barcode4.databing.FloatObservableFieldToUnit ViewmodelBlackLabelOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the label width caption in slot 42.
     */
    private boolean onChangeViewmodelLabelWidthText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelWidthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the expand arrow's rotation and the toggle text in slot 12.
     */
    private boolean onChangeViewmodelMoreSettingsEnabled(com.hzq.base.callback.databing.BooleanObservableField ViewmodelMoreSettingsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the total page text in slot 46.
     */
    private boolean onChangeViewmodelPdfTotalPageNumber(com.hzq.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the visibility of slot 29.
     */
    private boolean onChangeViewmodelMachineTypeVisible(com.hzq.base.callback.databing.IntObservableField ViewmodelMachineTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the visibility of slot 22.
     */
    private boolean onChangeViewmodelBlackLabelVisible(androidx.databinding.ObservableInt ViewmodelBlackLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the text of the label width edit field.
     */
    private boolean onChangeViewmodelLabelWidth(com.lanlatra.barcode4.databing.FloatObservableFieldToUnit ViewmodelLabelWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the visibility of slot 18.
     */
    private boolean onChangeViewmodelLabelGapVisible(androidx.databinding.ObservableInt ViewmodelLabelGapVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the text of the label gap edit field.
     */
    private boolean onChangeViewmodelLabelGap(com.lanlatra.barcode4.databing.FloatObservableFieldToUnit ViewmodelLabelGap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the text of the label height edit field.
     */
    private boolean onChangeViewmodelLabelHeight(com.lanlatra.barcode4.databing.FloatObservableFieldToUnit ViewmodelLabelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the four direction icons in slots 5, 7, 9 and 11.
     */
    private boolean onChangeViewmodelPrintDirection(com.hzq.base.callback.databing.IntObservableField ViewmodelPrintDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the text colors of the three print mode options.
     */
    private boolean onChangeViewmodelPrintMode(com.hzq.base.callback.databing.IntObservableField ViewmodelPrintMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the visibility of slots 37 and 41.
     */
    private boolean onChangeViewmodelPaperTearingMethodVisible(androidx.databinding.ObservableInt ViewmodelPaperTearingMethodVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the label height caption in slot 43.
     */
    private boolean onChangeViewmodelLabelHeightText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives the text of the black label height edit field.
     */
    private boolean onChangeViewmodelBlackLabelHeight(com.lanlatra.barcode4.databing.FloatObservableFieldToUnit ViewmodelBlackLabelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives the visibility of slot 14.
     */
    private boolean onChangeViewmodelMoreSettingsEnabledVisible(androidx.databinding.ObservableInt ViewmodelMoreSettingsEnabledVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives the current page text in slot 45.
     */
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.hzq.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 drives the text colors of the two machine type options.
     */
    private boolean onChangeViewmodelMachineType(com.hzq.base.callback.databing.IntObservableField ViewmodelMachineType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 drives the text colors of the three paper tearing options.
     */
    private boolean onChangeViewmodelPaperTearingMethod(com.hzq.base.callback.databing.IntObservableField ViewmodelPaperTearingMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 drives the text colors of the three paper type options.
     */
    private boolean onChangeViewmodelPaperType(com.hzq.base.callback.databing.IntObservableField ViewmodelPaperType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. First it computes a value for each observable whose own
     * bit is set, or for all of them when 0xc00000 (view model replaced or full invalidate) is
     * set, re-registering listeners as it goes. Then it writes only the views whose mask matches.
     * The work depends only on the snapshot taken at the start.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the word and zeroing it in one locked step means a change that lands during
            // this pass is not lost; it waits in mDirtyFlags and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one click handler and one view model, even if a
        // setter replaces either while the pass runs.
        com.lanlatra.barcode4.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;
        com.lanlatra.barcode4.vm.PdfPrintSettingViewModel viewmodel = mViewmodel;
        // These defaults are what the views receive when the view model or an observable is null.
        // Visibility ints stay 0, which is View.VISIBLE, strings stay null, and the color ints are
        // always reassigned inside their blocks.
        androidx.databinding.ObservableInt viewmodelPrintModeVisible = null;
        int viewmodelPrintModeVisibleGet = 0;
        com.lanlatra.barcode4.databing.FloatObservableFieldToUnit viewmodelBlackLabelOffset = null;
        java.lang.Float viewmodelBlackLabelOffsetGet = null;
        java.lang.String viewmodelBlackLabelOffsetGetToString = null;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelWidthText = null;
        java.lang.String viewmodelLabelWidthTextGet = null;
        com.hzq.base.callback.databing.BooleanObservableField viewmodelMoreSettingsEnabled = null;
        java.lang.Boolean viewmodelMoreSettingsEnabledGet = null;
        boolean viewmodelMoreSettingsEnabledGetValue = false;
        int viewmodelMoreSettingsEnabledGetRotation = 0;
        java.lang.String viewmodelMoreSettingsEnabledGetText = null;
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfTotalPageNumber = null;
        java.lang.String viewmodelPdfTotalPageNumberGet = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelMachineTypeVisible = null;
        java.lang.Integer viewmodelMachineTypeVisibleGet = null;
        int viewmodelMachineTypeVisibleGetValue = 0;
        androidx.databinding.ObservableInt viewmodelBlackLabelVisible = null;
        int viewmodelBlackLabelVisibleGet = 0;
        com.lanlatra.barcode4.databing.FloatObservableFieldToUnit viewmodelLabelWidth = null;
        java.lang.Float viewmodelLabelWidthGet = null;
        java.lang.String viewmodelLabelWidthGetToString = null;
        androidx.databinding.ObservableInt viewmodelLabelGapVisible = null;
        int viewmodelLabelGapVisibleGet = 0;
        com.lanlatra.barcode4.databing.FloatObservableFieldToUnit viewmodelLabelGap = null;
        java.lang.Float viewmodelLabelGapGet = null;
        java.lang.String viewmodelLabelGapGetToString = null;
        com.lanlatra.barcode4.databing.FloatObservableFieldToUnit viewmodelLabelHeight = null;
        java.lang.Float viewmodelLabelHeightGet = null;
        java.lang.String viewmodelLabelHeightGetToString = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelPrintDirection = null;
        java.lang.Integer viewmodelPrintDirectionGet = null;
        int viewmodelPrintDirectionGetValue = 0;
        boolean viewmodelPrintDirectionGetR270 = false;
        boolean viewmodelPrintDirectionGetR0 = false;
        boolean viewmodelPrintDirectionGetR180 = false;
        boolean viewmodelPrintDirectionGetR90 = false;
        android.graphics.drawable.Drawable rotate270Drawable = null;
        android.graphics.drawable.Drawable rotate0Drawable = null;
        android.graphics.drawable.Drawable rotate180Drawable = null;
        android.graphics.drawable.Drawable rotate90Drawable = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelPrintMode = null;
        java.lang.Integer viewmodelPrintModeGet = null;
        int viewmodelPrintModeValue = 0;
        boolean viewmodelPrintModeGetR1 = false;
        boolean viewmodelPrintModeGetR0 = false;
        boolean viewmodelPrintModeGetR2 = false;
        int printModeTscColor = 0;
        int printModeAutoColor = 0;
        int printModeZplColor = 0;
        androidx.databinding.ObservableInt viewmodelPaperTearingMethodVisible = null;
        int viewmodelPaperTearingMethodVisibleGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewmodelLabelHeightText = null;
        java.lang.String viewmodelLabelHeightTextGet = null;
        com.lanlatra.barcode4.databing.FloatObservableFieldToUnit viewmodelBlackLabelHeight = null;
        java.lang.Float viewmodelBlackLabelHeightGet = null;
        java.lang.String viewmodelBlackLabelHeightGetToString = null;
        androidx.databinding.ObservableInt viewmodelMoreSettingsEnabledVisible = null;
        int viewmodelMoreSettingsEnabledVisibleGet = 0;
        com.hzq.base.callback.databing.StringObservableField viewmodelPdfCurrentPageNumber = null;
        java.lang.String viewmodelPdfCurrentPageNumberGet = null;
        com.hzq.base.callback.databing.IntObservableField viewmodelMachineType = null;
        java.lang.Integer viewmodelMachineTypeGet = null;
        int viewmodelMachineTypeValue = 0;
        boolean viewmodelMachineTypeGetR1 = false;
        boolean viewmodelMachineTypeGetR2 = false;
        int machineTypeLabelColor = 0;
        int machineTypeReceiptColor = 0;
        com.hzq.base.callback.databing.IntObservableField viewmodelPaperTearingMethod = null;
        java.lang.Integer viewmodelPaperTearingMethodGet = null;
        int viewmodelPaperTearingMethodValue = 0;
        boolean viewmodelPaperTearingMethodGetR2 = false;
        boolean viewmodelPaperTearingMethodGetR1 = false;
        boolean viewmodelPaperTearingMethodGetR3 = false;
        int paperTearingStrippingColor = 0;
        int paperTearingTearOffColor = 0;
        int paperTearingCuttingColor = 0;
        com.hzq.base.callback.databing.IntObservableField viewmodelPaperType = null;
        java.lang.Integer viewmodelPaperTypeGet = null;
        int viewmodelPaperTypeValue = 0;
        boolean viewmodelPaperTypeGetR3 = false;
        boolean viewmodelPaperTypeGetR2 = false;
        boolean viewmodelPaperTypeGetR1 = false;
        int paperTypeBlackColor = 0;
        int paperTypeContColor = 0;
        int paperTypeGapColor = 0;

        // 0xdfffff covers every bit up to 0x800000 except 0x200000, the click bit, so a pass
        // triggered only by setClick skips all reads and computes nothing.
        if ((dirtyFlags & 0xdfffffL) != 0) {


            // Each block pairs one field bit with 0xc00000, so it runs when that observable fired,
            // when the view model was replaced, or when everything was invalidated.
            if ((dirtyFlags & 0xc00001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printModeVisible
                        viewmodelPrintModeVisible = viewmodel.getPrintModeVisible();
                    }
                    // Registers a listener on the current observable under slot 0 and drops any
                    // earlier one. With a null view model the observable is null, so the slot is
                    // cleared and a discarded model stops driving this binding.
                    updateRegistration(0, viewmodelPrintModeVisible);


                    // When the observable is missing, the int keeps its default of 0, so slots 32
                    // and 36 end up visible.
                    if (viewmodelPrintModeVisible != null) {
                        // read viewmodel.printModeVisible.get()
                        viewmodelPrintModeVisibleGet = viewmodelPrintModeVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc00002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelOffset
                        viewmodelBlackLabelOffset = viewmodel.getBlackLabelOffset();
                    }
                    // Slot 1 follows the offset observable. Re-registering on every pass that
                    // reaches this block keeps the listener on whichever observable the current
                    // model returns.
                    updateRegistration(1, viewmodelBlackLabelOffset);


                    // If the observable is missing, the Float stays null. The safeUnbox call below
                    // then gives 0f, so the edit text shows "0.0"; a stored 2.5f shows "2.5".
                    if (viewmodelBlackLabelOffset != null) {
                        // read viewmodel.blackLabelOffset.get()
                        viewmodelBlackLabelOffsetGet = viewmodelBlackLabelOffset.get();
                    }


                    // read String.valueOf(viewmodel.blackLabelOffset.get())
                    viewmodelBlackLabelOffsetGetToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBlackLabelOffsetGet));
            }
            if ((dirtyFlags & 0xc00004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidthText
                        viewmodelLabelWidthText = viewmodel.getLabelWidthText();
                    }
                    // Slot 2 is the label width caption. Its string passes through unchanged, so a
                    // null value stays null.
                    updateRegistration(2, viewmodelLabelWidthText);


                    if (viewmodelLabelWidthText != null) {
                        // read viewmodel.labelWidthText.get()
                        viewmodelLabelWidthTextGet = viewmodelLabelWidthText.get();
                    }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.moreSettingsEnabled
                        viewmodelMoreSettingsEnabled = viewmodel.getMoreSettingsEnabled();
                    }
                    // Slot 3 follows the Boolean that controls the expand arrow and the toggle
                    // text.
                    updateRegistration(3, viewmodelMoreSettingsEnabled);


                    if (viewmodelMoreSettingsEnabled != null) {
                        // read viewmodel.moreSettingsEnabled.get()
                        viewmodelMoreSettingsEnabledGet = viewmodelMoreSettingsEnabled.get();
                    }


                    // safeUnbox maps a null Boolean to false, so without a model the section
                    // counts as collapsed.
                    viewmodelMoreSettingsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMoreSettingsEnabledGet);
                // This inner test repeats the block's own guard. The branch bits it ORs into the
                // local copy sit above 0x800000, clear of every field, variable and invalidate
                // bit.
                if((dirtyFlags & 0xc00008L) != 0) {
                    // When the value is true, the arrow is turned 180 degrees and slot 12 reads
                    // tx_click_to_collapse. When it is false, the arrow is at 0 degrees and the
                    // text is pdf_set_open, both strings resolved through slot 12's own resources.
                    if(viewmodelMoreSettingsEnabledGetValue) {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                // read viewmodel.moreSettingsEnabled.get() ? 180 : 0
                viewmodelMoreSettingsEnabledGetRotation = ((viewmodelMoreSettingsEnabledGetValue) ? (180) : (0));
                // read viewmodel.moreSettingsEnabled.get() ? @string/tx_click_to_collapse : @string/pdf_set_open
                viewmodelMoreSettingsEnabledGetText = ((viewmodelMoreSettingsEnabledGetValue) ? (mboundView12.getResources().getString(R.string.tx_click_to_collapse)) : (mboundView12.getResources().getString(R.string.pdf_set_open)));
            }
            if ((dirtyFlags & 0xc00010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfTotalPageNumber
                        viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                    }
                    // Slot 4 is the total page count, kept as a string with no conversion.
                    updateRegistration(4, viewmodelPdfTotalPageNumber);


                    if (viewmodelPdfTotalPageNumber != null) {
                        // read viewmodel.pdfTotalPageNumber.get()
                        viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                    }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.machineTypeVisible
                        viewmodelMachineTypeVisible = viewmodel.getMachineTypeVisible();
                    }
                    // Slot 5 is an IntObservableField rather than an ObservableInt, so its value
                    // arrives boxed and needs the unboxing step below.
                    updateRegistration(5, viewmodelMachineTypeVisible);


                    if (viewmodelMachineTypeVisible != null) {
                        // read viewmodel.machineTypeVisible.get()
                        viewmodelMachineTypeVisibleGet = viewmodelMachineTypeVisible.get();
                    }


                    // A null Integer becomes 0, which makes slot 29 visible.
                    viewmodelMachineTypeVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMachineTypeVisibleGet);
            }
            if ((dirtyFlags & 0xc00040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelVisible
                        viewmodelBlackLabelVisible = viewmodel.getBlackLabelVisible();
                    }
                    // Slot 6 is an ObservableInt, whose get returns a primitive directly, so no
                    // unboxing is needed.
                    updateRegistration(6, viewmodelBlackLabelVisible);


                    if (viewmodelBlackLabelVisible != null) {
                        // read viewmodel.blackLabelVisible.get()
                        viewmodelBlackLabelVisibleGet = viewmodelBlackLabelVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc00080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelWidth
                        viewmodelLabelWidth = viewmodel.getLabelWidth();
                    }
                    // Slot 7 is the label width; for example, 40f reaches the edit text as "40.0".
                    updateRegistration(7, viewmodelLabelWidth);


                    if (viewmodelLabelWidth != null) {
                        // read viewmodel.labelWidth.get()
                        viewmodelLabelWidthGet = viewmodelLabelWidth.get();
                    }


                    // read String.valueOf(viewmodel.labelWidth.get())
                    viewmodelLabelWidthGetToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelWidthGet));
            }
            if ((dirtyFlags & 0xc00100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelGapVisible
                        viewmodelLabelGapVisible = viewmodel.getLabelGapVisible();
                    }
                    // Slot 8 feeds the visibility of slot 18.
                    updateRegistration(8, viewmodelLabelGapVisible);


                    if (viewmodelLabelGapVisible != null) {
                        // read viewmodel.labelGapVisible.get()
                        viewmodelLabelGapVisibleGet = viewmodelLabelGapVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelGap
                        viewmodelLabelGap = viewmodel.getLabelGap();
                    }
                    // Slot 9 is the label gap, converted to text the same way as the width.
                    updateRegistration(9, viewmodelLabelGap);


                    if (viewmodelLabelGap != null) {
                        // read viewmodel.labelGap.get()
                        viewmodelLabelGapGet = viewmodelLabelGap.get();
                    }


                    // read String.valueOf(viewmodel.labelGap.get())
                    viewmodelLabelGapGetToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelGapGet));
            }
            if ((dirtyFlags & 0xc00400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeight
                        viewmodelLabelHeight = viewmodel.getLabelHeight();
                    }
                    // Slot 10 is the label height, converted to text the same way as the width.
                    updateRegistration(10, viewmodelLabelHeight);


                    if (viewmodelLabelHeight != null) {
                        // read viewmodel.labelHeight.get()
                        viewmodelLabelHeightGet = viewmodelLabelHeight.get();
                    }


                    // read String.valueOf(viewmodel.labelHeight.get())
                    viewmodelLabelHeightGetToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelLabelHeightGet));
            }
            // The direction is compared with 0, 90, 180 and 270, and each icon uses its _p
            // drawable only when its own angle matches. A value such as 45 leaves all four icons
            // plain, while a missing model unboxes to 0 and selects rotate0_p.
            if ((dirtyFlags & 0xc00800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printDirection
                        viewmodelPrintDirection = viewmodel.getPrintDirection();
                    }
                    // Slot 11 follows printDirection. The same values 0, 90, 180 and 270 are what
                    // frPrint0, frPrint90, frPrint180 and frPrint270 send through printDirection
                    // when tapped.
                    updateRegistration(11, viewmodelPrintDirection);


                    if (viewmodelPrintDirection != null) {
                        // read viewmodel.printDirection.get()
                        viewmodelPrintDirectionGet = viewmodelPrintDirection.get();
                    }


                    // A null Integer becomes 0 here, which counts as the 0-degree direction.
                    viewmodelPrintDirectionGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintDirectionGet);
                    // read viewmodel.printDirection.get() == 270
                    viewmodelPrintDirectionGetR270 = (viewmodelPrintDirectionGetValue) == (270);
                    // read viewmodel.printDirection.get() == 0
                    viewmodelPrintDirectionGetR0 = (viewmodelPrintDirectionGetValue) == (0);
                    // read viewmodel.printDirection.get() == 180
                    viewmodelPrintDirectionGetR180 = (viewmodelPrintDirectionGetValue) == (180);
                    // read viewmodel.printDirection.get() == 90
                    viewmodelPrintDirectionGetR90 = (viewmodelPrintDirectionGetValue) == (90);
                if((dirtyFlags & 0xc00800L) != 0) {
                    if(viewmodelPrintDirectionGetR270) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0xc00800L) != 0) {
                    if(viewmodelPrintDirectionGetR0) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                if((dirtyFlags & 0xc00800L) != 0) {
                    if(viewmodelPrintDirectionGetR180) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // After these tests, the four drawables are loaded through AppCompatResources
                // using each icon's own context, so vector resources resolve on older platform
                // versions too.
                if((dirtyFlags & 0xc00800L) != 0) {
                    if(viewmodelPrintDirectionGetR90) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                // read viewmodel.printDirection.get() == 270 ? @drawable/rotate270_p : @drawable/rotate270
                rotate270Drawable = ((viewmodelPrintDirectionGetR270) ? (AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.rotate270_p)) : (AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.rotate270)));
                // read viewmodel.printDirection.get() == 0 ? @drawable/rotate0_p : @drawable/rotate0
                rotate0Drawable = ((viewmodelPrintDirectionGetR0) ? (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.rotate0_p)) : (AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.rotate0)));
                // read viewmodel.printDirection.get() == 180 ? @drawable/rotate180_p : @drawable/rotate180
                rotate180Drawable = ((viewmodelPrintDirectionGetR180) ? (AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.rotate180_p)) : (AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.rotate180)));
                // read viewmodel.printDirection.get() == 90 ? @drawable/rotate90_p : @drawable/rotate90
                rotate90Drawable = ((viewmodelPrintDirectionGetR90) ? (AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.rotate90_p)) : (AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.rotate90)));
            }
            // Mode 0 turns tvPrintModeAuto white, 1 turns tvPrintModeTsc white and 2 turns
            // tvPrintModeZpl white, and the other options are painted black. A missing model
            // unboxes to 0 and highlights Auto, while a value like 5 leaves all three black.
            if ((dirtyFlags & 0xc01000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.printMode
                        viewmodelPrintMode = viewmodel.getPrintMode();
                    }
                    // Slot 12 follows printMode. Its three option views send 0, 1 and 2 when
                    // tapped, so a tap and the resulting highlight agree.
                    updateRegistration(12, viewmodelPrintMode);


                    if (viewmodelPrintMode != null) {
                        // read viewmodel.printMode.get()
                        viewmodelPrintModeGet = viewmodelPrintMode.get();
                    }


                    viewmodelPrintModeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPrintModeGet);
                    // read viewmodel.printMode.get() == 1
                    viewmodelPrintModeGetR1 = (viewmodelPrintModeValue) == (1);
                    // read viewmodel.printMode.get() == 0
                    viewmodelPrintModeGetR0 = (viewmodelPrintModeValue) == (0);
                    // read viewmodel.printMode.get() == 2
                    viewmodelPrintModeGetR2 = (viewmodelPrintModeValue) == (2);
                if((dirtyFlags & 0xc01000L) != 0) {
                    if(viewmodelPrintModeGetR1) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0xc01000L) != 0) {
                    if(viewmodelPrintModeGetR0) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                // Colors are resolved with getColorFromResource against each option view, so they
                // come from that view's context.
                if((dirtyFlags & 0xc01000L) != 0) {
                    if(viewmodelPrintModeGetR2) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                // read viewmodel.printMode.get() == 1 ? @color/white_color : @color/black_color
                printModeTscColor = ((viewmodelPrintModeGetR1) ? (getColorFromResource(tvPrintModeTsc, R.color.white_color)) : (getColorFromResource(tvPrintModeTsc, R.color.black_color)));
                // read viewmodel.printMode.get() == 0 ? @color/white_color : @color/black_color
                printModeAutoColor = ((viewmodelPrintModeGetR0) ? (getColorFromResource(tvPrintModeAuto, R.color.white_color)) : (getColorFromResource(tvPrintModeAuto, R.color.black_color)));
                // read viewmodel.printMode.get() == 2 ? @color/white_color : @color/black_color
                printModeZplColor = ((viewmodelPrintModeGetR2) ? (getColorFromResource(tvPrintModeZpl, R.color.white_color)) : (getColorFromResource(tvPrintModeZpl, R.color.black_color)));
            }
            if ((dirtyFlags & 0xc02000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperTearingMethodVisible
                        viewmodelPaperTearingMethodVisible = viewmodel.getPaperTearingMethodVisible();
                    }
                    // Slot 13 feeds the visibility of both slot 37 and slot 41.
                    updateRegistration(13, viewmodelPaperTearingMethodVisible);


                    if (viewmodelPaperTearingMethodVisible != null) {
                        // read viewmodel.paperTearingMethodVisible.get()
                        viewmodelPaperTearingMethodVisibleGet = viewmodelPaperTearingMethodVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc04000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.labelHeightText
                        viewmodelLabelHeightText = viewmodel.getLabelHeightText();
                    }
                    // Slot 14 is the label height caption, passed through unchanged.
                    updateRegistration(14, viewmodelLabelHeightText);


                    if (viewmodelLabelHeightText != null) {
                        // read viewmodel.labelHeightText.get()
                        viewmodelLabelHeightTextGet = viewmodelLabelHeightText.get();
                    }
            }
            if ((dirtyFlags & 0xc08000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.blackLabelHeight
                        viewmodelBlackLabelHeight = viewmodel.getBlackLabelHeight();
                    }
                    // Slot 15 is the black label height, converted to text the same way as the
                    // other float fields.
                    updateRegistration(15, viewmodelBlackLabelHeight);


                    if (viewmodelBlackLabelHeight != null) {
                        // read viewmodel.blackLabelHeight.get()
                        viewmodelBlackLabelHeightGet = viewmodelBlackLabelHeight.get();
                    }


                    // read String.valueOf(viewmodel.blackLabelHeight.get())
                    viewmodelBlackLabelHeightGetToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewmodelBlackLabelHeightGet));
            }
            if ((dirtyFlags & 0xc10000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.moreSettingsEnabledVisible
                        viewmodelMoreSettingsEnabledVisible = viewmodel.getMoreSettingsEnabledVisible();
                    }
                    // Slot 16 sets the visibility of slot 14 and is separate from
                    // moreSettingsEnabled. The arrow and the toggle text can therefore flip while
                    // slot 14 stays as this observable sets it.
                    updateRegistration(16, viewmodelMoreSettingsEnabledVisible);


                    if (viewmodelMoreSettingsEnabledVisible != null) {
                        // read viewmodel.moreSettingsEnabledVisible.get()
                        viewmodelMoreSettingsEnabledVisibleGet = viewmodelMoreSettingsEnabledVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc20000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pdfCurrentPageNumber
                        viewmodelPdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                    }
                    // Slot 17 is the current page number text.
                    updateRegistration(17, viewmodelPdfCurrentPageNumber);


                    if (viewmodelPdfCurrentPageNumber != null) {
                        // read viewmodel.pdfCurrentPageNumber.get()
                        viewmodelPdfCurrentPageNumberGet = viewmodelPdfCurrentPageNumber.get();
                    }
            }
            // Machine type 1 turns tvMachineTypeLabel white and 2 turns tvMachineTypeReceipt
            // white. The unboxed default 0 turns neither white, so both stay black.
            if ((dirtyFlags & 0xc40000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.machineType
                        viewmodelMachineType = viewmodel.getMachineType();
                    }
                    // Slot 18 follows machineType. Tapping the label and receipt options sends 1
                    // and 2, which match these comparisons.
                    updateRegistration(18, viewmodelMachineType);


                    if (viewmodelMachineType != null) {
                        // read viewmodel.machineType.get()
                        viewmodelMachineTypeGet = viewmodelMachineType.get();
                    }


                    viewmodelMachineTypeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelMachineTypeGet);
                    // read viewmodel.machineType.get() == 1
                    viewmodelMachineTypeGetR1 = (viewmodelMachineTypeValue) == (1);
                    // read viewmodel.machineType.get() == 2
                    viewmodelMachineTypeGetR2 = (viewmodelMachineTypeValue) == (2);
                if((dirtyFlags & 0xc40000L) != 0) {
                    if(viewmodelMachineTypeGetR1) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if((dirtyFlags & 0xc40000L) != 0) {
                    if(viewmodelMachineTypeGetR2) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                // read viewmodel.machineType.get() == 1 ? @color/white_color : @color/black_color
                machineTypeLabelColor = ((viewmodelMachineTypeGetR1) ? (getColorFromResource(tvMachineTypeLabel, R.color.white_color)) : (getColorFromResource(tvMachineTypeLabel, R.color.black_color)));
                // read viewmodel.machineType.get() == 2 ? @color/white_color : @color/black_color
                machineTypeReceiptColor = ((viewmodelMachineTypeGetR2) ? (getColorFromResource(tvMachineTypeReceipt, R.color.white_color)) : (getColorFromResource(tvMachineTypeReceipt, R.color.black_color)));
            }
            // Paper tearing method 1 highlights tvPaperTearingTearOff, 2 highlights
            // tvPaperTearingStripping and 3 highlights tvPaperTearingCutting. The default 0
            // highlights none of them.
            if ((dirtyFlags & 0xc80000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperTearingMethod
                        viewmodelPaperTearingMethod = viewmodel.getPaperTearingMethod();
                    }
                    // Slot 19 follows paperTearingMethod. Taps send 1, 2 and 3 through ids 22, 23
                    // and 24.
                    updateRegistration(19, viewmodelPaperTearingMethod);


                    if (viewmodelPaperTearingMethod != null) {
                        // read viewmodel.paperTearingMethod.get()
                        viewmodelPaperTearingMethodGet = viewmodelPaperTearingMethod.get();
                    }


                    viewmodelPaperTearingMethodValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPaperTearingMethodGet);
                    // read viewmodel.paperTearingMethod.get() == 2
                    viewmodelPaperTearingMethodGetR2 = (viewmodelPaperTearingMethodValue) == (2);
                    // read viewmodel.paperTearingMethod.get() == 1
                    viewmodelPaperTearingMethodGetR1 = (viewmodelPaperTearingMethodValue) == (1);
                    // read viewmodel.paperTearingMethod.get() == 3
                    viewmodelPaperTearingMethodGetR3 = (viewmodelPaperTearingMethodValue) == (3);
                if((dirtyFlags & 0xc80000L) != 0) {
                    if(viewmodelPaperTearingMethodGetR2) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0xc80000L) != 0) {
                    if(viewmodelPaperTearingMethodGetR1) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0xc80000L) != 0) {
                    if(viewmodelPaperTearingMethodGetR3) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }


                // read viewmodel.paperTearingMethod.get() == 2 ? @color/white_color : @color/black_color
                paperTearingStrippingColor = ((viewmodelPaperTearingMethodGetR2) ? (getColorFromResource(tvPaperTearingStripping, R.color.white_color)) : (getColorFromResource(tvPaperTearingStripping, R.color.black_color)));
                // read viewmodel.paperTearingMethod.get() == 1 ? @color/white_color : @color/black_color
                paperTearingTearOffColor = ((viewmodelPaperTearingMethodGetR1) ? (getColorFromResource(tvPaperTearingTearOff, R.color.white_color)) : (getColorFromResource(tvPaperTearingTearOff, R.color.black_color)));
                // read viewmodel.paperTearingMethod.get() == 3 ? @color/white_color : @color/black_color
                paperTearingCuttingColor = ((viewmodelPaperTearingMethodGetR3) ? (getColorFromResource(tvPaperTearingCutting, R.color.white_color)) : (getColorFromResource(tvPaperTearingCutting, R.color.black_color)));
            }
            // The mask is 0xd00000 rather than the 0xc0.... pattern because slot 20's bit,
            // 0x100000, falls in the same hex digit as 0xc00000: 0x100000 + 0xc00000 = 0xd00000.
            if ((dirtyFlags & 0xd00000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.paperType
                        viewmodelPaperType = viewmodel.getPaperType();
                    }
                    // Slot 20 follows paperType. Value 1 highlights tvPaperTypeGap, 2 highlights
                    // tvPaperTypeCont and 3 highlights tvPaperTypeBlack, and 0 highlights none.
                    updateRegistration(20, viewmodelPaperType);


                    if (viewmodelPaperType != null) {
                        // read viewmodel.paperType.get()
                        viewmodelPaperTypeGet = viewmodelPaperType.get();
                    }


                    // A null Integer becomes 0, so no paper type option is highlighted without a
                    // model.
                    viewmodelPaperTypeValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelPaperTypeGet);
                    // read viewmodel.paperType.get() == 3
                    viewmodelPaperTypeGetR3 = (viewmodelPaperTypeValue) == (3);
                    // read viewmodel.paperType.get() == 2
                    viewmodelPaperTypeGetR2 = (viewmodelPaperTypeValue) == (2);
                    // read viewmodel.paperType.get() == 1
                    viewmodelPaperTypeGetR1 = (viewmodelPaperTypeValue) == (1);
                if((dirtyFlags & 0xd00000L) != 0) {
                    if(viewmodelPaperTypeGetR3) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0xd00000L) != 0) {
                    if(viewmodelPaperTypeGetR2) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                if((dirtyFlags & 0xd00000L) != 0) {
                    if(viewmodelPaperTypeGetR1) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                // read viewmodel.paperType.get() == 3 ? @color/white_color : @color/black_color
                paperTypeBlackColor = ((viewmodelPaperTypeGetR3) ? (getColorFromResource(tvPaperTypeBlack, R.color.white_color)) : (getColorFromResource(tvPaperTypeBlack, R.color.black_color)));
                // read viewmodel.paperType.get() == 2 ? @color/white_color : @color/black_color
                paperTypeContColor = ((viewmodelPaperTypeGetR2) ? (getColorFromResource(tvPaperTypeCont, R.color.white_color)) : (getColorFromResource(tvPaperTypeCont, R.color.black_color)));
                // read viewmodel.paperType.get() == 1 ? @color/white_color : @color/black_color
                paperTypeGapColor = ((viewmodelPaperTypeGetR1) ? (getColorFromResource(tvPaperTypeGap, R.color.white_color)) : (getColorFromResource(tvPaperTypeGap, R.color.black_color)));
            }
        }
        // Each write below uses the same mask as the block that computed its value, so the local
        // always holds a value from this pass whenever the view is written.
        if ((dirtyFlags & 0xc08000L) != 0) {

            // The edit texts are written from the model only; nothing in this binding copies typed
            // text back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editBlackLabelHeight, viewmodelBlackLabelHeightGetToString);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editBlackLabelOffset, viewmodelBlackLabelOffsetGetToString);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLabelGap, viewmodelLabelGapGetToString);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLabelHeight, viewmodelLabelHeightGetToString);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editLabelWidth, viewmodelLabelWidthGetToString);
        }
        // Listeners are attached only when the 0x800000 bit is set, which happens on the
        // constructor's invalidateAll pass or a later invalidateAll. The listener objects are
        // final and look up the handler on each tap, so they never need replacing.
        if ((dirtyFlags & 0x800000L) != 0) {

            // The direction frames use source ids 2 to 5 in the order 0, 90, 180 and 270: frPrint0
            // is id 2, frPrint90 is id 3, frPrint180 is id 4 and frPrint270 is id 5.
            this.frPrint0.setOnClickListener(mCallback32);
            this.frPrint180.setOnClickListener(mCallback34);
            this.frPrint270.setOnClickListener(mCallback35);
            this.frPrint90.setOnClickListener(mCallback33);
            // The arrow (id 7) and the text in slot 12 (id 6) both reach moreSettings, so either
            // one toggles the section.
            this.ivSetVisible.setOnClickListener(mCallback37);
            this.llNext.setOnClickListener(mCallback56);
            this.mboundView1.setOnClickListener(mCallback31);
            this.mboundView12.setOnClickListener(mCallback36);
            this.mboundView20.setOnClickListener(mCallback41);
            this.mboundView21.setOnClickListener(mCallback42);
            this.mboundView24.setOnClickListener(mCallback43);
            this.mboundView25.setOnClickListener(mCallback44);
            this.mboundView27.setOnClickListener(mCallback45);
            this.mboundView28.setOnClickListener(mCallback46);
            this.mboundView44.setOnClickListener(mCallback55);
            this.mboundView48.setOnClickListener(mCallback57);
            this.tvMachineTypeLabel.setOnClickListener(mCallback47);
            this.tvMachineTypeReceipt.setOnClickListener(mCallback48);
            // The tearing options use ids 24, 23 and 22 for cutting, stripping and tear-off, which
            // pass 3, 2 and 1 to paperTearingMethod.
            this.tvPaperTearingCutting.setOnClickListener(mCallback54);
            this.tvPaperTearingStripping.setOnClickListener(mCallback53);
            this.tvPaperTearingTearOff.setOnClickListener(mCallback52);
            // The paper type options use ids 10, 9 and 8 for black, cont and gap, which pass 3, 2
            // and 1 to paperType, the same values that highlight them.
            this.tvPaperTypeBlack.setOnClickListener(mCallback40);
            this.tvPaperTypeCont.setOnClickListener(mCallback39);
            this.tvPaperTypeGap.setOnClickListener(mCallback38);
            // The print mode options use ids 19, 20 and 21, which pass 0, 1 and 2 to printMode.
            this.tvPrintModeAuto.setOnClickListener(mCallback49);
            this.tvPrintModeTsc.setOnClickListener(mCallback50);
            this.tvPrintModeZpl.setOnClickListener(mCallback51);
        }
        // setRotation exists only from API level 11. Older platforms keep the arrow unrotated
        // while the text still changes.
        if ((dirtyFlags & 0xc00008L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.ivSetVisible.setRotation(viewmodelMoreSettingsEnabledGetRotation);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewmodelMoreSettingsEnabledGetText);
        }
        // All four icons are rewritten together, so a change of direction swaps the old angle's
        // icon back to plain and the new angle's icon to _p.
        if ((dirtyFlags & 0xc00800L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, rotate270Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, rotate0Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, rotate90Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView9, rotate180Drawable);
        }
        // The ints go straight to setVisibility, so the model has to hold View.VISIBLE, INVISIBLE
        // or GONE; the default 0 is VISIBLE.
        if ((dirtyFlags & 0xc10000L) != 0) {

            this.mboundView14.setVisibility(viewmodelMoreSettingsEnabledVisibleGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {

            this.mboundView18.setVisibility(viewmodelLabelGapVisibleGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {

            this.mboundView22.setVisibility(viewmodelBlackLabelVisibleGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {

            this.mboundView29.setVisibility(viewmodelMachineTypeVisibleGetValue);
        }
        // Both views take the same int, so they cannot be shown or hidden separately through the
        // model.
        if ((dirtyFlags & 0xc00001L) != 0) {

            this.mboundView32.setVisibility(viewmodelPrintModeVisibleGet);
            this.mboundView36.setVisibility(viewmodelPrintModeVisibleGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {

            this.mboundView37.setVisibility(viewmodelPaperTearingMethodVisibleGet);
            this.mboundView41.setVisibility(viewmodelPaperTearingMethodVisibleGet);
        }
        // The captions and page numbers are plain text writes of the strings computed above.
        if ((dirtyFlags & 0xc00004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, viewmodelLabelWidthTextGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, viewmodelLabelHeightTextGet);
        }
        if ((dirtyFlags & 0xc20000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView45, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView46, viewmodelPdfTotalPageNumberGet);
        }
        // Each group of options is recolored as a whole, so exactly the option whose value matches
        // is white and the rest are black.
        if ((dirtyFlags & 0xc40000L) != 0) {

            this.tvMachineTypeLabel.setTextColor(machineTypeLabelColor);
            this.tvMachineTypeReceipt.setTextColor(machineTypeReceiptColor);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {

            this.tvPaperTearingCutting.setTextColor(paperTearingCuttingColor);
            this.tvPaperTearingStripping.setTextColor(paperTearingStrippingColor);
            this.tvPaperTearingTearOff.setTextColor(paperTearingTearOffColor);
        }
        if ((dirtyFlags & 0xd00000L) != 0) {

            this.tvPaperTypeBlack.setTextColor(paperTypeBlackColor);
            this.tvPaperTypeCont.setTextColor(paperTypeContColor);
            this.tvPaperTypeGap.setTextColor(paperTypeGapColor);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {

            this.tvPrintModeAuto.setTextColor(printModeAutoColor);
            this.tvPrintModeTsc.setTextColor(printModeTscColor);
            this.tvPrintModeZpl.setTextColor(printModeZplColor);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.lanlatra.barcode4.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull2 = false;
        // click != null
        boolean clickJavaLangObjectNull3 = false;
        // click != null
        boolean clickJavaLangObjectNull4 = false;
        // click != null
        boolean clickJavaLangObjectNull5 = false;
        // click != null
        boolean clickJavaLangObjectNull6 = false;
        // click != null
        boolean clickJavaLangObjectNull7 = false;
        // click != null
        boolean clickJavaLangObjectNull8 = false;
        // click != null
        boolean clickJavaLangObjectNull9 = false;
        // click != null
        boolean clickJavaLangObjectNull10 = false;
        // click != null
        boolean clickJavaLangObjectNull11 = false;
        // click != null
        boolean clickJavaLangObjectNull12 = false;
        // click != null
        boolean clickJavaLangObjectNull13 = false;
        // click != null
        boolean clickJavaLangObjectNull14 = false;
        // click != null
        boolean clickJavaLangObjectNull15 = false;
        // click != null
        boolean clickJavaLangObjectNull16 = false;
        // click != null
        boolean clickJavaLangObjectNull17 = false;
        // click != null
        boolean clickJavaLangObjectNull18 = false;
        // click != null
        boolean clickJavaLangObjectNull19 = false;
        // click != null
        boolean clickJavaLangObjectNull20 = false;
        // click != null
        boolean clickJavaLangObjectNull21 = false;
        // click != null
        boolean clickJavaLangObjectNull22 = false;
        // click != null
        boolean clickJavaLangObjectNull23 = false;
        // click != null
        boolean clickJavaLangObjectNull24 = false;
        // click != null
        boolean clickJavaLangObjectNull25 = false;
        // click != null
        boolean clickJavaLangObjectNull26 = false;


        // Dispatches on the source id given to each listener in the constructor. Every case checks
        // the handler read at the top of this method and does nothing when none is set, so taps
        // before setClick or after setClick(null) are dropped. An id with no case is ignored.
        switch(sourceId) {
            // Id 19 comes from tvPrintModeAuto. The 0 it passes is the same value the print mode
            // block highlights on that view.
            case 19: {
                // data binding null check
                clickJavaLangObjectNull12 = click != null;
                if (clickJavaLangObjectNull12) {
                    click.printMode(0);
                }
                break;
            }
            // Id 22 comes from tvPaperTearingTearOff.
            case 22: {
                // data binding null check
                clickJavaLangObjectNull13 = click != null;
                if (clickJavaLangObjectNull13) {
                    click.paperTearingMethod(1);
                }
                break;
            }
            // Id 24 comes from tvPaperTearingCutting.
            case 24: {
                // data binding null check
                clickJavaLangObjectNull14 = click != null;
                if (clickJavaLangObjectNull14) {
                    click.paperTearingMethod(3);
                }
                break;
            }
            // Id 2 comes from frPrint0.
            case 2: {
                // data binding null check
                clickJavaLangObjectNull15 = click != null;
                if (clickJavaLangObjectNull15) {
                    click.printDirection(0);
                }
                break;
            }
            // Id 20 comes from tvPrintModeTsc.
            case 20: {
                // data binding null check
                clickJavaLangObjectNull16 = click != null;
                if (clickJavaLangObjectNull16) {
                    click.printMode(1);
                }
                break;
            }
            // Id 25 comes from the view in slot 44.
            case 25: {
                // data binding null check
                clickJavaLangObjectNull7 = click != null;
                if (clickJavaLangObjectNull7) {
                    click.pdfUpperPage();
                }
                break;
            }
            // Id 17 comes from tvMachineTypeLabel.
            case 17: {
                // data binding null check
                clickJavaLangObjectNull8 = click != null;
                if (clickJavaLangObjectNull8) {
                    click.machineType(1);
                }
                break;
            }
            // Id 9 comes from tvPaperTypeCont.
            case 9: {
                // data binding null check
                clickJavaLangObjectNull9 = click != null;
                if (clickJavaLangObjectNull9) {
                    click.paperType(2);
                }
                break;
            }
            // Id 3 comes from frPrint90.
            case 3: {
                // data binding null check
                clickJavaLangObjectNull10 = click != null;
                if (clickJavaLangObjectNull10) {
                    click.printDirection(90);
                }
                break;
            }
            // Id 12 comes from slot 21 and passes a step of +1, while id 11 from slot 20 passes
            // -1.
            case 12: {
                // data binding null check
                clickJavaLangObjectNull11 = click != null;
                if (clickJavaLangObjectNull11) {
                    click.labelGap(1);
                }
                break;
            }
            // Id 21 comes from tvPrintModeZpl.
            case 21: {
                // data binding null check
                clickJavaLangObjectNull6 = click != null;
                if (clickJavaLangObjectNull6) {
                    click.printMode(2);
                }
                break;
            }
            // Id 11 comes from slot 20; the sign of the argument gives the direction of the
            // change.
            case 11: {
                // data binding null check
                clickJavaLangObjectNull3 = click != null;
                if (clickJavaLangObjectNull3) {
                    click.labelGap(-1);
                }
                break;
            }
            // Id 18 comes from tvMachineTypeReceipt.
            case 18: {
                // data binding null check
                clickJavaLangObjectNull2 = click != null;
                if (clickJavaLangObjectNull2) {
                    click.machineType(2);
                }
                break;
            }
            // Id 16 comes from slot 28 and passes +1, paired with id 15 from slot 27, which passes
            // -1.
            case 16: {
                // data binding null check
                clickJavaLangObjectNull26 = click != null;
                if (clickJavaLangObjectNull26) {
                    click.blackLabelOffset(1);
                }
                break;
            }
            // Id 5 comes from frPrint270.
            case 5: {
                // data binding null check
                clickJavaLangObjectNull4 = click != null;
                if (clickJavaLangObjectNull4) {
                    click.printDirection(270);
                }
                break;
            }
            // Id 6 comes from the toggle text in slot 12.
            case 6: {
                // data binding null check
                clickJavaLangObjectNull5 = click != null;
                if (clickJavaLangObjectNull5) {
                    click.moreSettings();
                }
                break;
            }
            // Id 27 comes from the ShapeTextView in slot 48.
            case 27: {
                // data binding null check
                clickJavaLangObjectNull = click != null;
                if (clickJavaLangObjectNull) {
                    click.savePrintSetting();
                }
                break;
            }
            // Id 15 comes from slot 27.
            case 15: {
                // data binding null check
                clickJavaLangObjectNull1 = click != null;
                if (clickJavaLangObjectNull1) {
                    click.blackLabelOffset(-1);
                }
                break;
            }
            // Id 10 comes from tvPaperTypeBlack.
            case 10: {
                // data binding null check
                clickJavaLangObjectNull17 = click != null;
                if (clickJavaLangObjectNull17) {
                    click.paperType(3);
                }
                break;
            }
            // Ids 13 and 14 come from slots 24 and 25 and step blackLabelGap, while ids 15 and 16
            // step blackLabelOffset.
            case 13: {
                // data binding null check
                clickJavaLangObjectNull18 = click != null;
                if (clickJavaLangObjectNull18) {
                    click.blackLabelGap(-1);
                }
                break;
            }
            // Id 7 comes from the ivSetVisible arrow.
            case 7: {
                // data binding null check
                clickJavaLangObjectNull19 = click != null;
                if (clickJavaLangObjectNull19) {
                    click.moreSettings();
                }
                break;
            }
            // Id 23 comes from tvPaperTearingStripping.
            case 23: {
                // data binding null check
                clickJavaLangObjectNull20 = click != null;
                if (clickJavaLangObjectNull20) {
                    click.paperTearingMethod(2);
                }
                break;
            }
            // Id 1 comes from the container in slot 1.
            case 1: {
                // data binding null check
                clickJavaLangObjectNull21 = click != null;
                if (clickJavaLangObjectNull21) {
                    click.hideSoftKeyboardClick();
                }
                break;
            }
            // Id 4 comes from frPrint180.
            case 4: {
                // data binding null check
                clickJavaLangObjectNull22 = click != null;
                if (clickJavaLangObjectNull22) {
                    click.printDirection(180);
                }
                break;
            }
            // Id 14 comes from slot 25.
            case 14: {
                // data binding null check
                clickJavaLangObjectNull23 = click != null;
                if (clickJavaLangObjectNull23) {
                    click.blackLabelGap(1);
                }
                break;
            }
            // Id 26 comes from llNext.
            case 26: {
                // data binding null check
                clickJavaLangObjectNull24 = click != null;
                if (clickJavaLangObjectNull24) {
                    click.pdfLowerPage();
                }
                break;
            }
            // Id 8 comes from tvPaperTypeGap.
            case 8: {
                // data binding null check
                clickJavaLangObjectNull25 = click != null;
                if (clickJavaLangObjectNull25) {
                    click.paperType(1);
                }
                break;
            }
        }
    }
}
