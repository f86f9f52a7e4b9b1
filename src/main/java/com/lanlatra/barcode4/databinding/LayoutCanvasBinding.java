/*
 * Gives typed access to the five views of layout_canvas: a DotLineView, the BoardLayout drawing
 * board, a LimitLineView, and two RulerView instances named rulerHorizontal and rulerVertical.
 * There is no bindable variable, so callers configure these views directly after getting the
 * binding. The binding comes from inflate or bind, both of which hand the layout id to the data
 * binding library.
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
import com.lanlatra.barcode4.widget.drawingboard.BoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.DotLineView;
import com.lanlatra.barcode4.widget.drawingboard.LimitLineView;
import com.lanlatra.barcode4.widget.drawingboard.RulerView;

public abstract class LayoutCanvasBinding extends ViewDataBinding {
  @NonNull
  public final DotLineView dotView;

  @NonNull
  public final BoardLayout flDrawingBoard;

  @NonNull
  public final LimitLineView limitLineView;

  @NonNull
  public final RulerView rulerHorizontal;

  @NonNull
  public final RulerView rulerVertical;

  /**
   * The two rulers share the RulerView type, so their argument order is the only thing that tells
   * them apart.
   */
  protected LayoutCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotLineView dotView, BoardLayout flDrawingBoard, LimitLineView limitLineView,
      RulerView rulerHorizontal, RulerView rulerVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
    this.flDrawingBoard = flDrawingBoard;
    this.limitLineView = limitLineView;
    this.rulerHorizontal = rulerHorizontal;
    this.rulerVertical = rulerVertical;
  }

  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent's layout params apply to the root
    // but the root is not added, so the caller still has to add it.
    return ViewDataBinding.<LayoutCanvasBinding>inflateInternal(inflater, R.layout.layout_canvas, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root comes back detached.
    return ViewDataBinding.<LayoutCanvasBinding>inflateInternal(inflater, R.layout.layout_canvas, null, false, component);
  }

  public static LayoutCanvasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCanvasBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (LayoutCanvasBinding)bind(component, view, R.layout.layout_canvas);
  }
}
