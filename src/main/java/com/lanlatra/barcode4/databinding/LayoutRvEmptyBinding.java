/*
 * Provides the inflate and bind entry points for the layout_rv_empty layout, each returning a
 * binding without view fields. The overloads lacking a component take DataBindingUtil's default,
 * so every call ends in ViewDataBinding.inflateInternal with R.layout.layout_rv_empty or in the
 * base bind with that layout id.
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
 * Binding for the empty view shown by a list with no rows. No view is held here.
 */
public abstract class LayoutRvEmptyBinding extends ViewDataBinding {
    /**
     * Reached only through a subclass constructor; it forwards all three arguments unchanged.
     */
    protected LayoutRvEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal receives the layout id, the optional parent and the attach flag as
        // given.
        return ViewDataBinding.<LayoutRvEmptyBinding>inflateInternal(inflater, R.layout.layout_rv_empty, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutRvEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns the view detached, since no parent is passed and attachToRoot is false.
        return ViewDataBinding.<LayoutRvEmptyBinding>inflateInternal(inflater, R.layout.layout_rv_empty, null, false, component);
    }

    public static LayoutRvEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutRvEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result to this type.
        return (LayoutRvEmptyBinding)bind(component, view, R.layout.layout_rv_empty);
    }
}
