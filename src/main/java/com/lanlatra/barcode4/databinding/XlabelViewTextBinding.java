/*
 * Exposes the text label layout as a typed binding and offers the ways to obtain one. Each inflate
 * overload reaches inflateInternal with R.layout.xlabel_view_text, and each bind overload passes
 * that layout id to the inherited bind. When no component is given, DataBindingUtil's default
 * component fills in.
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
import com.lanlatra.barcode4.widget.drawingboard.CustomTextView;

/**
 * Holds the text view of a text label: the root view, tvText, which the label sizes and draws.
 */
public abstract class XlabelViewTextBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView tvText;

    /**
     * tvText arrives already cast to CustomTextView from the subclass, and as a final field it
     * stays fixed for the binding's life.
     */
    protected XlabelViewTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    /**
     * Adds the inflated root to root only when attachToRoot is true, and a null root supplies no
     * parent for layout parameters.
     */
    @NonNull
    public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller places the root view itself.
     */
    @NonNull
    public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTextBinding>inflateInternal(inflater, R.layout.xlabel_view_text, null, false, component);
    }

    /**
     * Wraps a view already inflated from xlabel_view_text, with the default component.
     */
    public static XlabelViewTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewTextBinding)bind(component, view, R.layout.xlabel_view_text);
    }
}
