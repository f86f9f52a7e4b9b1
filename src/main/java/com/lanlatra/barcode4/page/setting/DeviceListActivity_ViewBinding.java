package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;

/**
 * Assigns the device list's annotated view fields and routes the disconnect, refresh and add Wi-Fi
 * printer views to its onClick. unbind undoes all of this.
 */
public class DeviceListActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private DeviceListActivity target;

  private View btnDisconnect;

  private View refreshImg;

  private View tvAddWifiPrinter;

  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceListActivity_ViewBinding(final DeviceListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvConnectDeviceType = Utils.findRequiredViewAsType(source, R.id.iv_connect_device_type, "field 'mIvConnectDeviceType'", ImageView.class);
    target.mTvCurrentBleName = Utils.findRequiredViewAsType(source, R.id.tv_current_ble_name, "field 'mTvCurrentBleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "field 'mBtnDisconnect' and method 'onClick'");
    target.mBtnDisconnect = Utils.castView(view, R.id.btn_disconnect, "field 'mBtnDisconnect'", TextView.class);
    btnDisconnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRecentConnections = Utils.findRequiredViewAsType(source, R.id.tv_recent_connections, "field 'mTvRecentConnections'", TextView.class);
    target.mRvRecentDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_recent_device_list, "field 'mRvRecentDeviceList'", RecyclerView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", TextView.class);
    target.mTvCurrentConnectDevice = Utils.findRequiredViewAsType(source, R.id.tv_current_connect_device, "field 'mTvCurrentConnectDevice'", TextView.class);
    target.mRvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'mRvDeviceList'", RecyclerView.class);
    target.mLayoutConnected = Utils.findRequiredViewAsType(source, R.id.layout_connected, "field 'mLayoutConnected'", LinearLayout.class);
    target.mIvAllDeviceColor = Utils.findRequiredViewAsType(source, R.id.iv_all_device_color, "field 'mIvAllDeviceColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refreshImg, "field 'imgRefresh' and method 'onClick'");
    target.imgRefresh = Utils.castView(view, R.id.refreshImg, "field 'imgRefresh'", ImageView.class);
    refreshImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_wifi_printer, "field 'mTvAddWifiPrinter' and method 'onClick'");
    target.mTvAddWifiPrinter = Utils.castView(view, R.id.tv_add_wifi_printer, "field 'mTvAddWifiPrinter'", TextView.class);
    tvAddWifiPrinter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlAddWifiPrinter = Utils.findRequiredViewAsType(source, R.id.rl_add_wifi_printer, "field 'mRlAddWifiPrinter'", RelativeLayout.class);
    target.mLlAllDeviceList = Utils.findRequiredViewAsType(source, R.id.ll_all_device_list, "field 'mLlAllDeviceList'", LinearLayout.class);
    target.mLayoutDisconnected = Utils.findRequiredViewAsType(source, R.id.layout_disconnected, "field 'mLayoutDisconnected'", RelativeLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", ConstraintLayout.class);
    target.mLlRecent = Utils.findRequiredViewAsType(source, R.id.ll_recent, "field 'mLlRecent'", LinearLayout.class);
    target.mRlCurrentConnect = Utils.findRequiredViewAsType(source, R.id.rl_current_connect, "field 'mRlCurrentConnect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvConnectDeviceType = null;
    target.mTvCurrentBleName = null;
    target.mBtnDisconnect = null;
    target.mTvRecentConnections = null;
    target.mRvRecentDeviceList = null;
    target.mTxtNumber = null;
    target.mTvCurrentConnectDevice = null;
    target.mRvDeviceList = null;
    target.mLayoutConnected = null;
    target.mIvAllDeviceColor = null;
    target.imgRefresh = null;
    target.mTvAddWifiPrinter = null;
    target.mRlAddWifiPrinter = null;
    target.mLlAllDeviceList = null;
    target.mLayoutDisconnected = null;
    target.barLayout = null;
    target.mLlRecent = null;
    target.mRlCurrentConnect = null;

    btnDisconnect.setOnClickListener(null);
    btnDisconnect = null;
    refreshImg.setOnClickListener(null);
    refreshImg = null;
    tvAddWifiPrinter.setOnClickListener(null);
    tvAddWifiPrinter = null;

    super.unbind();
  }
}
