/*
 * A single POST without parameters, whose reply is parsed into a NewestVersionResult.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.dto.version.NewestVersionResult;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 功能描述：版本更新接口
 * <p>
 */
public interface VersionApi {

    @POST("appVersion/getNewestVersion")
        //获取最新的版本
    Call<NewestVersionResult> getNewestVersion();
}
