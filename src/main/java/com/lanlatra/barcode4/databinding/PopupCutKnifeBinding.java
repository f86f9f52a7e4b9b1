/*
 * Supplies inflate and bind entry points for the popup_cut_knife layout and returns a binding
 * without view fields. Every overload missing a component fills in DataBindingUtil's default, so
 * inflation ends in ViewDataBinding.inflateInternal with that layout id and binding ends in the
 * base bind.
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
 * Binding for the cut-knife popup. The popup finds its views by id, so none is held here.
 */
public abstract class PopupCutKnifeBinding extends ViewDataBinding {
    /**
     * Only forwards the component, root and local field count to the base class.
     */
    protected PopupCutKnifeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PopupCutKnifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root as a child; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupCutKnifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupCutKnifeBinding>inflateInternal(inflater, R.layout.popup_cut_knife, root, attachToRoot, component);
    }
    @NonNull
    public static PopupCutKnifeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupCutKnifeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the view comes back detached.
        return ViewDataBinding.<PopupCutKnifeBinding>inflateInternal(inflater, R.layout.popup_cut_knife, null, false, component);
    }

    public static PopupCutKnifeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupCutKnifeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from popup_cut_knife.
        return (PopupCutKnifeBinding)bind(component, view, R.layout.popup_cut_knife);
    }
}
