/*
 * Declares the four typed view fields of layout_dot and the static factories that build bindings
 * for it. Every inflate overload ends in inflateInternal with R.layout.layout_dot, and every bind
 * overload ends in ViewDataBinding.bind with the same id; the overloads without a component pass
 * DataBindingUtil's default component. A subclass constructor sets the four final fields once, and
 * the deprecated overloads are the ones taking an explicit component.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class LayoutDotBinding extends ViewDataBinding {
    @NonNull
    public final View dotHEnd;
    @NonNull
    public final View dotHStart;
    @NonNull
    public final View dotVEnd;
    @NonNull
    public final View dotVStart;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observed fields the
     * subclass tracks; the only subclass shown passes 0.
     */
    protected LayoutDotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dotHEnd
        , View dotHStart
        , View dotVEnd
        , View dotVStart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotHEnd = dotHEnd;
        this.dotHStart = dotHStart;
        this.dotVEnd = dotVEnd;
        this.dotVStart = dotVStart;
    }

    @NonNull
    public static LayoutDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutDotBinding>inflateInternal(inflater, R.layout.layout_dot, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false mean the returned root is detached and gets no layout params from
        // any parent.
        return androidx.databinding.ViewDataBinding.<LayoutDotBinding>inflateInternal(inflater, R.layout.layout_dot, null, false, component);
    }

    public static LayoutDotBinding bind(@NonNull View view) {
        // Uses the default component, so any binding adapters come from the one set on
        // DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutDotBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding mapper which binding class to build for view; the result
        // is cast to this type.
        return (LayoutDotBinding)bind(component, view, R.layout.layout_dot);
    }
}
