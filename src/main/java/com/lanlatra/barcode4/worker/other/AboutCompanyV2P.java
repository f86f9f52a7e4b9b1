/*
 * Contract for loading about-company information: the view gets IBaseView's hooks plus a success
 * callback carrying AboutCompanyResult and a failure callback with an error code and message.
 */
package com.lanlatra.barcode4.worker.other;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.other.AboutCompanyResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface AboutCompanyV2P {
    interface IView extends IBaseView{
        void getAboutCompanySuccess(AboutCompanyResult resultBean);
        void getAboutCompanyFailed(String errorCode, String error);
    }
    abstract class Presenter extends FramePresenter<IView>{
        public abstract void getAboutCompany();
    }
}
