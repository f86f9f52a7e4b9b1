/*
 * Contract for uploading a template from its config, cover string and JSON details, flagged as new
 * or not, and for uploading all pictures of a TemplatePageView, with or without a Context; picture
 * uploads report to a listener, while the main upload reports to the view, with a code and message
 * on failure.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;
import com.lanlatra.barcode4.widget.TemplatePageView;

import org.json.JSONArray;

public interface TemplateUploadV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void upload(TemplateConfigBean templateConfigBean, String cover, JSONArray details, boolean isNew);

        public abstract void uploadAllPic(TemplatePageView templatePageView, Context context, UploadAllPictureListener listener);

        public abstract void uploadAllPic(TemplatePageView templatePageView, UploadAllPictureListener listener);
    }

    interface XView {
        void uploadSuccess();

        void uploadFailure(int code, String msg);
    }
}
