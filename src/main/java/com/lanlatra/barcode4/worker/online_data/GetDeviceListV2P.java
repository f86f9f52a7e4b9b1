/*
 * Declares the device list request for a token and the view callbacks for its result or failure.
 * The view also gets the IBaseView hooks, including the token expiry one the worker uses.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.online_data.DeviceResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface GetDeviceListV2P {

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void getDeviceList(String token);

    }

    interface IView extends IBaseView {

        void getDeviceListSuccess(DeviceResult result);

        void getDeviceListFailed(String code, String message);

    }

}
