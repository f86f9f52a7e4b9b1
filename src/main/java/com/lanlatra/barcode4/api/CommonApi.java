/*
 * Retrofit declarations for captcha handling and image upload, where the image bytes go as one
 * multipart part.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.template.UploadCoverResult;
import com.lanlatra.barcode4.dto.template.UploadPicResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 功能描述：通用接口
 * <p>
 */
public interface CommonApi {

    @FormUrlEncoded
    @POST("common/checkCaptcha")
        //校验验证码
    Call<DefaultResult> checkCode(@Field("phone") String phone, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("common/sendCaptcha")
        //发送获取验证码
    Call<DefaultResult> sendCode(@Field("phone") String phone, @Field("type") int type);

    /**
     * The part name also carries a filename, so the multipart header labels the upload cover.png.
     */
    @Multipart
    @POST("common/uploadImg")
        //上传图片
    Call<UploadCoverResult> uploadCover(@Part("file\":filename=\"cover.png") RequestBody coverType);

    /**
     * Same endpoint as uploadCover, differing only in the result type the response is parsed into.
     */
    @Multipart
    @POST("common/uploadImg")
        //上传图片
    Call<UploadPicResult> uploadPic(@Part("file\":filename=\"cover.png") RequestBody coverType);
}
