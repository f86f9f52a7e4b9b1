/*
 * Binds an EditTemplateModuleFragment to its inflated layout. The constructor looks up each
 * required view in source by resource id and stores the typed ones in the fragment's fields. It
 * attaches debounced click listeners that all forward to the one handler onStyleClick, which can
 * tell the views apart only by the View it receives. Views that get a listener are also kept in
 * this object's own fields so unbind can detach those listeners later. The constructor runs first,
 * then unbind once; the fragment's fields are filled only between the two calls.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessViewText;
import com.lanlatra.barcode4.widget.AdJustView;

public class EditTemplateModuleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a second unbind call is
   * detected and rejected.
   */
  private EditTemplateModuleFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the same holds for every
   * other ...View field below.
   */
  private View ivStyle1View;

  private View ivStyle2View;

  private View ivStyle3View;

  private View ivAlign1View;

  private View ivAlign2View;

  private View ivAlign3View;

  private View ivAlign11View;

  private View ivAlign12View;

  private View ivAlign13View;

  private View ivAlign14View;

  private View ivAlign15View;

  private View ivAlign16View;

  private View rlFontView;

  /**
   * The Utils lookups throw as soon as any required id is absent from source or a typed view has
   * the wrong class, so a layout that drops or retypes one of these ids fails the whole binding
   * instead of leaving a null field. The description strings serve only those error messages.
   */
  public EditTemplateModuleFragment_ViewBinding(EditTemplateModuleFragment target, View source) {
    this.target = target;

    // Reused for each lookup; each block copies it into its own field before the next
    // reassignment.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1View = view;
    // The debouncing base class drops repeated clicks that arrive before it re-enables itself, so
    // a quick double tap reaches onStyleClick once; every listener in this class uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // The alignment icons go to the same onStyleClick as the style icons, so any difference in
    // handling must come from the View passed in.
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_11, "field 'ivAlign11' and method 'onStyleClick'");
    target.ivAlign11 = Utils.castView(view, R.id.iv_align_11, "field 'ivAlign11'", ImageView.class);
    ivAlign11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_12, "field 'ivAlign12' and method 'onStyleClick'");
    target.ivAlign12 = Utils.castView(view, R.id.iv_align_12, "field 'ivAlign12'", ImageView.class);
    ivAlign12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_13, "field 'ivAlign13' and method 'onStyleClick'");
    target.ivAlign13 = Utils.castView(view, R.id.iv_align_13, "field 'ivAlign13'", ImageView.class);
    ivAlign13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_14, "field 'ivAlign14' and method 'onStyleClick'");
    target.ivAlign14 = Utils.castView(view, R.id.iv_align_14, "field 'ivAlign14'", ImageView.class);
    ivAlign14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_15, "field 'ivAlign15' and method 'onStyleClick'");
    target.ivAlign15 = Utils.castView(view, R.id.iv_align_15, "field 'ivAlign15'", ImageView.class);
    ivAlign15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    ivAlign16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // These four are looked up and cast in one step and get no listener, so unbind only nulls them
    // in the fragment and no field here holds them.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessViewText.class);
    // The font row gets a click listener but no fragment field; after binding it is reachable only
    // through rlFontView.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    rlFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  /**
   * Clears each fragment field the constructor filled and detaches all thirteen listeners. The
   * fragment reference is dropped before any of that, so a repeat call throws
   * IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    EditTemplateModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.ivAlign11 = null;
    target.ivAlign12 = null;
    target.ivAlign13 = null;
    target.ivAlign14 = null;
    target.ivAlign15 = null;
    target.ivAlign16 = null;
    target.txtFont = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;

    // Removing the listeners stops these views, which may outlive the binding, from calling
    // onStyleClick on a fragment whose view fields are now null.
    ivStyle1View.setOnClickListener(null);
    ivStyle1View = null;
    ivStyle2View.setOnClickListener(null);
    ivStyle2View = null;
    ivStyle3View.setOnClickListener(null);
    ivStyle3View = null;
    ivAlign1View.setOnClickListener(null);
    ivAlign1View = null;
    ivAlign2View.setOnClickListener(null);
    ivAlign2View = null;
    ivAlign3View.setOnClickListener(null);
    ivAlign3View = null;
    ivAlign11View.setOnClickListener(null);
    ivAlign11View = null;
    ivAlign12View.setOnClickListener(null);
    ivAlign12View = null;
    ivAlign13View.setOnClickListener(null);
    ivAlign13View = null;
    ivAlign14View.setOnClickListener(null);
    ivAlign14View = null;
    ivAlign15View.setOnClickListener(null);
    ivAlign15View = null;
    ivAlign16View.setOnClickListener(null);
    ivAlign16View = null;
    rlFontView.setOnClickListener(null);
    rlFontView = null;
  }
}
