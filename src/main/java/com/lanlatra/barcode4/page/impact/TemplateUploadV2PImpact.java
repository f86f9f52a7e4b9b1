/*
 * Declares the upload contract: the callbacks a view receives when saving ends, and the
 * presenter's template save and picture upload operations.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;

import org.json.JSONArray;

public interface TemplateUploadV2PImpact {
    interface XView{
        void uploadSuccess();
        /**
         * TemplateUploadWorkerImpact passes 5001 for a "5001" server status and 0 otherwise.
         */
        void uploadFailure(int code,String message);
    }

    abstract class Presenter extends FramePresenter<XView>{

        public abstract void upload(TemplateConfigBean templateConfig, String bg, JSONArray array, boolean isEdit);
        public abstract void uploadAllPic(TemplatePageViewImpact v, Context context, UploadAllPictureListener l);

        public abstract void uploadAllPic(TemplatePageViewImpact v, UploadAllPictureListener l);

    }
}
