/*
 * Declares the two views of the item_border layout, an ImageView and the ShapeLinearLayout root,
 * along with static helpers that inflate or bind that layout. The overloads without a component
 * pass DataBindingUtil's default component. Every overload ends in inflateInternal or bind with
 * R.layout.item_border, which returns the concrete binding for that layout.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanlatra.barcode4.R;

public abstract class ItemBorderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBorder;
    @NonNull
    public final ShapeLinearLayout llRoot;

    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks. The two
     * views come from the bindings array that the concrete binding builds.
     */
    protected ItemBorderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBorder, ShapeLinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBorder = ivBorder;
        this.llRoot = llRoot;
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only provides layout parameters, and the caller
        // adds getRoot() to a parent itself.
        return ViewDataBinding.<ItemBorderBinding>inflateInternal(inflater, R.layout.item_border, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the view is inflated detached, with no parent
        // layout parameters applied.
        return ViewDataBinding.<ItemBorderBinding>inflateInternal(inflater, R.layout.item_border, null, false, component);
    }

    public static ItemBorderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBorderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_border, because bind is asked for that
        // layout id.
        return (ItemBorderBinding)bind(component, view, R.layout.item_border);
    }

}
