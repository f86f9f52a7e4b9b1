/*
 * Renames a server group. The input is checked locally first. The request then runs
 * asynchronously, and its outcome becomes either updateGroupSuccess with the same id or a
 * localized failure message.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.util.ResStringUtil;

public class CloudGroupUpdateWorker extends GroupUpdateV2P.Presenter {

    private GroupApi groupApi = null;

    public CloudGroupUpdateWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void updateGroup(final long groudId, final String name) {
        // An id of -1 or an empty name stops here with parameter_error, so no request is ever made
        // for the fixed not_finishing entry.
        if (groudId == -1 || StringUtil.isEmpty(name)) {
            if (v != null) {
                v.updateGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }

        groupApi.updateTempletGroupName(groudId, name).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult defaultResult) {
                if (v != null) {
                    v.updateGroupSuccess(groudId);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    // As with creating a group, server code "5002" maps to the duplicate-name
                    // message and every other code to the generic retry text; the null view check
                    // above covers both branches.
                    if ("5002".equals(code)) {
                        v.updateGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
                    } else {
                        v.updateGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                    }
                }
            }
        });
    }
}
