/*
 * Fetches the device list for the given token and forwards the result or the failure to the view.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.DeviceResult;

public class GetDeviceListWorker extends GetDeviceListV2P.Presenter {
    private OnlineDataApi api;

    public GetDeviceListWorker() {
        api = Http.createApi(OnlineDataApi.class);
    }

    @Override
    public void getDeviceList(String token) {

        api.getDeviceList(token).enqueue(new DefaultCallBack<DeviceResult>() {
            @Override
            public void success(DeviceResult object) {
                if (v != null) {
                    v.getDeviceListSuccess(object);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    // Either of the two listed codes first triggers tokenExpire, and the failure
                    // callback still runs afterwards with the same code and message. Any other
                    // code goes only to the failure callback.
                    if ("10001".equals(code) || "10002".equals(code)) {  //过期或者无效
                        v.tokenExpire();
                    }
                    v.getDeviceListFailed(code, msg);
                }
            }
        });
    }
}
