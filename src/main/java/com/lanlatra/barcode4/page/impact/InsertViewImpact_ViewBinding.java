/*
 * Connects the views of an inflated layout to the fields of an InsertViewImpact and routes clicks
 * from sixteen views to that object's single onClick method. The constructor finds each view by id
 * under source, casts it to the field's declared type and assigns it. Every view that gets a
 * listener is also stored in a private field here, so unbind can detach it later. A missing id or
 * a view of the wrong type stops construction with an exception whose message uses the quoted
 * field or method description. unbind undoes all of this once: it nulls the target's sixteen
 * fields, then clears each stored listener.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.ViewPagerIndicator;

public class InsertViewImpact_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind call is
   * detected.
   */
  private InsertViewImpact target;

  /**
   * This and the following View fields hold each view that received a click listener, including
   * ten that have no field on the target, so unbind can remove the listener without looking the
   * view up again.
   */
  private View imgHiddenView;

  private View imgShowView;

  private View txtPrintView;

  private View txtSaveView;

  private View llAlignTopView;

  private View llAligbBottomView;

  private View llInputView;

  private View llDeleteView;

  private View llEnlargeView;

  private View llReduceView;

  private View llBackView;

  private View llForwardView;

  private View llAlignmentView;

  private View llAlignLeftView;

  private View llAlignRightView;

  private View llAlignHideView;

  /**
   * Passes target as both owner and view root, which requires InsertViewImpact to be a View; the
   * lookups then search the target's own hierarchy.
   */
  public InsertViewImpact_ViewBinding(InsertViewImpact target) {
    this(target, target);
  }

  public InsertViewImpact_ViewBinding(final InsertViewImpact target, View source) {
    this.target = target;

    // Reused for each clickable id so that one found instance is cast into the target field,
    // stored here and given its listener, all without a second lookup.
    View view;
    // findRequiredViewAsType does lookup and cast in one call; the quoted description only appears
    // in the exception message when the id is absent or the view has another type.
    target.imgEnlarge = Utils.findRequiredViewAsType(source, R.id.img_enlarge, "field 'imgEnlarge'", ImageView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // Views that are both a field and a click source are found with findRequiredView and then
    // cast, so the field and the listener's owner are the same instance.
    view = Utils.findRequiredView(source, R.id.img_hidden, "field 'imgHidden' and method 'onClick'");
    target.imgHidden = Utils.castView(view, R.id.img_hidden, "field 'imgHidden'", ImageView.class);
    imgHiddenView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a fast double tap reaches onClick once; every listener passes the
    // clicked view, so onClick must tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show, "field 'imgShow' and method 'onClick'");
    target.imgShow = Utils.castView(view, R.id.img_show, "field 'imgShow'", ImageView.class);
    imgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAlign = Utils.findRequiredViewAsType(source, R.id.img_align, "field 'imgAlign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_print, "field 'txtPrint' and method 'onClick'");
    target.txtPrint = Utils.castView(view, R.id.txt_print, "field 'txtPrint'", TextView.class);
    txtPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field txtSave is bound from the id txt_svae; the lookup depends on that exact resource
    // name, so a rename must change both places.
    view = Utils.findRequiredView(source, R.id.txt_svae, "field 'txtSave' and method 'onClick'");
    target.txtSave = Utils.castView(view, R.id.txt_svae, "field 'txtSave'", TextView.class);
    txtSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_top, "field 'llAlignTop' and method 'onClick'");
    target.llAlignTop = Utils.castView(view, R.id.ll_align_top, "field 'llAlignTop'", LinearLayout.class);
    llAlignTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_bottom, "field 'llAligbBottom' and method 'onClick'");
    target.llAligbBottom = Utils.castView(view, R.id.ll_align_bottom, "field 'llAligbBottom'", LinearLayout.class);
    llAligbBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to the target; no listener is attached, so nothing for them is
    // stored for unbind.
    target.llAlign = Utils.findRequiredViewAsType(source, R.id.ll_align, "field 'llAlign'", LinearLayout.class);
    target.mShortcutPager = Utils.findRequiredViewAsType(source, R.id.shortcutPager, "field 'mShortcutPager'", ViewPager.class);
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", FrameLayout.class);
    target.mShortcutPagerIndicator = Utils.findRequiredViewAsType(source, R.id.shortcutPagerIndicator, "field 'mShortcutPagerIndicator'", ViewPagerIndicator.class);
    target.ImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'ImgBack'", ImageView.class);
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'imgForward'", ImageView.class);
    // From here on, ids have no target field: only the listener is installed and the view kept.
    // The description names just the method, so a missing id reports that onClick could not be
    // bound.
    view = Utils.findRequiredView(source, R.id.ll_input, "method 'onClick'");
    llInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enlarge, "method 'onClick'");
    llEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce, "method 'onClick'");
    llReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward, "method 'onClick'");
    llForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alignment, "method 'onClick'");
    llAlignmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_left, "method 'onClick'");
    llAlignLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_right, "method 'onClick'");
    llAlignRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_align_hide, "method 'onClick'");
    llAlignHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Allowed once per binding: a second call finds target null and throws IllegalStateException.
   * Target fields are cleared first, then each listener is removed, so the views no longer hold
   * listeners that reference the target.
   */
  @Override
  public void unbind() {
    // Copying to a local before nulling the field marks the binding as cleared at once while the
    // method still has the object whose fields it must reset.
    InsertViewImpact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEnlarge = null;
    target.imgReduce = null;
    target.imgDelete = null;
    target.imgHidden = null;
    target.imgShow = null;
    target.imgAlign = null;
    target.txtPrint = null;
    target.txtSave = null;
    target.llAlignTop = null;
    target.llAligbBottom = null;
    target.llAlign = null;
    target.mShortcutPager = null;
    target.flayout = null;
    target.mShortcutPagerIndicator = null;
    target.ImgBack = null;
    target.imgForward = null;

    // Listeners are removed through the stored views because ten of them have no target field to
    // reach them; each reference is dropped right after its listener is cleared.
    imgHiddenView.setOnClickListener(null);
    imgHiddenView = null;
    imgShowView.setOnClickListener(null);
    imgShowView = null;
    txtPrintView.setOnClickListener(null);
    txtPrintView = null;
    txtSaveView.setOnClickListener(null);
    txtSaveView = null;
    llAlignTopView.setOnClickListener(null);
    llAlignTopView = null;
    llAligbBottomView.setOnClickListener(null);
    llAligbBottomView = null;
    llInputView.setOnClickListener(null);
    llInputView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llEnlargeView.setOnClickListener(null);
    llEnlargeView = null;
    llReduceView.setOnClickListener(null);
    llReduceView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llForwardView.setOnClickListener(null);
    llForwardView = null;
    llAlignmentView.setOnClickListener(null);
    llAlignmentView = null;
    llAlignLeftView.setOnClickListener(null);
    llAlignLeftView = null;
    llAlignRightView.setOnClickListener(null);
    llAlignRightView = null;
    llAlignHideView.setOnClickListener(null);
    llAlignHideView = null;
  }
}
