/*
 * Holds the two views of fragment_drawing_board, a ZoomLayout and a DrawingBoardLayout, as final
 * fields that the protected constructor sets once. Callers obtain instances through the static
 * inflate and bind factories. These pass R.layout.fragment_drawing_board to the data binding
 * library so it can build the concrete subclass. Each factory without a component argument fills
 * in the default component and calls the overload that takes one.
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
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.ZoomLayout;

public abstract class FragmentDrawingBoardBinding extends ViewDataBinding {
  @NonNull
  public final DrawingBoardLayout layoutDrawingBoard;

  @NonNull
  public final ZoomLayout zoomRoot;

  /**
   * Stores the two views after the superclass has recorded the root view and component. The order
   * of the view arguments decides which view lands in which field.
   */
  protected FragmentDrawingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawingBoardLayout layoutDrawingBoard, ZoomLayout zoomRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDrawingBoard = layoutDrawingBoard;
    this.zoomRoot = zoomRoot;
  }

  @NonNull
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil. attachToRoot decides whether the new
    // tree is added to root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_drawing_board, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding class the library has registered for this layout id, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentDrawingBoardBinding>inflateInternal(inflater, R.layout.fragment_drawing_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view stays detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_drawing_board, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDrawingBoardBinding>inflateInternal(inflater, R.layout.fragment_drawing_board, null, false, component);
  }

  public static FragmentDrawingBoardBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_drawing_board tree, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentDrawingBoardBinding)bind(component, view, R.layout.fragment_drawing_board);
  }
}
