/*
 * Exposes the rectangle label layout as a typed binding and offers the calls that create one.
 * Every inflate overload ends in inflateInternal with R.layout.xlabel_view_rectangle, and each
 * bind overload passes that layout id to the inherited bind. Where no component is given,
 * DataBindingUtil's default component is used.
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
import com.lanlatra.barcode4.widget.drawingboard.RectangleView;

/**
 * Holds the rectangle view of a rectangle label: the root view, rectangleView, which the label
 * sizes and draws.
 */
public abstract class XlabelViewRectangleBinding extends ViewDataBinding {
    @NonNull
    public final RectangleView rectangleView;

    /**
     * The subclass passes rectangleView already cast to RectangleView, and since the field is
     * final it stays the same view for the binding's life.
     */
    protected XlabelViewRectangleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RectangleView rectangleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rectangleView = rectangleView;
    }

    /**
     * The inflated root is added to root only when attachToRoot is true, and root may be null when
     * no parent is wanted.
     */
    @NonNull
    public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewRectangleBinding>inflateInternal(inflater, R.layout.xlabel_view_rectangle, root, attachToRoot, component);
    }
    /**
     * Creates the root with no parent and unattached, so the caller must add it to a hierarchy.
     */
    @NonNull
    public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewRectangleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewRectangleBinding>inflateInternal(inflater, R.layout.xlabel_view_rectangle, null, false, component);
    }

    /**
     * Wraps a view already inflated from xlabel_view_rectangle, using the default component.
     */
    public static XlabelViewRectangleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewRectangleBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewRectangleBinding)bind(component, view, R.layout.xlabel_view_rectangle);
    }
}
