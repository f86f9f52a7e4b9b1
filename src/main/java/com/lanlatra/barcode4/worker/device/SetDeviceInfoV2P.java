/*
 * Contract for writing device settings (a Bluetooth name and two time values) to a connected
 * printer, with failures reported as a numeric code plus an optional message.
 */
package com.lanlatra.barcode4.worker.device;

import com.library.base.mvp.FramePresenter;

public interface SetDeviceInfoV2P {

    interface XView {
        void setInfoSuccess();

        void setInfoFailure(int code, String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void setPrintDeviceInfo(String bleName, int minute, int hour);

    }
}
