/*
 * Moves a template into a group on the server: it checks that the template id is positive and the
 * group id is not negative, sends one asynchronous GroupApi request, and reports the outcome to
 * the attached view when one is present.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.util.ResStringUtil;

public class CloudTemplateMoveGroupWorker extends TemplateMoveGroupV2P.Presenter {
    private GroupApi groupApi = null;

    public CloudTemplateMoveGroupWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void templateMoveGroup(long templeId, long groupId) {
        // Group id 0 passes but template id 0 does not, so (5, 0) reaches the server while (0, 5)
        // stops here with a parameter error.
        if (templeId <= 0 || groupId < 0) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        groupApi.moveTempletToGroup(templeId, groupId).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                if (v != null) {
                    v.templateMoveGroupSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // The server's code and message are dropped, and the view gets a fixed localized
                // text.
                if (v != null) {
                    v.templateMoveGroupFailure(ResStringUtil.getString(R.string.operation_failed_please_try_again));
                }
            }
        });
    }
}
