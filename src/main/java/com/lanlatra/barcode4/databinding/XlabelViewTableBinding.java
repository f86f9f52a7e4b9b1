/*
 * Exposes the table label layout as a typed binding and provides its factories. Every inflate
 * overload ends in inflateInternal with R.layout.xlabel_view_table, and each bind overload gives
 * that layout id to the inherited bind. Overloads that take no component use DataBindingUtil's
 * default component.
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
import com.lanlatra.barcode4.widget.drawingboard.TableViewGroup;

/**
 * Holds the table view of a table label: the root view, table, which the label sizes and draws.
 */
public abstract class XlabelViewTableBinding extends ViewDataBinding {
    @NonNull
    public final TableViewGroup table;

    /**
     * The subclass supplies table already cast to TableViewGroup, and because it is final it stays
     * the same view for the binding's life.
     */
    protected XlabelViewTableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TableViewGroup table
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.table = table;
    }

    /**
     * The inflated root joins root only when attachToRoot is true, and root may be null when no
     * parent is used.
     */
    @NonNull
    public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTableBinding>inflateInternal(inflater, R.layout.xlabel_view_table, root, attachToRoot, component);
    }
    /**
     * Builds the root without a parent and unattached, so the caller must add it to a hierarchy.
     */
    @NonNull
    public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTableBinding>inflateInternal(inflater, R.layout.xlabel_view_table, null, false, component);
    }

    /**
     * Wraps a view already inflated from xlabel_view_table, using the default component.
     */
    public static XlabelViewTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static XlabelViewTableBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewTableBinding)bind(component, view, R.layout.xlabel_view_table);
    }
}
