/*
 * Connects CropImageActivity's view fields to views under a root view by id, and clears them on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails with the quoted field
 * description when the id is absent or the view has the wrong type. The one-argument constructor
 * uses the activity window's decor view as the root. unbind may run only once, and the superclass
 * bindings are released after this class's fields.
 */
package com.lanlatra.barcode4.widget.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.cropper.CropImageView;

public class CropImageActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Set from construction until unbind; null marks the binding as already released.
   */
  private CropImageActivity target;

  public CropImageActivity_ViewBinding(CropImageActivity target) {
    // The decor view is the window's top-level view, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.imgRotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'imgRotate'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'imgClose'", ImageView.class);
    target.imgSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'imgSubmit'", ImageView.class);
    target.layoutCut = Utils.findRequiredViewAsType(source, R.id.layout_cut, "field 'layoutCut'", LinearLayout.class);
    target.layoutColor = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layoutColor'", LinearLayout.class);
    target.txtCut = Utils.findRequiredViewAsType(source, R.id.txt_crop, "field 'txtCut'", TextView.class);
    target.txtColor = Utils.findRequiredViewAsType(source, R.id.txt_color, "field 'txtColor'", TextView.class);
    target.txtOriginal = Utils.findRequiredViewAsType(source, R.id.original, "field 'txtOriginal'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'txtLabel'", TextView.class);
    target.txtFree = Utils.findRequiredViewAsType(source, R.id.free, "field 'txtFree'", TextView.class);
    target.color1 = Utils.findRequiredViewAsType(source, R.id.crop_color1, "field 'color1'", TextView.class);
    target.color2 = Utils.findRequiredViewAsType(source, R.id.crop_color2, "field 'color2'", TextView.class);
    target.color3 = Utils.findRequiredViewAsType(source, R.id.crop_color3, "field 'color3'", TextView.class);
    target.color4 = Utils.findRequiredViewAsType(source, R.id.crop_color4, "field 'color4'", TextView.class);
    target.modeCut = Utils.findRequiredViewAsType(source, R.id.mode_cut, "field 'modeCut'", LinearLayout.class);
    target.modeColor = Utils.findRequiredViewAsType(source, R.id.mode_color, "field 'modeColor'", LinearLayout.class);
    target.imCut = Utils.findRequiredViewAsType(source, R.id.im_cut, "field 'imCut'", ImageView.class);
    target.imColor = Utils.findRequiredViewAsType(source, R.id.im_color, "field 'imColor'", ImageView.class);
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CropImageActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.cropImageView = null;
    target.imgRotate = null;
    target.imgClose = null;
    target.imgSubmit = null;
    target.layoutCut = null;
    target.layoutColor = null;
    target.txtCut = null;
    target.txtColor = null;
    target.txtOriginal = null;
    target.txtLabel = null;
    target.txtFree = null;
    target.color1 = null;
    target.color2 = null;
    target.color3 = null;
    target.color4 = null;
    target.modeCut = null;
    target.modeColor = null;
    target.imCut = null;
    target.imColor = null;
    target.imgShow = null;

    super.unbind();
  }
}
