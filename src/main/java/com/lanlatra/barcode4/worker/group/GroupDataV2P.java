/*
 * Contract for loading groups: the success list from both the cloud and local workers starts with
 * fixed entries, followed by the stored groups.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.GroupBean;

import java.util.List;

public interface GroupDataV2P {

    interface XView {
        void getGroupDataSuccess(List<GroupBean> groups);

        void getGroupDataFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void getGroupData();
    }
}
