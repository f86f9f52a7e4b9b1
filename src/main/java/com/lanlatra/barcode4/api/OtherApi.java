/*
 * Retrofit declarations for the about-company lookup and for submitting feedback text as a form
 * field.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.other.AboutCompanyResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtherApi {

    @POST("about/getAbout")
    Call<AboutCompanyResult> getAboutCompany();
    @FormUrlEncoded
    @POST("feedback/addFeedback")
    Call<DefaultResult>addFeedback(@Field("content")String content);
}
