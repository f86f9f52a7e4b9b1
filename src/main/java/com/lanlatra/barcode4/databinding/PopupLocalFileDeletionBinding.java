/*
 * Gives callers two ways to get the deletion popup's binding: inflate its layout, or wrap a view
 * that is already inflated. Each short overload supplies the default component and forwards to the
 * deprecated overload that takes one, which passes the layout id to the base class.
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
 * Binding for the local file deletion popup. The popup finds its views by id, so none is held
 * here.
 */
public abstract class PopupLocalFileDeletionBinding extends ViewDataBinding {
    /**
     * Passes the observed-field count on to the base class; the implementation in this package
     * gives zero.
     */
    protected PopupLocalFileDeletionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The base class inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the binding built for it.
        return ViewDataBinding.<PopupLocalFileDeletionBinding>inflateInternal(inflater, R.layout.popup_local_file_deletion, root, attachToRoot, component);
    }
    @NonNull
    public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupLocalFileDeletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the inflated view unattached.
        return ViewDataBinding.<PopupLocalFileDeletionBinding>inflateInternal(inflater, R.layout.popup_local_file_deletion, null, false, component);
    }

    public static PopupLocalFileDeletionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupLocalFileDeletionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view against this layout id and casts it to this type.
        return (PopupLocalFileDeletionBinding)bind(component, view, R.layout.popup_local_file_deletion);
    }
}
