/*
 * Exposes the logo label layout as a typed binding and offers the ways to obtain one. Every
 * inflate overload ends in inflateInternal with R.layout.xlabel_view_logo, and each bind overload
 * passes that same layout id to the inherited bind. The overloads that take no component fill in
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
 * Holds the image view of a logo label: the root view, ivLogo, which the label sizes and draws.
 */
public abstract class XlabelViewLogoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLogo;

    /**
     * The concrete subclass passes the root view already cast, and because ivLogo is final it
     * stays fixed for the binding's life.
     */
    protected XlabelViewLogoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
    }

    /**
     * The new root is attached to root only when attachToRoot is true, and a null root gives no
     * parent to take layout parameters from.
     */
    @NonNull
    public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewLogoBinding>inflateInternal(inflater, R.layout.xlabel_view_logo, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and unattached, so the caller must add the root view to a hierarchy
     * itself.
     */
    @NonNull
    public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewLogoBinding>inflateInternal(inflater, R.layout.xlabel_view_logo, null, false, component);
    }

    /**
     * Wraps a view already inflated from xlabel_view_logo, using the default component.
     */
    public static XlabelViewLogoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewLogoBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewLogoBinding)bind(component, view, R.layout.xlabel_view_logo);
    }
}
