/*
 * Fills the ten view fields of XlabelInputLayoutLogoBinding. It scans the inflated root once with
 * mapBindings and the static id table, then passes the found views up in the superclass parameter
 * order. No variables or observed fields exist, so rebinding reduces to a dirty flag:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutLogoBindingImpl extends XlabelInputLayoutLogoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the root LinearLayout, so these ten ids fill slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_line_s, 1);
    sViewsWithIds.put(R.id.tv_line_s, 2);
    sViewsWithIds.put(R.id.ll_line_d, 3);
    sViewsWithIds.put(R.id.tv_line_d, 4);
    sViewsWithIds.put(R.id.tv_color_mode, 5);
    sViewsWithIds.put(R.id.selector_btn_color_mode, 6);
    sViewsWithIds.put(R.id.tv_angle_mode, 7);
    sViewsWithIds.put(R.id.selector_btn_angle_mode, 8);
    sViewsWithIds.put(R.id.tv_seek_bar, 9);
    sViewsWithIds.put(R.id.ad_seek_bar, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public XlabelInputLayoutLogoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 11 is the array size: the root plus ten ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private XlabelInputLayoutLogoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the superclass parameters, not the slots. adSeekBar takes bindings[10]
    // because ad_seek_bar was put at 10, and llLineD takes bindings[3].
    super(bindingComponent, root, 0
        , (com.lanlatra.barcode4.widget.AdJustProcessView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (com.lanlatra.barcode4.widget.SelectorBtn) bindings[8]
        , (com.lanlatra.barcode4.widget.SelectorBtn) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag after mapping. setRootTag then links the root to this binding so
    // bind on it can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a non-zero flag, so the first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // No variables exist; the id and value are ignored and true is returned.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so a pass only resets the flag to zero.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
