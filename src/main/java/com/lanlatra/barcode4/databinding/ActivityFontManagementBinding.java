/*
 * Abstract binding for the font-management layout. It exposes the layout's sliding tab strip,
 * title bar and ViewPager2 as public final fields. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_font_management, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.TitleBarLayout;
import com.lanlatra.barcode4.widget.tablayout.SlidingTabLayout2;

public abstract class ActivityFontManagementBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout2 tabOperation;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final ViewPager2 vp2;

  /**
   * The concrete subclass supplies the views it found and its count of observable registrations
   * (_localFieldCount). Each field is assigned once here.
   */
  protected ActivityFontManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout2 tabOperation, TitleBarLayout titleBar, ViewPager2 vp2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabOperation = tabOperation;
    this.titleBar = titleBar;
    this.vp2 = vp2;
  }

  @NonNull
  public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. root may be null, in which case
    // no parent layout params are applied.
    return ViewDataBinding.<ActivityFontManagementBinding>inflateInternal(inflater, R.layout.activity_font_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFontManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<ActivityFontManagementBinding>inflateInternal(inflater, R.layout.activity_font_management, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_font_management, rather than inflating a
   * new one.
   */
  public static ActivityFontManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFontManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFontManagementBinding)bind(component, view, R.layout.activity_font_management);
  }
}
