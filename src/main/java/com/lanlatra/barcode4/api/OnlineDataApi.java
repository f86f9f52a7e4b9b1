/*
 * Retrofit declarations for fetching online resources: device lists, fonts, border kinds and
 * pages, banners, logo kinds and pages, and device help. Most requests are form-encoded POSTs. The
 * border calls send query parameters on GET, and the font download returns a raw ResponseBody.
 * Paged calls take pageNumber and pageSize, and the language parameter is passed as an int on each
 * call that has it.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.dto.PageBean;
import com.lanlatra.barcode4.dto.PageResult;
import com.lanlatra.barcode4.dto.online_data.BannerResult;
import com.lanlatra.barcode4.dto.online_data.BorderData;
import com.lanlatra.barcode4.dto.online_data.BorderKindListResult;
import com.lanlatra.barcode4.dto.online_data.DeviceHelpResult;
import com.lanlatra.barcode4.dto.online_data.DeviceResult;
import com.lanlatra.barcode4.dto.online_data.FontResult;
import com.lanlatra.barcode4.dto.online_data.LogoImageData;
import com.lanlatra.barcode4.dto.online_data.LogoResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 功能描述：请求在线资源（获取设备列表、获取字体列表、下载字体、获取LOGo分类、获取Logo图列表）
 * <p>
 */

public interface OnlineDataApi {

    /**
     * A null name is left out of the form body.
     */
    @FormUrlEncoded
    @POST("device/getDeviveList")       //获取设备列表
    Call<DeviceResult> getDeviceList(@Field("name") String name);

    @POST("font/getFont")
        //获取字体列表
    Call<FontResult> getFontList();

    @FormUrlEncoded
    @POST("font/downloadFont")
        //下载指定字体
    @Streaming
    Call<ResponseBody> downloadFontById(@Field("fontId") int keywords);

    @GET("templetBorder/getBorderKindList")
        //获取边框分类列表
    Call<BorderKindListResult> getBorderKindList(@Query("language") int language);

    /**
     * The result nests generics: PageResult wraps a PageBean of BorderData items; the parameter
     * named keywords is sent as borderKindId.
     */
    @GET("templetBorder/getBorderPage")
        //获取指定边框分类下的模板列表(分页)
    Call<PageResult<PageBean<BorderData>>> getBorderPage(@Query("language") int language, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("borderKindId") int keywords);

    @POST("banner/getBannerlist")
        //获取banner图列表
    Call<BannerResult> getBannerList();

    /**
     * Here the access token is a form field, and both an int language and a String lang are sent.
     */
    @FormUrlEncoded
    @POST("logo/getLogoKindList")
        //获取Logo分类列表
    Call<LogoResult> getLogoKindList(@Field("language") int language, @Field("accessToken") String accessToken, @Field("platform") int platform, @Field("lang") String lang);

    @FormUrlEncoded
    @POST("logo/getLogoList")
        //获取Logo图列表
    Call<LogoResult> getLogoList(@Field("language") int language);

    /**
     * Pages logos for one kind, sending the same token and platform fields as getLogoKindList.
     */
    @FormUrlEncoded
    @POST("logo/getLogoPage")
        //根据分类获取Logo图片
    Call<LogoImageData> getLogoPage(@Field("language") int language, @Field("accessToken") String accessToken, @Field("platform") int platform, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize, @Field("logoKindId") int logoKindId);

    /**
     * Both selectors are ints sent as form fields.
     */
    @FormUrlEncoded
    @POST("help/getHelp")
        //获取设备帮助
    Call<DeviceHelpResult> getDeviceHelp(@Field("helpKind") int helpKind, @Field("machineId") int machineId);
}
