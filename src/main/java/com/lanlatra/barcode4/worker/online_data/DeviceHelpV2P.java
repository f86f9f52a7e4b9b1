/*
 * Declares a paged device help request and the view callbacks for its result or failure; the view
 * also gets the loading hooks of IBaseView.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.online_data.DeviceHelpResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface DeviceHelpV2P {

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void getDeviceHelp(int page_index, int page_size);

    }

    interface IView extends IBaseView {

        void getDeviceHelpSuccess(DeviceHelpResult result);

        void getDeviceHelpFailed(String code, String message);

    }
}
