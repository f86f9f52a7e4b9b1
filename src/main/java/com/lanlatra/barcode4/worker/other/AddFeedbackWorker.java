/*
 * Posts the given feedback text through OtherApi and reports the outcome to the attached view, if
 * one is still attached when the response arrives. Here the result callbacks run before
 * finishLoading, the reverse of the order in AboutCompanyWorker.
 */
package com.lanlatra.barcode4.worker.other;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OtherApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;

public class AddFeedbackWorker extends AddFeedbackV2P.Presenter {

    private OtherApi api= Http.createApi(OtherApi.class);
    @Override
    public void addFeedback(String content) {
        if (v!=null)
            v.beginLoading();
        api.addFeedback(content).enqueue(new DefaultCallBack<DefaultResult>(){
            @Override
            public void success(DefaultResult data) {
                if (v!=null){
                    v.addFeedbackSuccess(data);
                    v.finishLoading();
                }
            }

            @Override
            public void fail(String errorCode, String error) {
                if (v!=null){
                    v.addFeedbackFailed(errorCode,error);
                    // Only code 10002 calls tokenExpire here, and it runs after the view has
                    // already received addFeedbackFailed.
                    if (errorCode.equals("10002")){
                        v.tokenExpire();
                    }
                    v.finishLoading();
                }
            }
        });
    }


}
