/*
 * Creates a group on the server. An empty name is rejected locally and no request is made.
 * Otherwise the result arrives asynchronously through DefaultCallBack and is turned into view
 * calls, which are skipped if the view has detached by then.
 */
package com.lanlatra.barcode4.worker.group;

import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.util.ResStringUtil;

public class CloudGroupAddWorker extends GroupAddV2P.Presenter {
    private String TAG = getClass().getName();

    private GroupApi groupApi = null;

    public CloudGroupAddWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void addGroup(String name) {
        if (StringUtil.isEmpty(name)) {
            if (v != null) {
                v.addGroupFailure(ResStringUtil.getString(R.string.the_group_name_cannot_be_empty_1));
            }
            return;
        }

        groupApi.addGroup(name).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult defaultResult) {
                if (v != null) {
                    // The DefaultResult is not read, so the view receives -1 instead of an id
                    // assigned by the server.
                    v.addGroupSuccess(-1);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v == null) {
                    return;
                }
                // Server code "5002" is shown as a duplicate-name error; any other code gets the
                // generic retry message.
                if ("5002".equals(code)) {
                    v.addGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
                } else {
                    v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                }
            }
        });
    }

}
