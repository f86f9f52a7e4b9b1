/*
 * Starts a Bluetooth printer connection. An empty param[0] ends in connectFailure; otherwise
 * discovery is stopped, the zip setting is reset, and the result arrives through the inherited
 * connectListener.
 */
package com.lanlatra.barcode4.worker.connectDevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

public class BluetoothConnectWorker extends ConnectDeviceV2P.Presenter {

    @Override
    public void connect(Context mContext, String... param) {
        if (StringUtil.isEmpty(param[0])) {
            v.connectFailure(mContext.getString(R.string.PleaseInputIPAddress));
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Any running discovery scan is cancelled before connecting, because an active scan
            // slows down Bluetooth connections on Android.
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            UseZipUtil.getInstance().setUseZip(-1);
            // param[1] is read here as well, so callers must pass at least two strings or an
            // ArrayIndexOutOfBoundsException is thrown.
            XlabelPrintUtil.getInstance().connectByBle(param[0], param[1], mContext, connectListener);
        }
    }

}
