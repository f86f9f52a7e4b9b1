/*
 * Contract for renaming a group: success passes back the renamed group's id, and failure passes a
 * display message.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupUpdateV2P {

    interface XView {
        void updateGroupSuccess(long groudId);

        void updateGroupFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void updateGroup(long groudId, String name);
    }
}
