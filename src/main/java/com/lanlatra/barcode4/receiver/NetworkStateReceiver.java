/*
 * Logs connectivity changes reported by the connectivity broadcast. A connected and available
 * Wi-Fi or mobile network is logged as connected, and any other reported state as disconnected.
 * getConnectionType turns the network type into a Chinese label for the log line.
 */
package com.lanlatra.barcode4.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.library.base.util.LogUtil;

/**
 * 网络状态广播
 */
public class NetworkStateReceiver extends BroadcastReceiver {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * 监听网络变化
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Broadcasts without the network-info extra are ignored.
            if (networkInfo != null) {
                //判断网络是连上
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    // A connected network of any other type logs nothing.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        LogUtil.i("TAG", getConnectionType(networkInfo.getType()) + "连上");

                    }
                }
                //判断网络断开
                else {
                    LogUtil.i("TAG", getConnectionType(networkInfo.getType()) + "断开");
                }
            }
        }
    }


    /**
     * Returns an empty string for types other than mobile and Wi-Fi, so the disconnect line then
     * holds only the status word.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "手机网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

}
