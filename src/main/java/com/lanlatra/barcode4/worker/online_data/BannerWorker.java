/*
 * Fetches the banner list through the online data API asynchronously and forwards the result, or
 * the failure code and message, to the view.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.BannerResult;

public class BannerWorker extends BannerV2P.Presenter {
    private OnlineDataApi api;

    public BannerWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getBannerList() {
        // Each callback checks the view first, since it may be null by the time the response
        // arrives.
        api.getBannerList().enqueue(new DefaultCallBack<BannerResult>() {
            @Override
            public void success(BannerResult object) {
                if (v != null) {
                    v.getBannerSuccess(object);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.getBannerFailed(code, msg);
                }
            }
        });
    }
}
