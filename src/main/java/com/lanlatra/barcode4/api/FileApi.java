/*
 * Retrofit declarations for the cloud file list, upload and delete, plus a raw download from any
 * URL.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.file.FileResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 功能描述：模板/云文件模块
 * <p>
 */
public interface FileApi {

    @GET("cloudfile/list")
        //获取网盘的文件列表
    Call<FileResult> getFileList();

    @FormUrlEncoded
    @POST("cloudfile/upload")
        //上传云文档
    Call<FileResult> cloudFileUpload(@Field("name") String name, @Field("url") String url, @Field("type") int type, @Field("override") Integer override);

    @FormUrlEncoded
    @POST("cloudfile/delete")
        //删除云服务的文档
    Call<DefaultResult> cloudFileDelete(@Field("id") String id);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
