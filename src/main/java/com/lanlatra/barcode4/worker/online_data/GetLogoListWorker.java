/*
 * Fetches the logo kind list through OnlineDataApi and passes the outcome to the attached view,
 * with beginLoading before the request and finishLoading in each callback. The view is
 * null-checked at the start and again inside each callback, because the response arrives later and
 * no view may be attached by then; in that case the result is dropped.
 */
package com.lanlatra.barcode4.worker.online_data;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.LogoResult;
import com.lanlatra.barcode4.util.LanguageUtil;

public class GetLogoListWorker extends GetLogoListV2P.Presenter {

    private OnlineDataApi api=Http.createApi(OnlineDataApi.class);
    @Override
    public void getLogoList() {
        if (v!=null)
            v.beginLoading();
        int language = LanguageUtil.getCurrentLanguage();
        // A language value of 5 is sent as 2; every other value is passed on unchanged.
        if (language==5)
            language=2;
        String logoLang = LanguageUtil.getLogoLang();

        api.getLogoKindList(language,"accessToken",1,logoLang).enqueue(new DefaultCallBack<LogoResult>(){
            @Override
            public void success(LogoResult data) {
                if (v!=null){
                    v.finishLoading();
                    v.getLogoListSuccess(data);
                }
            }

            @Override
            public void fail(String errorCode, String error) {
                if (v!=null){
                    v.finishLoading();
                    // Codes 10001 and 10002 also call tokenExpire, and getLogoListFailed still
                    // runs after it.
                    if ("10002".equals(errorCode)||"10001".equals(errorCode)){
                        v.tokenExpire();
                    }
                    v.getLogoListFailed(errorCode,error);
                }
            }
        });
    }
}
