/*
 * Connects EditTemplateImpactModuleFragment to its inflated layout. The constructor looks up
 * twelve image views in the source view, stores them in the fragment's fields and gives each a
 * click listener that calls onStyleClick with the clicked view. Each raw view is also kept in this
 * binder so that unbind can later detach its listener. unbind works only once: it clears the
 * target reference, nulls the fragment's view fields and removes every listener, and a second call
 * throws.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class EditTemplateImpactModuleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditTemplateImpactModuleFragment target;

  /**
   * These view references are kept only so that unbind can remove their listeners after the
   * fragment's fields have been cleared.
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

  /**
   * Every id must exist in source. findRequiredView throws an IllegalStateException naming the
   * field and method from the description string when a view is missing, so a layout change that
   * drops any of these ids fails at binding time.
   */
  public EditTemplateImpactModuleFragment_ViewBinding(EditTemplateImpactModuleFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    // castView checks that the found view is an ImageView and throws with the field description
    // otherwise, then the view is assigned to the fragment's package-visible field.
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1View = view;
    // DebouncingOnClickListener ignores a further click until its re-enable, posted to the main
    // thread, has run. A rapid double tap therefore reaches onStyleClick once, which matters
    // because the style taps toggle state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onStyleClick switches on its id, which lets all twelve listeners
        // share one handler.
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
    // The alignment buttons are bound the same way as the style buttons, and their clicks also go
    // to onStyleClick, which tells them apart by id.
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
    // The remaining two alignment groups follow the same sequence: find, cast, keep the view, then
    // attach the listener.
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
    // This is the last binding. Adding a button needs a matching block here, a kept-view field
    // above, and clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_align_16, "field 'ivAlign16' and method 'onStyleClick'");
    target.ivAlign16 = Utils.castView(view, R.id.iv_align_16, "field 'ivAlign16'", ImageView.class);
    ivAlign16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be nulled before the fragment's fields are
    // cleared. Because the field is nulled first, any later call hits the exception.
    EditTemplateImpactModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the layout's views once the
    // bindings are released.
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

    // Each listener is removed before the kept reference is dropped. The listeners hold the
    // fragment through the captured target, so leaving them attached would keep the fragment
    // reachable from its views.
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
  }
}
