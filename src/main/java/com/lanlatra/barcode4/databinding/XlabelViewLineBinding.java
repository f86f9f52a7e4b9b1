/*
 * Binding type for the line label layout, whose root is the LineView held as lineView. It is
 * created by inflating xlabel_view_line or by binding a view already built from it. Each short
 * overload adds the default component and forwards to a deprecated overload that takes one.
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
import com.lanlatra.barcode4.widget.drawingboard.LineView;

/**
 * Holds the line view of a line label: the root view, lineView, which the label sizes and draws.
 */
public abstract class XlabelViewLineBinding extends ViewDataBinding {
    /**
     * Assigned once by the constructor from the view the subclass passes.
     */
    @NonNull
    public final LineView lineView;

    protected XlabelViewLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LineView lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineView = lineView;
    }

    @NonNull
    public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout, attaching it to root only when attachToRoot is true,
        // and returns its binding.
        return ViewDataBinding.<XlabelViewLineBinding>inflateInternal(inflater, R.layout.xlabel_view_line, root, attachToRoot, component);
    }
    @NonNull
    public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the new view unattached.
        return ViewDataBinding.<XlabelViewLineBinding>inflateInternal(inflater, R.layout.xlabel_view_line, null, false, component);
    }

    public static XlabelViewLineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewLineBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this view and layout id, then casts it to this type.
        return (XlabelViewLineBinding)bind(component, view, R.layout.xlabel_view_line);
    }
}
