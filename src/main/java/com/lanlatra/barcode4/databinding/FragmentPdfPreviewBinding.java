/*
 * Declares the binding type for the PDF preview screen: public references to seven views, two
 * bindable variables (a PdfPreviewFragment.ProxyClick and a PdfPreviewViewModel), and static
 * inflate and bind factories. Each factory resolves layout R.layout.fragment_pdf_preview. The
 * overloads that take no binding component pass DataBindingUtil's default component to the
 * deprecated overloads that do. The variable setters are abstract, so a concrete subclass must
 * store the values and schedule rebinding; the getters simply return the stored fields.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lanlatra.barcode4.R;

public abstract class FragmentPdfPreviewBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivPdfBitmap;
    @NonNull
    public final android.widget.LinearLayout llLabelHeight;
    @NonNull
    public final android.widget.LinearLayout llLabelWidth;
    @NonNull
    public final android.widget.LinearLayout llNext;
    @NonNull
    public final android.widget.RelativeLayout rlPdfBitmap;
    @NonNull
    public final android.view.View viewLabelHeight;
    @NonNull
    public final android.view.View viewLabelWidth;
    @Bindable
    protected com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick mClick;
    @Bindable
    protected com.lanlatra.barcode4.vm.PdfPreviewViewModel mViewmodel;

    /**
     * The subclass supplies _localFieldCount (its number of observable slots) and the views it
     * found, and these final fields are assigned once here.
     */
    protected FragmentPdfPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPdfBitmap
        , android.widget.LinearLayout llLabelHeight
        , android.widget.LinearLayout llLabelWidth
        , android.widget.LinearLayout llNext
        , android.widget.RelativeLayout rlPdfBitmap
        , android.view.View viewLabelHeight
        , android.view.View viewLabelWidth
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPdfBitmap = ivPdfBitmap;
        this.llLabelHeight = llLabelHeight;
        this.llLabelWidth = llLabelWidth;
        this.llNext = llNext;
        this.rlPdfBitmap = rlPdfBitmap;
        this.viewLabelHeight = viewLabelHeight;
        this.viewLabelWidth = viewLabelWidth;
    }
    public abstract void setClick(@Nullable com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick Click);

    @Nullable
    public com.lanlatra.barcode4.page.pdf.PdfPreviewFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewmodel(@Nullable com.lanlatra.barcode4.vm.PdfPreviewViewModel Viewmodel);

    @Nullable
    public com.lanlatra.barcode4.vm.PdfPreviewViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned binding's
        // root is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdfPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPdfPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdfPreviewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false creates the view tree detached, with no parent layout
        // parameters.
        return androidx.databinding.ViewDataBinding.<FragmentPdfPreviewBinding>inflateInternal(inflater, R.layout.fragment_pdf_preview, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentPdfPreviewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentPdfPreviewBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_pdf_preview; the layout id is
        // passed so the binding that is looked up matches that layout.
        return (FragmentPdfPreviewBinding)bind(bindingComponent, view, R.layout.fragment_pdf_preview);
    }
}
