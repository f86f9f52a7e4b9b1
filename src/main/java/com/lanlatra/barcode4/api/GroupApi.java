/*
 * Retrofit declarations for managing template groups: listing, renaming, deleting, moving a
 * template into a group and adding groups.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.group.GroupDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能描述：新模板分组接口
 * <p>
 */
public interface GroupApi {
    @POST("templet/getGroupList")
    Call<GroupDto> getGroupList();

    @FormUrlEncoded
    @POST("templet/updateTempletGroupName")
    Call<DefaultResult> updateTempletGroupName(@Field("id") long id, @Field("name") String name);

    @FormUrlEncoded
    @POST("templet/deleteTempletGroup")
    Call<DefaultResult> deleteTempletGroup(@Field("groupId") long id);

    @FormUrlEncoded
    @POST("templet/moveTempletToGroup")
    Call<DefaultResult> moveTempletToGroup(@Field("templetId") long id, @Field("groupId") long groupid);

    /**
     * addGroup and uploadGroup post to the same path.
     */
    @FormUrlEncoded
    @POST("templet/addGroup")
    Call<DefaultResult> addGroup(@Field("name") String groupName);

    /**
     * Unlike addGroup, this also sends the duplicate flag and parses the reply as a GroupDto
     * instead of DefaultResult.
     */
    @FormUrlEncoded
    @POST("templet/addGroup")
    Call<GroupDto> uploadGroup(@Field("name") String name, @Field("duplicate")boolean duplicate);

}
