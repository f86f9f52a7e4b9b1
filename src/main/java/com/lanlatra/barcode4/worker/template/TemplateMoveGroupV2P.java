/*
 * Contract for moving a template to a group by id; the view hears success or gets a failure
 * message.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.mvp.FramePresenter;

public interface TemplateMoveGroupV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void templateMoveGroup(long templateId, long groupId);
    }

    interface XView {
        void templateMoveGroupSuccess();

        void templateMoveGroupFailure(String msg);
    }
}
