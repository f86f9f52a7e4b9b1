/*
 * Retrofit declarations for template paging, saving, updating, removing and printing. The save
 * variants send a TemplateSaveConfigBean as a JSON body through the converter, and the duplicate
 * flag is fixed in each path's query string.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.bean.TemplateSaveConfigBean;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.template.TemplatesResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 功能描述：模板制作界面模块
 * <p>
 */

public interface TemplateApi {

    /**
     * Paging within one group: pageNumber and pageSize pick the slice.
     */
    @POST("templet/getTempletPage")
        //获取模板列表
    @FormUrlEncoded
    Call<TemplatesResult> getTemplates(
            @Field("groupId") long groupId,
            @Field("pageNumber") int pageNumber,
            @Field("pageSize") int pageSize);

    @Headers("Content-Type: application/json")
    @POST("templet/create?duplicate=0")
    //保存模板 新
    Call<DefaultResult> create(@Body TemplateSaveConfigBean body);
    /**
     * Same as create, except the path fixes duplicate=1.
     */
    @Headers("Content-Type: application/json")
    @POST("templet/create?duplicate=1")
        //保存模板1
    Call<DefaultResult> createLocal(@Body TemplateSaveConfigBean body);

    @Headers("Content-Type: application/json")
    @POST("templet/update?duplicate=0")
        //更新模板 新
    Call<DefaultResult> update(@Body TemplateSaveConfigBean body);

    /**
     * Only the numeric id is sent, as a form field.
     */
    @FormUrlEncoded
    @POST("templet/remove")
        //删除模板 新
    Call<DefaultResult> deleteTemplete(@Field("id")int id);

    /**
     * Same body as create, posted to the print path with duplicate=0.
     */
    @Headers("Content-Type: application/json")
    @POST("templet/print?duplicate=0")
        //保存模板 并打印
    Call<DefaultResult> print(@Body TemplateSaveConfigBean body);

}
