/*
 * Entry screen for choosing a USB, Bluetooth or network printer connection. A USB tap calls
 * UsbConnectWorker, whose success callback closes this screen and whose failure callback shows a
 * toast. A Bluetooth tap opens BluetoothConnectionActivity; on Android 12 and later,
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT must be granted first. The permission request code 60011
 * routes results to the annotated success and failure handlers. A network tap opens
 * WifiConnectionActivity.
 */
package com.lanlatra.barcode4.page.setting;

import android.os.Build;
import android.view.View;

import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.connectDevice.ConnectDeviceV2P;
import com.lanlatra.barcode4.worker.connectDevice.UsbConnectWorker;

public class DeviceConnectionActivity extends XlabelActivity implements ConnectDeviceV2P.XView {

    private UsbConnectWorker usbConnectWorker;

    @Override
    protected int layoutId() {
        return R.layout.activity_device_connection;
    }

    @Override
    protected void initData() {
        super.initData();
        usbConnectWorker = new UsbConnectWorker();
        addPresenter(usbConnectWorker);
    }

    public void onUsBConnectionClick(View view) {
        // Passes the application context rather than the activity context to the USB worker.
        usbConnectWorker.connect(getApplicationContext());
    }

    public void onBluetoothConnectionClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 蓝牙权限
            String BLUETOOTH_SCAN = "android.permission.BLUETOOTH_SCAN";
            String BLUETOOTH_CONNECT = "android.permission.BLUETOOTH_CONNECT";

            // Both permissions must already be granted to go straight to the scan screen.
            // Otherwise they are requested together, and doPermissionS opens the screen if they
            // are granted.
            if (hasPermission(BLUETOOTH_SCAN) && hasPermission(BLUETOOTH_CONNECT)) {
                this.gotoActivity(BluetoothConnectionActivity.class, null);
            } else {
                requestPermissions(new String[]{BLUETOOTH_SCAN, BLUETOOTH_CONNECT}, 60011);
            }
        } else {
            this.gotoActivity(BluetoothConnectionActivity.class, null);
        }
    }

    @RequestPermissionSuccess(requestCode = 60011)
    public void doPermissionS() {
        // Runs on a successful grant under 60011 and opens the Bluetooth list.
        this.gotoActivity(BluetoothConnectionActivity.class, null);
    }

    @RequestPermissionFail(requestCode = 60011)
    public void doPermissionF() {
        XlabelToastUtil.show(getString(R.string.tx_please_enable_nearby_device_permissions));
    }

    public void onNetworkConnectionClick(View view) {
        this.gotoActivity(WifiConnectionActivity.class, null);
    }

    @Override
    public void connectSuccess() {
        dismissLoading();
        XlabelToastUtil.show(R.string.be_connected_successfully);
        finish();
    }

    @Override
    public void connectFailure(String errorMsg) {
        dismissLoading();
        XlabelToastUtil.show(getString(R.string.tx_connected_failed));
    }

    @Override
    public void disconnectFailure(String errorMsg) {
    }

    @Override
    public void disconnectSuccess() {
    }
}
