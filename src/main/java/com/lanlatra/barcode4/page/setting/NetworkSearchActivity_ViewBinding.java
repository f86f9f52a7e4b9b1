/*
 * Binds NetworkSearchActivity's printer list field from the layout and routes taps on btn_search
 * to the activity's onClick through a debouncing listener; unbind clears the field and the
 * listener and can run only once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class NetworkSearchActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private NetworkSearchActivity target;

  private View btnSearchView;

  public NetworkSearchActivity_ViewBinding(NetworkSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NetworkSearchActivity_ViewBinding(final NetworkSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPrinterList = Utils.findRequiredViewAsType(source, R.id.printerList, "field 'mPrinterList'", RecyclerView.class);
    // btn_search has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrinterList = null;

    // Removing the listener drops the button's reference to the activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    super.unbind();
  }
}
