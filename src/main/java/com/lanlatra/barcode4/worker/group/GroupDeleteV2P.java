/*
 * Contract for deleting a group by id: success passes back the deleted id, and failure passes a
 * display message.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupDeleteV2P {

    interface XView {
        void deleteGroupSuccess(long groudId);

        void deleteGroupFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void deleteGroup(long groudId);
    }
}
