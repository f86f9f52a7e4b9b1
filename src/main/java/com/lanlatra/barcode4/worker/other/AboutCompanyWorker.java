/*
 * Requests the about-company data through OtherApi and hands the result or the error to the
 * attached view, ending the loading state before either callback. Unlike the logo worker, failures
 * are passed on as they are, with no tokenExpire check on the error code.
 */
package com.lanlatra.barcode4.worker.other;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OtherApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.other.AboutCompanyResult;

public class AboutCompanyWorker extends AboutCompanyV2P.Presenter {

    private OtherApi api= Http.createApi(OtherApi.class);
    @Override
    public void getAboutCompany() {
        if (v!=null){
            v.beginLoading();
        }
        api.getAboutCompany().enqueue(new DefaultCallBack<AboutCompanyResult>(){
            @Override
            public void success(AboutCompanyResult aboutCompanyResult) {
                // The view is checked again here because this runs after the request completes;
                // with no view attached the result is dropped.
                if (v!=null){
                    v.finishLoading();
                    v.getAboutCompanySuccess(aboutCompanyResult);
                }
            }

            @Override
            public void fail(String errorCode, String error) {
                if (v!=null){
                    v.finishLoading();
                    v.getAboutCompanyFailed(errorCode,error);
                }
            }
        });
    }
}
