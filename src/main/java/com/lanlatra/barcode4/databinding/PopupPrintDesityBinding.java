/*
 * Entry points for the print density popup's binding, either by inflating popup_print_desity or by
 * binding a view already built from it. Short overloads fill in the default component and call the
 * deprecated overloads that take one.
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
 * Binding for the print density popup. The popup finds its views by id, so none is held here.
 */
public abstract class PopupPrintDesityBinding extends ViewDataBinding {
    /**
     * Hands the observed-field count to the base class; the subclass here passes zero.
     */
    protected PopupPrintDesityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding creation happen in the base class; attachToRoot decides whether
        // the view is added to root.
        return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, root, attachToRoot, component);
    }
    @NonNull
    public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupPrintDesityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the view.
        return ViewDataBinding.<PopupPrintDesityBinding>inflateInternal(inflater, R.layout.popup_print_desity, null, false, component);
    }

    public static PopupPrintDesityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupPrintDesityBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class finds the binding for this view and layout id; the cast narrows it to
        // this type.
        return (PopupPrintDesityBinding)bind(component, view, R.layout.popup_print_desity);
    }
}
