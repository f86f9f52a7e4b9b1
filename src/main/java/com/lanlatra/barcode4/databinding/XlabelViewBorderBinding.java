/*
 * Binding type for the border label layout, exposing its head, fill and footer images as fields
 * set once at construction. It is obtained by inflating xlabel_view_border or by binding an
 * existing view. Short overloads add the default component and forward to deprecated ones that
 * take it, and the base class completes the work.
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
 * Holds the three images of a border label, left to right in one row: the head, the fill that
 * takes the rest of the width, and the footer.
 */
public abstract class XlabelViewBorderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFill;
    @NonNull
    public final ImageView ivFooter;
    @NonNull
    public final ImageView ivHead;

    /**
     * Parameters come in the order fill, footer, head, which differs from their order in the
     * layout. The subclass must pass views in this order, and since all three are ImageView, a
     * mix-up would still compile.
     */
    protected XlabelViewBorderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFill
        , ImageView ivFooter
        , ImageView ivHead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFill = ivFill;
        this.ivFooter = ivFooter;
        this.ivHead = ivHead;
    }

    @NonNull
    public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout under root, attaching it only if attachToRoot is
        // true.
        return ViewDataBinding.<XlabelViewBorderBinding>inflateInternal(inflater, R.layout.xlabel_view_border, root, attachToRoot, component);
    }
    @NonNull
    public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment.
        return ViewDataBinding.<XlabelViewBorderBinding>inflateInternal(inflater, R.layout.xlabel_view_border, null, false, component);
    }

    public static XlabelViewBorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewBorderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up this view's binding for the border layout id and casts it to this type.
        return (XlabelViewBorderBinding)bind(component, view, R.layout.xlabel_view_border);
    }
}
