/*
 * Lets callers inflate the layout_loading_view layout or bind a view already inflated from it,
 * producing a binding with no view fields. The short overloads fill in DataBindingUtil's default
 * component and forward to the four- or two-argument forms, which call
 * ViewDataBinding.inflateInternal; bind forwards to the base bind.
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

/**
 * Binding for the loading view that the base pages inflate from their vs_loading stub. No view is
 * held here.
 */
public abstract class LayoutLoadingViewBinding extends ViewDataBinding {
    /**
     * Only passes component, root and local field count upward; nothing else is kept.
     */
    protected LayoutLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root as a child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutLoadingViewBinding>inflateInternal(inflater, R.layout.layout_loading_view, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // root is null and attachToRoot false, so the returned view has no parent.
        return ViewDataBinding.<LayoutLoadingViewBinding>inflateInternal(inflater, R.layout.layout_loading_view, null, false, component);
    }

    public static LayoutLoadingViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from layout_loading_view.
        return (LayoutLoadingViewBinding)bind(component, view, R.layout.layout_loading_view);
    }
}
