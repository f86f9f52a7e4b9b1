/*
 * One GET for device settings; Retrofit drops a null search from the query string, keeping type.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceApi {
    @GET("device/getSettings")
    Call<PrinterDeviceRulesResult> getDeviceSettings(@Query("type")int  type,@Query("search") String content);
}
