/*
 * Declares a font download request by id and name. The view callbacks cover start, progress,
 * success with the saved file path, and failure, each keyed by font id.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.worker.IBaseView;

public interface DownloadFontV2P {

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void downloadFont(int fontId, String fontName);

    }

    interface IView extends IBaseView {

        void downloadFontSuccess(int fontId, String file_path);

        void downLoadFontFailed(int fontId);

        void startDownloadFont(int fontId);

        void onProgress(int progress, int fontId);

    }
}
