/*
 * Connects to a USB printer. A false return from connectByUSB is reported to the view straight
 * away, while a true return leaves the final outcome to connectListener.
 */
package com.lanlatra.barcode4.worker.connectDevice;

import android.content.Context;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

public class UsbConnectWorker extends ConnectDeviceV2P.Presenter {

    @Override
    public void connect(Context mContext, String... param) {
        UseZipUtil.getInstance().setUseZip(-1);
        if (!XlabelPrintUtil.getInstance().connectByUSB(mContext, connectListener)) {
            if (v != null) {
                v.connectFailure(mContext.getResources().getString(R.string.NotUsbDevice));
            }
        }
    }

}
