/*
 * Exposes the QR code label layout as a typed binding and provides its factories. Each inflate
 * overload ends in inflateInternal with R.layout.xlabel_view_qr_code, and each bind overload gives
 * that layout id to the inherited bind. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

/**
 * Holds the image view of a QR code label: the root view, ivQrCode, which the label sizes and
 * draws.
 */
public abstract class XlabelViewQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivQrCode;

    /**
     * The subclass supplies ivQrCode already cast, and being final it is set once for the
     * binding's life.
     */
    protected XlabelViewQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivQrCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrCode = ivQrCode;
    }

    /**
     * The root view joins root only when attachToRoot is true, and a null root means no parent
     * supplies layout parameters.
     */
    @NonNull
    public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_qr_code, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent or attaching, so the caller adds the root view where it is needed.
     */
    @NonNull
    public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_view_qr_code, null, false, component);
    }

    /**
     * Wraps an already inflated xlabel_view_qr_code view using the default component.
     */
    public static XlabelViewQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewQrCodeBinding)bind(component, view, R.layout.xlabel_view_qr_code);
    }
}
