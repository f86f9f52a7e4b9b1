/*
 * Deletes a local group together with every template whose localGroupId points at it. Both
 * deletions run inside one LitePal transaction, so they apply together or not at all.
 */
package com.lanlatra.barcode4.worker.group;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryGroupDeleteWorker extends GroupDeleteV2P.Presenter {

    @Override
    public void deleteGroup(long groudId) {
        if (groudId == -1) {
            if (v != null) {
                v.deleteGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }

        try {
            LitePal.beginTransaction();

            int localGroupBeans = LitePal.delete(LocalGroupBean.class, groudId);
            int templateSaveBeans = LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(groudId));
            // When no group row had this id, the method returns here without marking the
            // transaction successful. The finally block then ends it and the template deletion is
            // rolled back. For example, an absent id 9 gives localGroupBeans 0, and nothing is
            // removed.
            if (localGroupBeans < 1 || templateSaveBeans < 0) {
                if (v != null) {
                    v.deleteGroupFailure(ResStringUtil.getString(R.string.deleting_groups_failed_please_try_again));
                }
                return;
            }

            LitePal.setTransactionSuccessful();

            if (v != null) {
                v.deleteGroupSuccess(groudId);
            }

        } finally {
            // endTransaction runs on every path, including exceptions, which are not caught here
            // and reach the caller.
            LitePal.endTransaction();
        }
    }

}
