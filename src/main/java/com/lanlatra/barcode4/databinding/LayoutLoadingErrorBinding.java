/*
 * Declares the three typed view fields of layout_loading_error and the static factories that build
 * its binding. A subclass constructor sets imgErr, llProgressBar and textTip once. The inflate
 * overloads end in inflateInternal with R.layout.layout_loading_error, and the bind overloads end
 * in ViewDataBinding.bind with that id; DataBindingUtil's default component fills in when none is
 * passed.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class LayoutLoadingErrorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgErr;
    /**
     * A RelativeLayout here, while the empty-state binding's llProgressBar is a LinearLayout; the
     * two are not interchangeable.
     */
    @NonNull
    public final android.widget.RelativeLayout llProgressBar;
    @NonNull
    public final android.widget.TextView textTip;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0.
     */
    protected LayoutLoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgErr
        , android.widget.RelativeLayout llProgressBar
        , android.widget.TextView textTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgErr = imgErr;
        this.llProgressBar = llProgressBar;
        this.textTip = textTip;
    }

    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent through the two-argument overload, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false return a detached root with no parent layout params.
        return androidx.databinding.ViewDataBinding.<LayoutLoadingErrorBinding>inflateInternal(inflater, R.layout.layout_loading_error, null, false, component);
    }

    public static LayoutLoadingErrorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLoadingErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the mapper builds for view before the cast to
        // this type.
        return (LayoutLoadingErrorBinding)bind(component, view, R.layout.layout_loading_error);
    }
}
