/*
 * Deletes a server group by id asynchronously. On success the same id is passed back so the view
 * can remove that row.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.util.ResStringUtil;

public class CloudGroupDeleteWorker extends GroupDeleteV2P.Presenter {

    private GroupApi groupApi = null;

    public CloudGroupDeleteWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void deleteGroup(final long groudId) {
        // -1 is the id that CloudGroupDataWorker gives its fixed not_finishing entry, and it is
        // rejected here before any request is made.
        if (groudId == -1) {
            if (v != null) {
                v.deleteGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        // groudId is final so the anonymous callback can report it on success.
        groupApi.deleteTempletGroup(groudId).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult defaultResult) {
                if (v != null) {
                    v.deleteGroupSuccess(groudId);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    // Every failure, whatever the server code, shows the generic retry message.
                    v.deleteGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                }
            }
        });
    }
}
