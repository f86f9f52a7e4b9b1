/*
 * Declares the banner list request and the view callbacks for its result or its failure code and
 * message.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.online_data.BannerResult;

public interface BannerV2P {
    abstract class Presenter extends FramePresenter<IView> {

        public abstract void getBannerList();

    }

    interface IView {

        void getBannerSuccess(BannerResult object);

        void getBannerFailed(String code, String message);
    }
}
