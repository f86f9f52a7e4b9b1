/*
 * Connects XlabelFolderPdfActivity's annotated fields and click handlers to the views in its
 * layout using ButterKnife's Utils lookups. The constructor finds each required view by id, casts
 * it into the activity's field, and gives the four clickable views a DebouncingOnClickListener
 * that forwards to onAllClick, onCancelClick, onDeleteClick or onOpenClick. unbind undoes this: it
 * nulls the fields, detaches the listeners, then lets the parent class clear its own bindings.
 */
package com.lanlatra.barcode4.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class XlabelFolderPdfActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Cleared by unbind, so a second unbind finds null and throws IllegalStateException.
   */
  private XlabelFolderPdfActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View txtAllView;

  private View txtCancelView;

  private View txtDeleteView;

  private View llOpenView;

  public XlabelFolderPdfActivity_ViewBinding(XlabelFolderPdfActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public XlabelFolderPdfActivity_ViewBinding(final XlabelFolderPdfActivity target, View source) {
    super(target, source);

    this.target = target;

    // The description string is used in the error raised when a required view is missing or of the
    // wrong type.
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onAllClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    txtAllView = view;
    // Clicks that come in quick succession are collapsed, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onCancelClick'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onDeleteClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onOpenClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenClick(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    XlabelFolderPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
    target.llEmpty = null;
    target.txtAll = null;
    target.txtCancel = null;
    target.txtDelete = null;
    target.llOpen = null;
    target.ivBack = null;

    txtAllView.setOnClickListener(null);
    txtAllView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;

    // Runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
