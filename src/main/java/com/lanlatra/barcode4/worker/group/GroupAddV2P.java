/*
 * Contract for adding a group: the view receives either the new group's id or a display message,
 * and the cloud worker passes -1 as the id.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupAddV2P {

    interface XView {
        void addGroupSuccess(long groudId);

        void addGroupFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void addGroup(String name);
    }
}
