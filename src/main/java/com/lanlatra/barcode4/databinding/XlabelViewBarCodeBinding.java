/*
 * Binding type for the barcode label layout, whose root view is a BaseBarcodeView held as
 * ivBarcode. It is obtained by inflating xlabel_view_bar_code or by binding an existing view.
 * Short overloads supply the default component and forward to deprecated overloads that take it.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.BaseBarcodeView;

/**
 * Holds the barcode view of a barcode label: the root view, ivBarcode, which the label sizes and
 * draws.
 */
public abstract class XlabelViewBarCodeBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor; the subclass here passes the layout's root, so this is the
     * same view as getRoot.
     */
    @NonNull
    public final BaseBarcodeView ivBarcode;

    protected XlabelViewBarCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BaseBarcodeView ivBarcode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBarcode = ivBarcode;
    }

    @NonNull
    public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout, adding it to root when attachToRoot is true, and
        // builds the binding.
        return ViewDataBinding.<XlabelViewBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_bar_code, root, attachToRoot, component);
    }
    @NonNull
    public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, so the caller decides where the view goes.
        return ViewDataBinding.<XlabelViewBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_bar_code, null, false, component);
    }

    public static XlabelViewBarCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewBarCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for this view under this layout id and narrows it to this type.
        return (XlabelViewBarCodeBinding)bind(component, view, R.layout.xlabel_view_bar_code);
    }
}
