/*
 * Binds BluetoothConnectionActivity's views to its annotated fields by id, and routes clicks on
 * the refresh and disconnect views to its onClick through debouncing listeners. unbind reverses
 * this by clearing the fields, removing both listeners and then calling the parent unbind. Binding
 * must happen after the layout is set, because each lookup requires the view to exist.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

public class BluetoothConnectionActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private BluetoothConnectionActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view7f080106;

  private View view7f0800e5;

  @UiThread
  public BluetoothConnectionActivity_ViewBinding(BluetoothConnectionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothConnectionActivity_ViewBinding(final BluetoothConnectionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mDeviceList'", RecyclerView.class);
    target.mTvCurrentBleName = Utils.findRequiredViewAsType(source, R.id.tv_current_ble_name, "field 'mTvCurrentBleName'", TextView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mLayoutDisconnected = Utils.findRequiredViewAsType(source, R.id.layout_disconnected, "field 'mLayoutDisconnected'", LinearLayout.class);
    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", TextView.class);
    View view;
    // btn_refresh is bound twice: as the txtRefresh field and as an onClick source.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'txtRefresh' and method 'onClick'");
    target.txtRefresh = Utils.castView(view, R.id.btn_refresh, "field 'txtRefresh'", TextView.class);
    view7f080106 = view;
    // Debouncing stops a rapid double tap from running onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'llRecent'", LinearLayout.class);
    target.txtRecent = Utils.findRequiredViewAsType(source, R.id.recent, "field 'txtRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onClick'");
    view7f0800e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothConnectionActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceList = null;
    target.mTvCurrentBleName = null;
    target.mLayoutConnected = null;
    target.mLayoutDisconnected = null;
    target.txtNumber = null;
    target.txtRefresh = null;
    target.llRecent = null;
    target.txtRecent = null;

    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;

    super.unbind();
  }
}
