/*
 * Exposes the three views of the border page as final fields and offers static ways to obtain the
 * binding: inflate the activity_border_manager layout, with or without a parent, or bind a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default, and
 * every path ends in ViewDataBinding.inflateInternal or the base bind.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.TitleBarLayout;

/**
 * Holds the views of the border page: the title bar, the list of border kinds and the pager with
 * one page per kind.
 */
public abstract class ActivityBorderManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvBorderGrouping;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final ViewPager2 vp2;

    /**
     * Only a subclass can construct it; the views arrive already found and cast, and
     * _localFieldCount tells the base class how many observables to track.
     */
    protected ActivityBorderManagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvBorderGrouping
        , TitleBarLayout titleBar
        , ViewPager2 vp2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBorderGrouping = rvBorderGrouping;
        this.titleBar = titleBar;
        this.vp2 = vp2;
    }

    @NonNull
    public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; when attachToRoot is true the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBorderManagerBinding>inflateInternal(inflater, R.layout.activity_border_manager, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBorderManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the root view is returned detached, and its layout_ attributes
        // are not applied against a container.
        return ViewDataBinding.<ActivityBorderManagerBinding>inflateInternal(inflater, R.layout.activity_border_manager, null, false, component);
    }

    public static ActivityBorderManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBorderManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind, which expects a view inflated from
        // activity_border_manager.
        return (ActivityBorderManagerBinding)bind(component, view, R.layout.activity_border_manager);
    }
}
