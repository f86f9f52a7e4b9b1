/*
 * Binds the activity's annotated view fields to the views with matching ids under a root view, and
 * clears them on unbind. Each lookup is required, so a missing view or a view of another type
 * fails during binding instead of leaving a null field. The superclass constructor runs before
 * these lookups, and the superclass unbind runs after these fields are cleared.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.pdf.PdfPageListener;
import com.lanlatra.barcode4.widget.pdf.PdfView;

public class PdfPrintNewActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private PdfPrintNewActivity target;

  public PdfPrintNewActivity_ViewBinding(PdfPrintNewActivity target) {
    // Without an explicit source view, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PdfPrintNewActivity_ViewBinding(PdfPrintNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PdfView.class);
    target.mSettingButton = Utils.findRequiredViewAsType(source, R.id.set, "field 'mSettingButton'", ImageView.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mPageIndicator'", PdfPageListener.class);
    target.txtPrint = Utils.findRequiredViewAsType(source, R.id.txt_print, "field 'txtPrint'", TextView.class);
    target.imageShow = Utils.findRequiredViewAsType(source, R.id.image_show, "field 'imageShow'", ImageView.class);
    target.txtHeigh = Utils.findRequiredViewAsType(source, R.id.txt_heigh, "field 'txtHeigh'", TextView.class);
    target.txtWidth = Utils.findRequiredViewAsType(source, R.id.txt_width, "field 'txtWidth'", TextView.class);
    target.llW = Utils.findRequiredViewAsType(source, R.id.ll_w, "field 'llW'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llMax = Utils.findRequiredViewAsType(source, R.id.ll_max, "field 'llMax'", LinearLayout.class);
    target.llH = Utils.findRequiredViewAsType(source, R.id.ll_h, "field 'llH'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PdfPrintNewActivity target = this.target;
    // unbind works only once: a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.mSettingButton = null;
    target.mPageIndicator = null;
    target.txtPrint = null;
    target.imageShow = null;
    target.txtHeigh = null;
    target.txtWidth = null;
    target.llW = null;
    target.llBg = null;
    target.llMax = null;
    target.llH = null;

    super.unbind();
  }
}
