/*
 * Exposes the picture label layout as a typed binding and supplies its factories. Each inflate
 * overload reaches inflateInternal with R.layout.xlabel_view_picture, and each bind overload hands
 * the same layout id to the inherited bind. The variants that take no component pass
 * DataBindingUtil's default component.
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
 * Holds the image view of a picture label: the root view, ivPicture, which the label sizes and
 * draws.
 */
public abstract class XlabelViewPictureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPicture;

    /**
     * ivPicture arrives already cast from the subclass, and as a final field it cannot be swapped
     * later.
     */
    protected XlabelViewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPicture
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
    }

    /**
     * Attaches the inflated root to root only when attachToRoot is true, and root may be null when
     * no parent is wanted.
     */
    @NonNull
    public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewPictureBinding>inflateInternal(inflater, R.layout.xlabel_view_picture, root, attachToRoot, component);
    }
    /**
     * Uses no parent and does not attach, leaving the caller to place the root view.
     */
    @NonNull
    public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewPictureBinding>inflateInternal(inflater, R.layout.xlabel_view_picture, null, false, component);
    }

    /**
     * Wraps a view that was inflated from xlabel_view_picture, with the default component.
     */
    public static XlabelViewPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewPictureBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewPictureBinding)bind(component, view, R.layout.xlabel_view_picture);
    }
}
