/*
 * Fetches the font list inside the view's loading state: beginLoading runs when the request starts
 * and finishLoading runs before either outcome is delivered.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.FontResult;

public class GetFontListWorker extends GetFontListV2P.Presenter {
    private OnlineDataApi api;

    public GetFontListWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getFontList() {
        // The view check is repeated in each callback, since the view may be null by the time the
        // response arrives.
        if (v != null) {
            v.beginLoading();
        }

        api.getFontList().enqueue(new DefaultCallBack<FontResult>() {
            @Override
            public void success(FontResult object) {
                if (v != null) {
                    v.finishLoading();
                    v.getFontListSuccess(object);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.finishLoading();
                    v.getFontListFailed(code, msg);
                }
            }
        });
    }
}
