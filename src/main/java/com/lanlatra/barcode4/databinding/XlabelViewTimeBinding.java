/*
 * Every inflate and bind overload ends in a ViewDataBinding call with R.layout.xlabel_view_time,
 * so each returns a binding for that same layout. The overloads without a component argument just
 * supply DataBindingUtil's default component and delegate to the deprecated ones. Callers then
 * reach the label's view through tvText.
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
import com.lanlatra.barcode4.widget.drawingboard.CustomTextView;

/**
 * Holds the text view of a time label: the root view, tvText, which the label sizes and draws.
 */
public abstract class XlabelViewTimeBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView tvText;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches;
     * tvText is assigned only after super returns.
     */
    protected XlabelViewTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * params.
     */
    @NonNull
    public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTimeBinding>inflateInternal(inflater, R.layout.xlabel_view_time, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static XlabelViewTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<XlabelViewTimeBinding>inflateInternal(inflater, R.layout.xlabel_view_time, null, false, component);
    }

    public static XlabelViewTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The inherited bind returns a plain ViewDataBinding, hence the cast.
     */
    @Deprecated
    public static XlabelViewTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (XlabelViewTimeBinding)bind(component, view, R.layout.xlabel_view_time);
    }
}
