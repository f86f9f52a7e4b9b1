/*
 * Holds typed, final references to the views of the drawing-board screen layout and supplies the
 * static factories that create them. A caller either inflates the layout through one of the
 * inflate overloads or wraps an already inflated view with bind. Both routes hand the layout
 * resource id to the data-binding runtime, which builds ActivityDrawingBoardBindingImpl and passes
 * every view into the protected constructor. The class declares no bindable variables, so after
 * creation it only holds views, and every field is assigned once in the constructor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.ControlLayout;
import com.lanlatra.barcode4.widget.drawingboard.InterceptTouchRelativeLayout;

/**
 * Abstract because the view lookup lives in ActivityDrawingBoardBindingImpl, which resolves each
 * view from the inflated tree and calls the protected constructor.
 */
public abstract class ActivityDrawingBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnSetTemplateConfig;

  @NonNull
  public final ImageView canvasRorate;

  /**
   * Typed as the app's own ControlLayout, so the matching layout element must be that class or a
   * subclass, or the cast in the subclass constructor fails.
   */
  @NonNull
  public final ControlLayout controlLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClearAll;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEnlarge;

  @NonNull
  public final ImageView imgForward;

  @NonNull
  public final ImageView imgHidden;

  @NonNull
  public final ImageView imgInput;

  @NonNull
  public final ImageView imgLayout;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgReduce;

  @NonNull
  public final ImageView imgRorate;

  @NonNull
  public final ImageView imgSaveAs;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final ImageView imgSelectMode;

  @NonNull
  public final ImageView imgShow;

  /**
   * indicator1 and indicator2 are bound from the ids indicator_1 and indicator_2; the underscore
   * is dropped in the field names.
   */
  @NonNull
  public final ShapeView indicator1;

  @NonNull
  public final ShapeView indicator2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMultiRowBack;

  @NonNull
  public final ImageView ivMultiRowNext;

  @NonNull
  public final LinearLayout layoutExcelPaginate;

  @NonNull
  public final LinearLayout llActionBar;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llClearAll;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEnlarge;

  @NonNull
  public final LinearLayout llForward;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llOperationPanel;

  @NonNull
  public final LinearLayout llReduce;

  @NonNull
  public final LinearLayout llRorate;

  @NonNull
  public final LinearLayout llSavePrint;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSelectMode;

  @NonNull
  public final LinearLayout llSpecifications;

  @NonNull
  public final LinearLayout llVisibleSwitch;

  @NonNull
  public final RelativeLayout rlMultiRow;

  @NonNull
  public final RelativeLayout rlResetScale;

  /**
   * The layout's root view: it is not looked up through an id entry but taken from slot 0 of the
   * mapped views, so its type must match the root element of the layout.
   */
  @NonNull
  public final InterceptTouchRelativeLayout rlRoot;

  @NonNull
  public final TabLayout tabOperation;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView tvLabelUnit;

  @NonNull
  public final TextView tvMultiRowNum;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectMode;

  @NonNull
  public final TextView tvSplicing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabelHeight;

  @NonNull
  public final TextView tvTitleLabelWidth;

  @NonNull
  public final TextView txtPrint;

  @NonNull
  public final TextView txtSave;

  /**
   * A plain View whose id is literally view, which is where the generic field name comes from.
   */
  @NonNull
  public final View view;

  /**
   * The three ViewPager2 fields are separate pagers, and nothing in this class links their pages
   * or adapters.
   */
  @NonNull
  public final ViewPager2 vp2AddLabel;

  @NonNull
  public final ViewPager2 vp2DrawingBoard;

  @NonNull
  public final ViewPager2 vp2OperationInfo;

  /**
   * _localFieldCount tells the base class how many observable fields it must track, and
   * ActivityDrawingBoardBindingImpl passes 0. Each view argument is already resolved from the
   * inflated tree. The parameter order is the order in which the subclass casts its mapped slots,
   * so adding a field means changing both lists together.
   */
  protected ActivityDrawingBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnSetTemplateConfig, ImageView canvasRorate, ControlLayout controlLayout,
      ImageView imgBack, ImageView imgClearAll, ImageView imgCopy, ImageView imgDelete,
      ImageView imgEnlarge, ImageView imgForward, ImageView imgHidden, ImageView imgInput,
      ImageView imgLayout, ImageView imgLock, ImageView imgReduce, ImageView imgRorate,
      ImageView imgSaveAs, ImageView imgSelectAll, ImageView imgSelectMode, ImageView imgShow,
      ShapeView indicator1, ShapeView indicator2, ImageView ivBack, ImageView ivMultiRowBack,
      ImageView ivMultiRowNext, LinearLayout layoutExcelPaginate, LinearLayout llActionBar,
      LinearLayout llBack, LinearLayout llClearAll, LinearLayout llCopy, LinearLayout llDelete,
      LinearLayout llEnlarge, LinearLayout llForward, LinearLayout llIndicator, LinearLayout llInput,
      LinearLayout llLayout, LinearLayout llLock, LinearLayout llOperationPanel,
      LinearLayout llReduce, LinearLayout llRorate, LinearLayout llSavePrint, LinearLayout llSelectAll,
      LinearLayout llSelectMode, LinearLayout llSpecifications, LinearLayout llVisibleSwitch,
      RelativeLayout rlMultiRow, RelativeLayout rlResetScale, InterceptTouchRelativeLayout rlRoot,
      TabLayout tabOperation, RelativeLayout titleBar, TextView tvLabelUnit, TextView tvMultiRowNum,
      TextView tvPage, TextView tvScale, TextView tvSelectAll, TextView tvSelectMode,
      TextView tvSplicing, TextView tvTitle, TextView tvTitleLabelHeight, TextView tvTitleLabelWidth,
      TextView txtPrint, TextView txtSave, View view, ViewPager2 vp2AddLabel,
      ViewPager2 vp2DrawingBoard, ViewPager2 vp2OperationInfo) {
    // Hands the root view and binding component to the base class, which keeps them for getRoot
    // and for later rebind passes.
    super(_bindingComponent, _root, _localFieldCount);
    // Only plain assignments follow: no listeners or values are applied to the views here.
    this.btnSetTemplateConfig = btnSetTemplateConfig;
    this.canvasRorate = canvasRorate;
    this.controlLayout = controlLayout;
    this.imgBack = imgBack;
    this.imgClearAll = imgClearAll;
    this.imgCopy = imgCopy;
    this.imgDelete = imgDelete;
    this.imgEnlarge = imgEnlarge;
    this.imgForward = imgForward;
    this.imgHidden = imgHidden;
    this.imgInput = imgInput;
    this.imgLayout = imgLayout;
    this.imgLock = imgLock;
    this.imgReduce = imgReduce;
    this.imgRorate = imgRorate;
    this.imgSaveAs = imgSaveAs;
    this.imgSelectAll = imgSelectAll;
    this.imgSelectMode = imgSelectMode;
    this.imgShow = imgShow;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.ivBack = ivBack;
    this.ivMultiRowBack = ivMultiRowBack;
    this.ivMultiRowNext = ivMultiRowNext;
    this.layoutExcelPaginate = layoutExcelPaginate;
    this.llActionBar = llActionBar;
    this.llBack = llBack;
    this.llClearAll = llClearAll;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llEnlarge = llEnlarge;
    this.llForward = llForward;
    this.llIndicator = llIndicator;
    this.llInput = llInput;
    this.llLayout = llLayout;
    this.llLock = llLock;
    this.llOperationPanel = llOperationPanel;
    this.llReduce = llReduce;
    this.llRorate = llRorate;
    this.llSavePrint = llSavePrint;
    this.llSelectAll = llSelectAll;
    this.llSelectMode = llSelectMode;
    this.llSpecifications = llSpecifications;
    this.llVisibleSwitch = llVisibleSwitch;
    this.rlMultiRow = rlMultiRow;
    this.rlResetScale = rlResetScale;
    this.rlRoot = rlRoot;
    this.tabOperation = tabOperation;
    this.titleBar = titleBar;
    this.tvLabelUnit = tvLabelUnit;
    this.tvMultiRowNum = tvMultiRowNum;
    this.tvPage = tvPage;
    this.tvScale = tvScale;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectMode = tvSelectMode;
    this.tvSplicing = tvSplicing;
    this.tvTitle = tvTitle;
    this.tvTitleLabelHeight = tvTitleLabelHeight;
    this.tvTitleLabelWidth = tvTitleLabelWidth;
    this.txtPrint = txtPrint;
    this.txtSave = txtSave;
    this.view = view;
    this.vp2AddLabel = vp2AddLabel;
    this.vp2DrawingBoard = vp2DrawingBoard;
    this.vp2OperationInfo = vp2OperationInfo;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent(), so it behaves like the deprecated four-argument
   * overload with the app-wide component. With attachToRoot true the new tree is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_drawing_board and returns the binding the runtime
    // created for it, typed by the explicit generic argument.
    return ViewDataBinding.<ActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.activity_drawing_board, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters from the root element are not applied until the
   * caller adds the root to a container.
   */
  @NonNull
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawingBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the single-argument inflate, so the caller must attach
    // getRoot() itself.
    return ViewDataBinding.<ActivityDrawingBoardBinding>inflateInternal(inflater, R.layout.activity_drawing_board, null, false, component);
  }

  /**
   * Used when the view tree already exists, for example after setContentView; it builds the
   * binding over that tree instead of inflating a new one.
   */
  public static ActivityDrawingBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawingBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.activity_drawing_board, because
    // the runtime picks the binding class by that layout id.
    return (ActivityDrawingBoardBinding)bind(component, view, R.layout.activity_drawing_board);
  }
}
