/*
 * Contract between a logo-list screen and its presenter: calling getLogoList starts a load, and
 * the view hears back through getLogoListSuccess or getLogoListFailed.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.online_data.LogoResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface GetLogoListV2P {



    interface IView extends IBaseView {

        void getLogoListSuccess(LogoResult logoResult);

        void getLogoListFailed(String errorCode, String error);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void getLogoList();
    }

}
