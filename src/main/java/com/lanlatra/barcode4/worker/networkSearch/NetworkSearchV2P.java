/*
 * Declares the contract between the network printer search presenter and its view. The presenter
 * broadcasts discovery, configuration and query requests. The view receives found devices, the
 * configuration outcome, and the reported address and DHCP settings.
 */
package com.lanlatra.barcode4.worker.networkSearch;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.NetworkPrinter;

public interface NetworkSearchV2P {

    abstract class Presenter extends FramePresenter<XView>{

        public abstract void startSearch();

        public abstract void sendConfig(byte[] mac, boolean dhcp, String ip, String subnet, String gateway);

        public abstract void sendInform(byte[] mac);

        public abstract void stop();
    }

    interface XView {

        void onDeviceFound(NetworkPrinter device);

        void onConfigResult(boolean success);

        void onDeviceInform1(String ip, String subnet, String gateway);

        void onDeviceInform2(boolean dhcp);

    }
}
