/*
 * Defines the view callbacks and the base presenter that the Bluetooth, USB and Wi-Fi connect
 * workers share. Each subclass implements connect and hands connectListener to the print utility,
 * while disconnect is common to all of them and routes its result through disConnectListener. Both
 * listeners turn the utility's success or failure into view calls. They do nothing once the view
 * has detached and v is null.
 */
package com.lanlatra.barcode4.worker.connectDevice;

import android.content.Context;

import com.library.base.frame.AppManager;
import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.listenner.XlabelConnectListener;
import com.lanlatra.barcode4.listenner.XlabelDisConnectListener;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

/**
 * 连接打印设备接口
 */
public interface ConnectDeviceV2P {

    interface XView {
        void connectSuccess();

        void connectFailure(String error);

        void disconnectSuccess();

        void disconnectFailure(String error);
    }

    abstract class Presenter extends FramePresenter<XView> {

        /**
         * Failure text comes from the foreground activity when there is one, and otherwise from
         * the application-wide context. A result that arrives while no activity is current still
         * gets a localized message.
         */
        protected XlabelConnectListener connectListener = new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                if (v != null) {
                    v.connectSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (v != null) {
                    if (AppManager.getInstance().currentActivity() != null) {
                        v.connectFailure(AppManager.getInstance().currentActivity().getString(R.string.tx_connection_failed));
                    } else {
                        v.connectFailure(MainApplication.reactContext.getString(R.string.tx_connection_failed));
                    }
                }
            }
        };

        protected XlabelDisConnectListener disConnectListener = new XlabelDisConnectListener() {
            @Override
            public void onSuccess() {
                if (v != null) {
                    v.disconnectSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (v != null) {
                    if (AppManager.getInstance().currentActivity() != null) {
                        v.disconnectFailure(AppManager.getInstance().currentActivity().getString(R.string.tx_connected_failed));
                    } else {
                        v.disconnectFailure(MainApplication.reactContext.getString(R.string.tx_connected_failed));
                    }
                }
            }


        };

        /**
         * What param holds depends on the subclass: Wi-Fi reads an address from param[0],
         * Bluetooth reads param[0] and param[1], and USB ignores it.
         */
        public abstract void connect(Context mContext, String... param);

        /**
         * The context argument is not used; the print utility closes whatever port is open at the
         * time.
         */
        public void disconnect(Context context) {
            XlabelPrintUtil.getInstance().disconnectCurrentPort(disConnectListener);
        }
    }
}
