/*
 * Declares the font list request and the view callbacks for its result or failure code and
 * message, along with IBaseView's loading hooks.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.online_data.FontResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface GetFontListV2P {

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void getFontList();

    }

    interface IView extends IBaseView {

        void getFontListSuccess(FontResult result);

        void getFontListFailed(String code, String message);
    }
}
