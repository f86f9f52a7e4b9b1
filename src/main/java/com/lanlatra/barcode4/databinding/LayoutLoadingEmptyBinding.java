/*
 * Declares the three typed view fields of layout_loading_empty and the static factories that
 * produce its binding. A subclass constructor sets ivEmpty, llProgressBar and tvTipEmpty once.
 * Each inflate overload ends in inflateInternal with R.layout.layout_loading_empty, and each bind
 * overload ends in ViewDataBinding.bind with the same id; overloads without a component use
 * DataBindingUtil's default one.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class LayoutLoadingEmptyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivEmpty;
    /**
     * Here llProgressBar is a LinearLayout; the loading-error binding uses the same name for a
     * RelativeLayout, so code using both must go through each binding's own type.
     */
    @NonNull
    public final android.widget.LinearLayout llProgressBar;
    @NonNull
    public final android.widget.TextView tvTipEmpty;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0 because
     * nothing is observed.
     */
    protected LayoutLoadingEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivEmpty
        , android.widget.LinearLayout llProgressBar
        , android.widget.TextView tvTipEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
        this.llProgressBar = llProgressBar;
        this.tvTipEmpty = tvTipEmpty;
    }

    @NonNull
    public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the two-argument overload, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a detached root with no parent layout params.
        return androidx.databinding.ViewDataBinding.<LayoutLoadingEmptyBinding>inflateInternal(inflater, R.layout.layout_loading_empty, null, false, component);
    }

    public static LayoutLoadingEmptyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoadingEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the mapper builds for view before the cast to
        // this type.
        return (LayoutLoadingEmptyBinding)bind(component, view, R.layout.layout_loading_empty);
    }
}
