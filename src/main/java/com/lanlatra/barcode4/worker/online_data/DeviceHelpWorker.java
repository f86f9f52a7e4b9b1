/*
 * Requests one page of device help by index and size, showing the view's loading state while the
 * call runs.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.DeviceHelpResult;

public class DeviceHelpWorker extends DeviceHelpV2P.Presenter {

    private OnlineDataApi api;

    public DeviceHelpWorker() {

        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getDeviceHelp(int page_index, int page_size) {
        // beginLoading is paired with finishLoading in both callbacks, so the indicator ends
        // before the view hears the outcome. If no view is present when the response arrives,
        // neither finishLoading nor the outcome callback is called.
        if (v != null) {
            v.beginLoading();
        }

        api.getDeviceHelp(page_index, page_size).enqueue(new DefaultCallBack<DeviceHelpResult>() {
            @Override
            public void success(DeviceHelpResult object) {
                if (v != null) {
                    v.finishLoading();
                    v.getDeviceHelpSuccess(object);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.finishLoading();
                    v.getDeviceHelpFailed(code, msg);
                }
            }
        });
    }


}
