/*
 * Connects an inflated AdJustProcessViewText to its child views. The constructor looks up the seek
 * bar and both buttons in source. It keeps the button views so that unbind can detach their click
 * listeners later. Unbinding works once; a second call throws.
 */
package com.lanlatra.barcode4.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

/**
 * Binding for AdJustProcessViewText: sets progressBar and routes both buttons to ondecClick; unbind
 * clears all of them.
 */
public class AdJustProcessViewText_ViewBinding implements Unbinder {
  private AdJustProcessViewText target;

  private View ivDec;

  private View ivAdd;

  public AdJustProcessViewText_ViewBinding(AdJustProcessViewText target) {
    // With no separate source, the view's own children are searched for the ids.
    this(target, target);
  }

  public AdJustProcessViewText_ViewBinding(final AdJustProcessViewText target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    ivDec = view;
    // Both buttons call the same method, and ondecClick tells them apart by the id of the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustProcessViewText target = this.target;
    // Clearing target first makes unbind one-shot, so a repeated call fails here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    // Removing the listeners drops the anonymous listeners' reference to target.
    ivDec.setOnClickListener(null);
    ivDec = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
  }
}
