// Stand-in for zbarLibary's QrManager: keeps the settings and the callback for the scan screen.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager INSTANCE = new QrManager();
    private QrConfig config = new QrConfig.Builder().create();
    private OnScanResultCallback callback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.callback = callback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    QrConfig getConfig() {
        return config;
    }

    OnScanResultCallback getResultCallback() {
        return callback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
