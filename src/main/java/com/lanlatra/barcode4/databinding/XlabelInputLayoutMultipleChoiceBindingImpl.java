/*
 * Fills the thirteen view fields of XlabelInputLayoutMultipleChoiceBinding from an array of root
 * views rather than a single root. mapBindings scans every root with the static id table, roots[0]
 * becomes the binding root, and setRootTag links each root to this binding. No variables or
 * observed fields exist, so the rebind cycle is only a dirty flag set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutMultipleChoiceBindingImpl extends XlabelInputLayoutMultipleChoiceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the LinearLayout found through its own tag, so the thirteen ids take slots 1 to
    // 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_style_1, 1);
    sViewsWithIds.put(R.id.iv_style_2, 2);
    sViewsWithIds.put(R.id.iv_strike_through, 3);
    sViewsWithIds.put(R.id.iv_style_3, 4);
    sViewsWithIds.put(R.id.iv_black_white, 5);
    sViewsWithIds.put(R.id.iv_align_1, 6);
    sViewsWithIds.put(R.id.iv_align_2, 7);
    sViewsWithIds.put(R.id.iv_align_3, 8);
    sViewsWithIds.put(R.id.rl_font, 9);
    sViewsWithIds.put(R.id.txt_font, 10);
    sViewsWithIds.put(R.id.ad_text_size, 11);
    sViewsWithIds.put(R.id.ad_txt_space, 12);
    sViewsWithIds.put(R.id.ad_line_space, 13);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public XlabelInputLayoutMultipleChoiceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // The 14 is the array size: slot 0 plus thirteen ids, found across all the roots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 14, sIncludes, sViewsWithIds));
  }
  private XlabelInputLayoutMultipleChoiceBindingImpl(DataBindingComponent bindingComponent,
      View[] roots, Object[] bindings) {
    // Views follow the superclass parameter order, not slot order. adLineSpace gets bindings[13]
    // because ad_line_space was put at 13, and ivStyle1 gets bindings[1].
    super(bindingComponent, roots[0], 0
        , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[13]
        , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[11]
        , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[12]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // The view in slot 0 keeps no plain tag after mapping.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links every root, not only roots[0], to this binding, so bind on any of them can return it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A non-zero flag marks the binding pending until the next pass clears it.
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
    // No variables exist; the id and value are ignored and true is returned.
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
      // No expressions are bound, so resetting the flag is the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
