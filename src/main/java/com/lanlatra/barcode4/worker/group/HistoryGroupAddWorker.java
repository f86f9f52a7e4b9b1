/*
 * Adds a group to the local LitePal database. Empty names and names already in use are refused.
 * Otherwise a new LocalGroupBean is saved and its database id is passed to the view.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryGroupAddWorker extends GroupAddV2P.Presenter {
    private String TAG = getClass().getName();

    @Override
    public void addGroup(String name) {
        if (StringUtil.isEmpty(name)) {
            if (v != null) {
                v.addGroupFailure(ResStringUtil.getString(R.string.the_group_name_cannot_be_empty_1));
            }
            return;
        }
        try {
            // A parameterized query matches the exact name, and any existing row with this name
            // blocks the insert.
            java.util.List<LocalGroupBean> localGroupBeans = LitePal.where("name=?", name).find(LocalGroupBean.class);
            if (localGroupBeans.size() > 0) {
                if (v != null) {
                    v.addGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
                }
                return;
            }
            LocalGroupBean data = new LocalGroupBean();
            data.setName(name);
            // save() reports failure by returning false, and a thrown exception lands in the catch
            // block below; both paths show the same retry message.
            if (data.save()) {
                if (v != null) {
                    // getId is read after a successful save, at which point LitePal has filled in
                    // the generated id.
                    v.addGroupSuccess(data.getId());
                }
            } else {
                if (v != null) {
                    v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                }
            }

        } catch (Exception e) {
            // The exception is logged before the generic failure is shown, so the cause is kept
            // only in the log.
            LogUtil.e(TAG, e.getMessage());
            if (v != null) {
                v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
            }
        }

    }
}
