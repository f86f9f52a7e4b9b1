/*
 * Contract for sending feedback text: addFeedback takes the content, and the view hears back
 * through addFeedbackSuccess with a DefaultResult or through addFeedbackFailed with a code and
 * message.
 */
package com.lanlatra.barcode4.worker.other;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface AddFeedbackV2P {

    interface IView extends IBaseView{
        void addFeedbackSuccess(DefaultResult defaultResult);
        void addFeedbackFailed(String errorCode,String error);
    }

    abstract class Presenter extends FramePresenter<AddFeedbackV2P.IView>{
        public abstract void addFeedback(String content);
    }
}
