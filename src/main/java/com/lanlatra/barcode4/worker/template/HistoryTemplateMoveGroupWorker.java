/*
 * Moves a locally saved template to another local group by rewriting its LitePal row on the
 * calling thread, then tells the attached view whether at least one row changed.
 */
package com.lanlatra.barcode4.worker.template;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryTemplateMoveGroupWorker extends TemplateMoveGroupV2P.Presenter {
    @Override
    public void templateMoveGroup(long templeId, long groupId) {
        if (templeId <= 0 || groupId < 0) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        TemplateSaveBean templateSaveBean = LitePal.find(TemplateSaveBean.class, templeId);
        // A template id that matches no row is reported with the same parameter-error text as a
        // bad id.
        if (templateSaveBean == null) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        templateSaveBean.setLocalGroupId((int) groupId);
        // LitePal's update skips fields that hold their default value, so moving to group 0 needs
        // setToDefault to actually write the column.
        if (groupId == 0) {
            templateSaveBean.setToDefault("localGroupId");
        }
        int i = templateSaveBean.update(templeId);
        if (i >= 1) {
            if (v != null) {
                v.templateMoveGroupSuccess();
            }
        } else {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.operation_failed_please_try_again));
            }
        }
    }
}
