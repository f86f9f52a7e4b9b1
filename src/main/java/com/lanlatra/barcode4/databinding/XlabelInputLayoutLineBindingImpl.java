/*
 * Fills the five view fields of XlabelInputLayoutLineBinding by scanning the inflated root once
 * with mapBindings and the static id table. The found views are then passed up in the superclass
 * parameter order. No variables or observed fields exist, so the rebind cycle is only a dirty
 * flag, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutLineBindingImpl extends XlabelInputLayoutLineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root LinearLayout, so the five ids fill slots 1 to 5 and mapBindings
    // needs an array of 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_line_type, 1);
    sViewsWithIds.put(R.id.tv_line_type, 2);
    sViewsWithIds.put(R.id.ad_line_width, 3);
    sViewsWithIds.put(R.id.ad_line_height, 4);
    sViewsWithIds.put(R.id.ad_line_rote, 5);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public XlabelInputLayoutLineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private XlabelInputLayoutLineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Superclass order differs from slot order. adLineHeight receives bindings[4] because
    // ad_line_height was put at 4, and adLineRote receives bindings[5].
    super(bindingComponent, root, 0
        , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[4]
        , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[5]
        , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root after its plain tag is cleared, so later bind calls on the
    // root can return it.
    setRootTag(root);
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
    // The id and value are ignored, and true is reported even though nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so clearing the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
