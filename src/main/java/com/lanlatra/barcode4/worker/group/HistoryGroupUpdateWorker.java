/*
 * Renames a local group synchronously. It rejects an id of -1, an empty name, or a name already
 * used by any group, then updates the name column of the row with this id.
 */
package com.lanlatra.barcode4.worker.group;

import android.content.ContentValues;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryGroupUpdateWorker extends GroupUpdateV2P.Presenter {

    @Override
    public void updateGroup(final long groudId, final String name) {
        if (groudId == -1 || StringUtil.isEmpty(name)) {
            if (v != null) {
                v.updateGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }

        // The duplicate check covers every row, including the group that is being renamed.
        java.util.List<LocalGroupBean> localGroupBeans = LitePal.where("name=?", name).find(LocalGroupBean.class);
        if (localGroupBeans.size() > 0) {
            if (v != null) {
                v.updateGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
            }
            return;
        }

        ContentValues values = new ContentValues();
        values.put("name", name);

        // update returns the number of rows changed; 0 means no group has this id and is reported
        // as an update failure.
        if (LitePal.update(LocalGroupBean.class, values, groudId) >= 1) {
            if (v != null) {
                v.updateGroupSuccess(groudId);
            }
        } else {
            if (v != null) {
                v.updateGroupFailure(ResStringUtil.getString(R.string.failed_to_update_group_name_please_try_again));
            }
        }
    }

}
