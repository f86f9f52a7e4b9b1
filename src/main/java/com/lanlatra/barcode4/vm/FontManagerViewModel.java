/*
 * Fetches the online font catalogue through OnlineDataApi and hands a successful result to
 * FontDataManager. Only success or failure is reported, as a Boolean on fontDataMutableLiveData;
 * the font data itself is not exposed here.
 */
package com.lanlatra.barcode4.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.OnlineDataApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.online_data.FontResult;
import com.lanlatra.barcode4.util.FontDataManager;

public class FontManagerViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> fontDataMutableLiveData = new MutableLiveData<>();
    private OnlineDataApi api;
    private FontDataManager fontDataManager;

    public FontManagerViewModel(Application application) {
        super(application);
        api = Http.createApi(OnlineDataApi.class);
        fontDataManager = new FontDataManager();
    }

    /**
     * 获取字体库的字体数据
     */
    public void getFontList() {
        api.getFontList().enqueue(new DefaultCallBack<FontResult>() {
            @Override
            public void success(FontResult data) {
                // getFontListSuccess runs before true is set; a failure sets false without calling
                // the manager at all.
                fontDataManager.getFontListSuccess(data);
                fontDataMutableLiveData.setValue(true);
            }

            @Override
            public void fail(String code, String message) {
                fontDataMutableLiveData.setValue(false);
            }
        });
    }
}
