/*
 * Offers static entry points that inflate the activity_choose_machine layout or bind a view
 * already inflated from it, returning a binding that holds no views of its own. Every overload
 * without a component argument supplies DataBindingUtil's default and forwards, so all paths end
 * in ViewDataBinding.inflateInternal or the base bind.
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
 * Binding for the ticket printer picker. The page handles its clicks through android:onClick, so
 * no view is held here.
 */
public abstract class ActivityChooseMachineBinding extends ViewDataBinding {
    /**
     * With no view fields, the constructor only passes the component, root and local field count
     * to the base class.
     */
    protected ActivityChooseMachineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityChooseMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated view to root only when attachToRoot is true; root may be null.
        return ViewDataBinding.<ActivityChooseMachineBinding>inflateInternal(inflater, R.layout.activity_choose_machine, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChooseMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseMachineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root the layout's root view is returned unattached.
        return ViewDataBinding.<ActivityChooseMachineBinding>inflateInternal(inflater, R.layout.activity_choose_machine, null, false, component);
    }

    public static ActivityChooseMachineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityChooseMachineBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base result; the view is expected to come from activity_choose_machine.
        return (ActivityChooseMachineBinding)bind(component, view, R.layout.activity_choose_machine);
    }
}
