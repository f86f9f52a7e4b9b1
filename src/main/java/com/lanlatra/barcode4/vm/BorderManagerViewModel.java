/*
 * Loads the border categories in the current app language and publishes them through
 * borderKindListResultLiveData. Each call makes one request. Success publishes the server's result
 * as it is; failure publishes an empty result.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.BorderKindListResult;
import com.lanlatra.barcode4.util.LanguageUtil;
import com.lanlatra.barcode4.widget.drawingboard.livedata.XLabelLiveData;

/**
 * 边框分类
 */
public class BorderManagerViewModel extends BaseViewModel {
    public XLabelLiveData<BorderKindListResult> borderKindListResultLiveData = new XLabelLiveData<>();

    public BorderManagerViewModel(Application application) {
        super(application);
    }

    public void getBorderKindList() {
        // The language is read on each call, so calling this again after a language change fetches
        // category names in the new language.
        Http.createApi(OnlineDataApi.class).getBorderKindList(LanguageUtil.getCurrentLanguage()).enqueue(new DefaultCallBack<BorderKindListResult>() {
            @Override
            public void success(BorderKindListResult bean) {
                borderKindListResultLiveData.setValue(bean);
            }

            @Override
            public void fail(String code, String msg) {
                // isSuccess() false tells the page that the request failed.
                borderKindListResultLiveData.setValue(new BorderKindListResult());
            }
        });
    }
}
