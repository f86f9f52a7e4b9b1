/*
 * Declares the views of the item_border_group layout, a name TextView and a selection View,
 * together with a bindable BorderKindListData field called bead. Static inflate and bind helpers
 * build the concrete binding for R.layout.item_border_group, using the default component when none
 * is given. Setting the bead is left to the concrete binding, while getBead reads the shared
 * field.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.dto.online_data.BorderKindListData;

public abstract class ItemBorderGroupBinding extends ViewDataBinding {

    /**
     * Protected so that the concrete binding's setBead can store into it. getBead returns whatever
     * was stored last, which may be null.
     */
    @Bindable
    protected BorderKindListData mBead;
    @NonNull
    public final TextView tvBorderGroupName;
    @NonNull
    public final View viewSelect;

    protected ItemBorderGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBorderGroupName, View viewSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvBorderGroupName = tvBorderGroupName;
        this.viewSelect = viewSelect;
    }

    /**
     * The concrete binding stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setBead(@Nullable BorderKindListData Bead);

    @Nullable
    public BorderKindListData getBead() {
        return mBead;
    }

    @NonNull
    public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only provides layout parameters, and the caller must
        // attach getRoot() itself.
        return ViewDataBinding.<ItemBorderGroupBinding>inflateInternal(inflater, R.layout.item_border_group, root, attachToRoot, component);
    }

    @NonNull
    public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBorderGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemBorderGroupBinding>inflateInternal(inflater, R.layout.item_border_group, null, false, component);
    }

    public static ItemBorderGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBorderGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_border_group.
        return (ItemBorderGroupBinding)bind(component, view, R.layout.item_border_group);
    }

}
