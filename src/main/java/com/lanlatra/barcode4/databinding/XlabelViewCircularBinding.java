/*
 * Binding type for the circle label layout, whose root is the CircularView held as circularView.
 * It comes from inflating xlabel_view_circular or from binding an existing view. Short overloads
 * supply the default component and forward to deprecated ones that take it.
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
import com.lanlatra.barcode4.widget.drawingboard.CircularView;

/**
 * Holds the circle view of a circle label: the root view, circularView, which the label sizes and
 * draws.
 */
public abstract class XlabelViewCircularBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; the subclass here passes the root view, so this equals getRoot.
     */
    @NonNull
    public final CircularView circularView;

    protected XlabelViewCircularBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularView circularView
    ) {
        // Passes the observed-field count on; the subclass here gives zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.circularView = circularView;
    }

    @NonNull
    public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout, attaching it to root only when attachToRoot is true,
        // and creates the binding.
        return ViewDataBinding.<XlabelViewCircularBinding>inflateInternal(inflater, R.layout.xlabel_view_circular, root, attachToRoot, component);
    }
    @NonNull
    public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, leaving the view unattached.
        return ViewDataBinding.<XlabelViewCircularBinding>inflateInternal(inflater, R.layout.xlabel_view_circular, null, false, component);
    }

    public static XlabelViewCircularBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewCircularBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the view's binding for the circle layout id and casts it to this type.
        return (XlabelViewCircularBinding)bind(component, view, R.layout.xlabel_view_circular);
    }
}
