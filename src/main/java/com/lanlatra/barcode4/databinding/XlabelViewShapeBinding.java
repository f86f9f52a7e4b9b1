/*
 * Exposes the shape label layout as a typed binding and supplies the calls that make one. Each
 * inflate overload reaches inflateInternal with R.layout.xlabel_view_shape, and each bind overload
 * hands that layout id to the inherited bind. The overloads without a component argument
 * substitute DataBindingUtil's default component.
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
import com.lanlatra.barcode4.widget.drawingboard.ShapeView;

/**
 * Holds the shape view of a shape label: the root view, shapeView, which the label sizes and
 * draws.
 */
public abstract class XlabelViewShapeBinding extends ViewDataBinding {
    @NonNull
    public final ShapeView shapeView;

    /**
     * shapeView comes from the subclass already cast, and as a final field it is fixed for the
     * binding's life.
     */
    protected XlabelViewShapeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeView shapeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shapeView = shapeView;
    }

    /**
     * Attaches the new root to root only when attachToRoot is true, and a null root gives no
     * parent for layout parameters.
     */
    @NonNull
    public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewShapeBinding>inflateInternal(inflater, R.layout.xlabel_view_shape, root, attachToRoot, component);
    }
    /**
     * Inflates unattached and without a parent, leaving the caller to insert the root view.
     */
    @NonNull
    public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewShapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewShapeBinding>inflateInternal(inflater, R.layout.xlabel_view_shape, null, false, component);
    }

    /**
     * Wraps a view already inflated from xlabel_view_shape, with the default component.
     */
    public static XlabelViewShapeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewShapeBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewShapeBinding)bind(component, view, R.layout.xlabel_view_shape);
    }
}
